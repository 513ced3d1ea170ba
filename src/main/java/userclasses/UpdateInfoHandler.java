/*
 * Success listener: it takes the update info from each parsed response, which may be null, and
 * hands it to StorefrontScreen.applyUpdate.
 */
package userclasses;

import unnamed.Consumer;
import unnamed.ParseResult;

final class UpdateInfoHandler
    implements Consumer
{

    private final StorefrontScreen screen;

    UpdateInfoHandler(StorefrontScreen storefront)
    {
        screen = storefront;
    }

    public final void accept(Object response)
    {
        ParseResult result = (ParseResult)response;
        StorefrontScreen.applyUpdate(screen, result.getUpdate());
    }

}
