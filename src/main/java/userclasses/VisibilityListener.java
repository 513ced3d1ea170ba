package userclasses;

/**
 * Keeps the status bar hidden whenever the screen is shown or hidden. On show, it is also set
 * active.
 */
final class VisibilityListener
    implements NotifyListener
{

    private final StorefrontScreen screen;

    VisibilityListener(StorefrontScreen storefront)
    {
        screen = storefront;
    }

    public final void onShowNotify()
    {
        screen.getStatusBar().setVisible(false);
        screen.getStatusBar().setEnabled(true);
    }

    public final void onHideNotify()
    {
        screen.getStatusBar().setVisible(false);
    }

}
