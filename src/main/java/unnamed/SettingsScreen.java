/*
 * All the work happens in create, which looks up every view through SettingsDelegate and attaches
 * listeners; findByName is a depth-first search helper. The language buttons write a locale code
 * to the shared ApiClient settings. The music check box and the music button both drive the sound
 * service. The update block is shown only when a view delegate is present.
 */
package unnamed;

/**
 * Controller of SettingsContainer: language buttons, the music switch, the promo code,
 * subscription and about links, the update notice and the application version.
 */
public class SettingsScreen extends BaseController {
    private CheckBox music;

    public final void create() {
        super.create();
        SettingsDelegate views = (SettingsDelegate) getData();
        Container c = getContainer();
        language(views.getENButton(c), "en");
        language(views.getRUButton(c), "ru");
        language(views.getESButton(c), "es");
        language(views.getPTButton(c), "pt");
        // The sound service's isEnabled() is its mute flag; the check box shows music on.
        this.music = views.getMusicCheckBox(c);
        this.music.selected = !this.registry.getSoundService().isEnabled();
        this.music.setListener(new EventListener() {
            public void handle(Event event) {
                registry.getSoundService().setEnabled(!music.isSelected());
            }
        });
        views.getMusicButton(c).setListener(new EventListener() {
            public void handle(Event event) {
                // A plain field write runs no listener, so this handler updates the sound service
                // itself and invalidates the box so it redraws.
                music.selected = !music.selected;
                registry.getSoundService().setEnabled(!music.isSelected());
                music.invalidate();
            }
        });
        // The promo button is found by its name inside its block. If no match is found, no
        // listener is attached.
        Button promo = (Button) findByName(views.getLinkBlockPromoCode(c), "PromoCodeLinkButton");
        if (promo != null) {
            promo.setListener(new EventListener() {
                public void handle(Event event) {
                    getMessageSink().accept(new ValueNode("promo"));
                }
            });
        }
        views.getSubscribeLinkButton(c).setListener(new EventListener() {
            public void handle(Event event) {
                getNavigation().showSubscription(false);
            }
        });
        views.getAboutLinkButton(c).setListener(new EventListener() {
            public void handle(Event event) {
                getNavigation().showAbout();
            }
        });
        // Without a view delegate there is no version or URL to show, so the whole update
        // container is hidden instead.
        if (hasViewDelegate()) {
            // The text is the localized prefix, a space and the new version.
            views.getNewVersionMessage(c).setText(new L10nBundle("/text").getString("New version:") + " " + getViewDelegate().getVersion());
            views.getUpdateButton(c).setListener(new EventListener() {
                public void handle(Event event) {
                    getMessageSink().accept(new UrlLink(getViewDelegate().getUpdateUrl()));
                }
            });
        } else {
            views.getUpdateContainer(c).setVisible(false);
        }
        // The app's own version, set whether or not an update is offered.
        views.getAppsFountVersion(c).setText(this.registry.getApplicationInfo().getVersion());
    }

    /**
     * The handler only calls setLocale with the locale code captured for that button.
     */
    private void language(Button button, final String locale) {
        button.setListener(new EventListener() {
            public void handle(Event event) {
                ApiClient.settings.setLocale(locale);
            }
        });
    }

    /**
     * The first component named so in the tree under root, or null.
     */
    static UiComponent findByName(UiComponent root, String name) {
        // A null root ends the search. A match at the root wins before any child is looked at.
        // name must not be null.
        if (root == null || name.equals(root.getName())) {
            return root;
        }
        if (root instanceof Container) {
            Container c = (Container) root;
            // Children are searched depth-first in order, so if two match, the one under the
            // earlier child is returned.
            for (int i = 0; i < c.getChildCount(); i++) {
                UiComponent found = findByName(c.getChild(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
