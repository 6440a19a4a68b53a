/*
 * A click handler that casts target to PaymentFragment and asks it to pay online the gap between
 * its final price and its wallet balance.
 */
package listeners;

import android.view.View;

import academy2.PaymentFragment;

/**
 * kind selects the action; 1 is the "start payment" button of the low-balance dialog, with target
 * the PaymentFragment behind it: the missing amount is charged online, and the purchase is made
 * from the wallet when the gateway returns.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PaymentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        PaymentFragment fragment = (PaymentFragment) this.target;
        // Only the shortfall is charged; for example, finalPrice 500000 and walletBalance 200000
        // start payOnline(300000).
        fragment.payOnline(fragment.finalPrice - fragment.walletBalance);
    }
}
