/*
 * Looks up carrier billing offers for an app and creates and polls payment transactions against a
 * billing web service. resolveOperator, selectPrice, getOperators and tryCountry all go through
 * fetchSettings, which requests a country's operator list, parses it into a Document of
 * DocumentItems and caches it in settingsCache. applyOffer then copies one item's operator, price
 * and promo texts, plus a Country, into the caller's ProductState. Every request URL passes
 * through billing to pick the base host, and every response passes through unwrapRoot and
 * checkForError before its fields are read.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

final public class FortumoApi {

    /**
     * Shared source of the SIM's mnc and mcc, read only in the second stage of resolveOperator.
     */
    private static final NetworkInfo networkInfo = new NetworkInfo();
    // Settings already fetched, keyed by app id and country code
    private static final Hashtable settingsCache = new Hashtable();

    /**
     * Fetches settings for one country and applies its first operator offer; returns false and
     * leaves state untouched when that country lists no operators. Because of the cache, retrying
     * a country already fetched costs no request.
     */
    private static boolean tryCountry(ProductState state, String countryCode) throws DocumentException, ValidationException, FieldException {
        final String appId = state.getMarketId();
        final Document result = fetchSettings(HttpHelper.pairEntries("id", appId, "country_code", countryCode));
        final DocumentItem[] items = result.getEntries();
        if (items.length > 0) {
            applyOffer(items[0], result, state);
            return true;
        }
        return false;
    }

    /**
     * Resolves the state's country, operator and price in up to three stages: first the stored
     * country and operator codes, then a request keyed by the SIM's network codes, and last a
     * fixed fallback country. Every stage writes its result into state through applyOffer.
     */
    public static void resolveOperator(ProductState state) throws DocumentException, ValidationException, FieldException {
        try {
            final String appId = state.getMarketId();
            boolean foundOffer = false;
            Document result;
            DocumentItem[] items;
            DocumentItem entry;
            final Hashtable args = HttpHelper.singleEntry("id", appId);
            final String countryCode = CarrierInfo.getCountryCode();
            final String operatorCode = CarrierInfo.getOperatorCode();
            // Both stored codes are needed; if either is missing this stage is skipped entirely.
            if ((countryCode != null) && (operatorCode != null)) {
                args.put("country_code", countryCode);
                result = fetchSettings(args);
                items = (result).getEntries();
                int i = 0;
                while (i < items.length) {
                    entry = (items[i]);
                    // An exact match on the operator label wins, for example stored operator "02"
                    // selects the entry labelled "02" even when it is third in the list.
                    if (operatorCode.equals((entry.getKind()).getLabel())) {
                        applyOffer(entry, result, state);
                        foundOffer = true;
                        break;
                    }
                    ++i;
                }
                // When no label matches, the country's first offer is taken, so this stage
                // succeeds whenever the country has any operators at all.
                if ((items != null) && (items.length > 0) && (!foundOffer)) {
                    applyOffer(items[0], result, state);
                    foundOffer = true;
                }
            }
            if (foundOffer) {
                return;
            }
            // No stored carrier data matched, so ask the server using the SIM's network codes
            String mnc = networkInfo.getMnc();
            String mcc = networkInfo.getMcc();
            // True only when both codes are missing; this becomes the retryable flag below.
            boolean noNetworkInfo = (mnc == null) && (mcc == null);
            final Hashtable params = HttpHelper.singleEntry("id", state.getMarketId());
            if (mnc != null) {
                params.put("mnc", mnc);
            }
            if (mcc != null) {
                params.put("mcc", mcc);
            }
            // The request carries no country_code, so fetchSettings caches it under the app id
            // with a null country, whatever mnc and mcc were sent.
            result = fetchSettings(params);
            // The country code the server reports, used below as the retry country when no
            // operators came back.
            final String settingsCountryCode = (result).getName();
            OperatorResult operatorState;
            boolean resolved;
            if ((items = (result).getEntries()).length > 0) {
                applyOffer(items[0], result, state);
                operatorState = OperatorResult.ofSuccess();
            } else {
                operatorState = OperatorResult.ofFallback(noNetworkInfo, settingsCountryCode);
            }
            final String retryCountryCode = (operatorState).getCountry();
            // A retry runs only when the response had no operators and neither mnc nor mcc was
            // known; an empty answer given to known network codes goes straight to the fixed
            // fallback.
            if (!(resolved = (operatorState).isResolved()) && operatorState.isRetryable()) {
                resolved = tryCountry(state, retryCountryCode);
            }
            // On success the resolved country and operator are saved to CarrierInfo only if its
            // flag is not yet set, and the flag is then set, so codes saved once are not
            // overwritten by later resolutions.
            if (resolved) {
                boolean hasStoredData = (CarrierInfo.wasGeoIpSuccessful());
                if (!hasStoredData) {
                    CarrierInfo.setCountryCode(state.getCountry().getLabel());
                    CarrierInfo.setOperatorCode(state.getOperator().getLabel());
                }
                CarrierInfo.setGeoIpSuccessful(true);
            } else {
                String fallback = "DE";
                // The return value is not checked, so if this country has no operators either,
                // state keeps whatever it held before.
                tryCountry(state, fallback);
            }
        } catch (FieldException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (DocumentException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (ValidationException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The country code comes from the document, not the item, so every offer from one response
     * carries the same country. countries.txt is read again on each call, and a code missing from
     * it gives a null country name.
     */
    private static void applyOffer(DocumentItem item, Document document, ProductState state) {
        final Operator operator = (item.getKind());
        final Price price = (item.getStyle());
        final String localLabel = (item.getLabel());
        final String englishLabel = (item.getValue());
        final String countryCode = document.getName();
        final Hashtable countries = SettingsReader.loadMap("/fortumo/countries.txt");
        final String countryName = (String) countries.get(countryCode);

        final Country country = new Country();
        country.setLabel(countryCode);
        country.setName(countryName);

        state.setCountry(country);
        state.setOperator(operator);
        state.setPrice(price);
        state.setPromo(localLabel, englishLabel);
    }

    /**
     * Builds one Country per entry of countries.txt, in file order, taking the key as the code and
     * the value as the name; no request is made.
     */
    public static Country[] getCountries() {
        Country[] result;
        Vector entries;
        KeyValue keyValue;
        String countryCode;
        String countryName;
        entries = SettingsReader.loadEntries("/fortumo/countries.txt");
        result = new Country[entries.size()];
        for (int i = 0; i < entries.size(); ++i) {
            keyValue = ((KeyValue) (entries.elementAt(i)));
            countryCode = keyValue.getKey();
            countryName = keyValue.getValue();
            Country country = new Country();
            country.setLabel(countryCode);
            country.setName(countryName);
            result[i] = country;
        }
        return result;
    }

    /**
     * Returns the operators in the order the server listed them. The method declares no checked
     * exceptions, so failures are rethrown through sneakyThrow and reach callers as the original
     * checked exceptions.
     */
    public static Operator[] getOperators(ProductState state, Country country) {
        try {
            Document document;
            DocumentItem[] entries;
            Operator[] result;
            String appId = state.getMarketId();
            String countryCode = country.getLabel();
            Hashtable requestData = HttpHelper.pairEntries("id", appId, "country_code", countryCode);
            document = fetchSettings(requestData);
            entries = ((document).getEntries());
            result = new Operator[entries.length];
            for (int i = 0; i < entries.length; ++i) {
                result[i] = (entries[i].getKind());
            }
            return result;
        } catch (FieldException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw sneakyThrow(e);
        } catch (DocumentException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw sneakyThrow(e);
        } catch (ValidationException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw sneakyThrow(e);
        }
    }

    /**
     * Both the country and the operator must already be set on state, typically by resolveOperator
     * or by the caller after getOperators. Matching uses Operator.equals against each item of the
     * country's list.
     */
    public static void selectPrice(ProductState state) throws DocumentException, ValidationException, FieldException {
        try {
            Country country = state.getCountry();
            Operator operator = state.getOperator();
            String appId = state.getMarketId();
            String countryCode = country.getLabel();
            Hashtable requestData = HttpHelper.pairEntries("id", appId, "country_code", countryCode);
            Document document = fetchSettings(requestData);
            DocumentItem[] items = document.getEntries();
            for (int i = 0; i < items.length; ++i) {
                DocumentItem targetItem = items[i];
                Operator currentOperator = targetItem.getKind();
                if (currentOperator.equals(operator)) {
                    applyOffer(targetItem, document, state);
                    return;
                }
            }
            // Reached only when no item matches; the DocumentException thrown here is caught by
            // the handler below, logged a second time and rethrown.
            String errorMessage = "Can't load price for id=" + state.getMarketId() + ", operator=" + operator.getName();
            System.err.println(errorMessage);
            throw new DocumentException(errorMessage);
        } catch (FieldException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (DocumentException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (ValidationException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Sends the configuration name and the product's market id; the reply's message_text becomes
     * the transaction code, and the countryCode argument is stored only as its reference.
     */
    public static Transaction createTransaction(Product product, String countryCode) throws DocumentException, ValidationException, FieldException {
        try {
            final String urlTemplate = billing("https://payments.example/api/fortumo/transactions/2/create/");
            final Hashtable params = new Hashtable();
            params.put("mode", "live");
            params.put("format", "json");
            final Hashtable postBody = new Hashtable();
            postBody.put("inner_id", CarrierInfo.getConfigName());
            postBody.put("inapp_id", product.getMarketId());
            postBody.put("mode", "live");
            Object rawResult;
            Object matchData;
            String code;
            Object idValue;
            String transactionId;
            Transaction transaction;
            rawResult = HttpHelper.request(urlTemplate, params, postBody, false);
            matchData = unwrapRoot(rawResult);
            checkForError(matchData);
            code = Document.requireString("message_text", matchData);
            // The server may send the id either as a number or as text
            idValue = Document.requireField("id", matchData);
            // A numeric id such as 12345.0 becomes "12345"; intValue drops any fractional part.
            if (idValue instanceof Double) {
                transactionId = Integer.toString(((Double) idValue).intValue());
            } else if (idValue instanceof String) {
                transactionId = (String) idValue;
            } else {
                throw new FieldException("Illegal ID value: " + idValue);
            }
            transaction = new Transaction();
            transaction.setProduct(product);
            transaction.setReference(countryCode);
            transaction.setTransactionId(transactionId);
            transaction.setCode(code);
            return transaction;
        } catch (FieldException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (DocumentException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (ValidationException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * A confirmed transaction returns without any request. Otherwise "success" confirms it,
     * "pending" leaves it as is, "failed" archives it, and any other status also leaves it
     * unchanged.
     */
    public static void checkTransactionStatus(Transaction transaction) throws DocumentException, ValidationException, FieldException {
        try {
            if (transaction.isConfirmed()) {
                return;
            }
            final String urlTemplate = billing("https://payments.example/api/fortumo/transactions/{transactionid}/status/");
            String url = HttpHelper.replaceAll(urlTemplate, "{transactionid}", transaction.getTransactionId());
            Hashtable queryParams = HttpHelper.singleEntry("format", "json");
            Object rawResult = HttpHelper.request(url, queryParams, null, true);
            Object matchData = unwrapRoot(rawResult);
            checkForError(matchData);
            String status = Document.requireString("status", matchData);
            if ("success".equals(status)) {
                transaction.confirm();
                return;
            }
            if ("pending".equals(status)) {
                return;
            }
            if ("failed".equals(status)) {
                System.err.println("Transaction failed: " + transaction.getTransactionId());
                transaction.markArchived();
                return;
            }
        } catch (FieldException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (DocumentException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (ValidationException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The cache key uses only id and country_code, so extra parameters such as mnc and mcc do not
     * distinguish entries. The caller's table is itself used as the query and gains mode and
     * format entries.
     */
    private static Document fetchSettings(Hashtable params) throws DocumentException, ValidationException, FieldException {
        final String inputAppId = (String) params.get("id");
        final String inputCountryCode = (String) params.get("country_code");
        final SettingsKey cacheKey = new SettingsKey();
        cacheKey.setAppId(inputAppId);
        cacheKey.setCountryCode(inputCountryCode);
        final Document cached = (Document) settingsCache.get(cacheKey);
        if (cached != null) {
            return (cached);
        }
        Hashtable queryParams = params;
        String url = billing("https://payments.example/api/fortumo/inapps/{id}/settings/");
        String idValue = null;
        Object rawResult;
        final Object roots;
        Object item;
        // Without an id the placeholder stays in the URL unreplaced.
        if ((idValue = (String) queryParams.get("id")) != null) {
            url = HttpHelper.replaceAll(url, "{id}", idValue);
        }
        queryParams.put("mode", "live");
        queryParams.put("format", "json");
        rawResult = HttpHelper.request(url, queryParams, null, true);
        roots = unwrapRoot(rawResult);
        checkForError(roots);
        assertInstance(roots, Hashtable.class);
        Hashtable remainingEntry = (Hashtable) roots;
        // The response must be a table holding a country_code string and an operators list whose
        // elements are all tables; any other shape throws FieldException before anything is
        // cached.
        String settingsCountryCode = Document.requireString("country_code", remainingEntry);
        assertInstance(item = Document.requireField("operators", remainingEntry), Vector.class);
        Vector rawEntries = (Vector) item;
        DocumentItem[] entryData = (new DocumentItem[rawEntries.size()]);
        for (int i = 0; i < rawEntries.size(); ++i) {
            Object currentRaw = rawEntries.elementAt(i);
            assertInstance(currentRaw, Hashtable.class);
            Hashtable operatorEntry = (Hashtable) currentRaw;
            String localPromo = Document.optionalString("promotion_text_local", operatorEntry);
            // An empty local promo becomes null, but an empty English promo is kept as an empty
            // string.
            if ("".equals(localPromo)) {
                localPromo = null;
            }
            localPromo = (Document.unescapeHtmlNullable(localPromo));
            String englishPromo = Document.optionalString("promotion_text_english", operatorEntry);
            englishPromo = (Document.unescapeHtmlNullable(englishPromo));
            String operatorCode = Document.requireString("operator__code", operatorEntry);
            String operatorName = Document.requireString("operator__name", operatorEntry);
            operatorName = (Document.unescapeHtml(operatorName));
            // toString accepts a price sent either as a number or as text, for example a numeric
            // 1.5 becomes "1.5".
            String priceValue = Document.requireField("price", operatorEntry).toString();
            String currencyValue = Document.requireString("currency", operatorEntry);
            currencyValue = (Document.unescapeHtml(currencyValue));
            String keywordValue = Document.requireString("message_keyword", operatorEntry);
            String messageNumber = Document.requireString("message_number", operatorEntry);
            Operator operator = new Operator();
            operator.setLabel(operatorCode);
            operator.setName(operatorName);
            operator.setKeyword(keywordValue);
            operator.setAddress(messageNumber);
            Price price = new Price();
            price.setAmount(priceValue);
            price.setCurrency(currencyValue);
            DocumentItem documentItem = new DocumentItem();
            documentItem.setKind(operator);
            documentItem.setStyle(price);
            documentItem.setLabel(localPromo);
            documentItem.setValue(englishPromo);
            entryData[i] = documentItem;
        }
        Document newDocument = new Document();
        newDocument.setName(settingsCountryCode);
        newDocument.setEntries(entryData);
        // The document is stored only after every operator has parsed, so a failed parse leaves no
        // entry and the next call requests again.
        settingsCache.put(cacheKey, newDocument);
        return newDocument;
    }

    /**
     * Puts the URL_BILLING base from /settings.txt in place of the built-in host, which stays the
     * fallback when the key is missing.
     */
    private static String billing(String url) {
        String base = com.am.ashamidlet.Settings.get("URL_BILLING");
        if (base.equals("null")) {
            System.err.println("WARNING!!! URL_BILLING for payments not loaded from settings! Set default");
            return url;
        }
        return HttpHelper.replaceAll(url, "https://payments.example", base);
    }

    /**
     * Only a table containing a "root" key is unwrapped; any other value, such as a list, is
     * returned as given.
     */
    private static Object unwrapRoot(Object source) {
        Object data = source;
        if (data instanceof Hashtable) {
            Hashtable nestedHash = (Hashtable) data;
            Object rootField = "root";
            if (nestedHash.containsKey(rootField)) {
                data = nestedHash.get(rootField);
            }
        }
        return (data);
    }

    /**
     * Only tables are checked; any non-null "error" value, whatever its type, is turned into a
     * DocumentException carrying that value's text.
     */
    private static void checkForError(Object data) throws DocumentException, FieldException {
        if (!(data instanceof Hashtable)) {
            return;
        }
        Object errorResult = null;
        String errorField = "error";
        errorResult = Document.lookup(errorField, data);
        if (errorResult != null) {
            String message = "API Error: " + errorResult;
            System.err.println(message);
            throw new DocumentException(message);
        }
    }

    /**
     * A null value also fails, because isInstance returns false for null.
     */
    private static void assertInstance(Object value, Class expectedType) throws FieldException {
        if (!(expectedType.isInstance(value))) {
            String errorMessage = "Assertion failed: not instance of " + expectedType.getName() + " - " + value;
            System.err.println(errorMessage);
            throw new FieldException(errorMessage);
        }
    }

    // Rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw before the call so the
        // compiler treats the path as ending.
        throw (T) thrown;
    }

}
