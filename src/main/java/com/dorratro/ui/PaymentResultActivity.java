/*
 * Decides what a gateway return means and hands the outcome to MainActivity. An unpaid or missing
 * link shows an error with a return button. A paid one with a pending purchase starts that
 * purchase and waits for a callback, and any other paid return goes straight on. The static
 * instance lets the purchase's result action reach this screen through PaymentHolder.
 */
package com.dorratro.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorratro.R;
import com.dorratro.config.App;

import app.api.ApiEndpoints;
import app.api.BaseActivity;

/**
 * Target of the bank gateway's return link, dorratro://payment?status=paid|unpaid&charge=ID&amount=N
 * (only status is read). A paid charge has filled the wallet: a pending purchase (App.lastError
 * ACADEMY or SUBSCRIPTION, product App.pushToken, code App.lastTokenValue) is then bought from it
 * with pay(withWallet=false), whose PayResultAction calls onPaymentSuccess or showError here.
 * MainActivity is opened with the PAGE and PAYMENT_RESULT extras and routes by App.lastError.
 */
public final class PaymentResultActivity extends BaseActivity implements View.OnClickListener {
    @SuppressLint("StaticFieldLeak")
    public static PaymentResultActivity instance;

    public static final class PaymentHolder {
        public static PaymentResultActivity getInstance() {
            return PaymentResultActivity.instance;
        }
    }

    public View progressBar;
    public TextView txtMessage;
    public View btnReturn;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before the purchase request starts, since its callbacks find this screen through
        // PaymentHolder.
        instance = this;
        setContentView(R.layout.activity_payment_result);
        progressBar = findViewById(R.id.progressBar);
        txtMessage = findViewById(R.id.txtMessage);
        btnReturn = findViewById(R.id.btnReturn);
        btnReturn.setOnClickListener(this);

        Uri link = getIntent().getData();
        if (link == null || !"paid".equals(link.getQueryParameter("status"))) {
            showError(getString(R.string.payment_unpaid));
        } else if ("ACADEMY".equals(App.lastError) || "SUBSCRIPTION".equals(App.lastError)) {
            // ACADEMY selects the course payment URL, and SUBSCRIPTION selects the package one.
            String url = "ACADEMY".equals(App.lastError) ? ApiEndpoints.PayCourseUrl : ApiEndpoints.PayPackageUrl;
            ApiEndpoints.ContentApi.payDefault(new ApiEndpoints.ContentApi(), url, App.pushToken, App.lastTokenValue, false);
        } else {
            onPaymentSuccess();
        }
    }

    public final void onPaymentSuccess() {
        openMain("success");
    }

    public final void showError(String msg) {
        // Turns the waiting view into the error view; from here the user leaves only through
        // btnReturn.
        progressBar.setVisibility(View.GONE);
        txtMessage.setText(msg);
        btnReturn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // btnReturn is the only view with this listener, so any click here reports "failed".
        openMain("failed");
    }

    private void openMain(String result) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and removes the screens above it, and
        // finish() drops this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PAGE", "PaymentResultActivity");
        intent.putExtra("PAYMENT_RESULT", result);
        startActivity(intent);
        finish();
    }
}
