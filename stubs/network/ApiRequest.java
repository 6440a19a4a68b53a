/*
 * Stand-in for the request class of Fast Android Networking (com.amitshekhar.android:android-networking),
 * which Maven Central does not serve. A small working client: a Builder sends a GET, a PostBuilder with its
 * body map a form-encoded POST, over java.net.HttpURLConnection on a background thread; the reply is parsed as a
 * JSON object and handed to the callback on the main thread. An HTTP status of 400 or more, a failed
 * connection or a reply that is no JSON object reaches ApiCallback.onError instead.
 * Setting: when the System property backend.url (e.g. http://127.0.0.1:8765) is set, every request goes to
 * that base in place of the URL's own scheme and host, keeping path and query.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import errors.ApiError;

public class ApiRequest<T> {
    private static final int TIMEOUT_MILLIS = 15000;
    /** Requests whose reply is not yet handed to the main thread (tests let a previous test's requests end). */
    public static final AtomicInteger inFlight = new AtomicInteger();

    /** A GET request to url; a subclass that hands in a body map makes it a form-encoded POST. */
    public static class Builder<T> {
        final String url;
        /** The form body parameters; null for a GET. */
        public final Map<String, String> body;
        /** The priority (2 = medium). Requests are not ranked here, so it changes nothing. */
        public int requestType;

        public Builder(String url) {
            this(url, null);
        }

        protected Builder(String url, Map<String, String> body) {
            this.url = url;
            this.body = body;
        }
    }

    /** A form-encoded POST to url, whose parameters are put in body. */
    public static class PostBuilder<T> extends Builder<T> {
        public PostBuilder(String url) {
            super(url, new HashMap<>());
        }
    }

    private final Builder<T> builder;

    public ApiRequest(Builder<T> builder) {
        this.builder = builder;
    }

    /** Sends the request on a background thread; the callback runs later on the main thread. */
    public void enqueue(ApiCallback callback) {
        inFlight.incrementAndGet();
        // Each request gets its own new daemon thread here, while the library runs requests on a
        // shared executor pool, ranked by priority.
        Thread thread = new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                JSONObject reply = send();
                main.post(() -> callback.onResponse(reply));
            } catch (ApiError error) {
                main.post(() -> callback.onError(error));
            } finally {
                inFlight.decrementAndGet();
            }
        }, "ApiRequest");
        thread.setDaemon(true);
        thread.start();
    }

    private JSONObject send() throws ApiError {
        String target = target(builder.url);
        String request = (builder.body == null ? "GET " : "POST ") + target;
        int status;
        String text;
        try {
            // Sent with HttpURLConnection here, while the library sends through OkHttp.
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (builder.body != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> field : builder.body.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                byte[] bytes = form.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            text = in == null ? "" : read(in);
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            throw new ApiError(request + " failed: " + e);
        }
        if (status >= 400) {
            throw new ApiError(request + " answered HTTP " + status + ": " + text);
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiError(request + " answered no JSON object (" + e.getMessage() + "): " + text);
        }
    }

    /** url with its scheme and host replaced by the System property backend.url, when that is set. */
    static String target(String url) {
        String base = System.getProperty("backend.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf("://") + 3;
        while (path < url.length() && url.charAt(path) != '/' && url.charAt(path) != '?') {
            path++;
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + url.substring(path);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
