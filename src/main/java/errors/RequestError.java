/*
 * An immutable holder for one failure message, read back through getMessage.
 */
package errors;

/** Why loading something failed. */
public class RequestError {

    private final String message;

    public RequestError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
