package unnamed;

/**
 * Creates a deferred task that sends a rating value with its rating data.
 */
public interface RatingChangeService {
   /**
    * RatingScreen calls run on the returned task right away to send the rating.
    */
   Deferred sendRatingChange(int rating, Object ratingData);
}
