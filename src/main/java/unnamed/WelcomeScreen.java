/*
 * Builds an informational screen: after the base setup it asks the AboutDelegate data object to
 * place an icon and four text areas in the screen's container, then fills them with localized
 * strings.
 */
package unnamed;

public class WelcomeScreen extends BaseController {

    private Label icon;
    private Caption headline;
    private Caption intro;
    private Caption features;
    private Caption tagline;

    public final void create() {
        L10nBundle bundle;
        super.create();
        // Texts come from the "/text" bundle, looked up with the English wording itself as the
        // key.
        bundle = new L10nBundle("/text");
        Container container = getContainer();
        ((AboutDelegate) getData()).getHeadContainer(container);
        icon = ((AboutDelegate) getData()).getIconLabel(container);
        headline = ((AboutDelegate) getData()).getTitleTextArea(container);
        intro = ((AboutDelegate) getData()).getBoldLabel(container);
        features = ((AboutDelegate) getData()).createTextView(container);
        tagline = ((AboutDelegate) getData()).getBoldTextArea(container);
        headline.setText((new StringBuffer()).append(bundle.getString("AppsFount is a new mobile market of Java games,")).append(bundle.getString("apps, books and audiobooks")).toString());
        intro.setText(bundle.getString("We offer our clients:"));
        // Each feature line is looked up separately and followed by a newline, including the last
        // one, so the text ends with a line break.
        features.setText((new StringBuffer()).append(bundle.getString("\u2022 only ADS-FREE applications,")).append("\n").append(bundle.getString("\u2022 100 000+ games, apps and books,")).append("\n").append(bundle.getString("\u2022 including 10 000+ paid games, apps and books,")).append("\n").append(bundle.getString("\u2022 50+ categories,")).append("\n").append(bundle.getString("\u2022 easy navigation system,")).append("\n").append(bundle.getString("\u2022 special apps compilations and topical collections.")).append("\n").append(bundle.getString("\u2022 100+ new applications every day")).append("\n").append(bundle.getString("\u2022 1000+ new books every day")).append("\n").toString());
        tagline.setText(bundle.getString("AppsFount \u2014 games and apps to talk about!"));
        // Scrolled into view last, after every text is set.
        icon.getParent().scrollComponentToVisible(icon);
    }
}
