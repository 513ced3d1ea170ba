/*
 * The base form's hooks drive the flow. beforeLoad builds the name-to-class table, and beforeShow
 * and beforeShowContainer then create a controller for each container whose name is in that table,
 * so beforeLoad has to run before any form is shown. All controllers share one component registry,
 * built on first use from the subclass factories and a lazily made navigation controller. Search
 * text, actions and show methods all end in handleMenuRequest, whose network path reuses the most
 * recent cancel button and records the running query. App details set through setAppInfo are
 * static and shared by every instance, and package-level static bridges give the helper listener
 * classes access to private members.
 */
package userclasses;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

import unnamed.AboutDelegate;
import unnamed.Streams;
import unnamed.Button;
import unnamed.SchemaValue;
import unnamed.AppEntry;
import unnamed.AppDataSource;
import unnamed.AppsApiClient;
import unnamed.Deferred;
import unnamed.AuthData;
import unnamed.BannerDelegate;
import unnamed.ConfirmDownloadDelegate;
import unnamed.NavigationControls;
import unnamed.AppApi;
import unnamed.DescriptionDelegate;
import unnamed.StringProvider;
import unnamed.DialogDelegate;
import unnamed.ComponentConsumer;
import unnamed.ComponentProvider;
import unnamed.FeedContainer;
import unnamed.FeedContainerDelegate;
import unnamed.SchemaNode;
import unnamed.SchemaNodeArray;
import unnamed.ViewProvider;
import unnamed.FormDocument;
import unnamed.Localizer;
import unnamed.FullAppInfoDelegate;
import unnamed.ComponentFactory;
import unnamed.ImageLoader;
import unnamed.ImageCache;
import unnamed.InvisibleAuthData;
import unnamed.JsonException;
import unnamed.JsonObject;
import unnamed.LinkBlockDelegate;
import unnamed.MessageSink;
import unnamed.Request;
import unnamed.MainForm;
import unnamed.MainFormDelegate;
import unnamed.AnalyticsTracker;
import unnamed.DataRequest;
import unnamed.ParseResult;
import unnamed.PromoCodeDelegate;
import unnamed.RateBlockDelegate;
import unnamed.RateContainerDelegate;
import unnamed.IoImplementation;
import unnamed.ClientInfo;
import unnamed.Storage;
import unnamed.ErrorCode;
import unnamed.ContainerConsumer;
import unnamed.AppFormBase;
import unnamed.HttpHelper;
import unnamed.SearchBarDelegate;
import unnamed.TextSink;
import unnamed.SearchRequest;
import unnamed.SettingsDelegate;
import unnamed.ShortAppInfoBlock;
import unnamed.ItemViewProvider;
import unnamed.ShortAppInfoDelegate;
import unnamed.ToggleControl;
import unnamed.ApiClient;
import unnamed.SubscribeDelegate;
import unnamed.TabsDelegate;
import unnamed.TextViewFactory;
import unnamed.ExtendedSettingsStore;
import unnamed.UiComponent;
import unnamed.Container;
import unnamed.UiForm;
import unnamed.UpdateInfo;
import unnamed.ViewController;
import unnamed.ConfigValues;
import unnamed.ComponentRegistry;

/**
 * Base screen for the storefront. It maps each form container name to a view controller class and
 * wires every controller to one shared view registry. It routes menu requests either to bundled
 * JSON pages or to the apps API. Subclasses supply the services and ids it passes on.
 */
public abstract class StorefrontScreen extends AppFormBase 
    implements FeedContainerDelegate, FullAppInfoDelegate, LinkBlockDelegate, MainFormDelegate, PromoCodeDelegate, 
    RateBlockDelegate, RateContainerDelegate, SearchBarDelegate, SettingsDelegate, ShortAppInfoDelegate, SubscribeDelegate, TabsDelegate, TextViewFactory, ComponentFactory, ComponentProvider, ViewProvider, 
    MessageSink, TextSink, ItemViewProvider, AboutDelegate, AppDataSource, BannerDelegate, ConfirmDownloadDelegate, DescriptionDelegate, DialogDelegate
{

    /**
     * Created once in the constructor; it supplies the version sent in every request context and
     * runs the list queries.
     */
    private final AppsApiClient appsApiClient;
    /**
     * Built by getPageViews; if validateComponents throws, the field stays null and the next call
     * builds a fresh registry.
     */
    private ComponentRegistry pageViews; // Lazy init
    /**
     * Set only through setUrlOpener and read by helpers through getUrlOpenerOf; it stays null
     * until a caller sets it.
     */
    private UrlOpener urlOpener;
    /**
     * Created in beforeLoad; createViewController reads it, so it is null until then.
     */
    private Hashtable viewClasses;
    /**
     * Made lazily by getContentRenderer; renderPage, applyUpdate and getRendererOf read the field
     * directly and see null if nothing has created it yet.
     */
    private NavigationControls contentRenderer;
    private ComponentConsumer localizer;
    /**
     * Passed to the registry as its sound utilities; getPageViews creates it only while it is
     * still null.
     */
    private ContainerConsumer itemVisitor;
    private Button cancelButton;
    /**
     * The query most recently started by handleMenuRequest's network path; each new request
     * replaces it, and helpers read it through getActiveQueryOf.
     */
    private Deferred activeQuery;
    /**
     * Static, so all instances share it; it is written only by setSubscriptionActive.
     */
    private static boolean subscriptionActive;
    /**
     * These app details are static and filled together by setAppInfo; until that runs, each getter
     * returns null.
     */
    private static String appName;
    private static String appId;
    private static String appVersion;
    private static String partnerId;
    private static String country;
    private static String platform;
    private static String language;
    /**
     * Static flag that limits applyUpdate to showing the update dialog once; beforeLoad clears it,
     * so each load can show the dialog again.
     */
    private static boolean updateShown;
    /**
     * Each Class field caches the result of loadClass, so every name is looked up with
     * Class.forName only once per class loader.
     */
    private static Class formClass;
    private static Class dialogClass;

    /**
     * Package-visible so ViewClassRegistry can read and fill these caches directly.
     */
    static Class shortAppInfoBlockClass;

    static Class feedContainerClass;

    static Class mainFormClass;

    static Class searchBarContainerClass;

    static Class appListBlockClass;

    static Class tabsBlockClass;

    static Class bannerContainerClass;

    static Class textBlockClass;

    static Class linkBlockClass;

    static Class fullAppInfoBlockClass;

    static Class rateContainerBlockClass;

    static Class descriptionBlockClass;

    static Class settingsContainerClass;

    static Class headContainerClass;

    static Class rateContainerClass;

    static Class aboutContainerClass;

    static Class subscribeBlockClass;

    static Class trialSubscribeBlockClass;

    static Class promoCodeContainerClass;

    static Class someDialogClass;

    static Class loadingDialogClass;

    static Class confirmDownloadDialogClass;

    /**
     * Cached class of the JSON object type; handleMenuRequest compares the exact runtime class of
     * the data value against it, so an instance of a subclass would not match.
     */
    private static Class jsonObjectClass;

    /**
     * The apps client is made here, before any lifecycle hook, because createRequestContext and
     * the query methods depend on it.
     */
    public StorefrontScreen(String name)
    {
        super(name);
        this.appsApiClient = new AppsApiClient();
    }

    /**
     * Runs before the form document loads. It registers the Form and Dialog classes, initializes
     * storage, resets IO, clears updateShown, builds the name-to-class table, registers the
     * visibility listener, and leaves the sound service hidden and enabled. createViewController
     * reads the table built here.
     */
    protected final void beforeLoad() {
        registerClass("Form", formClass != null ? formClass : (formClass = loadClass("userclasses.NotifyingScreen")));
        registerClass("Dialog", dialogClass != null ? dialogClass : (dialogClass = loadClass("userclasses.NotifyingCanvas")));
        Storage.init();
        IoImplementation.instance().reset();
        updateShown = false;
        viewClasses = new ViewClassRegistry(this);
        NotificationDispatcher.addListener(new VisibilityListener(this));
        getSoundService().setVisible(false);
        getSoundService().setEnabled(true);
    }

    /**
     * Stores the opener that helpers fetch through getUrlOpenerOf; a second call replaces the
     * first.
     */
    public final void setUrlOpener(UrlOpener opener) {
        urlOpener = opener;
    }

    protected final void beforeShowContainer(Container container)
    {
        createViewController(container);
    }
    /**
     * Once the controller exists, the form goes to the localizer, which getLocalizer builds on
     * first use from the form document.
     */
    protected final void beforeShow(UiForm selection) {
        createViewController(selection);
        getLocalizer().accept(selection);
    }

    /**
     * Looks up the controller class by the container's name; a name missing from viewClasses
     * returns at once, leaving the container without a controller and cancelButton unchanged.
     * Otherwise a new instance is made through the class's accessible no-argument constructor, and
     * reflection failures are printed and rethrown as IllegalStateException. The controller
     * receives its container, this screen as data source and the shared registry before create
     * runs, and is then stored on the container under the ViewController attribute.
     */
    private void createViewController(Container container) {
        String name = container.getName();
        Class viewClass;
        if ((viewClass = (Class)viewClasses.get(name)) == null) {
            return;
        }
        ViewController controller;
        try {
            controller = (ViewController)viewClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
        }
        controller.setContainer(container);
        controller.setData(this);
        controller.setRegistry(getPageViews());
        controller.create();
        container.setAttribute("ViewController", controller);
        getBannerButton(container);
        // cancelButton is overwritten on each controller creation. handleMenuRequest later uses it
        // and expects it to be non-null.
        cancelButton = getCancel(container);
    }

    /**
     * Finds the named container in the current form document and runs createViewController on it,
     * so every call builds a new controller, even for a name opened before.
     */
    private Container openPage(String name) {
        Container container = findContainer(getFormDocument(), name);
        createViewController(container);
        return container;
    }

    /**
     * The base class exit runs first, and the form's component tree is then passed to
     * HttpHelper.destroyTree.
     */
    protected final void exitForm(UiForm selection)
    {
        super.exitForm(selection);
        HttpHelper.destroyTree(selection);
    }

    /**
     * Builds the shared registry on the first call and returns the same one afterwards. It holds
     * an image loader over the form document, this screen as factory and delegate, the subclass's
     * payment, app info and statistics services, the navigation controller, the item visitor, the
     * sound service and three request helpers. pageViews is assigned only after validateComponents
     * returns.
     */
    private ComponentRegistry getPageViews() {
        if (pageViews == null)
        {
            StorefrontScreen storefront = this;
            ImageLoader imageLoader = new ImageLoader(storefront.getFormDocument(), new ImageCache());
            ComponentRegistry registry = new ComponentRegistry();
            RatingChangeRequest ratingRequest = new RatingChangeRequest(storefront, (byte) 0);
            SubscribeChangeRequest subscribeRequest = new SubscribeChangeRequest(storefront, (byte) 0);
            PromoCodeRequest promoRequest = new PromoCodeRequest(storefront, (byte) 0);
            // This call is made only for its side effect of lazily creating the localizer
            // before the registry is wired.
            storefront.getLocalizer();
            registry.setImageDatabase(imageLoader);
            registry.setFeedBlockComponentFactory(storefront);
            registry.setFeedViewFactory(storefront);
            registry.setSearchDelegate(storefront);
            registry.setShortAppInfoComponentFactory(storefront);
            registry.setLinkDelegate(storefront);
            registry.setPayment(storefront.createPayment());
            registry.setApplicationInfo(storefront.createApplicationInfo());
            // getContentRenderer creates the navigation controller here if nothing has done so
            // yet; later direct reads of contentRenderer rely on this.
            registry.setNavigation(storefront.getContentRenderer());
            registry.setStatisticsService(storefront.createStatisticsService());
            // The item visitor is created only if a subclass or an earlier call has not already set
            // one.
            if (storefront.itemVisitor == null)
                storefront.itemVisitor = new ItemTreeVisitor(storefront);
            registry.setSoundUtils(storefront.itemVisitor);
            registry.setSoundService(storefront.getSoundService());
            registry.setRatingChangeService(ratingRequest);
            registry.setCardDelegate(subscribeRequest);
            registry.setEventHandler(promoRequest);
            registry.validateComponents();
            pageViews = registry;
        }
        return pageViews;
    }

    /**
     * Builds a component by letting the schema node accept a BlockBuilder visitor and casting the
     * visit result to UiComponent.
     */
    public final UiComponent createComponent(SchemaNode node) {

        return (UiComponent)node.accept(new BlockBuilder(this));

    }

    /**
     * Opens a fresh FeedContainer page, adds the nodes through its controller and returns the
     * container itself. Because openPage runs createViewController, cancelButton is also reset
     * from this container.
     */
    public final UiComponent createView(SchemaNodeArray nodes) {
        Container container = openPage("FeedContainer");
        FeedContainer screen = (FeedContainer)HttpHelper.getController(container);
        screen.addComponents(nodes);
        return container;

    }

    /**
     * Same pattern for a single app entry: a fresh ShortAppInfoBlock page whose controller
     * receives the entry.
     */
    public final UiComponent createItemView(AppEntry entry) {
        Container container = openPage("ShortAppInfoBlock");
        ShortAppInfoBlock block = (ShortAppInfoBlock)HttpHelper.getController(container);
        block.setEntry(entry);
        return container;

    }

    /**
     * A ConfigHolder is built only for a non-null error, and no reference to it is kept;
     * getPageViews then makes sure the shared registry exists.
     */
    private void renderResponse(ErrorCode error) {

        if (error != null) {
            new ConfigHolder(this, error);
        }

        getPageViews();
    }
    /**
     * Builds a JSON object with page set to details and appid from the subclass, then sends it as
     * request data through sendRequest.
     */
    public final void showAppDetails() throws JsonException {
        JsonObject json = new JsonObject();
        json.put("page", "details");
        json.put("appid", getApplicationId());
        sendRequest(json);
    }

    /**
     * Picks the bundled home page by subscription state: subscribed first, then trial, otherwise
     * the plain page. It renders that page at once and then asks the apps API for the home list,
     * whose result goes to HomePageResultHandler. An IOException from reading the bundled file is
     * thrown to the caller; any failure after that is caught and only logged.
     */
    public final void showHomePage() throws IOException {

        String text;
        if (ApiClient.settings.isSubscribed()) {
                text = readResource("/json/home-sub.txt");
        }
        else {
            if (ApiClient.settings.isTrial()) {
                text = readResource("/json/home-trial.txt");
            } else {
                text = readResource("/json/home.txt");
            }
        }

        try {
            JsonObject json = new JsonObject(text);
            ParseResult result = ApiClient.parseStartup(json);
            DataRequest request = new DataRequest(createRequestContext(), "home");
            System.out.println("i'm here");
            // renderPage reads contentRenderer directly, so it depends on getContentRenderer
            // having run earlier, for example through getPageViews.
            renderPage(result);
            renderResponse(result.getSubscription());
            // Both listeners are attached before run; unlike handleMenuRequest, this query is not
            // stored in activeQuery.
            Deferred deferred = appsApiClient.requestList(request);
            deferred.addErrorListener(new QueryFailureLogger(this, request));
            deferred.addSuccessListener(new HomePageResultHandler(this));
            deferred.run();

        } catch (Exception exception) {
            System.err.println("Home page display error");

        }
    }

    /**
     * Opens the main form, opens a fresh settings page, and lets the main form's controller show
     * that page under the SETTINGS title; layout runs before display.
     */
    public final void showSettings() {
        UiForm mainForm = openForm("MainForm", null);
        Container settingsPage = openPage("SettingsContainer");
        MainForm screen = (MainForm)HttpHelper.getController(mainForm);
        screen.showPage(settingsPage, true, "SETTINGS");
        mainForm.layout();
        mainForm.display();
    }

    /**
     * Same sequence as showSettings, using the SubscribeBlock page, which ViewClassRegistry maps
     * to the SubscribeScreen controller.
     */
    public final void showSubscription() {
        UiForm mainForm = openForm("MainForm", null);
        Container subscriptionPage = openPage("SubscribeBlock");
        MainForm screen = (MainForm)HttpHelper.getController(mainForm);
        screen.showPage(subscriptionPage, true, "SUBSCRIPTION");
        mainForm.layout();
        mainForm.display();
    }
    /**
     * Same sequence again with the AboutContainer page, whose registered controller class is
     * WelcomeScreen.
     */
    public final void showAbout() {
        UiForm mainForm = openForm("MainForm", null);
        Container subscriptionPage = openPage("AboutContainer");
        MainForm screen = (MainForm)HttpHelper.getController(mainForm);
        screen.showPage(subscriptionPage, true, "AppsFount");
        mainForm.layout();
        mainForm.display();
    }

    /**
     * Wraps any data object in a DataRequest with a fresh request context and routes it through
     * handleMenuRequest; a JsonException from there is passed on to the caller.
     */
    private void sendRequest(Object request) throws JsonException {
        handleMenuRequest(new DataRequest(createRequestContext(), request));
    }

    /**
     * Search entry point: the query text becomes a SearchRequest with a fresh context, and a
     * JsonException from routing is printed rather than rethrown.
     */
    public final void accept(String query) {
        ClientInfo context = createRequestContext();
        SearchRequest request = new SearchRequest(query, context);
        try {
            handleMenuRequest(request);
        }
        catch (JsonException ex) {
            ex.printStackTrace();
        }
    }

    private ClientInfo createRequestContext() {
        AuthData authData = new InvisibleAuthData(getUniqueId());
        // The language is always "en" here, not the static language field. Every call builds a new
        // context from the unique id, API version and app version.
        return new ClientInfo(authData, appsApiClient.getVersion(), "en", createApplicationInfo().getVersion());
    }

    private void renderPage(ParseResult result) {
        contentRenderer.showPage(result);
    }

    /**
     * Handles a schema value by letting it accept an ActionHandler visitor.
     */
    public final void accept(SchemaValue value) {
        value.accept(new ActionHandler(this));

    }

    /**
     * Shows the loading dialog first and then inspects the data member of the built request. A
     * string value of games, apps, books or audiobooks renders a bundled category page, settings
     * goes to the navigation controller, and promo opens the promo code page in the main form. A
     * JSON object whose type is top_paid, top_new or top_free with offset 0 renders a bundled top
     * list. Anything else, such as type top_new with offset 20 or a request with no data member,
     * falls through to the apps API query.
     */
    private void handleMenuRequest(Request request) throws JsonException {
        getContentRenderer().showDialog("loading", "");
            if (ApiClient.buildRequest(request).has("data")) {

                if (ApiClient.buildRequest(request).getString("data").equals("games")) {
                    InputStream stream = getClass().getResourceAsStream("/json/cat-games.txt");
                    Reader reader = new InputStreamReader(stream);
                    StringBuffer target = new StringBuffer();
                    try
                    {
                        int ch;
                        while ((ch = reader.read()) > 0) {
                            target.append((char)ch);
                        }
                    }
                    catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    finally {
                        Streams.closeQuietly(reader);
                    }

                    String text = target.toString();

                    try
                    {
                        // If parsing or rendering fails, the error is only logged, and the method
                        // still returns without starting a network query.
                        JsonObject json = new JsonObject(text);
                        renderPage(ApiClient.parseStartup(json));

                    } catch (Exception exception) {
                        System.err.println("Local menu page display error");

                    }
                    return;
                }

                else

                if (ApiClient.buildRequest(request).getString("data").equals("apps")) {
                    showAppsMenu();
                    return;
                }
                else

                if (ApiClient.buildRequest(request).getString("data").equals("books")) {
                    showBooksMenu();
                    return;
                }
                else

                if (ApiClient.buildRequest(request).getString("data").equals("audiobooks")) {
                    showAudiobooksMenu();
                    return;
                }
                else

                if (ApiClient.buildRequest(request).getString("data").equals("settings")) {
                    // This route uses the navigation controller's own showSettings and does not
                    // open the main form here, unlike this class's showSettings.
                    contentRenderer.showSettings();
                    return;
                }
                else

                if (ApiClient.buildRequest(request).getString("data").equals("promo")) {
                    // Opens the main form with a fresh promo code page titled Promo Code, in the
                    // same open, layout, display order as showSettings.
                    UiForm mainForm = openForm("MainForm", null);
                    Container promoPage = openPage("PromoCodeContainer");
                    MainForm screen = (MainForm)HttpHelper.getController(mainForm);
                    screen.showPage(promoPage, true, "Promo Code");
                    mainForm.layout();
                    mainForm.display();
                    return;
                }
                else

                if (ApiClient.buildRequest(request).get("data").getClass().equals(jsonObjectClass != null ? jsonObjectClass : (jsonObjectClass = loadClass("unnamed.JsonObject"))) && ApiClient.buildRequest(request).getObject("data").has("type"))
                {

                    // Only offset 0 is served from bundled files; any other type or offset leaves
                    // this block and continues to the network path.
                    if (ApiClient.buildRequest(request).getObject("data").getString("type").equals("top_paid")&&ApiClient.buildRequest(request).getObject("data").getInt("offset")==0)
                    {
                        showTopPaidMenu();
                        return;
                    }
                    else if (ApiClient.buildRequest(request).getObject("data").getString("type").equals("top_new")&&ApiClient.buildRequest(request).getObject("data").getInt("offset")==0)
                    {
                        showTopNewMenu();
                        return;
                    }
                    else if (ApiClient.buildRequest(request).getObject("data").getString("type").equals("top_free")&&ApiClient.buildRequest(request).getObject("data").getInt("offset")==0)
                    {
                        showTopFreeMenu();
                        return;
                    }

                }

            }


            // Network path: the query is kept in activeQuery so helpers can reach it through
            // getActiveQueryOf.
            activeQuery = appsApiClient.requestList(request);
            // cancelButton must already be set by an earlier createViewController call, or this
            // line throws NullPointerException.
            cancelButton.setListener(new CancelButtonListener(this));
            // The error listener keeps the request, so its log names the failed query.
            activeQuery.addErrorListener(new QueryErrorListener(this, request));
            // The success listeners are added in this order: UpdateInfoHandler applies update info
            // first, then PageDisplayHandler renders the page.
            activeQuery.addSuccessListener(new UpdateInfoHandler(this));
            activeQuery.addSuccessListener(new PageDisplayHandler(this));
            // run is called only after every listener is attached.
            activeQuery.run();


    }

    /**
     * Creates the navigation controller on the first call and returns the same one afterwards; the
     * byte argument passed here is 0.
     */
    private NavigationControls getContentRenderer() {
        if (contentRenderer == null)
            contentRenderer = new NavigationController(this, (byte) 0);
        return contentRenderer;
    }

    /**
     * Creates the localizer over the current form document on the first call; later calls reuse
     * it.
     */
    private ComponentConsumer getLocalizer()
    {
        if (localizer == null)
        {
            FormDocument formDocument = getFormDocument();
            localizer = new Localizer(formDocument);
        }
        return localizer;
    }

    /**
     * getPageViews calls createPayment, createApplicationInfo and createStatisticsService while
     * building the registry, and createApplicationInfo is called again by every
     * createRequestContext to get its version.
     */
    protected abstract ExtendedSettingsStore createPayment();

    protected abstract StringProvider createApplicationInfo();

    protected abstract AnalyticsTracker createStatisticsService();

    /**
     * Used to build the invisible auth data for every request context.
     */
    protected abstract String getUniqueId();

    /**
     * Read only by showAppDetails, as the appid of the details request.
     */
    protected abstract String getApplicationId();

    /**
     * Called afresh at each use, in beforeLoad, getPageViews and the visibility listener, rather
     * than cached here.
     */
    protected abstract ToggleControl getSoundService();

    /**
     * Renders the bundled apps category page. A read error is printed and whatever text was read
     * is still parsed; any parse or render error is only logged.
     */
    private void showAppsMenu() {
        InputStream stream = getClass().getResourceAsStream("/json/cat-apps.txt");
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        try
        {
            int ch;
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        finally {
            Streams.closeQuietly(reader);
        }

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(ApiClient.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }

    /**
     * Same steps as showAppsMenu, using the books category file.
     */
    private void showBooksMenu() {
        InputStream stream = getClass().getResourceAsStream("/json/cat-books.txt");
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        try
        {
            int ch;
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        finally {
            Streams.closeQuietly(reader);
        }

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(ApiClient.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }

    /**
     * Same steps again, using the audiobooks category file.
     */
    private void showAudiobooksMenu() {
        InputStream stream = getClass().getResourceAsStream("/json/cat-audiobooks.txt");
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        try
        {
            int ch;
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        finally {
            Streams.closeQuietly(reader);
        }

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(ApiClient.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }
    /**
     * Chooses the file by subscription state: only a user who is neither subscribed nor of type
     * trial gets top-new.txt, while a subscriber or a trial user gets top-new-sub.txt. This check
     * uses getType() rather than the isTrial() call made in showHomePage.
     */
    private void showTopNewMenu() {
        InputStream stream;
        if (!ApiClient.settings.isSubscribed()&&!ApiClient.settings.getType().equals("trial"))
            stream = getClass().getResourceAsStream("/json/top-new.txt");
        else
            stream = getClass().getResourceAsStream("/json/top-new-sub.txt");
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        try
        {
            int ch;
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        finally {
            Streams.closeQuietly(reader);
        }

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(ApiClient.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }
    /**
     * Top free has one bundled file and no variant that depends on subscription state.
     */
    private void showTopFreeMenu() {
        InputStream stream = getClass().getResourceAsStream("/json/top-free.txt");
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        try
        {
            int ch;
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        finally {
            Streams.closeQuietly(reader);
        }

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(ApiClient.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }
    /**
     * Same choice as showTopNewMenu, between top-paid.txt and top-paid-sub.txt; a trial user who
     * is not subscribed, for example, gets the sub file.
     */
    private void showTopPaidMenu() {
        InputStream stream;
        if (!ApiClient.settings.isSubscribed()&&!ApiClient.settings.getType().equals("trial"))
            stream = getClass().getResourceAsStream("/json/top-paid.txt");
        else
            stream = getClass().getResourceAsStream("/json/top-paid-sub.txt");

        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        try
        {
            int ch;
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        finally {
            Streams.closeQuietly(reader);
        }

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(ApiClient.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }

    /**
     * Sets all seven static app details at once; they apply to every instance and stay set across
     * loads, since beforeLoad does not clear them.
     */
    public static void setAppInfo(String appName, String appId, String appVersion, String country, String partnerId, String language, String platform) {
        StorefrontScreen.appName = appName;
        StorefrontScreen.appId = appId;
        StorefrontScreen.appVersion = appVersion;
        StorefrontScreen.country = country;
        StorefrontScreen.partnerId = partnerId;
        StorefrontScreen.language = language;
        StorefrontScreen.platform = platform;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getPartnerId() {
        return partnerId;
    }

    /**
     * Returns the last value given to setSubscriptionActive, or false before any call.
     */
    public static boolean isSubscriptionActive() {
        return subscriptionActive;
    }

    public static String getCountry() {
        return country;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getPlatform() {
        return platform;
    }

    /**
     * Reads the whole resource as text with InputStreamReader's default charset. A missing
     * resource makes getResourceAsStream return null, and the reader constructor then throws
     * NullPointerException. Unlike the menu readers, this method does not catch an IOException; it
     * is passed to the caller after finally closes the reader.
     */
    private String readResource(String path) throws IOException {
        InputStream stream = getClass().getResourceAsStream(path);
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        int ch;
        

        try {
            // Reads one character at a time; the loop stops when read returns -1 at end of stream,
            // and also at a character whose code is 0.
            while ((ch = reader.read()) > 0) {
                target.append((char)ch);
            }
        }
        finally {
            Streams.closeQuietly(reader);
        }

        
        return target.toString();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the caching
     * expressions can call this inline; a missing class throws an Error and never yields null.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The static methods named with Of are package-level bridges that let listener and helper
     * classes reach private members; each forwards to the matching member of the given screen.
     */
    static Container openPageOf(StorefrontScreen storefront, String pageName) {
        return storefront.openPage(pageName);
    }

    static void sendRequestOf(StorefrontScreen storefront, Object request) throws JsonException {
        storefront.sendRequest(request);
    }

    static UrlOpener getUrlOpenerOf(StorefrontScreen storefront) {
        return storefront.urlOpener;
    }

    static void renderResponseOf(StorefrontScreen storefront, ErrorCode error) {
        storefront.renderResponse(error);
    }

    /**
     * Installs an UpdateViewDelegate in the registry when update info is present, and sets the
     * delegate to null when it is absent. The update dialog, showing the delegate's version,
     * appears only the first time since the last beforeLoad. It reads contentRenderer directly,
     * which the getPageViews call above has already created.
     */
    static void applyUpdate(StorefrontScreen storefront, UpdateInfo update) {
        ConfigValues delegate = update == null ? null : new UpdateViewDelegate(storefront, update);
        storefront.getPageViews().setViewDelegate(delegate);
        if (update != null && !updateShown)
        {
            updateShown = true;
            storefront.contentRenderer.showDialog("update", delegate.getVersion());
        }
    }

    static Deferred getActiveQueryOf(StorefrontScreen storefront) {
        return storefront.activeQuery;
    }

    /**
     * Creates the navigation controller if needed, whereas getRendererOf below returns the field
     * as it stands, possibly null.
     */
    static NavigationControls getContentRendererOf(StorefrontScreen storefront) {
        return storefront.getContentRenderer();
    }

    static void renderPageOf(StorefrontScreen storefront, ParseResult result) {
        storefront.renderPage(result);
    }

    /**
     * Resets the current storage, opens the main form, asks the runtime to collect garbage, and
     * then has the main form's controller show the parsed result before layout and display.
     */
    static void showMainFormWith(StorefrontScreen storefront, ParseResult result) {
        Storage.current().reset();
        UiForm mainForm = storefront.openForm("MainForm", null);
        Runtime.getRuntime().gc();
        MainForm screen = (MainForm)HttpHelper.getController(mainForm);
        screen.showResult(result);
        mainForm.layout();
        mainForm.display();
    }

    /**
     * Returns the value it has just stored.
     */
    static boolean setSubscriptionActive(boolean active) {
        subscriptionActive = active;
        return active;
    }

    static ClientInfo createRequestContextOf(StorefrontScreen storefront) {
        return storefront.createRequestContext();
    }

    /**
     * Exposes the apps client through its AppApi type.
     */
    static AppApi getDataStoreOf(StorefrontScreen storefront) {
        return storefront.appsApiClient;
    }

    static NavigationControls getRendererOf(StorefrontScreen storefront) {
        return storefront.contentRenderer;
    }

}
