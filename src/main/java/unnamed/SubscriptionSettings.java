/*
 * Keeps subscription and app state in memory and mirrors changes to a persistent store named
 * Persistent Data. The constructor loads saved values, with defaults, and logs them. Most setters
 * write the new value straight back under a fixed key, and the subscription setters also log the
 * state again.
 */
package unnamed;

public final class SubscriptionSettings
{
	private final PersistentSettings storage = new PersistentSettings("Persistent Data");
	
	private boolean firstStart;
	private boolean confirmNeeded;
    private boolean fromApp;
	private boolean subscribed;
	private int days;
	private String locale;
	private String type;
	private String countryCode;
	private String promoCode;
	private String promoCodeActive;
    private String dialogCase;
    private String message;
	private String nextVersion;
	
	public SubscriptionSettings() {
	           String s = System.getProperty("microedition.locale");
		// The default locale is the first two characters of the platform locale in lower case; for
		// example, en-US becomes en.
		locale = storage.getStringOrDefault("locale", s.substring(0, 2).toUpperCase().toLowerCase());
		days = storage.getInt("days", 0);
		// Subscribed is derived from the loaded day count: any positive count means subscribed,
		// and 0 means not.
		subscribed = days > 0;
		firstStart = storage.getBoolean("start", true);
		type = storage.getStringOrDefault("type", "trial");
		countryCode = storage.getStringOrDefault("countryCode", "en");
		// Promo code, dialog case, message and next version are not loaded; they start as null
		// every time this object is constructed.
		promoCode = null;
		dialogCase = null;
		message = null;
		nextVersion = null;
		// The key spelling promoCOdeActive matches the one in setPromoCodeActive, so the value
		// round-trips. The default is the text "null", not a null reference.
		promoCodeActive = storage.getStringOrDefault("promoCOdeActive", "null");
        fromApp = storage.getBoolean("fromApp", true);
		confirmNeeded = storage.getBoolean("isConfirmNeeded", false);
		printState();		
	}

	
	public final void setNextVersion(String nextVersion) {
		this.nextVersion = nextVersion;
		this.storage.setString("nextVersion",this.nextVersion);		
	}

	public final String getNextVersion() {
		return nextVersion;
	}


	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
		this.storage.setString("countryCode",this.countryCode);
	}


	public final String getCountryCode() {
		return countryCode;
	}

	
	public final boolean isFirstStart() {
		return firstStart;
	}

	public final void setFirstStart(boolean firstStart) {
		this.firstStart = false;
		storage.setBoolean("start", this.firstStart);			
	}



	public final boolean isSubscribed() {
		return subscribed;
	}


	public final void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
		storage.setBoolean("subscribe", this.subscribed);
		printState();
	}
	
	public final String getLocale() {
		return locale;
	}

	public final void setLocale(String locale) {
		this.locale = locale;
		storage.setString("locale", this.locale);
	}


	public final int getDays() {
		return days;
	}

	public final void setDays(int days) {		
		// Negative counts are clamped, so -3 becomes 0. The count is saved as a decimal string.
		this.days = days >= 0 ? days : 0;
		storage.setString("days", Integer.toString(this.days, 10));
		printState();
	}


	private void printState(){
		System.out.println("Persistant Data:");
		System.out.println("           Localization: " + locale);
		System.out.println("           Type of subscriprion: " + type);
		System.out.println("           Days of subscribe: " + days);
		System.out.println("           Is subscribed: " + subscribed);
		System.out.println("           Is first start: " + firstStart);
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
		storage.setString("type", this.type);
		printState();
	}
	
	public final boolean isTrial(){
		// A type set to null makes this throw NullPointerException; the loaded default is "trial".
		return type.equals("trial");
	}

	public final String getPromoCode() {
		return promoCode;
	}

	public final void setPromoCode(String promoCode) {
		this.promoCode = promoCode;	
		storage.setString("promoCode", this.promoCode);
	}


	public final void setDialogCase(String dialogCase) {
		this.dialogCase = dialogCase;
		storage.setString("dialogCase", this.dialogCase);
	}

	public final String getDialogCase() {
		return dialogCase;
	}

	public final void setMessage(String message) {
		this.message = message;
		storage.setString("message", this.message);
	}


	public final String getMessage() {
		return message;
	}


	public final void setPromoCodeActive(String promoCodeActive) {
		this.promoCodeActive = promoCodeActive;
		storage.setString("promoCOdeActive", this.promoCodeActive);
	}

	public final String getPromoCodeActive() {
		return promoCodeActive;
	}

    public final void setFromApp(boolean fromApp) {
        this.fromApp = false;
    	storage.setBoolean("fromApp", this.fromApp);
    }

    public final boolean isFromApp() {
        return fromApp;
    }

	public final void setConfirmNeeded(boolean confirmNeeded) {
		this.confirmNeeded = confirmNeeded;
		storage.setBoolean("isConfirmNeeded", this.confirmNeeded);
	}

	public final boolean isConfirmNeeded() {
		return confirmNeeded;
	}

}
