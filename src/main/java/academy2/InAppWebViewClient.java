/*
 * Keeps every link the loaded page follows inside the same WebView by loading the requested URL
 * there and reporting the navigation as handled.
 */
package academy2;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import checks.NullChecks;

public final class InAppWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        NullChecks.checkNotNullParameter(view, "view");
        NullChecks.checkNotNullParameter(request, "request");
        String url = request.getUrl().toString();
        view.loadUrl(url);
        return true;
    }
}
