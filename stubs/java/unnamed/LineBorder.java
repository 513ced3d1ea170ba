// Stand-in for the UI toolkit's line border with options (Border subclass role).
package unnamed;

public class LineBorder extends BorderStyle {
    public LineBorder(int width, int rgb) {
        super(width, rgb, false);
    }

    public void setRounded(boolean rounded) {
    }

    public void setShadowed(boolean shadowed) {
    }
}
