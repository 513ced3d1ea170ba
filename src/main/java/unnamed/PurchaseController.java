/*
 * Runs an SMS purchase flow in MIDP as a chain of screens. Each screen is built once and cached in
 * a field, so later visits reuse the same instance. start records the app's display callback, then
 * resumeFlow picks the first step: resolve the operator, pick a country and operator, load the
 * price and order data, confirm, send, and wait for confirmation. Most loading steps are
 * ProgressScreens whose task is given this controller; their SUCCESS_COMMAND and FAILURE_COMMAND
 * come back through commandAction, which routes on which screen is current and which command
 * fired. Failures open a modal alert offering retry or cancel, and cancels lead either to an
 * earlier step or out through returnToApp.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * Listens for commands on the flow's screens and for the item command of the send button. It holds
 * the state that the screens and the task objects share.
 */
public final class PurchaseController implements CommandListener, ItemCommandListener {
    private final LocalizedStrings messages;

    /**
     * The display callback that was in place when start ran; returnToApp puts it back to leave the
     * flow.
     */
    private DisplayCallback flowLayer;

    private AppContext app;

    private FortumoSdk sdk;

    private final MIDlet midlet;

    /**
     * Source of the ProductState that is read for the promo, price, country and operator.
     */
    private final Product session;

    private final String serviceName;

    /**
     * May be null: processOrder then loads an order through the retry screen, and a confirmed
     * cancellation clears it again.
     */
    private Transaction order;

    /**
     * The country-list handler indexes this array by the list's selected position, so its order
     * has to match the list entries.
     */
    private Country[] countries;

    /**
     * Indexed by the operator list's selected position, like countries; an empty array sends the
     * flow to the no-operators alert instead of the list.
     */
    private Operator[] operators;

    /**
     * Set from the country list, or copied from the product state when operator selection starts
     * from the confirmation form.
     */
    private Country selectedCountry;

    private Operator selectedOperator;

    /**
     * True after a country was picked from the list, false when operator selection began from the
     * confirmation form; showCountryStep uses it to decide where back leads.
     */
    private boolean countryPreselected;

    private ProgressScreen loadingScreen;

    private Alert loadErrorAlert;

    private ProgressScreen purchaseLoadingScreen;

    private Alert purchaseErrorAlert;

    private ProgressScreen retryScreen;

    private Alert failedPurchaseAlert;

    private Form confirmationForm;

    private StringItem confirmationMessageItem;

    private StringItem operatorMessageItem;

    private StringItem sendSmsItem;

    private ProgressScreen connectLoadingScreen;

    private Alert connectErrorAlert;

    private List countryList;

    private ProgressScreen operatorsLoadingScreen;

    private Alert operatorsErrorAlert;

    private List operatorList;

    private ProgressScreen sendingScreen;

    private Alert smsFailureAlert;

    private ProgressScreen purchaseDetailsScreen;

    private Alert purchaseDetailsErrorAlert;

    private Alert noOperatorsAlert;

    private ProgressScreen followInstructionsScreen;

    private Form successForm;

    private StringItem successItem;

    private Alert cancelPurchaseAlert;

    /**
     * Commands are created on first use and then kept, because commandAction matches commands by
     * reference; a second instance with the same label would never match.
     */
    private Command loadErrorCancel;

    private Command loadErrorRetry;

    private Command purchaseErrorCancel;

    private Command purchaseErrorRetry;

    private Command failedRetry;

    private Command failedCancel;

    private Command sendSmsCommand;

    private Command retryCancel;

    private Command loadCancel;

    private Command purchaseLoadCancel;

    private Command confirmCancel;

    private Command connectLoadCancel;

    private Command connectRetry;

    private Command connectCancel;

    private Command selectCountryOk;

    private Command countryCancel;

    private Command operatorsBack;

    private Command operatorsRetry;

    private Command operatorsCancel;

    private Command selectOperatorOk;

    private Command operatorCancel;

    private Command sendingCancel;

    private Command cancelPurchase;

    private Command purchaseCancel;

    private Command smsRetry;

    private Command smsCancel;

    private Command selectOperatorCommand;

    private Command followDone;

    private Command noOperatorsOk;

    private Command successOk;

    private Command selectCountryCommand;

    private Command yesCommand;

    private Command noCommand;

    private Command cancelPurchaseDialogCancel;

    /**
     * Each worker is created once with its task and attached to its cached screen, so a retry
     * reuses it.
     */
    private Worker loadingTask;

    private Worker purchaseTask;

    private Worker orderTask;

    private Worker connectTask;

    private Worker operatorsTask;

    private Worker sendTask;

    private Worker detailsTask;

    /**
     * Holds the confirmation and operator texts that sendSms writes and the bound form items
     * display.
     */
    private DataSet dataSet;

    /**
     * Only stores its collaborators; nothing is shown until start is called.
     */
    public PurchaseController(AppContext app, LocalizedStrings messages, Product session, String serviceName, Transaction order, FortumoSdk sdk) {
        this.app = app;
        this.midlet = app.getMidlet();
        this.messages = messages;
        this.session = session;
        this.serviceName = serviceName;
        this.order = order;
        this.sdk = sdk;
    }

    /**
     * With an alert, MIDP shows the alert and uses displayable as the screen after it; an alert
     * without commands of its own, such as smsFailureAlert, goes there when dismissed.
     */
    private void showScreen(Alert alert, Displayable displayable) {
        final Display display = Display.getDisplay(midlet);
        if (alert != null) {
            display.setCurrent(alert, displayable);
        } else {
            display.setCurrent(displayable);
        }
    }

    /**
     * The flow's display layer is taken first, so every cancel path can drop it through
     * returnToApp and return the user to where the flow began.
     */
    public final void start() {
        flowLayer = app.getScreens().getCallback();
        resumeFlow();
    }

    /**
     * Also rerun after an operator is chosen, so the choice just stored is tested again before the
     * purchase steps go on.
     */
    private void resumeFlow() {
        if (isSelectionRequired()) {
            showScreen(null, createLoadingScreen());
        } else {
            checkPurchaseStatus();
        }
    }

    /**
     * The flow's exit paths end here; it only restores the display callback and leaves the order
     * as it is.
     */
    private void returnToApp() {
        app.getScreens().setCallback(flowLayer);
    }

    /**
     * A promo that is already set skips the price load. Otherwise the purchase loading screen runs
     * LoadPriceTask, and its success calls back in here.
     */
    private void checkPurchaseStatus() {
        final ProductState state = session.getState();
        if (state.isPromoSet()) {
            processOrder();
        } else {
            final Displayable s = createPurchaseLoadingScreen();
            showScreen(null, s);
        }
    }

    /**
     * Dispatch is in two levels: first by which cached screen sent the command, then by which of
     * its commands fired.
     */
    public final void commandAction(final Command command, final Displayable displayable) {
        final Display display = Display.getDisplay(midlet);

        // Commands from a screen that is no longer current are dropped, so a late callback from a
        // screen that was replaced cannot move the flow.
        final Displayable current = display.getCurrent();
        if (current != displayable)
            return;

        // No and Cancel both return to the instructions. Yes marks the order as awaiting a reply,
        // drops it, and loads a new one through the retry screen.
        if (displayable == cancelPurchaseAlert) {
            if (command == cancelPurchaseDialogCancel) {
                showScreen(null, createFollowInstructionsScreen());
            } else if (command == noCommand) {
                showScreen(null, createFollowInstructionsScreen());
            } else if (command == yesCommand) {
                order.markAwaitingReply();
                // With order null, processOrder shows the retry screen again until something sets
                // a new order, for example through setOrder.
                order = null;
                showScreen(null, createRetryScreen());
            }
        } else if (displayable == retryScreen) {
            // The failed-purchase alert is built once; retry and cancel are handled in its own
            // branch below.
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (failedPurchaseAlert == null) {
                    failedPurchaseAlert = new Alert(messages.get("error"), messages.get("failed_purchase_details"), null, null);
                    failedPurchaseAlert.addCommand(failedRetry != null ? failedRetry : (failedRetry = new Command(messages.get("retry"), Command.OK, 0)));
                    failedPurchaseAlert.addCommand(failedCancel != null ? failedCancel : (failedCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    failedPurchaseAlert.setCommandListener(this);
                    failedPurchaseAlert.setTimeout(Alert.FOREVER);
                }
                // The retry screen is named as the screen behind the alert. Retry shows that
                // screen again and Cancel leaves the flow.
                showScreen(failedPurchaseAlert, createRetryScreen());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                processOrder();
            } else if (command == retryCancel) {
                returnToApp();
            }
        } else if (displayable == connectErrorAlert) {
            // Cancelling the country download still reaches confirmation if a usable operator is
            // already known.
            if (command == connectCancel) {
                proceedToOrder();
            } else if (command == connectRetry) {
                showScreen(null, createConnectScreen());
            }
        } else if (displayable == operatorsErrorAlert) {
            if (command == operatorsCancel) {
                proceedToOrder();
            } else if (command == operatorsRetry) {
                showScreen(null, createOperatorsScreen());
            }
        } else if (displayable == purchaseDetailsErrorAlert) {
            if (command == smsCancel) {
                returnToApp();
            } else if (command == smsRetry) {
                showScreen(null, createPurchaseDetailsScreen());
            }
        } else if (displayable == followInstructionsScreen) {
            if (command == ProgressScreen.FAILURE_COMMAND) {
                // a failure leaves the instructions on screen
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                if (successForm == null) {
                    // The success form is built once with a single text item and a BACK-type OK
                    // command that leaves the flow.
                    successForm = new Form(messages.get("success"), new Item[] { successItem != null ? successItem : (successItem = new StringItem(null, messages.get("purchase_succeeded"))) });
                    successForm.addCommand(successOk != null ? successOk : (successOk = new Command(messages.get("ok"), Command.BACK, 0)));
                    successForm.setCommandListener(this);
                }
                showScreen(null, successForm);
            } else if (command == followDone) {
                returnToApp();
            } else if (command == cancelPurchase) {
                // The cancel prompt is a warning alert with Yes, No and Cancel. It stays up until
                // the user answers, and the instructions screen sits behind it.
                if (cancelPurchaseAlert == null) {
                    cancelPurchaseAlert = new Alert(messages.get("cancel_purchase"), messages.get("cancel_purchase_prompt"), null, AlertType.WARNING);
                    cancelPurchaseAlert.addCommand(yesCommand != null ? yesCommand : (yesCommand = new Command(messages.get("yes"), Command.SCREEN, 0)));
                    cancelPurchaseAlert.addCommand(noCommand != null ? noCommand : (noCommand = new Command(messages.get("no"), Command.SCREEN, 1)));
                    cancelPurchaseAlert.addCommand(cancelPurchaseDialogCancel != null ? cancelPurchaseDialogCancel : (cancelPurchaseDialogCancel = new Command(messages.get("cancel"), Command.BACK, 0)));
                    cancelPurchaseAlert.setCommandListener(this);
                    cancelPurchaseAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(cancelPurchaseAlert, createFollowInstructionsScreen());
            }
        } else if (displayable == connectLoadingScreen) {
            // Country download failed: a retry/cancel alert is shown over the connect screen.
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (connectErrorAlert == null) {
                    connectErrorAlert = new Alert(messages.get("error"), messages.get("failed_connect"), null, null);
                    connectErrorAlert.addCommand(connectRetry != null ? connectRetry : (connectRetry = new Command(messages.get("retry"), Command.OK, 0)));
                    connectErrorAlert.addCommand(connectCancel != null ? connectCancel : (connectCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    connectErrorAlert.setCommandListener(this);
                    connectErrorAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(connectErrorAlert, createConnectScreen());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                showScreen(null, getCountryList());
            } else if (command == connectLoadCancel) {
                proceedToOrder();
            }
        } else if (displayable == loadingScreen) {
            // Operator resolution failed: this alert uses the ALARM type, unlike the other error
            // alerts, and offers retry or leaving the flow.
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (loadErrorAlert == null) {
                    loadErrorAlert = new Alert(messages.get("error"), messages.get("failed_connect"), null, AlertType.ALARM);
                    loadErrorAlert.addCommand(loadErrorRetry != null ? loadErrorRetry : (loadErrorRetry = new Command(messages.get("retry"), Command.OK, 0)));
                    loadErrorAlert.addCommand(loadErrorCancel != null ? loadErrorCancel : (loadErrorCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    loadErrorAlert.setCommandListener(this);
                    loadErrorAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(loadErrorAlert, createLoadingScreen());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                // Operator resolution can still leave selection required. In that case the country
                // list is downloaded; otherwise the purchase steps start.
                if (isSelectionRequired()) {
                    showScreen(null, createConnectScreen());
                } else {
                    checkPurchaseStatus();
                }
            } else if (command == loadCancel) {
                returnToApp();
            }
        } else if (displayable == operatorsLoadingScreen) {
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (operatorsErrorAlert == null) {
                    operatorsErrorAlert = new Alert(messages.get("error"), messages.get("failed_connect"), null, null);
                    operatorsErrorAlert.addCommand(operatorsRetry != null ? operatorsRetry : (operatorsRetry = new Command(messages.get("retry"), Command.OK, 0)));
                    operatorsErrorAlert.addCommand(operatorsCancel != null ? operatorsCancel : (operatorsCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    operatorsErrorAlert.setCommandListener(this);
                    operatorsErrorAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(operatorsErrorAlert, createOperatorsScreen());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                // An empty operator array gets an alert whose OK returns through showCountryStep;
                // otherwise the operator list is shown.
                if (operators.length <= 0) {
                    if (noOperatorsAlert == null) {
                        noOperatorsAlert = new Alert(messages.get("no_operators_title"), messages.get("no_operators_text"), null, null);
                        noOperatorsAlert.addCommand(noOperatorsOk != null ? noOperatorsOk : (noOperatorsOk = new Command(messages.get("ok"), Command.BACK, 0)));
                        noOperatorsAlert.setCommandListener(this);
                        noOperatorsAlert.setTimeout(Alert.FOREVER);
                    }
                    showScreen(null, noOperatorsAlert);
                } else {
                    showScreen(null, getOperatorList());
                }
            } else if (command == operatorsBack) {
                showCountryStep();
            }
        } else if (displayable == purchaseLoadingScreen) {
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (purchaseErrorAlert == null) {
                    purchaseErrorAlert = new Alert(messages.get("error"), messages.get("failed_purchase_details"), null, null);
                    purchaseErrorAlert.addCommand(purchaseErrorRetry != null ? purchaseErrorRetry : (purchaseErrorRetry = new Command(messages.get("retry"), Command.OK, 0)));
                    purchaseErrorAlert.addCommand(purchaseErrorCancel != null ? purchaseErrorCancel : (purchaseErrorCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    purchaseErrorAlert.setCommandListener(this);
                    purchaseErrorAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(purchaseErrorAlert, createPurchaseLoadingScreen());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                // The price is loaded, so checkPurchaseStatus runs again on the updated state.
                checkPurchaseStatus();
            } else if (command == purchaseLoadCancel) {
                returnToApp();
            }
        } else if (displayable == purchaseDetailsScreen) {
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (purchaseDetailsErrorAlert == null) {
                    purchaseDetailsErrorAlert = new Alert(messages.get("error"), messages.get("failed_purchase_details"), null, null);
                    purchaseDetailsErrorAlert.addCommand(smsRetry != null ? smsRetry : (smsRetry = new Command(messages.get("retry"), Command.OK, 0)));
                    purchaseDetailsErrorAlert.addCommand(smsCancel != null ? smsCancel : (smsCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    purchaseDetailsErrorAlert.setCommandListener(this);
                    purchaseDetailsErrorAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(purchaseDetailsErrorAlert, createPurchaseDetailsScreen());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                // The details step finished, so sendSms checks again whether the order's code is
                // set.
                sendSms();
            } else if (command == purchaseCancel) {
                returnToApp();
            }
        } else if (displayable == noOperatorsAlert) {
            // Out of operators for this country: back to the list or the form, as showCountryStep
            // decides.
            if (command == noOperatorsOk) {
                showCountryStep();
            }
        } else if (displayable == failedPurchaseAlert) {
            if (command == failedCancel) {
                returnToApp();
            } else if (command == failedRetry) {
                showScreen(null, createRetryScreen());
            }
        } else if (displayable == loadErrorAlert) {
            if (command == loadErrorCancel) {
                returnToApp();
            } else if (command == loadErrorRetry) {
                showScreen(null, createLoadingScreen());
            }
        } else if (displayable == purchaseErrorAlert) {
            if (command == purchaseErrorCancel) {
                returnToApp();
            } else if (command == purchaseErrorRetry) {
                showScreen(null, createPurchaseLoadingScreen());
            }
        } else if (displayable == countryList) {
            if (command == List.SELECT_COMMAND) {
                // the list's own select command is ignored
            } else if (command == countryCancel) {
                proceedToOrder();
            } else if (command == selectCountryOk) {
                // An index of -1, meaning no selection, falls back to the first entry: -1 picks
                // countries[0], and 2 picks countries[2].
                final int i = getCountryList().getSelectedIndex();
                selectedCountry = countries[i == -1 ? 0 : i];
                // Marked so that going back from the operator step returns to this list rather
                // than to the confirmation form.
                countryPreselected = true;
                showScreen(null, createOperatorsScreen());
            }
        } else if (displayable == operatorList) {
            if (command == List.SELECT_COMMAND) {
                // the list's own select command is ignored
            } else if (command == operatorCancel) {
                showCountryStep();
            } else if (command == selectOperatorOk) {
                final int i = getOperatorList().getSelectedIndex();
                // Same fallback as for countries: -1 picks operators[0].
                selectedOperator = operators[i == -1 ? 0 : i];

                // The choice is written to this product's state, to CarrierInfo, and to every
                // product through ProductState's static methods. isSelectionRequired compares the
                // state's operator label with CarrierInfo's operator code, so both are written
                // before resumeFlow runs.
                final ProductState state = session.getState();
                state.setCountry(selectedCountry);
                state.setOperator(selectedOperator);

                CarrierInfo.setCountryCode(selectedCountry.getLabel());
                CarrierInfo.setOperatorCode(selectedOperator.getLabel());

                ProductState.setCountryForAll(selectedCountry);
                ProductState.clearOperatorsExcept(selectedOperator.getLabel());

                sdk.scheduleTimers(0, -1);
                // Marking the operator as selected lets isSelectionRequired pass its first check
                // even when geo-IP gave no result.
                CarrierInfo.setOperatorSelected(true);
                resumeFlow();
            }
        } else if (displayable == confirmationForm) {
            // Select country restarts from the country download. Select operator keeps the country
            // already in the state and clears countryPreselected, so back from the operator step
            // returns here.
            if (command == confirmCancel) {
                returnToApp();
            } else if (command == selectCountryCommand) {
                showScreen(null, createConnectScreen());
            } else if (command == selectOperatorCommand) {
                selectedCountry = session.getState().getCountry();
                countryPreselected = false;
                showScreen(null, createOperatorsScreen());
            }
        } else if (displayable == sendingScreen) {
            // The SMS failure alert has no commands of its own, so dismissing it lands on the
            // confirmation form, where the user can send again.
            if (command == ProgressScreen.FAILURE_COMMAND) {
                if (smsFailureAlert == null) {
                    smsFailureAlert = new Alert(messages.get("error"), messages.get("sms_failure_message"), null, null);
                    smsFailureAlert.setTimeout(Alert.FOREVER);
                }
                showScreen(smsFailureAlert, createConfirmationForm());
            } else if (command == ProgressScreen.SUCCESS_COMMAND) {
                // markSent makes a later sendSms go straight to the instructions instead of the
                // confirmation form.
                order.markSent();
                showScreen(null, createFollowInstructionsScreen());
            } else if (command == sendingCancel) {
                // Cancelling the send returns to the confirmation form; the order is not marked
                // sent.
                showScreen(null, createConfirmationForm());
            }
        } else if (displayable == successForm) {
            if (command == successOk) {
                returnToApp();
            }
        }
    }

    /**
     * Like the other create methods, this builds the screen, its cancel command and its worker on
     * the first call only. Later calls return the cached screen, which is how retries reuse it.
     * Its task is ResolveOperatorTask.
     */
    private ProgressScreen createLoadingScreen() {
        if (loadingScreen == null) {
            loadingScreen = new ProgressScreen(Display.getDisplay(midlet));
            loadingScreen.setTitle(messages.get("loading"));
            loadingScreen.addCommand(loadCancel != null ? loadCancel : (loadCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            loadingScreen.setCommandListener(this);
            loadingScreen.setMessage(messages.get("loading_purchase_details"));
            if (loadingTask == null) {
                loadingTask = new Worker();
                loadingTask.setTask(new ResolveOperatorTask(this));
            }
            loadingScreen.setWorker(loadingTask);
        }
        return loadingScreen;
    }

    /**
     * Cached loading screen whose worker runs LoadPriceTask; success goes back to
     * checkPurchaseStatus.
     */
    private ProgressScreen createPurchaseLoadingScreen() {
        if (purchaseLoadingScreen == null) {
            purchaseLoadingScreen = new ProgressScreen(Display.getDisplay(midlet));
            purchaseLoadingScreen.setTitle(messages.get("loading"));
            purchaseLoadingScreen.addCommand(purchaseLoadCancel != null ? purchaseLoadCancel : (purchaseLoadCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            purchaseLoadingScreen.setCommandListener(this);
            purchaseLoadingScreen.setMessage(messages.get("loading_purchase_details"));
            if (purchaseTask == null) {
                purchaseTask = new Worker();
                purchaseTask.setTask(new LoadPriceTask(this));
            }
            purchaseLoadingScreen.setWorker(purchaseTask);
        }
        return purchaseLoadingScreen;
    }

    /**
     * With an order, it goes on to sendSms. Without one, the retry screen runs LoadOrderTask, and
     * that screen's success calls this method again.
     */
    private void processOrder() {
        if (order != null) {
            sendSms();
        } else {
            final Displayable s = createRetryScreen();
            showScreen(null, s);
        }
    }

    /**
     * Cached loading screen whose worker runs LoadOrderTask; failure shows failedPurchaseAlert
     * over it.
     */
    private ProgressScreen createRetryScreen() {
        if (retryScreen == null) {
            retryScreen = new ProgressScreen(Display.getDisplay(midlet));
            retryScreen.setTitle(messages.get("loading"));
            retryScreen.addCommand(retryCancel != null ? retryCancel : (retryCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            retryScreen.setCommandListener(this);
            retryScreen.setMessage(messages.get("loading_purchase_details"));
            if (orderTask == null) {
                orderTask = new Worker();
                orderTask.setTask(new LoadOrderTask(this));
            }
            retryScreen.setWorker(orderTask);
        }
        return retryScreen;
    }

    /**
     * The send button comes first, then the two text items bound to the data set. The send
     * button's default command is the send command, so pressing it reaches commandAction(Command,
     * Item) rather than the screen listener.
     */
    private Form createConfirmationForm() {
        if (confirmationForm == null) {
            final String title = messages.get("confirmation");
            if (sendSmsItem == null) {
                sendSmsItem = new StringItem("", messages.get("send_sms"), StringItem.BUTTON);
                sendSmsItem.addCommand(getSendSmsCommand());
                sendSmsItem.setItemCommandListener(this);
                sendSmsItem.setDefaultCommand(getSendSmsCommand());
            }
            confirmationForm = new Form(title, new Item[] {
                            sendSmsItem,
                            createConfirmationMessageItem(),
                            createOperatorMessageItem()
            });
            confirmationForm.addCommand(confirmCancel != null ? confirmCancel : (confirmCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            confirmationForm.addCommand(selectOperatorCommand != null ? selectOperatorCommand : (selectOperatorCommand = new Command(messages.get("select_operator"), Command.SCREEN, 0)));
            confirmationForm.addCommand(selectCountryCommand != null ? selectCountryCommand : (selectCountryCommand = new Command(messages.get("select_country"), Command.SCREEN, 0)));
            confirmationForm.setCommandListener(this);
        }
        return confirmationForm;
    }

    /**
     * The same instance is added to the button, set as its default command, and compared by
     * reference in the item listener.
     */
    private Command getSendSmsCommand() {
        if (sendSmsCommand != null) {
            return sendSmsCommand;
        }
        sendSmsCommand = new Command(messages.get("send_sms"), Command.ITEM, 0);
        return sendSmsCommand;
    }

    /**
     * Cached loading screen whose worker runs LoadCountriesTask; success shows the country list.
     */
    private ProgressScreen createConnectScreen() {
        if (connectLoadingScreen == null) {
            connectLoadingScreen = new ProgressScreen(Display.getDisplay(midlet));
            connectLoadingScreen.setTitle(messages.get("loading"));
            connectLoadingScreen.addCommand(connectLoadCancel != null ? connectLoadCancel : (connectLoadCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            connectLoadingScreen.setCommandListener(this);
            connectLoadingScreen.setMessage(messages.get("loading"));
            if (connectTask == null) {
                connectTask = new Worker();
                connectTask.setTask(new LoadCountriesTask(this));
            }
            connectLoadingScreen.setWorker(connectTask);
        }
        return connectLoadingScreen;
    }

    /**
     * Built once as an IMPLICIT list. Because selectCountryOk is set as its select command,
     * choosing an entry fires that command instead of List.SELECT_COMMAND.
     */
    public final List getCountryList() {
        if (countryList == null) {
            countryList = new List(messages.get("your_country"), List.IMPLICIT);
            countryList.addCommand(getSelectCountryCommand());
            countryList.addCommand(countryCancel != null ? countryCancel : (countryCancel = new Command(messages.get("cancel"), Command.BACK, 0)));
            countryList.setCommandListener(this);
            countryList.setFitPolicy(List.TEXT_WRAP_DEFAULT);
            countryList.setSelectCommand(getSelectCountryCommand());
        }
        return countryList;
    }

    /**
     * Cached loading screen whose worker runs LoadOperatorsTask; success checks whether the
     * operators array is empty.
     */
    private ProgressScreen createOperatorsScreen() {
        if (operatorsLoadingScreen == null) {
            operatorsLoadingScreen = new ProgressScreen(Display.getDisplay(midlet));
            operatorsLoadingScreen.setTitle(messages.get("loading"));
            operatorsLoadingScreen.addCommand(operatorsBack != null ? operatorsBack : (operatorsBack = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            operatorsLoadingScreen.setCommandListener(this);
            operatorsLoadingScreen.setMessage(messages.get("loading"));
            if (operatorsTask == null) {
                operatorsTask = new Worker();
                operatorsTask.setTask(new LoadOperatorsTask(this));
            }
            operatorsLoadingScreen.setWorker(operatorsTask);
        }
        return operatorsLoadingScreen;
    }

    /**
     * Built once like the country list, with selectOperatorOk as both an added command and the
     * select command.
     */
    public final List getOperatorList() {
        if (operatorList == null) {
            operatorList = new List(messages.get("operator_selection_header"), List.IMPLICIT);
            operatorList.addCommand(getSelectOperatorCommand());
            operatorList.addCommand(operatorCancel != null ? operatorCancel : (operatorCancel = new Command(messages.get("cancel"), Command.BACK, 0)));
            operatorList.setCommandListener(this);
            operatorList.setSelectCommand(getSelectOperatorCommand());
        }
        return operatorList;
    }

    /**
     * Created on first use so that the list and commandAction share one instance.
     */
    private Command getSelectCountryCommand() {
        if (selectCountryOk != null) {
            return selectCountryOk;
        }
        selectCountryOk = new Command(messages.get("ok"), Command.ITEM, 0);
        return selectCountryOk;
    }

    /**
     * A separate OK instance from the country one; commandAction tells them apart first by which
     * list is showing.
     */
    private Command getSelectOperatorCommand() {
        if (selectOperatorOk != null) {
            return selectOperatorOk;
        }
        selectOperatorOk = new Command(messages.get("ok"), Command.ITEM, 0);
        return selectOperatorOk;
    }

    /**
     * Requires a non-null order. When the order's code is set, it builds the confirmation and
     * operator texts, stores them in the data set for the bound items, then shows the confirmation
     * form or, if the SMS was already sent, the instructions. Without a code it runs the details
     * screen, whose success calls this method again.
     */
    private void sendSms() {
        if (order.isCodeSet()) {
            final String operatorTemplate = messages.getMultiline("operator_template");

            final ProductState state = session.getState();
            state.getPrice();
            final Country country = state.getCountry();
            final Operator operator = state.getOperator();
            final String confirmationText;
            final String promoMessage = state.getPromoMessage();
            final String promoTitle = state.getPromoTitle();
            // Without a promo, the price template is used with {0} replaced by the price's display
            // text. With only one of title or message set, that one is used. Message "M" with
            // title "M" gives "M"; message "M" with title "T" gives "M", a blank line, then "T".
            if (promoMessage == null && promoTitle == null) {
                final Price price = state.getPrice();
                final String template = messages.getMultiline("confirmation_message_template");
                confirmationText = HttpHelper.replaceAll(template, "{0}", price.getDisplayText());
            } else if (promoMessage == null) {
                confirmationText = promoTitle;
            } else if (promoTitle == null) {
                confirmationText = promoMessage;
            } else if (promoMessage.equals(promoTitle)) {
                confirmationText = promoMessage;
            } else {
                confirmationText = promoMessage + "\n\n" + promoTitle;
            }
            // In the operator template, {0} becomes the country name and {1} the operator name.
            final String operatorMessage = HttpHelper.replaceAll(HttpHelper.replaceAll(operatorTemplate, "{0}", country.getName()), "{1}", operator.getName());

            try {
                getDataSet().put("confirmationMessage", confirmationText);
                getDataSet().put("operatorMessage", operatorMessage);
            } catch (DataException ex) {
                // ignored
            }

            // The form is shown only for an order not yet sent, so the SMS is not offered twice.
            if (!order.isSent()) {
                showScreen(null, createConfirmationForm());
            } else {
                showScreen(null, createFollowInstructionsScreen());
            }
        } else {
            showScreen(null, createPurchaseDetailsScreen());
        }
    }

    /**
     * Cached loading screen whose worker runs NoOpTask. Failure offers retry or leaving; success
     * runs sendSms.
     */
    private ProgressScreen createPurchaseDetailsScreen() {
        if (purchaseDetailsScreen == null) {
            purchaseDetailsScreen = new ProgressScreen(Display.getDisplay(midlet));
            purchaseDetailsScreen.setTitle(messages.get("loading"));
            purchaseDetailsScreen.addCommand(purchaseCancel != null ? purchaseCancel : (purchaseCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
            purchaseDetailsScreen.setCommandListener(this);
            purchaseDetailsScreen.setMessage(messages.get("loading_purchase_details"));
            if (detailsTask == null) {
                detailsTask = new Worker();
                detailsTask.setTask(new NoOpTask(this));
            }
            purchaseDetailsScreen.setWorker(detailsTask);
        }
        return purchaseDetailsScreen;
    }

    /**
     * The field is assigned before binding, so the nested call to this method inside the bind
     * returns the same item instead of starting another bind. The data set is registered as
     * "dataSet", and its confirmationMessage entry drives the item's text through ItemFormatter.
     */
    private StringItem createConfirmationMessageItem() {
        if (confirmationMessageItem == null) {
            confirmationMessageItem = new StringItem("", null, StringItem.PLAIN);

            ChangeNotifier.bind(getDataSet(), "dataSet");
            ChangeNotifier.bind("dataSet.confirmationMessage", new ItemFormatter(), createConfirmationMessageItem(), "text");
        }
        return confirmationMessageItem;
    }

    /**
     * Same pattern as the confirmation item, bound to the operatorMessage entry of the same data
     * set.
     */
    private StringItem createOperatorMessageItem() {
        if (operatorMessageItem == null) {
            operatorMessageItem = new StringItem("", null, StringItem.PLAIN);

            ChangeNotifier.bind(getDataSet(), "dataSet");
            ChangeNotifier.bind("dataSet.operatorMessage", new ItemFormatter(), createOperatorMessageItem(), "text");
        }
        return operatorMessageItem;
    }

    /**
     * Created on first use and shared by both bound items and by sendSms.
     */
    private DataSet getDataSet() {
        if (dataSet == null) {
            dataSet = new StringDataSet(this, (byte) 0);
        }
        return dataSet;
    }

    /**
     * Unlike the other progress screens, it is given a DisplayPollTask directly rather than a
     * Worker. It offers cancel purchase and close instead of a plain cancel. Success shows the
     * success form; failure leaves this screen as it is.
     */
    private ProgressScreen createFollowInstructionsScreen() {
        if (followInstructionsScreen == null) {
            followInstructionsScreen = new ProgressScreen(Display.getDisplay(midlet));
            followInstructionsScreen.setTitle(messages.get("follow_instructions_header"));
            followInstructionsScreen.addCommand(cancelPurchase != null ? cancelPurchase : (cancelPurchase = new Command(messages.get("cancel_purchase"), Command.SCREEN, 0)));
            followInstructionsScreen.addCommand(followDone != null ? followDone : (followDone = new Command(messages.get("close"), messages.get("return_to_app"), Command.STOP, 0)));
            followInstructionsScreen.setCommandListener(this);
            followInstructionsScreen.setMessage(messages.get("awaiting_confirmation"));
            followInstructionsScreen.setWorker(new DisplayPollTask(this));
        }
        return followInstructionsScreen;
    }

    /**
     * Only the send button's command is handled. The sending screen and its SmsSendTask worker are
     * created on the first press and reused after that.
     */
    public final void commandAction(final Command command, final Item item) {
        if (item == sendSmsItem) {
            if (command == sendSmsCommand) {
                if (sendingScreen == null) {
                    sendingScreen = new ProgressScreen(Display.getDisplay(midlet));
                    sendingScreen.setTitle(messages.get("sending"));
                    sendingScreen.addCommand(sendingCancel != null ? sendingCancel : (sendingCancel = new Command(messages.get("cancel"), Command.CANCEL, 0)));
                    sendingScreen.setCommandListener(this);
                    sendingScreen.setMessage(messages.get("sending_text"));
                    if (sendTask == null) {
                        sendTask = new Worker();
                        sendTask.setTask(new SmsSendTask(this));
                    }
                    sendingScreen.setWorker(sendTask);
                }
                showScreen(null, sendingScreen);
            }
        }
    }

    /**
     * Used when a country or operator step is cancelled: without a usable operator the flow ends;
     * otherwise the existing choice goes on to confirmation.
     */
    private void proceedToOrder() {
        if (isSelectionRequired()) {
            returnToApp();
        } else {
            showScreen(null, createConfirmationForm());
        }
    }

    /**
     * Back from the operator step: to the country list if the country was picked there, otherwise
     * to the confirmation form that started it.
     */
    private void showCountryStep() {
        if (countryPreselected) {
            showScreen(null, getCountryList());
        } else {
            showScreen(null, createConfirmationForm());
        }
    }

    public final Display getDisplay() {
        return Display.getDisplay(midlet);
    }

    /**
     * Selection is needed when neither geo-IP succeeded nor an operator was chosen, when the state
     * has no operator, or when the state's operator label differs from CarrierInfo's code. For
     * example, with geo-IP successful and labels "X" in the state and "Y" in CarrierInfo, it
     * returns true; with "X" in both, it returns false.
     */
    private boolean isSelectionRequired() {
        final boolean hasCountry = CarrierInfo.wasGeoIpSuccessful();
        final boolean hasOperator = CarrierInfo.wasOperatorSelected();
        if (!hasCountry && !hasOperator) {
            return true;
        }
        final ProductState state = session.getState();
        if (!state.isOperatorSet()) {
            return true;
        }
        final Operator op = state.getOperator();
        return !op.getLabel().equals(CarrierInfo.getOperatorCode());
    }

    /**
     * Static accessors that take the controller as an argument give other classes in the package
     * read and write access to its private state.
     */
    static Product getSession(PurchaseController c) {
        return c.session;
    }

    static String getServiceName(PurchaseController c) {
        return c.serviceName;
    }

    static Transaction getOrder(PurchaseController c) {
        return c.order;
    }

    /**
     * processOrder checks whether the order set here is non-null the next time it runs.
     */
    static void setOrder(PurchaseController c, Transaction order) {
        c.order = order;
    }

    static Country[] getCountries(PurchaseController c) {
        return c.countries;
    }

    static void setCountries(PurchaseController c, Country[] countries) {
        c.countries = countries;
    }

    static Operator[] getOperators(PurchaseController c) {
        return c.operators;
    }

    static void setOperators(PurchaseController c, Operator[] operators) {
        c.operators = operators;
    }

    static Country getSelectedCountry(PurchaseController c) {
        return c.selectedCountry;
    }

    /**
     * Null until the instructions screen is first created.
     */
    static ProgressScreen getFollowInstructionsScreen(PurchaseController c) {
        return c.followInstructionsScreen;
    }
}
