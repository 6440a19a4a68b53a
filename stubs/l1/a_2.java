/*
 * Stand-in: the shrunk name under which ApiEndpoints and two callbacks take Fast Android Networking's
 * ANError (library not served on Maven Central). errors.ApiError, the error actually delivered, extends it.
 */
package l1;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
