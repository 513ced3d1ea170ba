package userclasses;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

import unnamed.AboutDelegate;
import unnamed.ActionComponent;
import unnamed.ActionSource;
import unnamed.AppEntry;
import unnamed.AppListDelegate;
import unnamed.AppsApiClient;
import unnamed.AsyncQuery;
import unnamed.AuthData;
import unnamed.BannerDelegate;
import unnamed.ConfirmDownloadDelegate;
import unnamed.ContentRenderer;
import unnamed.DataStore;
import unnamed.DescriptionDelegate;
import unnamed.DeviceInfo;
import unnamed.DialogDelegate;
import unnamed.EventDispatcher;
import unnamed.FeedBlockComponentFactory;
import unnamed.FeedContainer;
import unnamed.FeedContainerDelegate;
import unnamed.FeedNode;
import unnamed.FeedNodeList;
import unnamed.FeedViewFactory;
import unnamed.FormDocument;
import unnamed.FormEventDispatcher;
import unnamed.FullAppInfoDelegate;
import unnamed.HeadContainerDelegate;
import unnamed.ImageDatabase;
import unnamed.ImageStorage;
import unnamed.JsonException;
import unnamed.JsonObject;
import unnamed.LinkBlockDelegate;
import unnamed.LinkDelegate;
import unnamed.ListRequest;
import unnamed.MainForm;
import unnamed.MainFormDelegate;
import unnamed.PageFactory;
import unnamed.PageRequest;
import unnamed.ParseResult;
import unnamed.PromoCodeDelegate;
import unnamed.RateBlockDelegate;
import unnamed.RateContainerDelegate;
import unnamed.RequestCache;
import unnamed.RequestContext;
import unnamed.ResourceCache;
import unnamed.ResponseError;
import unnamed.ScreenAdapter;
import unnamed.ScreenBase;
import unnamed.ScreenLookup;
import unnamed.SearchBarDelegate;
import unnamed.SearchDelegate;
import unnamed.SearchRequest;
import unnamed.SettingsDelegate;
import unnamed.ShortAppInfoBlock;
import unnamed.ShortAppInfoComponentFactory;
import unnamed.ShortAppInfoDelegate;
import unnamed.StatusBar;
import unnamed.StoreProtocol;
import unnamed.SubscribeDelegate;
import unnamed.TabsDelegate;
import unnamed.TextBlockDelegate;
import unnamed.TopBar;
import unnamed.UiComponent;
import unnamed.UiContainer;
import unnamed.UiForm;
import unnamed.UpdateInfo;
import unnamed.ViewController;
import unnamed.ViewDelegate;
import unnamed.ViewRegistry;

/**
 * Base screen for the storefront. It maps each form container name to a view controller class and
 * wires every controller to one shared view registry. It routes menu requests either to bundled
 * JSON pages or to the apps API. Subclasses supply the device, server and status-bar pieces.
 */
public abstract class StorefrontScreen extends ScreenBase 
    implements FeedContainerDelegate, FullAppInfoDelegate, LinkBlockDelegate, MainFormDelegate, PromoCodeDelegate, 
    RateBlockDelegate, RateContainerDelegate, SearchBarDelegate, SettingsDelegate, ShortAppInfoDelegate, SubscribeDelegate, TabsDelegate, TextBlockDelegate, HeadContainerDelegate, FeedBlockComponentFactory, FeedViewFactory, 
    LinkDelegate, SearchDelegate, ShortAppInfoComponentFactory, AboutDelegate, AppListDelegate, BannerDelegate, ConfirmDownloadDelegate, DescriptionDelegate, DialogDelegate
{

    private final AppsApiClient appsApiClient;
    /**
     * Built on first use by getPageViews and then reused for every controller this screen creates.
     */
    private ViewRegistry pageViews; // Lazy init
    private StorefrontEventListener eventListener;
    private Hashtable viewClasses;
    private ContentRenderer contentRenderer;
    private EventDispatcher eventDispatcher;
    private ScreenAdapter adapter;
    private ActionComponent currentView;
    private AsyncQuery activeQuery;
    /**
     * This and the app info fields below are static, so all storefront instances share them.
     * setAppInfo and setSubscriptionActive overwrite them for every screen.
     */
    private static boolean subscriptionActive;
    private static String appName;
    private static String appId;
    private static String appVersion;
    private static String partnerId;
    private static String country;
    private static String platform;
    private static String language;
    /**
     * Guards the "update" event so it is sent at most once per beforeLoad. beforeLoad resets it to
     * false.
     */
    private static boolean updateShown;
    /**
     * Each Class field caches the result of loadClass2, so every name is looked up with
     * Class.forName only once per class loader.
     */
    private static Class formClass;
    private static Class dialogClass;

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

    private static Class jsonObjectClass;

    public StorefrontScreen(String name)
    {
        super(name);
        this.appsApiClient = new AppsApiClient();
    }

    protected final void beforeLoad() {
        // The Form and Dialog classes must be registered before the page loads. The ternary loads
        // each class on first use and caches it.
        registerClass("Form", formClass != null ? formClass : (formClass = loadClass2("userclasses.e")));
        registerClass("Dialog", dialogClass != null ? dialogClass : (dialogClass = loadClass2("userclasses.d")));
        ResourceCache.setContext((Object) null);
        RequestCache.instance().reset();
        updateShown = false;
        // Rebuilt on every load. A container whose name has no entry here gets no controller.
        viewClasses = new ViewClassRegistry(this);
        // Each load adds one more listener and never removes one, so repeated loads leave several
        // listeners active.
        ScreenNotifier.addListener(new VisibilityListener(this));
        getStatusBar().setVisible(false);
        getStatusBar().setActive(true);
    }

    public final void setEventListener(StorefrontEventListener listener) {
        eventListener = listener;
    }

    protected final void skipKnownBlocksOfElement(UiContainer container)
    {
        createViewController(container);
    }
    protected final void skipKnownBlocksOnLoad(UiForm selection) {
        createViewController(selection);
        getEventDispatcher().consume(selection);
    }

    /**
     * Creates and wires the controller registered for the container's name. Names without an entry
     * are silently skipped.
     */
    private void createViewController(UiContainer container) {
        String name = container.getName();
        Class viewClass;
        if ((viewClass = (Class)viewClasses.get(name)) == null) {
            return;
        }
        ViewController controller;
        try {
            // The registered class needs a public no-argument constructor. Reflection failures
            // surface as IllegalStateException, which carries only the message.
            controller = (ViewController)viewClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
        }
        controller.setContainer(container);
        controller.setScreen(this);
        // Calling getPageViews here builds the shared registry lazily the first time any
        // controller is created.
        controller.setRegistry(getPageViews());
        // init runs only after container, screen and registry are set, so the controller can rely
        // on all three.
        controller.init();
        ViewController controllerCopy = controller;
        UiContainer containerCopy = container;
        container.setAttribute("ViewController", controllerCopy);
        getBannerButton(container);
        // currentView is overwritten on each controller creation. handleMenuRequest later uses it
        // and expects it to be non-null.
        currentView = getCancel(container);
    }

    /**
     * Looks up the named container in the current form document and attaches its controller before
     * returning it.
     */
    private UiContainer openPage(String name) {
        UiContainer container = findContainer(getFormDocument(), name);
        UiContainer containerCopy = container;
        StorefrontScreen storefront = this;
        createViewController(containerCopy);
        return container;
    }

    protected final void skipKnownBlocks(UiForm selection)
    {
        super.skipKnownBlocks(selection);
        ScreenLookup.selectCell(selection);
    }

    private ViewRegistry getPageViews() {
        if (pageViews == null)
        {
            StorefrontScreen storefront = this;
            ImageDatabase imageLoader = new ImageDatabase(storefront.getFormDocument(), new ImageStorage());
            ViewRegistry registry = new ViewRegistry();
            // The trailing byte argument only picks a constructor. Its value plays no role in this
            // code.
            RatingChangeHandler ratingRequest = new RatingChangeHandler(storefront, (byte) 0);
            CardHandler subscribeRequest = new CardHandler(storefront, (byte) 0);
            ScreenEventHandler promoRequest = new ScreenEventHandler(storefront, (byte) 0);
            // This call is made only for its side effect of lazily creating the event dispatcher
            // before the registry is wired.
            storefront.getEventDispatcher();
            registry.setImageDatabase(imageLoader);
            registry.setFeedBlockComponentFactory(storefront);
            registry.setFeedViewFactory(storefront);
            registry.setSearchDelegate(storefront);
            registry.setShortAppInfoComponentFactory(storefront);
            registry.setLinkDelegate(storefront);
            registry.setPayment(storefront.createTopBar());
            registry.setApplicationInfo(storefront.createDeviceInfo());
            registry.setNavigation(storefront.getContentRenderer());
            registry.setStatisticsService(storefront.createPageFactory());
            StorefrontScreen self = storefront;
            // The adapter is created only if a subclass or an earlier call has not already set
            // one.
            if (storefront.adapter == null)
                self.adapter = new DefaultScreenAdapter(self);
            registry.setSoundUtils(self.adapter);
            registry.setSoundService(storefront.getStatusBar());
            registry.setRatingChangeService(ratingRequest);
            registry.setCardDelegate(subscribeRequest);
            registry.setEventHandler(promoRequest);
            // Validation runs after every setter has been called. The registry is stored only
            // after it passes, so a failing validation leaves pageViews null.
            registry.validateComponents();
            pageViews = registry;
        }
        return pageViews;
    }

    public final UiComponent showFromCallback(FeedNode node) {

        UiComponent cell = (UiComponent)node.accept(new ComponentBuildingVisitor(this));
        return cell;

    }

    public final UiComponent showFeedContainer(FeedNodeList nodes) {
        UiContainer container = openPage("FeedContainer");
        FeedContainer screen = (FeedContainer)ScreenLookup.asScreen(container);
        screen.addComponents(nodes);
        return container;

    }

    public final UiComponent showShortAppInfo(AppEntry entry) {
        UiContainer container = openPage("ShortAppInfoBlock");
        ShortAppInfoBlock block = (ShortAppInfoBlock)ScreenLookup.asScreen(container);
        block.setEntry(entry);
        return container;

    }

    private void renderResponse(ResponseError response) {

        // The presenter is built only when there is an error. It is constructed for its side
        // effects and never kept.
        if (response != null) {
            new ErrorPresenter(this, response);
        }

        // Ensures the view registry exists even when the response had no error.
        getPageViews();
    }
    public final void showAppDetails() throws JsonException {
        JsonObject json = new JsonObject();
        json.put("page", (Object) "details");
        json.put("appid", (Object) getApplicationId());
        sendRequest(json);
    }

    /**
     * The home page comes from a bundled JSON file: the subscribed variant first, then trial, then
     * the default. It is rendered right away, and then a live "home" page is requested from the
     * API.
     */
    public final void showHomePage() throws IOException {

        String text;
        if (StoreProtocol.settings.isSubscribed()) {
                // readResource throws IOException and NullPointerException for a missing file, and
                // both happen before the try below, so they reach the caller.
                text = readResource("/json/home-sub.txt");
        }
        else {
            if (StoreProtocol.settings.isTrial()) {
                text = readResource("/json/home-trial.txt");
            } else {
                text = readResource("/json/home.txt");
            }
        }

        try {
            JsonObject json = new JsonObject(text);
            ParseResult result = StoreProtocol.parseStartup(json);
            String pageName = "home";
            StorefrontScreen storefront = this;
            PageRequest request = new PageRequest(storefront.createRequestContext(), pageName);
            ParseResult resultCopy = result;
            PageRequest requestCopy = request;
            StorefrontScreen self = storefront;
            System.out.println("i'm here");
            // The bundled page is shown before the network query starts, so the user sees content
            // while it loads.
            self.renderPage(resultCopy);
            self.renderResponse(resultCopy.getError());
            StorefrontScreen screen = self;
            AsyncQuery deferred = self.appsApiClient.requestData(requestCopy);
            deferred.addErrorListener(new HomeQueryErrorListener(self, requestCopy));
            deferred.addSuccessListener(new HomePageHandler(self));
            deferred.run();

        } catch (Exception exception) {
            System.err.println("Home page display error");

        }
    }

    public final void showSettings() {
        UiForm mainForm = openForm("MainForm", null);
        UiContainer settingsPage = openPage("SettingsContainer");
        MainForm screen = (MainForm)ScreenLookup.asScreen(mainForm);
        // The boolean and the title string are passed straight through to MainForm. The form is
        // laid out before it is displayed.
        screen.showRatingResult(settingsPage, true, "SETTINGS");
        mainForm.layout();
        mainForm.display();
    }

    public final void showSubscription() {
        UiForm mainForm = openForm("MainForm", null);
        UiContainer subscriptionPage = openPage("SubscribeBlock");
        MainForm screen = (MainForm)ScreenLookup.asScreen(mainForm);
        screen.showRatingResult(subscriptionPage, true, "SUBSCRIPTION");
        mainForm.layout();
        mainForm.display();
    }
    public final void showAbout() {
        UiForm mainForm = openForm("MainForm", null);
        UiContainer subscriptionPage = openPage("AboutContainer");
        MainForm screen = (MainForm)ScreenLookup.asScreen(mainForm);
        screen.showRatingResult(subscriptionPage, true, "AppsFount");
        mainForm.layout();
        mainForm.display();
    }

    private void sendRequest(Object request) throws JsonException {
        // Wraps any page payload, such as the JSON from showAppDetails, into a page request with a
        // fresh request context.
        handleMenuRequest(new PageRequest(createRequestContext(), request));
    }

    /**
     * Despite its name, this runs a search for the query text through the normal request path.
     */
    public final void loadClass(String query) {
        RequestContext context = createRequestContext();
        SearchRequest request = new SearchRequest(query, context);
        try {
            handleMenuRequest(request);
        }
        catch (JsonException ex) {
            ex.printStackTrace();
        }
    }

    private RequestContext createRequestContext() {
        AuthData authData = new AuthData(getServerUrl());
        StorefrontScreen storefront = this;
        // The language is always "en" here, not the static language field. Every call builds a new
        // context from the server URL, API version and device id.
        return new RequestContext(authData, appsApiClient.getVersion(), "en", createDeviceInfo().getDeviceId());
    }

    private void renderPage(ParseResult result) {
        contentRenderer.render(result);
    }

    public final void attachHandler(ActionSource value) {
        value.accept(new ActionHandler(this));

    }

    /**
     * Requests whose "data" names a known category or top list are answered from bundled JSON
     * without network access. Every other request goes to the apps API.
     */
    private void handleMenuRequest(ListRequest request) throws JsonException {
        // The loading event is sent before any branch, including the local ones that finish
        // synchronously.
        getContentRenderer().sendEvent("loading", "");
            if (StoreProtocol.buildListRequest(request).hasKey("data")) {

                if (StoreProtocol.buildListRequest(request).getString("data").equals("games")) {
                    InputStream stream = getClass().getResourceAsStream("/json/cat-games.txt");
                    Reader reader = new InputStreamReader(stream);
                    StringBuffer target = new StringBuffer();
                    try
                    {
                        int ch;
                        // Reading stops at end of stream (-1) and also at a NUL character (0). The
                        // reader uses the platform default charset.
                        while ((ch = reader.read()) > 0) {
                            target.append((char)ch);
                        }
                    }
                    catch (IOException ioException) {
                        ioException.printStackTrace();
                    }

                    String text = target.toString();

                    try
                    {
                        JsonObject json = new JsonObject(text);
                        renderPage(StoreProtocol.parseStartup(json));

                    } catch (Exception exception) {
                        System.err.println("Local menu page display error");

                    }
                    return;
                }

                else

                if (StoreProtocol.buildListRequest(request).getString("data").equals("apps")) {
                    showAppsMenu();
                    return;
                }
                else

                if (StoreProtocol.buildListRequest(request).getString("data").equals("books")) {
                    showBooksMenu();
                    return;
                }
                else

                if (StoreProtocol.buildListRequest(request).getString("data").equals("audiobooks")) {
                    showAudiobooksMenu();
                    return;
                }
                else

                if (StoreProtocol.buildListRequest(request).getString("data").equals("settings")) {
                    contentRenderer.openSettings();
                    return;
                }
                else

                if (StoreProtocol.buildListRequest(request).getString("data").equals("promo")) {
                    UiForm mainForm = openForm("MainForm", null);
                    UiContainer promoPage = openPage("PromoCodeContainer");
                    MainForm screen = (MainForm)ScreenLookup.asScreen(mainForm);
                    screen.showRatingResult(promoPage, true, "Promo Code");
                    mainForm.layout();
                    mainForm.display();
                    return;
                }
                else

                if (StoreProtocol.buildListRequest(request).getObject("data").getClass().equals(jsonObjectClass != null ? jsonObjectClass : (jsonObjectClass = loadClass2("pu"))) && StoreProtocol.buildListRequest(request).getObject("data").hasKey("type"))
                {

                    if (StoreProtocol.buildListRequest(request).getObject("data").getString("type").equals("top_paid")&&StoreProtocol.buildListRequest(request).getObject("data").getInt("offset")==0)
                    {
                        showTopPaidMenu();
                        return;
                    }
                    else if (StoreProtocol.buildListRequest(request).getObject("data").getString("type").equals("top_new")&&StoreProtocol.buildListRequest(request).getObject("data").getInt("offset")==0)
                    {
                        showTopNewMenu();
                        return;
                    }
                    else if (StoreProtocol.buildListRequest(request).getObject("data").getString("type").equals("top_free")&&StoreProtocol.buildListRequest(request).getObject("data").getInt("offset")==0)
                    {
                        showTopFreeMenu();
                        return;
                    }

                }

            }


            StorefrontScreen storefront = this;
            // The active query is kept so other classes can reach it through getActiveQueryOf.
            activeQuery = appsApiClient.requestList(request);
            // currentView must already be set by an earlier createViewController call, or this
            // line throws NullPointerException.
            currentView.setActionListener(new ViewActionListener(this));
            activeQuery.addErrorListener(new QueryErrorListener(this, request));
            // The success listeners are added in this order: ResultHandler applies update info
            // first, then PageDisplayHandler renders the page.
            activeQuery.addSuccessListener(new ResultHandler(this));
            activeQuery.addSuccessListener(new PageDisplayHandler(this));
            activeQuery.run();


    }

    private ContentRenderer getContentRenderer() {
        if (contentRenderer == null)
            contentRenderer = new ScreenContentRenderer(this, (byte) 0);
        return contentRenderer;
    }

    private EventDispatcher getEventDispatcher()
    {
        if (eventDispatcher == null)
        {
            FormDocument formDocument = getFormDocument();
            eventDispatcher = new FormEventDispatcher(formDocument);
        }
        return eventDispatcher;
    }

    protected abstract TopBar createTopBar();

    protected abstract DeviceInfo createDeviceInfo();

    protected abstract PageFactory createPageFactory();

    protected abstract String getServerUrl();

    protected abstract String getApplicationId();

    protected abstract StatusBar getStatusBar();

    /**
     * Same local-page routine as the games branch: read the bundled file, parse it and render it,
     * logging parse failures only.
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

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(StoreProtocol.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }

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

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(StoreProtocol.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }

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

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(StoreProtocol.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }
    private void showTopNewMenu() {
        InputStream stream;
        // Users who are neither subscribed nor on a "trial" subscription type get the plain list.
        // Everyone else gets the "-sub" variant.
        if (!StoreProtocol.settings.isSubscribed()&&!StoreProtocol.settings.getSubscriptionType().equals("trial"))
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

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(StoreProtocol.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }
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

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(StoreProtocol.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }
    private void showTopPaidMenu() {
        InputStream stream;
        if (!StoreProtocol.settings.isSubscribed()&&!StoreProtocol.settings.getSubscriptionType().equals("trial"))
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

        String text = target.toString();

        try
        {
            JsonObject json = new JsonObject(text);
            renderPage(StoreProtocol.parseStartup(json));

        } catch (Exception exception) {
            System.err.println("Local menu page display error");

        }
    }

    /**
     * Stores app identity in the shared static fields. Note that the argument order differs from
     * the field declaration order.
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
     * Reads the whole resource as text, stopping at end of stream or at a NUL character. A missing
     * resource makes the reader constructor throw.
     */
    private String readResource(String path) throws IOException {
        InputStream stream = getClass().getResourceAsStream(path);
        Reader reader = new InputStreamReader(stream);
        StringBuffer target = new StringBuffer();
        int ch;
        

        while ((ch = reader.read()) > 0) {
            target.append((char)ch);
        }

        
        return target.toString();
    }

    /**
     * Turns a missing class into a NoClassDefFoundError, so a bad name fails loudly on first use.
     */
    static Class loadClass2(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The static ...Of methods below give helper classes in this package access to private
     * members.
     */
    static UiContainer openPageOf(StorefrontScreen storefront, String pageName) {
        return storefront.openPage(pageName);
    }

    static void sendRequestOf(StorefrontScreen storefront, Object request) throws JsonException {
        storefront.sendRequest(request);
    }

    static StorefrontEventListener getEventListenerOf(StorefrontScreen storefront) {
        StorefrontScreen self = storefront;
        return storefront.eventListener;
    }

    static void renderResponseOf(StorefrontScreen storefront, ResponseError response) {
        storefront.renderResponse(response);
    }

    /**
     * A null update clears the registry's view delegate. A non-null one installs a delegate and
     * sends the "update" event only once until the next beforeLoad.
     */
    static void applyUpdate(StorefrontScreen storefront, UpdateInfo update) {
        UpdateInfo pair = update;
        StorefrontScreen self = storefront;
        ViewDelegate delegate = pair == null ? null : new UpdateViewDelegate(self, pair);
        ((ViewRegistry)self.getPageViews()).setViewDelegate(delegate);
        if (pair != null && !updateShown)
        {
            updateShown = true;
            // This uses the contentRenderer field directly, so it assumes getContentRenderer has
            // already run.
            self.contentRenderer.sendEvent("update", delegate.getValue());
        }
    }

    static AsyncQuery getActiveQueryOf(StorefrontScreen storefront) {
        return storefront.activeQuery;
    }

    static ContentRenderer getContentRendererOf(StorefrontScreen storefront) {
        return storefront.getContentRenderer();
    }

    static void renderPageOf(StorefrontScreen storefront, ParseResult result) {
        storefront.renderPage(result);
    }

    static void showMainFormWith(StorefrontScreen storefront, ParseResult result) {
        StorefrontScreen self = storefront;
        // The resource cache is cleared and the garbage collector is hinted before the new main
        // form is built, which frees memory from the previous page.
        ResourceCache.instance().reset();
        UiForm mainForm = self.openForm("MainForm", null);
        Runtime.getRuntime().gc();
        MainForm screen = (MainForm)ScreenLookup.asScreen(mainForm);
        screen.onRatingResult(result);
        mainForm.layout();
        mainForm.display();
    }

    /**
     * Returns its argument so callers can use it inside an expression.
     */
    static boolean setSubscriptionActive(boolean active) {
        subscriptionActive = active;
        return active;
    }

    static RequestContext createRequestContextOf(StorefrontScreen storefront) {
        return storefront.createRequestContext();
    }

    static DataStore getDataStoreOf(StorefrontScreen storefront) {
        return storefront.appsApiClient;
    }

    static ContentRenderer getRendererOf(StorefrontScreen storefront) {
        return storefront.contentRenderer;
    }

}
