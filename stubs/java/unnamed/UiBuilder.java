// Stand-in for the UI toolkit's UI builder (UIBuilder role): builds named trees of a FormDocument,
// shows forms and dialogs, finds components by name and calls the generated hooks.
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

public abstract class UiBuilder {
    private static Hashtable classes = new Hashtable();
    private String formName;
    private FormDocument document;

    public static void registerClass(String type, Class c) {
        classes.put(type, c);
    }

    public void setFormName(String path) {
        formName = path;
    }

    public void attachDocument(FormDocument document) {
        this.document = document;
    }

    public FormDocument getFormDocument() {
        if (document == null && formName != null) {
            try {
                document = FormDocument.load(formName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return document;
    }

    /** Builds the named form or dialog and shows it (a dialog modeless above the form). */
    public UiForm openForm(String name, UiCommand params) {
        UiForm f = (UiForm) findContainer(getFormDocument(), name);
        UiDisplay fm = UiDisplay.getInstance();
        if (!(f instanceof Dialog) && fm.form != null && fm.form != f) {
            exitForm(fm.form);
        }
        beforeShow(f);
        f.show();
        postShow(f);
        return f;
    }

    /** Loads the document from the path, then builds the named root. */
    public Container findWindow(String path, String name) {
        try {
            return findContainer(FormDocument.load(path), name);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Builds the named root of the document. */
    public Container findContainer(FormDocument doc, String name) {
        onCreateRoot(name);
        FormDocument.Node n = doc.getRoot(name);
        if (n == null) {
            throw new IllegalArgumentException("no root " + name);
        }
        return (Container) build(doc, n);
    }

    /** Depth-first search by name, not entering embedded blocks. */
    public UiComponent findComponent(String name, Container root) {
        if (root == null) {
            return null;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            UiComponent c = root.getChild(i);
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container && !(c instanceof EmbeddedComponent)) {
                UiComponent r = findComponent(name, (Container) c);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The root of the block the component belongs to. */
    public Container getParentContainer(UiComponent c) {
        Container p = c.getParent();
        while (p != null && p.getParent() != null && !(p.getParent() instanceof EmbeddedComponent)) {
            p = p.getParent();
        }
        return p;
    }

    void componentAction(UiComponent c, Event e) {
        filterComponentEvent(c, e);
    }

    private UiComponent build(FormDocument doc, FormDocument.Node node) {
        UiComponent c = create(node.type);
        c.setName(node.name);
        c.builder = this;
        String v;
        if ((v = node.get("uiid")) != null) {
            c.setStyleName(v);
        }
        if (c instanceof Label) {
            if ((v = node.get("text")) != null) {
                ((Label) c).setText(v);
            }
            if ((v = node.get("icon")) != null && doc.getImagePath(v) != null) {
                try {
                    ((Label) c).setIcon(new UiImage(javax.microedition.lcdui.Image.createImage(doc.getImagePath(v))));
                } catch (IOException e) {
                    System.err.println("no image " + v);
                }
            }
        } else if (c instanceof Caption) {
            Caption caption = (Caption) c;
            caption.setText(node.get("text") == null ? "" : node.get("text"));
            caption.setSubtitle(node.get("hint"));
            if ("true".equals(node.get("editable"))) {
                caption.setEditable(true);
            }
        } else if (c instanceof UiList && !isComponentEnabled((UiList) c) && (v = node.get("items")) != null) {
            int p = 0;
            for (int q = v.indexOf('|'); ; q = v.indexOf('|', p)) {
                ((UiList) c).addItem(q < 0 ? v.substring(p) : v.substring(p, q));
                if (q < 0) {
                    break;
                }
                p = q + 1;
            }
        }
        if (c instanceof Container) {
            Container container = (Container) c;
            if ((v = node.get("layout")) != null) {
                container.setLayout(layout(v));
            }
            for (int i = 0; i < node.children.size(); i++) {
                FormDocument.Node childNode = (FormDocument.Node) node.children.elementAt(i);
                UiComponent child = build(doc, childNode);
                TableCellSlot slot = null;
                if ((v = childNode.get("cell")) != null) {
                    int comma = v.indexOf(',');
                    slot = new TableCellSlot(Integer.parseInt(v.substring(0, comma)), Integer.parseInt(v.substring(comma + 1)));
                    if ((v = childNode.get("width")) != null) {
                        slot.setWidthPercent(Integer.parseInt(v));
                    }
                }
                container.add(slot, child);
            }
            if (c instanceof EmbeddedComponent && (v = node.get("embed")) != null) {
                ((EmbeddedComponent) c).embed = v;
                Container inner = findContainer(doc, v);
                container.add(inner);
                beforeShowContainer(inner);
                postShowContainer(inner);
            }
        }
        return c;
    }

    private static Layout layout(String v) {
        if (v.equals("x")) {
            return new AxisLayout(1);
        } else if (v.equals("flow")) {
            return new FlowLayout(1);
        } else if (v.equals("flowcenter")) {
            return new FlowLayout(4);
        } else if (v.equals("layered")) {
            return new LayeredLayout();
        } else if (v.startsWith("table:")) {
            int c = v.indexOf(':', 6);
            return new TableLayout(Integer.parseInt(v.substring(6, c)), Integer.parseInt(v.substring(c + 1)));
        }
        return new AxisLayout(2);
    }

    private static UiComponent create(String type) {
        Class c = (Class) classes.get(type);
        if (c != null) {
            try {
                return (UiComponent) c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(type + ": " + e);
            }
        }
        if (type.equals("Form")) {
            return new UiForm();
        } else if (type.equals("Dialog")) {
            return new Dialog();
        } else if (type.equals("Label")) {
            return new Label();
        } else if (type.equals("Button")) {
            return new Button();
        } else if (type.equals("RadioButton")) {
            return new RadioButton();
        } else if (type.equals("CheckBox")) {
            return new CheckBox();
        } else if (type.equals("TextArea")) {
            return new Caption();
        } else if (type.equals("TextField")) {
            return new UiTextField("", -1);
        } else if (type.equals("ComboBox")) {
            return new ComboBox();
        } else if (type.equals("EmbeddedContainer")) {
            return new EmbeddedComponent();
        } else if (type.equals("HTMLComponent")) {
            return new HtmlComponent();
        }
        return new Container();
    }

    protected boolean isComponentEnabled(UiList w) {
        return false;
    }

    protected void handleFormEvent(Event e, UiCommand params) {
    }

    protected void filterComponentEvent(UiComponent c, Event e) {
    }

    /** Exit form. */
    protected void exitForm(UiForm f) {
    }

    /** Before show. */
    protected void beforeShow(UiForm f) {
    }

    /** Before show of an embedded container. */
    protected void beforeShowContainer(Container c) {
    }

    /** After show. */
    protected void postShow(UiForm f) {
    }

    /** After embedding. */
    protected void postShowContainer(Container c) {
    }

    /** At the start of every build. */
    protected void onCreateRoot(String name) {
    }
}
