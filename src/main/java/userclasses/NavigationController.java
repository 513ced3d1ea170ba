/*
 * Drives storefront navigation and records visited screens on a backstack. The show methods push
 * an item and display its screen, but skip both when an equal item is already on top. navigateBack
 * pops one item and redisplays whatever is left, chosen by its type, and goes home when the stack
 * empties. Going home, or showing a page with no back button, clears the stack.
 */
package userclasses;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import unnamed.ApiClient;
import unnamed.BackstackItem;
import unnamed.UiForm;
import unnamed.HttpHelper;
import unnamed.Streams;
import unnamed.JsonObject;
import unnamed.NavigationControls;
import unnamed.PageItem;
import unnamed.ParseResult;
import unnamed.ResultItem;
import unnamed.SettingsItem;
import unnamed.SubscriptionItem;

/**
 * Keeps a backstack of visited pages; each "show" method skips the push when the same item is
 * already on top, so repeated taps add no duplicate entries.
 */
final class NavigationController implements NavigationControls {

	private final HttpHelper backstack;
	private final StorefrontScreen page;

	private NavigationController(StorefrontScreen page) {
		this.page = page;
		backstack = new HttpHelper(20);
	}

	public final void goToHome() {
		// Cleared first so that Back pressed on the home page finds an empty stack and does
		// nothing.
		backstack.clear();
		try {
			page.showHomePage();
		} catch ( IOException exc ) {
				exc.printStackTrace ();
				return;
		}
	}

	public final void showSettings() {
		final SettingsItem settings = new SettingsItem();
		if (!backstack.isEmpty() &&
			backstack.peek().equals(settings))
			return;
		backstack.push(settings);
		page.showSettings();
	}

	public final void showCategories() {
		System.out.println("Call of goToCategories()");
		final InputStream in = getClass().getResourceAsStream("/json/categories.txt");
		final Reader reader = new InputStreamReader(in);
		final StringBuffer sb = new StringBuffer();
		try {
			// Appends characters until read returns a value that is not positive; at end of stream
			// that value is -1.
			for(int next; (next = reader.read()) > 0;)
				sb.append((char) next);
		} catch ( IOException exc ) {
			exc.printStackTrace ();
		} finally {
			Streams.closeQuietly(reader);
		}
		final String text = sb.toString();
		// Failures of any kind in parsing or rendering are caught together and reported only as
		// one line.
		try {
			final JsonObject json = new JsonObject(text);
			final ParseResult result = ApiClient.parseStartup(json);
			StorefrontScreen.renderPageOf(page, result);
		} catch(Exception e) {
			System.err.println("Local menu page display error");
		}
	}

	public final void showPage( ParseResult result ) {
		// Only pages with a back button are recorded; others clear history so Back cannot return to
		// it.
		if (result.hasBackButton())
			backstack.push(new ResultItem(result));
		else
			backstack.clear();
		StorefrontScreen.showMainFormWith(page, result);
	}

	public final void navigateBack() {
		if (backstack.isEmpty())
			return;
		// Drops the current screen so that the entry underneath can be redisplayed. Example:
		// [Settings, Result] becomes [Settings] and shows settings; [Result] becomes empty and
		// goes home.
		backstack.pop();
		if (backstack.isEmpty()) {
			goToHome();
			return;
		}
		final BackstackItem top = backstack.peek();
		if (top instanceof SettingsItem) {
			page.showSettings();
			return;
		}
		else if (top instanceof ResultItem) {
			final ParseResult result = ((ResultItem)top).getResult();
			StorefrontScreen.showMainFormWith(page, result);
			return;
		}
		else if (top instanceof SubscriptionItem) {
			page.showSubscription();
			return;
		}
		else if (top instanceof PageItem) {
			// A dialog's entry is gone once it closes, so a page entry left here is the about page.
			page.showAbout();
			return;
		}
		System.err.println(new StringBuffer().append("Unknown BackstackItem: ").append(top).toString());
	}

	public final void showSubscription( boolean active ) {
		final SubscriptionItem list = new SubscriptionItem();
		if (!backstack.isEmpty() &&
			backstack.peek().equals(list))
			return;
		// The active flag is set only when the item is pushed; a repeat call while the list is on
		// top keeps the earlier flag.
		StorefrontScreen.setSubscriptionActive(active);
		backstack.push(list);
		page.showSubscription();
	}

	public final void showAbout() {
		final PageItem about = new PageItem();
		if (!backstack.isEmpty() &&
			backstack.peek().equals(about))
			return;
		backstack.push(about);
		page.showAbout();
	}

	public final void showDialog( String kind, String text ) {
		// Loading dialogs are never recorded. Any other kind pushes a page entry, but if an equal
		// entry is already on top the whole call returns without opening any dialog.
		if (!kind.equals("loading")) {
			final PageItem content = new PageItem();
			if (!backstack.isEmpty() &&
				backstack.peek().equals(content))
				return;
			backstack.push(content);
		}
		// Kind and message are placed in the shared ApiClient.settings before the form opens,
		// because openForm gets no arguments carrying them.
		ApiClient.settings.setDialogCase(kind);
		ApiClient.settings.setMessage(text);
		final UiForm dialog =
		page.openForm("SomeDialog", null);
		dialog.layout();
		dialog.display();
	}

	public final void closeDialog() {
		// A fresh PageItem matches the recorded entry by equality, so closing a dialog takes its
		// page entry off the stack.
		backstack.remove(new PageItem());
	}

	public final void showConfirmDownload() {
		final UiForm dialog =
		page.openForm("ConfirmDownloadDialog", null);
		dialog.layout();
		dialog.display();
	}

	NavigationController(StorefrontScreen page, byte marker) {
		this(page);
	}
}
