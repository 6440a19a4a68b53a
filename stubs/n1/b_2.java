/*
 * Stand-in: the shrunk name under which ApiEndpoints and two callbacks implement Fast Android Networking's
 * JSONObjectRequestListener (library not served on Maven Central); the same job as network.ApiCallback.
 * a = onError, b = onResponse.
 */
package n1;

import org.json.JSONObject;

public interface b_2 {
    void a(l1.a_2 error);

    void b(JSONObject response);
}
