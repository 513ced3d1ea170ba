/*
 * Error listener for one request: it prints the failed request to standard error, followed by
 * either a stack trace or the reason text.
 */
package userclasses;

import unnamed.Consumer;
import unnamed.Request;

final class QueryErrorListener
    implements Consumer
{

    private final Request query;

    QueryErrorListener(StorefrontScreen storefront, Request query)
    {
        this.query = query;
    }

    public final void accept(Object reason)
    {
        // A Throwable reason gets its stack trace; any other reason is appended in string form, so
        // a null reason prints as null.
        System.err.println((new StringBuffer()).append("Query failed for ").append(query).toString());
        if(reason instanceof Throwable)
        {
            System.err.println("Stacktrace:");
            ((Throwable)reason).printStackTrace();
        } else
        {
            System.err.println((new StringBuffer()).append("Reason: ").append(reason).toString());
        }
    }

}
