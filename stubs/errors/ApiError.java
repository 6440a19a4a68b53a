/*
 * Stand-in for Fast Android Networking's ANError (library not served on Maven Central): the failure of a
 * network.ApiRequest. Its toString names the request and says what went wrong (connection, HTTP status
 * with the reply, or a reply that is no JSON object).
 */
package errors;

public class ApiError extends Exception {
    /**
     * Carries only a message, unlike ANError.
     */
    public ApiError(String message) {
        super(message);
    }
}
