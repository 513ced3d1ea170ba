/*
 * Builds a title, five star buttons and an accept button through RateBlockDelegate in create, then
 * bind wires them to a rating node, so create must run before bind. Tapping a star stores that
 * star's value and redraws the stars. Tapping accept sends the current value with the node's
 * rating data, and may then swap the button text for the node's thank-you text.
 */
package unnamed;

/**
 * Controller of RateContainerBlock: five stars to choose a rating and an accept button that sends
 * it. Also registered for RateContainer, which is never bound.
 */
public class RatingScreen extends BaseController {
    private Button title;
    private Button[] stars;
    private Button accept;
    private int value;

    public final void create() {
        super.create();
        RateBlockDelegate views = (RateBlockDelegate) getData();
        Container c = getContainer();
        this.title = views.getTitleButton(c);
        this.stars = new Button[] {views.createFirstStar(c), views.createSecondStar(c), views.createThirdStar(c),
                views.createFourthStar(c), views.createFifthStar(c)};
        this.accept = views.getAcceptRateButton(c);
    }

    public final void bind(final RatingNode node) {
        if (node.hasTitle()) {
            this.title.setText(node.getTitle());
        }
        // The start value is rounded, so a start value of 3.5 shows 4 stars.
        setValue(Math.round(node.getStartValue()));
        for (int i = 0; i < this.stars.length; i++) {
            // Each star captures its own value, so the third star (i = 2) sets 3.
            final int starValue = i + 1;
            this.stars[i].setListener(new EventListener() {
                public void handle(Event event) {
                    setValue(starValue);
                }
            });
        }
        this.accept.setListener(new EventListener() {
            public void handle(Event event) {
                // Sends the last value set, which is the rounded start value if no star was
                // tapped.
                registry.getRatingChangeService().sendRatingChange(value, node.getRatingData()).run();
                if (node.hasThankText()) {
                    accept.setText(node.getThankText());
                }
                getContainer().revalidate();
            }
        });
    }

    private void setValue(int value) {
        this.value = value;
        ShortAppInfoBlock.showStars(this.stars, value);
        getContainer().revalidate();
    }
}
