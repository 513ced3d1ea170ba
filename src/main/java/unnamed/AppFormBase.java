/*
 * Base form class built on UiBuilder: constructing it reads a form document by name, opens or
 * shows its main form, and gives subclasses name-keyed hooks and typed component lookups. The
 * public constructor runs loadForm, which calls beforeLoad, registers two component classes
 * resolved by reflection and cached in static fields, tries to read the document, and applies the
 * document's first theme through StyleManager. With a document it stores the name and document on
 * the builder and opens "MainForm"; without one it finds the "MainForm" window by name and runs
 * beforeShow, show and postShow in that order. The lifecycle and event hooks compare a form,
 * container or component name against fixed lists of block and child names and return with no
 * effect on every path. isComponentEnabled reports one combo box as disabled, and each lookup
 * method casts what findComponent returns for a fixed key to the expected component type.
 */
package unnamed;

/**
 * Base class of the application's forms.
 */
public abstract class AppFormBase extends UiBuilder 
{
    
    /**
     * Hook called before the form is loaded; does nothing by default.
     */
    protected void beforeLoad()
    {
    }
    
    /**
     * Loads the main form. The document and configure arguments are not used:
     * loading always starts without a document and with configuration enabled.
     *
     * @param document ignored
     * @param name name of the document
     * @param configure ignored
     */
    private AppFormBase(FormDocument document, java.lang.String name, boolean configure) 
    {
        // Because this call runs inside the constructor, beforeLoad, beforeShow and any other
        // overridable hook it reaches execute in a subclass before that subclass's field
        // initializers and constructor body have run. An override must not rely on subclass state
        // set there.
        loadForm(null, name, true);
    }    
    
    /**
     * Cached Class for unnamed.EmbeddedComponent. It is static, so every instance shares it; it
     * stays null until the first loadForm call resolves it, and later loads reuse the stored
     * value.
     */
    private static java.lang.Class embeddedContainerClass;
    /**
     * Cached Class for unnamed.HtmlComponent, filled and reused the same way as the field above.
     */
    private static java.lang.Class htmlComponentClass;    

    /**
     * Loads the specified document and returns its main form
     */
    private Container loadForm(FormDocument document, java.lang.String name, boolean configure)
    {        
        // beforeLoad runs before class registration and before the document is read. An override
        // therefore sees the builder before any of this load's setup.
        beforeLoad();
        
        // The assignment inside the conditional stores the class on first use, so loadClass runs
        // only while the field is null. The class is registered under "EmbeddedContainer" even
        // though it is EmbeddedComponent. A missing class surfaces as NoClassDefFoundError from
        // loadClass; that is an Error, so the IOException handler below does not catch it.
        registerClass("EmbeddedContainer", embeddedContainerClass == null ? embeddedContainerClass = loadClass("unnamed.EmbeddedComponent") : embeddedContainerClass);
        // Same caching pattern for the HTML component. The registration name "HTMLComponent" is
        // also the key that getHTMLComponent passes to findComponent.
        registerClass("HTMLComponent", htmlComponentClass == null ? htmlComponentClass = loadClass("unnamed.HtmlComponent") : htmlComponentClass);
  
        // The only shown caller passes true, so theme handling always runs during construction.
        // With false, a null document would go straight to the window lookup below.
        if (configure)
        {            
            if (document == null)
            {
                try
                {
                    // The name is passed unchanged. On success the result replaces the null
                    // document, which the theme step and the branch below depend on.
                    document = FormDocument.load(name);
                }
                catch (java.io.IOException ioException)
                {
                    // A read failure is only printed. The document stays null, so the theme step
                    // is skipped and loadForm takes the findWindow branch instead of opening from
                    // a document.
                    ioException.printStackTrace();
                }
            }

            // Declared without a value and assigned inside the condition below. The && chain
            // evaluates left to right, so getThemeNames is called only on a non-null document, and
            // includes[0] is read only after the length check passes.
            java.lang.String[] includes;
            // Only the first include is added to the configuration; any further entries are
            // ignored. A null or empty include list, or no document, adds nothing.
            if (document != null && (includes = document.getThemeNames()) != null && includes.length > 0)
            {
                // getTheme is looked up by the first theme name, and its properties go to the
                // shared StyleManager instance. This happens before openForm or findWindow in the
                // same call.
                StyleManager.getInstance().addThemeProps(document.getTheme(includes[0]));
            }
        }

        // The branch depends only on whether a document exists, either passed in or just read.
        // Without one, the form is looked up as an existing window by name instead of being built
        // from a document.
        if (document != null)
        {
            // The name passed in is stored as the form name, but the form opened below is always
            // the one keyed "MainForm", whatever name was given.
            setFormName(name);
            attachDocument(document);
            // openForm's result is returned directly. beforeShow and postShow are not called on
            // this path, unlike the window branch below.
            return openForm("MainForm", null);
        }
        else
        {
            // The cast assumes the window found under this name is a UiForm; any other type
            // throws ClassCastException.
            UiForm mainForm = ((UiForm)findWindow(name, "MainForm"));
            // The hooks surround show in a fixed order: beforeShow, which can be overridden, runs
            // before the form is visible, and postShow, which is final, runs after. A null window
            // passes the cast, but the default beforeShow then throws NullPointerException when it
            // calls getName.
            beforeShow(mainForm);
            mainForm.show();
            postShow(mainForm);
            // Returns the same object that was shown, typed as Container.
            return mainForm;            
        }
    }

    /**
     * Implements form event handling; none of the known event types needs extra work
     * @param event Window event
     * @param info View parameters
     */
    protected final void handleFormEvent(Event event, UiCommand info)
    {        
        // info must be non-null because getType is called on it directly. Cases 2, 3 and 4 each
        // break at once, and any other value matches no case, so every event leaves with no
        // effect. The method is final, so subclasses cannot add handling here.
        switch (info.getType())
        {
            case 2:
                
            break;

            case 3:
                
                break;

            case 4:
                
            break;

        }
    }

    /**
     * Called before the shown form is left. Checks its name against the known blocks;
     * none of them needs extra handling.
     *
     * @param selection the form being left
     */
    protected void exitForm(UiForm selection)
    {
            // selection must be non-null because getName is called on it before any check. The
            // name is read once and held in selectorName for all twenty-one comparisons.
            java.lang.String selectorName = selection.getName();
            // blockName is reassigned to each literal in turn. The literal is the receiver of
            // equals, so a null form name makes every comparison false instead of throwing.
            java.lang.String blockName;

        {
            blockName = "ShortAppInfoBlock";
            // A match returns at once. A name on none of the list, or a null name, runs through
            // every check and leaves at the closing brace, with the same outcome as a match.
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SomeDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "BannerContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TabsBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "ConfirmDownloadDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AppListBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TextBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "MainForm";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SearchBarContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FeedContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FullAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            // Comparison is exact. For example, "RateContainer" fails this check against
            // "RateContainerBlock" and matches only the last block, so the order of the checks
            // never changes which block matches.
            blockName = "RateContainerBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LoadingDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "PromoCodeContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AboutContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "HeadContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SubscribeBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "DescriptionBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SettingsContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LinkBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
    }

    /**
     * Called from loadForm before the main form is shown. Like exitForm, it matches the
     * name against the same list of twenty-one blocks and returns with no effect.
     */
    protected void beforeShow(UiForm selection)
    {
            // Unlike postShow and postShowContainer, this method is not final, so it is the
            // show-time hook a subclass can replace. selection must be non-null.
            java.lang.String selectorName = selection.getName();
            java.lang.String blockName;

        {
            blockName = "ShortAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SomeDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "BannerContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TabsBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "ConfirmDownloadDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AppListBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TextBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            // "MainForm" is also the key that loadForm passes to findWindow, so a window shown
            // from loadForm whose name is that key matches here.
            blockName = "MainForm";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SearchBarContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FeedContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FullAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainerBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LoadingDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "PromoCodeContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AboutContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "HeadContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SubscribeBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "DescriptionBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SettingsContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LinkBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
    }

    /**
     * Same name check as the other hooks, applied to a Container before it is shown embedded. The element must be
     * non-null, because getName is called on it directly.
     */
    protected void beforeShowContainer(Container element)
    {
            // Not final, so a subclass can replace it, unlike postShowContainer. A container whose
            // name is null fails every comparison and returns at the end.
            java.lang.String selectorName = element.getName();
            java.lang.String blockName;

        {
            blockName = "ShortAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SomeDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "BannerContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TabsBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "ConfirmDownloadDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AppListBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TextBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "MainForm";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SearchBarContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FeedContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FullAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainerBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LoadingDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "PromoCodeContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AboutContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "HeadContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SubscribeBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "DescriptionBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SettingsContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LinkBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
    }
    
    
    /**
     * Called after the form is shown. Checks its name against the known blocks;
     * none of them needs extra handling.
     *
     * @param selection the shown form
     */
    protected final void postShow(UiForm selection)
    {
            // Called by loadForm right after show. Because it is final, subclasses cannot change
            // this step.
            java.lang.String selectorName = selection.getName();
            java.lang.String blockName;

        {
            blockName = "ShortAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SomeDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "BannerContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TabsBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "ConfirmDownloadDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AppListBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TextBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "MainForm";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SearchBarContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FeedContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FullAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainerBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LoadingDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "PromoCodeContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AboutContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "HeadContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SubscribeBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "DescriptionBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SettingsContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LinkBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
    }

    /**
     * Final variant of beforeShowContainer, with the same list and the same behaviour. The
     * element must be non-null.
     */
    protected final void postShowContainer(Container element)
    {
            // Checks the same twenty-one names in the same order as the other hooks. Because it is
            // final, this container hook cannot be replaced, whereas beforeShowContainer can.
            java.lang.String selectorName = element.getName();
            java.lang.String blockName;

        {
            blockName = "ShortAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SomeDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "BannerContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TabsBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "ConfirmDownloadDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AppListBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TextBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "MainForm";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SearchBarContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FeedContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FullAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainerBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LoadingDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "PromoCodeContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AboutContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "HeadContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SubscribeBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "DescriptionBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SettingsContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LinkBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
    }

    /**
     * Takes a bare name rather than a form or container, so no object is dereferenced, and a null
     * name simply fails every comparison. It is final and checks the same twenty-one names as the
     * other hooks.
     */
    protected final void onCreateRoot(java.lang.String blockName)
    {
            // The incoming name is copied before the parameter is reused for the literals, and the
            // comparisons read the copy, so overwriting blockName does not affect matching.
            // Reassigning the parameter changes only this local variable, never the caller's
            // string.
            java.lang.String selectorName = blockName;

        {
            blockName = "ShortAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SomeDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "BannerContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TabsBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "ConfirmDownloadDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AppListBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "TextBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "MainForm";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SearchBarContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FeedContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "FullAppInfoBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainerBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LoadingDialog";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "PromoCodeContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "AboutContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "HeadContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SubscribeBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "DescriptionBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "SettingsContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "LinkBlock";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
        {
            blockName = "RateContainer";
            if (blockName.equals(selectorName)) 
            {
               return;
            }
        }
    }
    
    /**
     * Checks enabled/disabled state of some component;
     * the language combo box is always reported as disabled
     *
     * @param component Checked component
     */
    protected final boolean isComponentEnabled(UiList component)
    {
        // The literal is the receiver, so a null component name skips this branch and defers to
        // the superclass, but component itself must be non-null. The match is exact and
        // case-sensitive and ignores the parent container, so a list component with this name
        // anywhere is reported disabled.
        if ("ChooseLanguageComboBox".equals(component.getName()))
        {
            return false;
        }
        
        // Every other component gets UiBuilder's answer unchanged.
        return super.isComponentEnabled(component);
    }
    
    /**
     * Checks the component's name against the known components of its
     * parent container; none of them needs extra handling
     */
    protected final void filterComponentEvent(UiComponent cell, Event event)
    {
        // Unlike the hooks, this method calls equals on the parent's name. Both the null-parent
        // return and the null-name return are therefore needed to avoid a NullPointerException in
        // the section tests below.
        final Container parent = getParentContainer(cell);
        if (parent == null)
            return;
        final java.lang.String parentName = parent.getName();
        if (parentName == null)
            return;
        // key is reused for each child name. The parent sections are separate ifs rather than
        // else-if, but their names all differ, so at most one section runs for a given parent.
        // Children of "TabsBlock", "AppListBlock", "FeedContainer" or "LoadingDialog", which have
        // no section, go straight to the end.
        java.lang.String key;
        
        //------------------------------------------------------------------------
        if (parentName.equals("ShortAppInfoBlock"))
        {
            // cell.getName() is called again for each key and may return null; with key as the
            // receiver, that cannot throw. Every match returns, and falling through all keys ends
            // the method the same way.
            key = "StarButton1";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton2";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton3";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton4";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton5";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "AppButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("SomeDialog"))
        {
            key = "DialogFormTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "DialogFormIconLabel";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "DialogButtonCancel";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "DialogButtonOK";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "DialogFormSingleButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "Cancel";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("BannerContainer"))
        {
            key = "BannerButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "NextButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PrevButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("ConfirmDownloadDialog"))
        {
            key = "ConfirmDialogCloseButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "ConfirmDialogTextField";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "ConfirmDialogConfirm";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("TextBlock"))
        {
            // "TextArea" is also listed under "AboutContainer". The parent name decides which
            // section sees a child, so the same child name can appear under several parents.
            key = "TextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("MainForm"))
        {
            // "UpdateButton", "LogoButton" and "SubscribeButton" are listed under both "MainForm"
            // and "HeadContainer", and "UpdateButton" also appears under "SettingsContainer".
            key = "UpdateButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "LogoButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "SubscribeButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("SearchBarContainer"))
        {
            key = "SearchButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "QueryField";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("FullAppInfoBlock"))
        {
            key = "PurchaseButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "NameTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton1";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton2";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton3";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton4";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton5";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("RateContainerBlock"))
        {
            key = "TitleButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton1";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton2";
            if (key.equals(cell.getName()))
            {
                return;
            }

            // Example: a cell named "StarButton3" whose parent is "RateContainerBlock" passes
            // every earlier parent test, fails "TitleButton", "StarButton1" and "StarButton2", and
            // returns here. The same cell name under "RateContainer" is handled in the last
            // section instead.
            key = "StarButton3";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton4";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton5";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "AcceptRateButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("PromoCodeContainer"))
        {
            key = "PromoCodeTextField";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "SubmitPromoCodeButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PromoCodeTextArea1";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PromoCodeTextArea2";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PromoCodeTextArea3";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("AboutContainer"))
        {
            key = "TitleTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "BoldLabel";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "TextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "BoldTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("HeadContainer"))
        {
            key = "UpdateButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "LogoButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "SubscribeButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("SubscribeBlock"))
        {
            key = "PurchaseAppButtonText";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "AppButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "SubscribeTitleLabel";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "DescriptionTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "ProsSubscribeTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "SubscribeButtonLabel";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "ButtonTextArea";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PurchaseButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "BannerButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "NextButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PrevButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PurchaseAppButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("DescriptionBlock"))
        {
            key = "MoreButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("SettingsContainer"))
        {
            key = "ENButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "RUButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "ESButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PTButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            // This is the name that isComponentEnabled always reports as disabled. Here it is only
            // compared, and the method returns.
            key = "ChooseLanguageComboBox";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "MusicButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "MusicCheckBox";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "PromoCodeLinkButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "SubscribeLinkButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "AboutLinkButton";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "NewVersionMessage";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "UpdateButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("LinkBlock"))
        {
            key = "LinkButton";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
        //------------------------------------------------------------------------
        if (parentName.equals("RateContainer"))
        {
            // Last section. The five star names are also listed under "ShortAppInfoBlock",
            // "FullAppInfoBlock" and "RateContainerBlock", and the star lookups such as
            // createFirstStar find them by the same keys.
            key = "StarButton1";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton2";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton3";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton4";
            if (key.equals(cell.getName()))
            {
                return;
            }

            key = "StarButton5";
            if (key.equals(cell.getName()))
            {
                return;
            }
        }
    }

    /**
     * The only public constructor. Every instance loads and opens its form during construction, so
     * a subclass constructor runs its own body only after loadForm has returned.
     */
    public AppFormBase(java.lang.String name)
    {
        this(null, name, true);
    }
    
    /**
     * Resolves a class from its fully qualified name for the static caches in loadForm.
     */
    private static java.lang.Class loadClass(java.lang.String fullClassPath)
    {
        try
        {
            // The one-argument Class.forName uses the caller's class loader and initializes the
            // class, so the component class's static initializers run here on first use.
            return java.lang.Class.forName(fullClassPath);
        }
        catch (java.lang.ClassNotFoundException classNotFoundException)
        {
            // The checked ClassNotFoundException becomes an unchecked Error carrying only its
            // message, so the failure propagates out of loadForm and the constructor instead of
            // being handled here.
            throw new java.lang.NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }    

    /**
     * Component lookups by name inside the given container.
     */
    public final Button getSubscribeButton(Container container)
    {
        // Each lookup below returns the named component within the given container. The cast
        // throws ClassCastException if the component has a different type. The lookup key is the
        // string literal, which does not always match the method name: createWrapper, for example,
        // looks up "FeedContainer".
        return (Button)findComponent("SubscribeButton", container);
    }

    /**
     * Key "SubmitPromoCodeButton", the same child name that filterComponentEvent lists under
     * "PromoCodeContainer".
     */
    public final Button createApplyButton(Container container)
    {
        return (Button)findComponent("SubmitPromoCodeButton", container);
    }

    public final Container getOrPurchaseAppButton(Container container)
    {
        // Cast to Container although the key ends in "Button", so a component under this name must
        // be a Container for the cast to pass.
        return (Container)findComponent("OrPurchaseAppButton", container);
    }

    public final Label getInfoListRowFirst(Container container)
    {
        return (Label)findComponent("InfoListRowFirst", container);
    }

    public final Label getConfirmDialogBoldLabel(Container container)
    {
        return (Label)findComponent("ConfirmDialogBoldLabel", container);
    }

    public final Caption getSubscribeButtonLabel(Container container)
    {
        return (Caption)findComponent("SubscribeButtonLabel", container);
    }

    public final Button createSearchButton(Container container)
    {
        return (Button)findComponent("SearchButton", container);
    }

    public final Label getAppNameLabel(Container container)
    {
        return (Label)findComponent("AppNameLabel", container);
    }

    /**
     * The four language keys "ENButton", "RUButton", "ESButton" and "PTButton" are each cast to
     * RadioButton by their own lookups, and filterComponentEvent lists all four under
     * "SettingsContainer".
     */
    public final RadioButton getESButton(Container container)
    {
        return (RadioButton)findComponent("ESButton", container);
    }

    /**
     * The element is looked up as "RateEmbeddedContainer" and cast to EmbeddedComponent.
     * getRatingContainer looks up a different name, "TopPanelEmbed".
     */
    public final EmbeddedComponent createRatingContainer(Container container)
    {
        return (EmbeddedComponent)findComponent("RateEmbeddedContainer", container);
    }

    public final Button getMoreButton(Container container)
    {
        return (Button)findComponent("MoreButton", container);
    }

    public final Label getTextLabel(Container container)
    {
        return (Label)findComponent("TextLabel", container);
    }

    public final RadioButton getENButton(Container container)
    {
        return (RadioButton)findComponent("ENButton", container);
    }

    public final Caption getBoldLabel(Container container)
    {
        return (Caption)findComponent("BoldLabel", container);
    }

    public final Caption getNameTextArea(Container container)
    {
        return (Caption)findComponent("NameTextArea", container);
    }

    /**
     * createArrow uses "ArrowLabel" and createLabel uses "ArrowLabelLeft"; both cast the result to
     * Label.
     */
    public final Label createArrow(Container container)
    {
        return (Label)findComponent("ArrowLabel", container);
    }

    /**
     * The key matches the name that loadForm registers HtmlComponent under, and the result is cast
     * to that registered class.
     */
    public final HtmlComponent getHTMLComponent(Container container)
    {
        return (HtmlComponent)findComponent("HTMLComponent", container);
    }

    public final Container getUpdateButtonContainer(Container container)
    {
        return (Container)findComponent("UpdateButtonContainer", container);
    }

    public final Label getInfoListRowThird(Container container)
    {
        return (Label)findComponent("InfoListRowThird", container);
    }

    /**
     * Key "AcceptRateButton", listed in filterComponentEvent only under "RateContainerBlock", next
     * to "TitleButton" and the five stars.
     */
    public final Button getAcceptRateButton(Container container)
    {
        return (Button)findComponent("AcceptRateButton", container);
    }

    public final Container getButtonContainer(Container container)
    {
        return (Container)findComponent("ButtonContainer", container);
    }

    public final Label getDayLabel(Container container)
    {
        return (Label)findComponent("DayLabel", container);
    }

    public final Container getInfoListContainer(Container container)
    {
        return (Container)findComponent("InfoListContainer", container);
    }

    /**
     * "DialogFormSingleButton", "DialogButtonOK", "DialogButtonCancel", "Cancel" and
     * "DialogFormIconLabel" are all children of "SomeDialog" in filterComponentEvent, and their
     * lookups each cast to Button.
     */
    public final Button getDialogFormSingleButton(Container container)
    {
        return (Button)findComponent("DialogFormSingleButton", container);
    }

    public final Container getTabBodyContainer(Container container)
    {
        return (Container)findComponent("TabBodyContainer", container);
    }

    public final Label getOrLabel(Container container)
    {
        return (Label)findComponent("OrLabel", container);
    }

    public final Container getTitleContainer(Container container)
    {
        return (Container)findComponent("TitleContainer", container);
    }

    public final Container getTopContainer(Container container)
    {
        return (Container)findComponent("TopContainer", container);
    }

    public final Button getCancel(Container container)
    {
        return (Button)findComponent("Cancel", container);
    }

    public final Caption getDescriptionTextArea(Container container)
    {
        return (Caption)findComponent("DescriptionTextArea", container);
    }

    public final Container getTabsContainer(Container container)
    {
        return (Container)findComponent("TabsContainer", container);
    }

    public final Container getDayLabelContainer(Container container)
    {
        return (Container)findComponent("DayLabelContainer", container);
    }

    /**
     * The five star lookups map by position, from createFirstStar to "StarButton1" through
     * createFifthStar to "StarButton5". Four parent blocks have stars with these names, so which
     * star is returned depends on the container passed.
     */
    public final Button createFourthStar(Container container)
    {
        return (Button)findComponent("StarButton4", container);
    }

    public final Button createFifthStar(Container container)
    {
        return (Button)findComponent("StarButton5", container);
    }

    public final Label getAppsFountVersion(Container container)
    {
        return (Label)findComponent("AppsFountVersion", container);
    }

    public final Label getSubscribeButtonSecondLabel(Container container)
    {
        return (Label)findComponent("SubscribeButtonSecondLabel", container);
    }

    public final Button createFirstStar(Container container)
    {
        return (Button)findComponent("StarButton1", container);
    }

    public final Button createSecondStar(Container container)
    {
        return (Button)findComponent("StarButton2", container);
    }

    public final Button createThirdStar(Container container)
    {
        return (Button)findComponent("StarButton3", container);
    }

    /**
     * Key "QueryField", cast to Caption. filterComponentEvent lists it under "SearchBarContainer"
     * beside "SearchButton".
     */
    public final Caption createSearchField(Container container)
    {
        return (Caption)findComponent("QueryField", container);
    }

    public final Button getMusicButton(Container container)
    {
        return (Button)findComponent("MusicButton", container);
    }

    /**
     * Promo text keys: createPromoField reads "PromoCodeTextField", while createUnlimitedText,
     * createValidityText and createUsageText read "PromoCodeTextArea1", "PromoCodeTextArea2" and
     * "PromoCodeTextArea3".
     */
    public final Caption createPromoField(Container container)
    {
        return (Caption)findComponent("PromoCodeTextField", container);
    }

    public final Caption createValidityText(Container container)
    {
        return (Caption)findComponent("PromoCodeTextArea2", container);
    }

    public final Caption createUsageText(Container container)
    {
        return (Caption)findComponent("PromoCodeTextArea3", container);
    }

    public final Container getHeadContainer(Container container)
    {
        return (Container)findComponent("HeadContainer", container);
    }

    public final Container getAppInfoContainer(Container container)
    {
        return (Container)findComponent("AppInfoContainer", container);
    }

    public final Caption createUnlimitedText(Container container)
    {
        return (Caption)findComponent("PromoCodeTextArea1", container);
    }

    public final Caption getSubscribeTitleLabel(Container container)
    {
        return (Caption)findComponent("SubscribeTitleLabel", container);
    }

    public final RadioButton getPTButton(Container container)
    {
        return (RadioButton)findComponent("PTButton", container);
    }

    public final Container getSingleButtonContainer(Container container)
    {
        return (Container)findComponent("SingleButtonContainer", container);
    }

    public final Label getTopPanelTitle(Container container)
    {
        return (Label)findComponent("TopPanelTitle", container);
    }

    public final Container getMusicContainer(Container container)
    {
        return (Container)findComponent("MusicContainer", container);
    }

    public final Caption getDialogFormTextArea(Container container)
    {
        return (Caption)findComponent("DialogFormTextArea", container);
    }

    public final Container getCancelButtonContainer(Container container)
    {
        return (Container)findComponent("CancelButtonContainer", container);
    }

    public final Label createLabel(Container container)
    {
        return (Label)findComponent("ArrowLabelLeft", container);
    }

    /**
     * Key "PurchaseButton" exists under both "FullAppInfoBlock" and "SubscribeBlock", so the
     * container argument selects which one is found.
     */
    public final Button createButton(Container container)
    {
        return (Button)findComponent("PurchaseButton", container);
    }

    public final Container getUpdateContainer(Container container)
    {
        return (Container)findComponent("UpdateContainer", container);
    }

    public final Button getAppButton(Container container)
    {
        return (Button)findComponent("AppButton", container);
    }

    public final Button getAboutLinkButton(Container container)
    {
        return (Button)findComponent("AboutLinkButton", container);
    }

    public final Caption getPurchaseAppButtonText(Container container)
    {
        return (Caption)findComponent("PurchaseAppButtonText", container);
    }

    public final Container getDualButtonContainer(Container container)
    {
        return (Container)findComponent("DualButtonContainer", container);
    }

    public final Label getConfirmDialogPlanka(Container container)
    {
        return (Label)findComponent("ConfirmDialogPlanka", container);
    }

    /**
     * Key "TextArea", which is listed under both "TextBlock" and "AboutContainer". Pass the block
     * whose text is wanted.
     */
    public final Caption createTextView(Container container)
    {
        return (Caption)findComponent("TextArea", container);
    }

    public final Caption getProsSubscribeTextArea(Container container)
    {
        return (Caption)findComponent("ProsSubscribeTextArea", container);
    }

    public final Label getConfirmDialogIconLabel(Container container)
    {
        return (Label)findComponent("ConfirmDialogIconLabel", container);
    }

    public final RadioButton getRUButton(Container container)
    {
        return (RadioButton)findComponent("RUButton", container);
    }

    public final Container getSubscribeButtonContainer(Container container)
    {
        return (Container)findComponent("SubscribeButtonContainer", container);
    }

    public final Button getBannerButton(Container container)
    {
        return (Button)findComponent("BannerButton", container);
    }

    /**
     * Key "ConfirmDialogConfirm", listed under "ConfirmDownloadDialog" together with
     * "ConfirmDialogCloseButton" and "ConfirmDialogTextField".
     */
    public final Button getConfirmDialogConfirm(Container container)
    {
        return (Button)findComponent("ConfirmDialogConfirm", container);
    }

    public final Label createLabelTitle(Container container)
    {
        return (Label)findComponent("TitleLabel", container);
    }

    /**
     * The key begins with a lower-case letter, unlike the method name, and is passed exactly as
     * written.
     */
    public final Label getFinalPriceTextLabel(Container container)
    {
        return (Label)findComponent("finalPriceTextLabel", container);
    }

    /**
     * Cast to EmbeddedComponent, the class that loadForm registers as "EmbeddedContainer".
     * createRatingContainer, getRatingContainer and getResultContainer cast the same way with
     * their own keys.
     */
    public final EmbeddedComponent getBannerEmbeddedContainer(Container container)
    {
        return (EmbeddedComponent)findComponent("BannerEmbeddedContainer", container);
    }

    public final Container getSubAndButtonContainer(Container container)
    {
        return (Container)findComponent("SubAndButtonContainer", container);
    }

    public final Label getGiftIconLabel(Container container)
    {
        return (Label)findComponent("GiftIconLabel", container);
    }

    public final EmbeddedComponent getRatingContainer(Container container)
    {
        return (EmbeddedComponent)findComponent("TopPanelEmbed", container);
    }

    public final Button getNextButton(Container container)
    {
        return (Button)findComponent("NextButton", container);
    }

    public final Caption getButtonTextArea(Container container)
    {
        return (Caption)findComponent("ButtonTextArea", container);
    }

    public final Label getDescriptionIconLabel(Container container)
    {
        return (Label)findComponent("DescriptionIconLabel", container);
    }

    public final Label getIconLabel(Container container)
    {
        return (Label)findComponent("IconLabel", container);
    }

    public final Button getSubscribeLinkButton(Container container)
    {
        return (Button)findComponent("SubscribeLinkButton", container);
    }

    public final Caption getNewVersionMessage(Container container)
    {
        return (Caption)findComponent("NewVersionMessage", container);
    }

    /**
     * Key "MusicCheckBox", cast to CheckBox. "MusicButton", "MusicLabel" and "MusicContainer" are
     * separate keys read by their own methods.
     */
    public final CheckBox getMusicCheckBox(Container container)
    {
        return (CheckBox)findComponent("MusicCheckBox", container);
    }

    public final Container createWrapper(Container container)
    {
        return (Container)findComponent("FeedContainer", container);
    }

    public final Label getInfoListRowSecond(Container container)
    {
        return (Label)findComponent("InfoListRowSecond", container);
    }

    public final Container getBannerImageContainer(Container container)
    {
        return (Container)findComponent("BannerImageContainer", container);
    }

    public final Caption getConfirmDialogTextField(Container container)
    {
        return (Caption)findComponent("ConfirmDialogTextField", container);
    }

    public final Caption getBoldTextArea(Container container)
    {
        return (Caption)findComponent("BoldTextArea", container);
    }

    public final Button getDialogButtonOK(Container container)
    {
        return (Button)findComponent("DialogButtonOK", container);
    }

    public final Label getConfirmDialogHeaderLabel(Container container)
    {
        return (Label)findComponent("ConfirmDialogHeaderLabel", container);
    }

    /**
     * Key "UpdateButton", which filterComponentEvent lists under "MainForm", "HeadContainer" and
     * "SettingsContainer"; the container passed picks which one is returned.
     */
    public final Button getUpdateButton(Container container)
    {
        return (Button)findComponent("UpdateButton", container);
    }

    /**
     * Key "FeedEmbed", which differs from the "FeedContainer" key that createWrapper uses, so the
     * two methods return different components.
     */
    public final EmbeddedComponent getResultContainer(Container container)
    {
        return (EmbeddedComponent)findComponent("FeedEmbed", container);
    }

    public final Container getDetailsContainer(Container container)
    {
        return (Container)findComponent("DetailsContainer", container);
    }

    public final Caption getTitleTextArea(Container container)
    {
        return (Caption)findComponent("TitleTextArea", container);
    }

    public final Label getImageLabel(Container container)
    {
        return (Label)findComponent("ImageLabel", container);
    }

    public final Label getCategoryLabel(Container container)
    {
        return (Label)findComponent("CategoryLabel", container);
    }

    public final Label getPriceLabel(Container container)
    {
        return (Label)findComponent("PriceLabel", container);
    }

    public final Button getPrevButton(Container container)
    {
        return (Button)findComponent("PrevButton", container);
    }

    public final Button getTitleButton(Container container)
    {
        return (Button)findComponent("TitleButton", container);
    }

    public final Button getPurchaseAppButton(Container container)
    {
        return (Button)findComponent("PurchaseAppButton", container);
    }

    /**
     * Key "LinkButton", the only child listed under "LinkBlock" in filterComponentEvent.
     */
    public final Button createLink(Container container)
    {
        return (Button)findComponent("LinkButton", container);
    }

    public final Label getMusicLabel(Container container)
    {
        return (Label)findComponent("MusicLabel", container);
    }

    public final Container getRadioButtonContainer(Container container)
    {
        return (Container)findComponent("RadioButtonContainer", container);
    }

    /**
     * Cast to Button although the key ends in "Label". filterComponentEvent lists this name under
     * "SomeDialog".
     */
    public final Button getDialogFormIconLabel(Container container)
    {
        return (Button)findComponent("DialogFormIconLabel", container);
    }

    /**
     * The result is cast to ComboBox. This is the same name that isComponentEnabled, which
     * receives its components as UiList, always reports as disabled.
     */
    public final ComboBox getChooseLanguageComboBox(Container container)
    {
        return (ComboBox)findComponent("ChooseLanguageComboBox", container);
    }

    public final Label getNameLabel(Container container)
    {
        return (Label)findComponent("NameLabel", container);
    }

    public final Label getSubscribeTextLabel(Container container)
    {
        return (Label)findComponent("SubscribeTextLabel", container);
    }

    public final Label getDialogTitle(Container container)
    {
        return (Label)findComponent("DialogTitle", container);
    }

    public final Container getLinkBlockSubscribe(Container container)
    {
        return (Container)findComponent("LinkBlockSubscribe", container);
    }

    public final Container getLinkBlockAbout(Container container)
    {
        return (Container)findComponent("LinkBlockAbout", container);
    }

    public final Button getLogoButton(Container container)
    {
        return (Button)findComponent("LogoButton", container);
    }

    /**
     * Key "AppsContainer", which is not derived from the method name.
     */
    public final Container createContainer(Container container)
    {
        return (Container)findComponent("AppsContainer", container);
    }

    public final Button getDialogButtonCancel(Container container)
    {
        return (Button)findComponent("DialogButtonCancel", container);
    }

    /**
     * Key "Planka", which differs from the "ConfirmDialogPlanka" key that getConfirmDialogPlanka
     * uses.
     */
    public final Label getPlanka(Container container)
    {
        return (Label)findComponent("Planka", container);
    }

    public final Container getLinkBlockPromoCode(Container container)
    {
        return (Container)findComponent("LinkBlockPromoCode", container);
    }


}
