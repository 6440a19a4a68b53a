/*
 * Shows one web page inside the main activity. The one-argument constructor takes the address and
 * also stores it in the arguments bundle, and onCreateView reads it back from there. The
 * no-argument constructor therefore works only when the platform restores those arguments. The
 * WebView gets JavaScript and DOM storage turned on and zoom and its controls turned off, then
 * loads the link and receives an InAppWebViewClient so later navigations stay in this view.
 * onResume resets the activity chrome: drawer selection, page title, hidden header and visible
 * bottom bar.
 */
package academy2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import checks.NullChecks;

public final class WebViewFragment extends Fragment {
    public View rootView;
    public WebView webView;
    /** The arguments keep it for a fragment that the platform recreates. */
    public String link;

    /**
     * Runs on every resume, so the title and bar visibility are restored when the user returns
     * here. Drawer item -1 is passed as a byte widened to int.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = MainActivity.ActivityHolder.getInstance();
        byte drawerItem = -1;
        activity.selectDrawerItem(drawerItem, false);
        TextView txtPageName = MainActivity.ActivityHolder.getInstance().getTxtPageName();
        String title = App.AppContext.getContext().getString(2131951666);
        txtPageName.setText(title);
        MainActivity.ActivityHolder.getInstance().setHeaderVisible(false);
        MainActivity.ActivityHolder.getInstance().setBottomBarVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        App.lastDeeplink = "WebViewFragment";
        // requireArguments throws when no bundle was set. A bundle without the "link" key leaves
        // link null.
        this.link = requireArguments().getString("link");
        View view = inflater.inflate(2131558479, container, false);
        NullChecks.checkNotNullExpression(view, "inflater.inflate(R.layou…b_view, container, false)");
        this.rootView = view;
        View found = view.findViewById(2131362583);
        NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.webView)");
        this.webView = (WebView) found;
        WebView current = this.webView;
        WebSettings webSettings = current.getSettings();
        // JavaScript is enabled before loadUrl, so scripts run from the very first load.
        webSettings.setJavaScriptEnabled(true);
        current = this.webView;
        if (current != null) {
            webSettings = current.getSettings();
            // Zoom support, the built-in zoom controls and their on-screen buttons are all
            // switched off, so the page stays at its laid-out scale.
            webSettings.setSupportZoom(false);
            current = this.webView;
            if (current != null) {
                current.setHorizontalScrollBarEnabled(false);
                current = this.webView;
                if (current != null) {
                    webSettings = current.getSettings();
                    webSettings.setBuiltInZoomControls(false);
                    current = this.webView;
                    if (current != null) {
                        webSettings = current.getSettings();
                        webSettings.setDisplayZoomControls(false);
                        current = this.webView;
                        if (current != null) {
                            webSettings = current.getSettings();
                            webSettings.setDomStorageEnabled(true);
                            current = this.webView;
                            if (current != null) {
                                // Starts loading the address read back from the arguments.
                                current.loadUrl(this.link);
                                current = this.webView;
                                if (current != null) {
                                    // From this point, followed links go to InAppWebViewClient,
                                    // which loads them in this same view.
                                    current.setWebViewClient(new InAppWebViewClient());
                                    View root = this.rootView;
                                    if (root != null) {
                                        return root;
                                    } else {
                                        NullChecks.throwUninitialized("views");
                                        throw null;
                                    }
                                } else {
                                    NullChecks.throwUninitialized("webView");
                                    throw null;
                                }
                            } else {
                                NullChecks.throwUninitialized("webView");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitialized("webView");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("webView");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized("webView");
                    throw null;
                }
            } else {
                NullChecks.throwUninitialized("webView");
                throw null;
            }
        } else {
            NullChecks.throwUninitialized("webView");
            throw null;
        }
    }

    /**
     * The platform recreates fragments through a public no-argument constructor and then restores
     * their arguments, which is where onCreateView finds the link.
     */
    public WebViewFragment() {
    }

    /**
     * Rejects a null link and mirrors it into the arguments under the key "link", which
     * onCreateView reads.
     */
    public WebViewFragment(String link) {
        super();
        NullChecks.checkNotNullParameter(link, "link");
        this.link = link;
        Bundle arguments = new Bundle();
        arguments.putString("link", link);
        setArguments(arguments);
    }
}
