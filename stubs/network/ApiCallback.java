/*
 * Stand-in for Fast Android Networking's JSONObjectRequestListener (library not served on Maven Central):
 * what ApiRequest.enqueue calls on the main thread, with the JSON object reply or the failure.
 */
package network;

import org.json.JSONObject;

import errors.ApiError;

public interface ApiCallback {
    void onResponse(JSONObject response);

    void onError(ApiError error);
}
