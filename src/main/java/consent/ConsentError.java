package consent;

/**
 * Why the consent form could not be shown.
 */
public class ConsentError extends Exception {
    public ConsentError(String message) {
        super(message);
    }
}
