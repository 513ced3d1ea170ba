package unnamed;

/**.
 * Turns each request type into its JSON form, wrapping checked JSON errors
 * into {@link ApiRuntimeException}.
 */
final class RequestJsonBuilder implements RequestVisitor
{
    /**
     * Checked JSON errors are wrapped because the visitor methods cannot declare them;
     * ApiClient.buildRequest unwraps them again.
     */
    public final Object visitDataRequest(DataRequest dataRequest)
    {
        try
        {
            return ApiClient.buildDataRequest(dataRequest);
        }
        catch (JsonException e)
        {
            throw new ApiRuntimeException(e);
        }
    }

    /**
     * Same rule: a JsonException from the search body leaves as ApiRuntimeException holding the
     * original.
     */
    public final Object visitSearchRequest(SearchRequest searchRequest)
    {
        try
        {
            return ApiClient.buildSearchRequest(searchRequest);
        }
        catch (JsonException e)
        {
            throw new ApiRuntimeException(e);
        }
    }

    public final Object visitRatingRequest(RatingRequest ratingRequest)
    {
        try
        {
            // RatingCall uses this same builder, so both paths produce one rating body.
            return ApiClient.buildRatingRequest(ratingRequest);
        }
        catch (JsonException e)
        {
            throw new ApiRuntimeException(e);
        }
    }
    
    public final Object visitSubscriptionRequest(SubscriptionRequest subscriptionRequest)
    {
        try
        {
            // SubscriptionCall builds the same body but lets JsonException through, because
            // Supplier.get there may throw it.
            return ApiClient.buildSubscriptionRequest(subscriptionRequest);
        }
        catch (JsonException e)
        {
            throw new ApiRuntimeException(e);
        }
    }
    /**
     * Follows the same wrapping rule as the other visit methods, so buildRequest can rethrow the
     * original JsonException.
     */
    public final Object visitPromoRequest(PromoRequest promoRequest)
    {
        try
        {
            return ApiClient.buildPromoRequest(promoRequest);
        }
        catch (JsonException e)
        {
            throw new ApiRuntimeException(e);
        }
    }

}
