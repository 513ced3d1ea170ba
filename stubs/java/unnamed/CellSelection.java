// Stand-in for the UI toolkit's form (Form role): a scrollable top-level container shown on the canvas.
package unnamed;

public class CellSelection extends Container {
    private int fullHeight;

    public CellSelection() {
    }

    String defaultStyleName() {
        return "Form";
    }

    public void show() {
        FocusManager.getInstance().showWindow(this);
    }

    /** Lays the form out again and repaints. */
    public void layout() {
        FocusManager.getInstance().layoutWindow(this);
    }

    /** Repaints; shows the form if it is not current. */
    public void display() {
        FocusManager fm = FocusManager.getInstance();
        if (fm.form != this && fm.dialog != this) {
            show();
        } else {
            invalidate();
        }
    }

    public CellComponent getFocused() {
        CellComponent f = FocusManager.getInstance().focused;
        return f != null && f.getForm() == this ? f : null;
    }

    void scrollTo(CellComponent c) {
        int top = c.getAbsY() - getAbsY();
        int bottom = top + c.h;
        if (top < 0) {
            scrollY = Math.max(0, scrollY + top);
        } else if (bottom > h) {
            scrollY = Math.min(maxScroll(), scrollY + bottom - h);
        }
        invalidate();
    }

    int maxScroll() {
        return Math.max(0, fullHeight - h);
    }

    void doLayout() {
        fullHeight = prefHeight(w);
        super.doLayout();
        scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    void notifyShow(boolean shown) {
        if (shown) {
            onShow();
        } else {
            onHide();
        }
    }
}
