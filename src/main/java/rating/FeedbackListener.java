package rating;

/** Hears what the user wrote in the rate prompt's "sorry" dialog. */
public interface FeedbackListener {
    /**
     * Runs on the main thread from a dialog button. The text may be empty.
     */
    void onFeedbackReceived(String feedback);
}
