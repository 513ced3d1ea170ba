// Stand-in for the UI toolkit's form (Form role): a scrollable top-level container shown on the canvas.
package unnamed;

public class UiForm extends Container {
    private int fullHeight;

    public UiForm() {
    }

    String defaultStyleName() {
        return "Form";
    }

    public void show() {
        UiDisplay.getInstance().showWindow(this);
    }

    /** Lays the form out again and repaints. */
    public void layout() {
        UiDisplay.getInstance().layoutWindow(this);
    }

    /** Repaints; shows the form if it is not current. */
    public void display() {
        UiDisplay fm = UiDisplay.getInstance();
        if (fm.form != this && fm.dialog != this) {
            show();
        } else {
            invalidate();
        }
    }

    public UiComponent getFocused() {
        UiComponent f = UiDisplay.getInstance().focused;
        return f != null && f.getForm() == this ? f : null;
    }

    void scrollTo(UiComponent c) {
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
