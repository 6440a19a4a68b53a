/*
 * Opens the payment page for the plan at the stored position when the row is tapped, without
 * tracking. It reads id, price and discount from the adapter's list at click time and parses price
 * and discount as integers. A non-integer value throws NumberFormatException, and no page opens.
 */
package academy;

import android.view.View;

import com.dorratro.ui.MainActivity;

import academy2.PaymentFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the payment page after a click on a subscription item.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Captured at bind time; the list must still hold the same plan at this index when the click
     * arrives.
     */
    public final SubscriptionAdapter adapter;
    public final int position;

    public SubscriptionClickListener(SubscriptionAdapter subscriptionAdapter, int position) {
        this.adapter = subscriptionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionAdapter subscriptionAdapter = this.adapter;
        int index = this.position;
        Intrinsics.checkNotNullParameter(subscriptionAdapter, "this$0");
        MainActivity mainActivity = MainActivity.ActivityHolder.getInstance();
        String subscriptionId = subscriptionAdapter.items.get(index).subscriptionId;
        mainActivity.openFragment(new PaymentFragment(subscriptionId, "SUBSCRIPTION", Integer.parseInt(subscriptionAdapter.items.get(index).price), Integer.parseInt(subscriptionAdapter.items.get(index).discount)));
    }
}
