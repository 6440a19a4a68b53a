/*
 * Shows a wallet screen with a list of wallet log entries, the current balance, and an amount
 * field whose payment button opens a charge page. onCreateView binds every view and makes the
 * fragment the click listener for the back image and the payment button. It then calls the token
 * login and the wallet-log fetch, and publishes the fragment through the static instance field.
 * setupRecyclerView and setWalletCost work on views bound there, so they must run after
 * onCreateView, and before that their uninitialized checks throw. The log rows live in the static
 * walletLogs list that the adapter wraps.
 */
package academy2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.config.App;
import com.dorratro.config.CurrencyEditText;
import com.dorratro.ui.MainActivity;

import academy.WalletLogAdapter;

import app.api.ApiEndpoints;
import app.api.AppFonts;
import app.api.AppPrefs;
import app.api.ToastHandler;

import checks.NullChecks;

import io.adtrace.sdk.AdTraceConfig;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public final class WalletFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by every instance and never replaced. The adapter is created over this same list
     * object, so rows added to it appear once the adapter is notified.
     */
    public static final ArrayList walletLogs = new ArrayList<>();
    public RecyclerView rcWalletLog;
    public WalletLogAdapter adapterWalletLog;
    public TextView txtTitlePage;
    public ImageView imgBack;
    public TextView txtWalletCost;
    public CurrencyEditText edtPrice;
    public FancyButton btnPayment;
    /**
     * Set in onCreateView to the fragment whose view was created last; the shown code never clears
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    public static WalletFragment instance;
    public View views;

    /**
     * Runs on every resume, not only the first, so drawer item 2 is selected again whenever this
     * screen becomes active.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MainActivity.ActivityHolder.getInstance().selectDrawerItem(2, false);
    }

    /**
     * Builds a fresh adapter over walletLogs on each call and attaches it, so repeated calls
     * replace the adapter rather than adding another. It requires rcWalletLog from onCreateView.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setupRecyclerView() {
        this.adapterWalletLog = new WalletLogAdapter(walletLogs);
        RecyclerView rcWalletLog = this.rcWalletLog;
        if (rcWalletLog == null) {
            NullChecks.throwUninitialized("rcWalletLog");
            throw null;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.AppContext.getActivity());
        // 1 is LinearLayoutManager's vertical orientation, which gives a top-to-bottom list.
        layoutManager.setOrientation(1);
        // With nested scrolling off, an enclosing scroll container scrolls the list as part of the
        // page. Fixed size tells the RecyclerView that adapter changes do not alter its own
        // bounds.
        rcWalletLog.setNestedScrollingEnabled(false);
        rcWalletLog.setHasFixedSize(true);
        rcWalletLog.setNestedScrollingEnabled(false);
        rcWalletLog.setLayoutManager(layoutManager);
        rcWalletLog = this.rcWalletLog;
        if (rcWalletLog == null) {
            NullChecks.throwUninitialized("rcWalletLog");
            throw null;
        }
        WalletLogAdapter adapter = this.adapterWalletLog;
        if (adapter == null) {
            NullChecks.throwUninitialized("adapterWalletLog");
            throw null;
        }
        rcWalletLog.setAdapter(adapter);
        adapter = this.adapterWalletLog;
        if (adapter == null) {
            NullChecks.throwUninitialized("adapterWalletLog");
            throw null;
        } else {
            // Forces a full rebind so rows already present in walletLogs show, even though no
            // per-item change was reported.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on the identity of the clicked view. The back image goes back through the
     * activity, the payment button validates the amount, and any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        ImageView imgBack = this.imgBack;
        if (imgBack == null) {
            NullChecks.throwUninitialized("imgBack");
            throw null;
        }
        if (NullChecks.areEqual(v, imgBack)) {
            MainActivity.ActivityHolder.getInstance().onBackPressed();
        } else {
            FancyButton btnPayment = this.btnPayment;
            if (btnPayment == null) {
                NullChecks.throwUninitialized("btnPayment");
                throw null;
            }

            if (NullChecks.areEqual(v, btnPayment)) {
                CurrencyEditText edtPrice = this.edtPrice;
                if (edtPrice == null) {
                    NullChecks.throwUninitialized("edtPrice");
                    throw null;
                }

                CharSequence text = edtPrice.getText();
                String msg;
                // Null or empty text shows the empty-price toast without attempting to parse.
                if (text == null || text.length() == 0) {
                    msg = AppFonts.app.emptyPriceMessage;
                } else {
                    edtPrice = this.edtPrice;
                    if (edtPrice == null) {
                        NullChecks.throwUninitialized("edtPrice");
                        throw null;
                    }

                    // Commas are stripped so a grouped value such as "1,500" parses as 1500. Text
                    // that is still not a valid int, including values beyond the int range, makes
                    // parseInt throw.
                    String amount = String.valueOf(edtPrice.getText()).replace(",", "");
                    // Amounts of 999 or more open the charge page and return. Smaller ones, for
                    // example "500", fall through to the minimum-price toast.
                    if (Integer.parseInt(amount) >= 999) {
                        // Records the pending action in App.lastError before the charge URL is
                        // opened.
                        App.lastError = "INCREASE_WALLET";
                        edtPrice = this.edtPrice;
                        if (edtPrice == null) {
                            NullChecks.throwUninitialized("edtPrice");
                            throw null;
                        }

                        amount = String.valueOf(edtPrice.getText()).replace(",", "");
                        String price = App.AppContext.encode(amount);
                        // The encoded amount becomes a URL path segment, so any line breaks in it
                        // are removed.
                        price = price.replace("\n", "");
                        AdTraceConfig config = new AdTraceConfig(App.AppContext.getContext(), "YOUR_ADTRACE_APP_TOKEN", "sandbox");
                        config.setDefaultTracker("YOUR_ADTRACE_TRACKER_TOKEN");
                        // After ChargeWalletUrl, the path segments follow the order encoded
                        // amount, phone number, token, for example
                        // ChargeWalletUrl/<encoded>/<phone>/<token>.
                        App.AppContext.openUrl(App.AppContext.getActivity(),
                                ApiEndpoints.ChargeWalletUrl + "/" + price + "/" + AppPrefs.getPhoneNumber() + "/" + AppPrefs.getToken());
                        return;
                    }

                    msg = AppFonts.app.minimumPriceMessage;
                }

                // Toast type 1 is shared by both validation messages, empty price and below
                // minimum.
                Integer type = 1;
                NullChecks.checkNotNullParameter(msg, "message");
                ToastHandler.showToast(type, App.AppContext.getActivity(), msg);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        instance = this;
        // Records this screen as the last deep-link target before any view work begins.
        App.lastDeeplink = "WalletFragment";
        MainActivity.ActivityHolder.getInstance().setHeaderVisible(false);
        // Inflated without attaching to container; the fragment manager attaches the returned view
        // itself.
        View views = inflater.inflate(2131558478, container, false);
        NullChecks.checkNotNullExpression(views, "inflater.inflate(R.layou…wallet, container, false)");
        this.views = views;
        views = this.views;
        if (views != null) {
            View found = views.findViewById(2131362160);
            NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.imgBack)");
            this.imgBack = (ImageView) found;
            found = views.findViewById(2131362554);
            NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.txtTitlePage)");
            this.txtTitlePage = (TextView) found;
            found = views.findViewById(2131362358);
            NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.rcWalletLog)");
            this.rcWalletLog = (RecyclerView) found;
            found = views.findViewById(2131362564);
            NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.txtWalletCost)");
            this.txtWalletCost = (TextView) found;
            found = views.findViewById(2131362052);
            NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.edtPrice)");
            this.edtPrice = (CurrencyEditText) found;
            found = views.findViewById(2131361944);
            NullChecks.checkNotNullExpression(found, "views.findViewById(R.id.btnPayment)");
            this.btnPayment = (FancyButton) found;
            // Both listeners point at this fragment, so onClick has to tell the two views apart by
            // identity.
            found = this.imgBack;
            if (found != null) {
                found.setOnClickListener(this);
            } else {
                NullChecks.throwUninitialized("imgBack");
                throw null;
            }

            FancyButton payment = this.btnPayment;
            if (payment != null) {
                payment.setOnClickListener(this);
            } else {
                NullChecks.throwUninitialized("btnPayment");
                throw null;
            }

            // Uses two separate UserApi objects. One calls loginWithToken with the stored phone
            // number, the token and this screen's name, and the other calls getWalletLog.
            ApiEndpoints.UserApi userApi = new ApiEndpoints.UserApi();
            String phone = AppPrefs.getPhoneNumber();
            String token = AppPrefs.getToken();
            userApi.loginWithToken(true, phone, token, "WalletFragment");

            ApiEndpoints.UserApi walletApi = new ApiEndpoints.UserApi();
            walletApi.getWalletLog(true);
            TextView title = this.txtTitlePage;
            if (title != null) {
                title.setText(App.AppContext.getContext().getString(2131951988));
            } else {
                NullChecks.throwUninitialized("txtTitlePage");
                throw null;
            }

            views = this.views;
            if (views != null) {
                return views;
            } else {
                NullChecks.throwUninitialized("views");
                throw null;
            }
        } else {
            NullChecks.throwUninitialized("views");
            throw null;
        }
    }

    /**
     * price must be a decimal integer string. It is parsed to an int, formatted by
     * AppFonts.formatNumber, then followed by a space and the currency string, so "25000" shows as
     * the formatted 25000 plus the currency. A non-numeric price makes parseInt throw, and calling
     * this before onCreateView reaches the uninitialized branch.
     */
    @SuppressLint("SetTextI18n")
    public final void setWalletCost(String price) {
        TextView txtWalletCost = this.txtWalletCost;
        if (txtWalletCost != null) {
            String formateed = AppFonts.formatNumber(Integer.parseInt(price));
            String currency = App.AppContext.getContext().getString(2131951928);
            txtWalletCost.setText(formateed + " " + currency);
        } else {
            NullChecks.throwUninitialized("txtWalletCost");
            throw null;
        }
    }
}
