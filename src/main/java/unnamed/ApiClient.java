/*
 * Builds the JSON requests sent to the server and turns its JSON replies into reply and schema
 * objects. Every request builder starts from a shared "common" header made by buildCommonParams,
 * and buildRequest reaches the builders through the RequestJsonBuilder visitor. On the reply side,
 * parseStartup reads the startup reply and walks its feed through parseBlocks, which calls the
 * per-block parsers and recurses into tabs and selector items. The static settings object is
 * shared mutable state: the locale and promo code are read from it when building requests, and it
 * is updated when status and startup replies are parsed and when localisation bundles are loaded.
 */
package unnamed;

import java.util.Vector;

/**.
 * Builds API requests and parses API responses.
 */
public final class ApiClient
{
    /**.
     * Returns the API version that this client understands.
     *
     * @return API version number.
     */
    public static int getApiVersion()
    {
        // A fixed constant; buildCommonParams does not use it and sends the version held by the
        // request's ClientInfo instead.
        return 8;
    }

    /**.
     * An utility method that creates a JSON request to get data from the server.
     *
     * @param dataRequest the request object.
     *
     * @return the JSON request object.
     *
     * @throws JsonException if one of the required parameters is missing or invalid.
     * @throws NullPointerException if any parameter is {@code null}.
     */
    public static JsonObject buildDataRequest(DataRequest dataRequest) throws JsonException
    {
        // The common header is built before any other field, so an unsupported auth type throws
        // before the request object exists.
        ClientInfo clientInfo = dataRequest.getClientInfo();
        JsonObject common = buildCommonParams(clientInfo);

        JsonObject request = new JsonObject();
        request.put("common", common);
        request.put("type", "data");
        // The data payload is copied in exactly as the DataRequest holds it, with no checks.
        request.put("data", dataRequest.getData());

        return request;
    }

    /**.
     * Builds the JSON request for any request type by dispatching it through
     * {@link RequestJsonBuilder}.
     *
     * @param request the request object.
     *
     * @return the JSON request object.
     *
     * @throws JsonException if one of the required parameters is missing or invalid.
     */
    public static JsonObject buildRequest(Request request) throws JsonException
    {
        // A new visitor is made for each call; it holds no state, so none carries over between
        // requests.
        RequestJsonBuilder adapter = new RequestJsonBuilder();
        try
        {
            // Each visit method returns a JsonObject, which makes this cast hold for every
            // request type the visitor handles.
            return (JsonObject) request.accept(adapter);
        }
        catch (ApiRuntimeException e)
        {
            // ApiRuntimeException overrides printStackTrace to print both the wrapper's trace and
            // the wrapped exception's trace to the error stream.
            e.printStackTrace();
            // Rethrows the original checked JsonException so callers see the same exception type
            // that the direct build methods declare.
            throw e.getSourceException();
        }
    }

    /**.
     * An utility method that creates a JSON request to get ratings.
     *
     * @param ratingRequest the request object.
     *
     * @return the JSON request object.
     *
     * @throws JsonException if one of the required parameters is missing or invalid.
     * @throws NullPointerException if any parameter is {@code null}.
     */
    public static JsonObject buildRatingRequest(RatingRequest ratingRequest) throws JsonException
    {
        ClientInfo clientInfo = ratingRequest.getClientInfo();
        JsonObject common = buildCommonParams(clientInfo);

        JsonObject request = new JsonObject();
        request.put("common", common);
        request.put("type", "rating");
        // The value and the opaque rating data are copied as given; the rating data typically
        // comes from a RatingNode parsed out of a feed.
        request.put("value", ratingRequest.getValue());
        request.put("ratingData", ratingRequest.getRatingData());

        return request;
    }

    /**
     * Builds a subscription request. Only the ClientInfo is taken from the argument, and the
     * subscription kind is always the literal "multi".
     */
    public static JsonObject buildSubscriptionRequest(SubscriptionRequest subscriptionRequest) throws JsonException
    {
        ClientInfo clientInfo = subscriptionRequest.getClientInfo();
        JsonObject common = buildCommonParams(clientInfo);

        JsonObject request = new JsonObject();
        request.put("common", common);
        request.put("type", "subscription");
        request.put("subscription", "multi");
        return request;
    }

    /**
     * Builds a subscription request of kind "promo". The promo code is read from the shared
     * settings, not from the PromoRequest, so it must be stored in settings before this is called.
     */
    public static JsonObject buildPromoRequest(PromoRequest promoRequest) throws JsonException
    {
        ClientInfo clientInfo = promoRequest.getClientInfo();
        JsonObject common = buildCommonParams(clientInfo);

        JsonObject request = new JsonObject();
        request.put("common", common);
        request.put("promocode", settings.getPromoCode());
        request.put("type", "subscription");
        request.put("subscription", "promo");
        request.put("common", common);
        return request;
    }

    /**
     * Shared, mutable subscription, locale and country state used by both request building and
     * reply parsing. It is declared above the static initializer that creates textBundle, and
     * static fields initialise in textual order. L10nBundle's constructor reads this field, so
     * moving it below that block would leave it null there.
     */
    public static SubscriptionSettings settings = new SubscriptionSettings();
    
    /**.
     * An utility method that creates a JSON request to get search results.
     *
     * @param searchRequest the request object.
     *
     * @return the JSON request object.
     *
     * @throws JsonException if one of the required parameters is missing or invalid.
     * @throws NullPointerException if any parameter is {@code null}.
     */
    public static JsonObject buildSearchRequest(SearchRequest searchRequest) throws JsonException
    {
        ClientInfo clientInfo = searchRequest.getClientInfo();
        JsonObject common = buildCommonParams(clientInfo);

        JsonObject request = new JsonObject();
        request.put("common", common);
        request.put("type", "search");
        // The query string is copied as given; an empty or null query is not rejected here.
        request.put("query", searchRequest.getQuery());

        return request;
    }

    /**.
     * Builds the common JSON request header.
     */
    private static JsonObject buildCommonParams(ClientInfo clientInfo) throws JsonException
    {
        // Only InvisibleAuthData is accepted; any other auth type throws IllegalArgumentException,
        // which is not wrapped as JsonException.
        AuthData authData = clientInfo.getAuthData();
        JsonObject common = new JsonObject();
        if (authData instanceof InvisibleAuthData)
        {
            InvisibleAuthData invisAuthData = (InvisibleAuthData) authData;
            JsonObject auth = new JsonObject();
            auth.put("type", "invisible");
            auth.put("id", invisAuthData.getId());
            common.put("auth", auth);
        }
        else
        {
            // A null authData also ends in this branch, where getClass throws NullPointerException
            // before the message can be built.
            throw new IllegalArgumentException("Unknown authData class: " + authData.getClass().getName());
        }
            
        // The version comes from the ClientInfo, not from getApiVersion, so the two can differ.
        common.put("apiVersion", clientInfo.getApiVersion());
        
        // The locale comes from the shared settings, which L10nBundle fills on first start, not
        // from the ClientInfo.
        common.put("locale", settings.getLocale());
        common.put("applicationVersion", clientInfo.getApplicationVersion());
        
        // The debug flag is always sent as false.
        common.put("debug", false);

        return common;
    }

    /**.
     * Checks whether the given JSON response indicates an error condition.
     *
     * @param jsonObject the JSON object representing the response.
     *
     * @return a flag indicating an error condition.
     */
    public static boolean hasError(JsonObject jsonObject)
    {
        // Only the presence of the key is tested, so an "error" key with a null value still counts
        // as an error.
        return jsonObject.has("error");
    }

    /**.
     * Gets error message from the JSON response.
     *
     * @param jsonObject the JSON object that was checked by
     * {@link #hasError(JsonObject)}.
     *
     * @return error message returned from the server.
     *
     * @throws JsonException if message is invalid.
     */
    public static String getError(JsonObject jsonObject) throws JsonException
    {
        // Intended to be called only after hasError returned true; a missing or non-string value
        // throws JsonException.
        return jsonObject.getString("error");
    }

    /**.
     * Parses the given JSON object as a generic success response.
     *
     * @param jsonObject the JSON object to parse.
     *
     * @return determines whether this is a successful response.
     *
     * @throws JsonException if {@code jsonObject} does not have the {@code
     * success} key or if its value is not a boolean.
     */
    public static RatingReply parseSuccess(JsonObject jsonObject) throws JsonException
    {
        // The value must be a JSON boolean; a missing key or another type throws JsonException.
        boolean success = jsonObject.getBoolean("success");
        // The reply holds only the flag; no other keys of the object are read.
        return new RatingReply(success);
    }


    /**
     * Does the same as parseSuccess but wraps the boolean "success" value in a SubscriptionReply
     * instead.
     */
    public static SubscriptionReply parseSuccessAlt(JsonObject jsonObject) throws JsonException
    {
        boolean success = jsonObject.getBoolean("success");
        return new SubscriptionReply(success);
    }

    /**
     * Reads "success" and "message" as strings, so the flag is compared as the text "true". The
     * message is always stored in settings. Only when no promo has been active yet, meaning the
     * stored promo state is the text "null", and success is "true", is the promo marked active,
     * the days set to 1 and the user set to subscribed. The reply carries both raw strings.
     */
    public static StatusReply parseStatus(JsonObject jsonObject) throws JsonException
    {
        String success = jsonObject.getString("success");
        String message = jsonObject.getString("message");
        settings.setMessage(message);
        if (settings.getPromoCodeActive().equals("null") && success.equals("true"))
        {
            settings.setPromoCodeActive(success);
            settings.setDays(1);
            settings.setSubscribed(true);
        }
        return new StatusReply(success, message);
    }
    /**.
     * Parses the startup response.
     *
     * @param jsonObject the JSON responses object.
     *
     * @return all the response's data.
     *
     * @throws JsonException if a required key is missing or invalid.
     */
    public static ParseResult parseStartup(JsonObject jsonObject) throws JsonException
    {
        // Each of these three keys is optional; when absent, the defaults are true, "Storefront"
        // and "en".
        boolean needsBackButton = jsonObject.optBoolean("showBackButton", true);
        String title = jsonObject.optString("title", "Storefront");
        String countryCode = jsonObject.optString("countryCode", "en");
        // The server's country code replaces the stored one only while settings still hold "en".
        // For example, stored "en" and received "ru" stores "ru"; a later reply with "es" leaves
        // "ru" in place. The returned ParseResult always carries the code from this reply.
        if (settings.getCountryCode().equals("en"))
        {
            settings.setCountryCode(countryCode);
        }
        UpdateInfo update;
        // An update entry must contain applicationVersion and jadUrl as strings; changelog is
        // optional and defaults to null.
        if (hasNonNullKey(jsonObject, "update"))
        {
            JsonObject updateObject = jsonObject.getObject("update");
            String appVersion = updateObject.getString("applicationVersion");
            String jadUrl = updateObject.getString("jadUrl");
            String changelog = updateObject.optString("changelog", null);
            update = new UpdateInfo(appVersion, jadUrl, changelog);
        }
        else
        {
            update = null;
        }

        ErrorCode subscription;
        // Only the first array element is read, and days_left is read before branching, so it must
        // exist even for "no_subs". Example: "multi" with days_left 5 stores 5 days, subscribed
        // true and type "multi"; days_left 0 stores subscribed false.
        if (hasNonNullKey(jsonObject, "subscriptions"))
        {
            JsonArray subscriptionsArray = jsonObject.getArray("subscriptions");
            String subscriptionObjectKey = subscriptionsArray.get(0).getString("subscription");
            int days_left = subscriptionsArray.get(0).getInt("days_left");
            boolean isSubscribe = (days_left > 0);
            if (subscriptionObjectKey.equals("multi"))
            {
                settings.setDays(days_left);
                settings.setSubscribed(isSubscribe);
                settings.setType(subscriptionObjectKey);
                subscription = new ErrorCode(isSubscribe, days_left, subscriptionObjectKey);
            }
            else if (subscriptionObjectKey.equals("no_subs"))
            {
                // For "no_subs", the server's numbers are ignored and the reply repeats the state
                // already stored in settings.
                subscription = new ErrorCode(settings.isSubscribed(), settings.getDays(), settings.getType());
            }
            else
            {
                // Any other subscription kind reports not subscribed whatever days_left says, and
                // leaves settings unchanged.
                subscription = new ErrorCode(false, days_left, subscriptionObjectKey);
            }
        }
        else
        {
                // A missing or null "subscriptions" key clears the stored subscription state, and
                // the reply's subscription part is null.
                subscription = null;
                settings.setDays(0);
                settings.setSubscribed(false);
                settings.setType("");
        }

        SchemaNodeArray feed;
        if (hasNonNullKey(jsonObject, "feed"))
        {
            JsonArray jsonFeed = jsonObject.getArray("feed");
            feed = parseBlocks(jsonFeed);
        }
        else
        {
            // A missing or null feed gives an empty node array, so callers never receive a null
            // feed.
            feed = new SchemaNodeArray(new SchemaNode[0]);
        }

        return new ParseResult(needsBackButton, update, feed, subscription, title, countryCode);
    }

    /**.
     * Parses JSON array and returns corresponding {@link SchemaNodeArray}.
     */
    private static SchemaNodeArray parseBlocks(JsonArray jsonArray) throws JsonException
    {
        // Each element must be an object with a string "type". Nodes are kept in array order, and
        // one unknown type throws SchemaException, so the whole feed fails to parse. Tabs call
        // back into this method, so feeds can nest.
        Vector nodes = new Vector(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); ++i)
        {
            JsonObject block = jsonArray.get(i);

            SchemaNode node;
            JsonObject nodeJson = block;
            String type = block.getString("type");
            if ("appList".equals(type))
            {
                node = parseAppList(nodeJson);
            }
            else if ("banner".equals(type))
            {
                node = parseBanners(nodeJson);
            }
            else if ("fullInfo".equals(type))
            {
                JsonObject nodeJsonB = nodeJson;
                AppBuilder app = new AppBuilder();
                // The five keys read here are required; each later key is applied only when it is
                // present and non-null.
                app.setName(nodeJsonB.getString("title")).setDeveloper(nodeJsonB.getString("buttonDownloadText")).
                        setCategory(nodeJsonB.getString("jad")).setSubtitle(nodeJsonB.getString("iconUrl")).
                        setRating(nodeJsonB.getString("appId"));
                if (hasNonNullKey(nodeJsonB, "rating"))
                {
                    app.setPrice(new Double(nodeJsonB.getDouble("rating")));
                }
                if (hasNonNullKey(nodeJsonB, "downloadsCount"))
                {
                    app.setSize(new Integer(nodeJsonB.getInt("downloadsCount")));
                }
                if (hasNonNullKey(nodeJsonB, "reviewsCount"))
                {
                    app.setVersion(new Integer(nodeJsonB.getInt("reviewsCount")));
                }
                if (hasNonNullKey(nodeJsonB, "categoryTitle"))
                {
                    app.setLanguage(nodeJsonB.getString("categoryTitle"));
                }
                if (hasNonNullKey(nodeJsonB, "buttonBuyText"))
                {
                    app.setImageUrl(nodeJsonB.getString("buttonBuyText"));
                }
                if (hasNonNullKey(nodeJsonB, "categoryLink"))
                {
                    JsonObject linkObjSchemaObjectKey = nodeJsonB.getObject("categoryLink");
                    SchemaValue linkDataObjectKey = parseLink(linkObjSchemaObjectKey);
                    app.setContent(linkDataObjectKey);
                }
                if (hasNonNullKey(nodeJsonB, "origin"))
                {
                    app.setSummary(nodeJsonB.getString("origin"));
                }
                if (hasNonNullKey(nodeJsonB, "purchaseData"))
                {
                    JsonObject nodeJsonC = nodeJsonB.getObject("purchaseData");
                    String inappId = nodeJsonC.getString("inappId");
                    app.setToken(new AuthToken(inappId));
                }
                if (hasNonNullKey(nodeJsonB, "kind"))
                {
                    String kind = nodeJsonB.getString("kind");
                    // The kind is matched against the AppKind names. An unknown value is only
                    // printed and leaves the builder's kind unset, whereas parseAppList falls back
                    // to FREE.
                    if (kind.equals(AppKind.FREE.getName()))
                    {
                        app.setKind(AppKind.FREE);
                    }
                    else if (kind.equals(AppKind.PAID.getName()))
                    {
                        app.setKind(AppKind.PAID);
                    }
                    else if (kind.equals(AppKind.PAID_UNLOCK.getName()))
                    {
                        app.setKind(AppKind.PAID_UNLOCK);
                    } 
                    else if (kind.equals(AppKind.PAID_SUBSCRIBE.getName()))
                    {
                        app.setKind(AppKind.PAID_SUBSCRIBE);
                    }
                    else
                    {
                        System.out.println("Unsupported kind value = " + kind);
                    }
                }
                node = app.build();
            }
            else if ("link".equals(type))
            {
                String linkTitle = nodeJson.getString("title");
                LinkStyle linkStyle = parseLinkStyle(nodeJson.getString("style"));
                SchemaValue linkObj = parseLink(nodeJson.getObject("link"));
                // The icon is optional; the node receives null when the key is absent or null.
                String iconUrl = hasNonNullKey(nodeJson, "iconUrl") ? nodeJson.getString("iconUrl") : null;
                node = new LinkNode(linkTitle, linkStyle, linkObj, iconUrl);
                
            }
            else if ("search".equals(type))
            {
                // Only presence is checked here, unlike hasNonNullKey, so a present null value
                // goes on to getString.
                String startValue = nodeJson.has("startValue") ? nodeJson.getString("startValue") : null;
                node = new TextNode(startValue);
            }
            else if ("selector".equals(type))
            {
                // The "items" array is required, and parseSelectorItems recurses into each item's
                // subitems.
                SelectorItems actionArray = parseSelectorItems(nodeJson.getArray("items"));
                node = new EmptyNode(actionArray);
            }
            else if ("tabs".equals(type))
            {
                node = parseTabs(nodeJson);
            }
            else if ("text".equals(type))
            {
                String text = nodeJson.getString("text");
                boolean hasStyle = nodeJson.has("style") && !nodeJson.isNull("style");
                String style = hasStyle ? nodeJson.getString("style") : "normal";
                boolean hasAlignment = nodeJson.has("alignment") && !nodeJson.isNull("alignment");
                // Style and alignment are joined into one style id. For example, "normal" plus
                // alignment "left" gives "normal_left", which maps to NORMAL_LEFT. "header" plus
                // "left" gives "header_left", which is unknown, so parseTextStyle logs it and
                // returns NORMAL.
                String alignment = (hasAlignment) ? "_" + nodeJson.getString("alignment") : "";
                TextStyle textStyle = parseTextStyle(style + alignment);
                node = new TextBlock(text, textStyle);
            }
            else if ("rating".equals(type))
            {
                String text = hasNonNullKey(nodeJson, "title") ? nodeJson.getString("title") : null;
                String thank = hasNonNullKey(nodeJson, "thank") ? nodeJson.getString("thank") : null;
                // The flag, startValue and ratingData are read without presence checks; their
                // failure behaviour depends on JsonObject.
                boolean active = nodeJson.getBoolean("active");
                float startValue = (float) nodeJson.getDouble("startValue");
                // ratingData is passed on as a raw optional value and is not interpreted here.
                Object ratingData = nodeJson.getOptional("ratingData");
                node = new RatingNode(text, thank, active, startValue, ratingData);
            }
            else if ("description".equals(type))
            {
                String text = nodeJson.getString("html");
                String cutText = (hasNonNullKey(nodeJson, "cutText")) ? nodeJson.getString("cutText") : null;
                // The cut text and its link are each optional and are parsed independently of one
                // another.
                SchemaValue cutLink = hasNonNullKey(nodeJson, "cutLink") ? parseLink(nodeJson.getObject("cutLink")) : null;
                node = new DescriptionNode(text, cutText, cutLink);
            }
            else if ("linkHard".equals(type))
            {
                // Link whose title is a key into the local text bundle
                JsonObject linkHard = nodeJson;
                String title = linkHard.getString("title");
                // A key missing from the text bundle throws IllegalStateException, which is not
                // wrapped as a JsonException.
                String titleTransl = textBundle.getString(title);
                System.out.println("title:" + titleTransl); 
                // The style and link are required and are parsed the same way as in the "link"
                // block; only the title goes through the text bundle.
                LinkStyle linkStyle = parseLinkStyle(linkHard.getString("style"));
                SchemaValue linkObj = parseLink(linkHard.getObject("link"));
                String iconUrl = hasNonNullKey(linkHard, "iconUrl") ? linkHard.getString("iconUrl") : null;
                node = new LinkNode(titleTransl, linkStyle, linkObj, iconUrl);
            }
            else if ("textHard".equals(type))
            {
                // Text whose content is a key into the local text bundle
                JsonObject textHard = nodeJson;
                // The "text" value is a bundle key. This block supports a style but, unlike the
                // "text" block, no alignment.
                String titleTransl = textBundle.getString(textHard.getString("text"));

                boolean hasStyle = textHard.has("style") && !textHard.isNull("style");
                String style = hasStyle ? textHard.getString("style") : "normal";
                TextStyle textStyle = parseTextStyle(style );
                node = new TextBlock(titleTransl, textStyle);   
            } 
            else
            {
                throw new SchemaException(nodeJson, "Unknown block type: " + type);
            }
            // Nodes are appended in the order their blocks appear in the JSON array.
            nodes.addElement(node);            
        }

        return new SchemaNodeArray(nodes);
    }

    /**
     * The localisation bundle that backs the "linkHard" and "textHard" blocks.
     */
    private static L10nBundle textBundle;
    /**
     * Creating the bundles also runs L10nBundle's first-start locale selection on settings. The
     * second bundle is not stored, but building it still needs a /priceLocale file for the country
     * code or English; otherwise its IllegalStateException fails class initialisation.
     */
    static
    {
        textBundle = new L10nBundle("/text");
        new L10nBundle("/priceLocale");
    }  

    /**
     * The title is optional, highlight defaults to false and startIndex defaults to 1. Each list
     * entry must contain iconUrl, title and a link object; rating, priceText and kind are
     * optional.
     */
    private static AppListNode parseAppList(JsonObject jsonObject) throws JsonException
    {
        String headingTitle = hasNonNullKey(jsonObject, "title") ? jsonObject.getString("title") : null;
        boolean highlight = jsonObject.optBoolean("highlight", false);
        int startIndex = jsonObject.optInt("startIndex", 1);
        JsonArray appItemsArray = jsonObject.getArray("list");
        Vector items = new Vector(appItemsArray.size());
        for (int appIndex = 0; appIndex < appItemsArray.size(); ++appIndex)
        {
            JsonObject appItem = appItemsArray.get(appIndex);

            AppItemBuilder item = new AppItemBuilder().setIconUrl(appItem.getString("iconUrl"))
                    .setTitle(appItem.getString("title")).setLink(parseLink(appItem.getObject("link")));

            if (hasNonNullKey(appItem, "rating"))
            {
                item.setRating(new Double(appItem.getDouble("rating")));
            }
            if (hasNonNullKey(appItem, "priceText"))
            {
                item.setPriceText(appItem.getString("priceText"));
            }
            if (hasNonNullKey(appItem, "kind"))
            {
                String kindName = appItem.getString("kind");
                AppKind kind;
                if ("free".equals(kindName))
                {
                    kind = AppKind.FREE;
                }
                else if ("paid".equals(kindName))
                {
                    kind = AppKind.PAID;
                }
                else if ("paid_unlock".equals(kindName))
                {
                    kind = AppKind.PAID_UNLOCK;
                }
                else if ("paid_subscribe".equals(kindName))
                {
                    kind = AppKind.PAID_SUBSCRIBE;
                }
                else
                {
                    // An unknown kind string is logged and treated as FREE, so one bad item does
                    // not stop the list from parsing.
                    System.err.println("Unknown kind string: " + kindName);
                    kind = AppKind.FREE;
                }
                item.setKind(kind);
            }

            items.addElement(item.build());
        }

        return new AppListNode(headingTitle, highlight, startIndex, items);
    }

    /**.
     * Parses banners.
     */
    private static BannerNode parseBanners(JsonObject jsonObject) throws JsonException
    {
        // Each banner needs an imageUrl. Its link is optional, and the item is stored as an image
        // URL paired with a parsed link or null.
        JsonArray itemsArray = jsonObject.getArray("items");
        Vector items = new Vector(itemsArray.size());
        for (int i = 0; i < itemsArray.size(); ++i)
        {
            JsonObject item = itemsArray.get(i);

            String imageUrl = item.getString("imageUrl");
            JsonObject jsonLink = item.getObjectOrNull("link");
            SchemaValue link = (jsonLink == null) ? null : parseLink(jsonLink);
            items.addElement(new KeyValuePair(imageUrl, link));
        }
        return new BannerNode(items);
    }

    /**
     * Maps a style id to a LinkStyle. Unlike parseTextStyle, an unknown id throws SchemaException,
     * which makes the whole block list fail.
     */
    private static LinkStyle parseLinkStyle(String value) throws SchemaException
    {
        if ("link".equals(value))
        {
            return LinkStyle.LINK;
        }
        else if ("link_left".equals(value))
        {
            return LinkStyle.LINK_LEFT;
        }
        else if ("button".equals(value))
        {
            return LinkStyle.BUTTON;
        }
        else if ("header".equals(value))
        {
            return LinkStyle.HEADER;
        }
        else if ("more".equals(value))
        {
            return LinkStyle.MORE;
        }
        else
        {
            throw new SchemaException("Unknown link style: " + value);
        }
    }

    /**.
     * Parses an array of actions.
     */
    private static SelectorItems parseSelectorItems(JsonArray jsonArray) throws JsonException
    {
     
        // Every item must have a "subitems" array; the recursion ends at an empty array. Selection
        // defaults to false.
        Vector actions = new Vector(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); ++i)
        {
            JsonObject nav = jsonArray.get(i);
            String title = nav.getString("title");
            boolean selected = nav.optBoolean("selected", false);
            SchemaValue action = parseLink(nav.getObject("link"));
            SelectorItems subitems = parseSelectorItems(nav.getArray("subitems"));
            actions.addElement(new ActionInfo(title, action, selected, subitems));
        }
        return new SelectorItems(actions);
    }

    /**.
     * Parses a link.
     */
    private static SchemaValue parseLink(JsonObject jsonObject) throws JsonException
    {
        // Supports only three link types: "url" and "sms" need their string fields, while "data"
        // passes the raw value through to a ValueNode. Any other type throws SchemaException.
        String type = jsonObject.getString("type");
        if ("url".equals(type))
        {
            String url = jsonObject.getString("url");
            return new UrlLink(url);
        }
        else if ("sms".equals(type))
        {
            String number = jsonObject.getString("number");
            String body = jsonObject.getString("body");
            return new SmsLink(number, body);
        }
        else if ("data".equals(type))
        {
            Object jsonData = jsonObject.get("data");
            return new ValueNode(jsonData);
        }
        else
        {
            throw new SchemaException(jsonObject, "Unknown link type: " + type);
        }
    }

    /**
     * Every tab needs a title and a "feed" array, which parseBlocks parses in full, so a tab's
     * feed can contain more tabs.
     */
    private static TabsBlock parseTabs(JsonObject jsonTabs) throws JsonException
    {
        JsonArray tabsArray = jsonTabs.getArray("tabs");
        Vector tabs = new Vector(tabsArray.size());
        for (int i = 0; i < tabsArray.size(); ++i)
        {
            JsonObject jsonTab = tabsArray.get(i);

            String title = jsonTab.getString("title");

            JsonArray jsonFeed = jsonTab.getArray("feed");
            SchemaNodeArray feed = parseBlocks(jsonFeed);
            tabs.addElement(new TabItem(title, feed));
        }
        TabList tabList = new TabList(tabs);
        return new TabsBlock(tabList);
    }

    /**.
     * Converts a string id into {@link TextStyle}.
     *
     * Unrecognized ids are reported on the error stream and mapped to
     * {@code NORMAL}.
     */
    private static TextStyle parseTextStyle(String value)
    {
        if ("normal".equals(value))
        {
            return TextStyle.NORMAL;
        }
        else if ("normal_left".equals(value))
        {
            return TextStyle.NORMAL_LEFT;
        }
        else if ("header".equals(value))
        {
            return TextStyle.HEADER;
        }
        else if ("disclaimer".equals(value))
        {
            return TextStyle.DISCLAIMER;
        }
        else
        {
            System.err.println("Unknown text style string: " + value);
            return TextStyle.NORMAL;
        }
    }

    /**.
     * Checks that the key is present and its value is not null.
     */
    private static boolean hasNonNullKey(JsonObject object, String key)
    {
        // A key mapped to JSON null counts as absent here, which is why optional fields are
        // checked with this rather than with has alone.
        return object.has(key) && !object.isNull(key);
    } 
}
