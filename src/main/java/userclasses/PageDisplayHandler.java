/*
 * Success listener: casts each query response to a ParseResult and passes it to the screen's page
 * renderer.
 */
package userclasses;

import unnamed.Consumer;
import unnamed.ParseResult;

final class PageDisplayHandler
    implements Consumer
{

    private final StorefrontScreen screen;

    PageDisplayHandler(StorefrontScreen storefrontscreen)
    {
        screen = storefrontscreen;
    }

    public final void accept(Object response)
    {
        ParseResult result = (ParseResult)response;
        StorefrontScreen.renderPageOf(screen, result);
    }

}
