package userclasses;

/**
 * Keeps the sound service hidden whenever the screen is shown or hidden. On show, it is also set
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
        screen.getSoundService().setVisible(false);
        screen.getSoundService().setEnabled(true);
    }

    public final void onHideNotify()
    {
        screen.getSoundService().setVisible(false);
    }

}
