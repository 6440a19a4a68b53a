/*
 * Stand-in: the shrunk names under which ApiEndpoints calls Fast Android Networking's request and its
 * builders (library not served on Maven Central); network.ApiRequest does the work.
 * b(listener) = enqueue; a_2 = the GET builder, b_2 = the POST builder whose map e holds the form body
 * parameters; a = the priority, which changes nothing here.
 */
package j1;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import errors.ApiError;
import network.ApiCallback;
import network.ApiRequest;

public class c_2<T> extends ApiRequest<T> {
    public c_2(ApiRequest.Builder<T> builder) {
        super(builder);
    }

    public void b(ApiCallback callback) {
        enqueue(callback);
    }

    public void b(n1.b_2 listener) {
        enqueue(new ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                listener.b(response);
            }

            @Override
            public void onError(ApiError error) {
                listener.a(error);
            }
        });
    }

    public static class a_2<T> extends ApiRequest.Builder<T> {
        public int a;

        public a_2(String url) {
            super(url);
        }
    }

    public static class b_2<T> extends ApiRequest.Builder<T> {
        public final Map<String, String> e;
        public int a;

        public b_2(String url) {
            this(url, new HashMap<>());
        }

        private b_2(String url, Map<String, String> body) {
            super(url, body);
            e = body;
        }
    }
}
