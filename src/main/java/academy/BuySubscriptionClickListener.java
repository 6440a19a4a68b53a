/*
 * Handles a tap on a subscription plan's price button. It reads the plan at the stored position
 * from the adapter's list, reports a tracking event chosen by the plan title, then opens the
 * payment page for that plan. The title is tested against four fixed texts in order, and only the
 * first match reports an event. A title that matches none still opens the payment page, just
 * without any event.
 */
package academy;

import android.content.Context;
import android.view.View;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.PaymentFragment;
import kotlin.jvm.internal.Intrinsics;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;

/**
 * Tracks the chosen subscription plan and opens its payment page.
 */
public final class BuySubscriptionClickListener implements View.OnClickListener {
    /**
     * The adapter and position are captured at bind time, and the click reads adapter.items at
     * that index. The list must not change between binding and the click unless the rows are
     * rebound.
     */
    public final SubscriptionAdapter adapter;
    public final int position;

    public BuySubscriptionClickListener(SubscriptionAdapter subscriptionAdapter, int position) {
        this.adapter = subscriptionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Object appId;
        SubscriptionAdapter subscriptionAdapter = this.adapter;
        int index = this.position;
        Intrinsics.checkNotNullParameter(subscriptionAdapter, "this$0");
        // Uses contains rather than equals, so a title holding more than one of these texts takes
        // the earliest branch.
        if (subscriptionAdapter.items.get(index).title.contains("\u06cc\u06a9 \u0645\u0627\u0647")) {
            Context context = App.AppContext.getAppContext();

            appId = new AdTraceConfig(context, "YOUR_ADTRACE_APP_TOKEN", "sandbox");
            ((AdTraceConfig) appId).setDefaultTracker("YOUR_TRACKER_TOKEN_ONE_MONTH");

            AdTrace.onPause();
            App app = new App();
            app.trackEvent("YOUR_TRACKER_TOKEN_ONE_MONTH");
        } else if (subscriptionAdapter.items.get(index).title.contains("\u0633\u0647 \u0645\u0627\u0647")) {
            Context context = App.AppContext.getAppContext();

            appId = new AdTraceConfig(context, "YOUR_ADTRACE_APP_TOKEN", "sandbox");
            ((AdTraceConfig) appId).setDefaultTracker("YOUR_TRACKER_TOKEN_THREE_MONTHS");

            App app2 = new App();
            app2.trackEvent("YOUR_TRACKER_TOKEN_THREE_MONTHS");
        } else if (subscriptionAdapter.items.get(index).title.contains("\u0634\u0634 \u0645\u0627\u0647")) {
            Context context = App.AppContext.getAppContext();

            appId = new AdTraceConfig(context, "YOUR_ADTRACE_APP_TOKEN", "sandbox");
            ((AdTraceConfig) appId).setDefaultTracker("YOUR_TRACKER_TOKEN_SIX_MONTHS");

            App app3 = new App();
            app3.trackEvent("YOUR_TRACKER_TOKEN_SIX_MONTHS");
        } else if (subscriptionAdapter.items.get(index).title.contains("\u06cc\u06a9 \u0633\u0627\u0644\u0647")) {
            Context context = App.AppContext.getAppContext();

            appId = new AdTraceConfig(context, "YOUR_ADTRACE_APP_TOKEN", "sandbox");
            ((AdTraceConfig) appId).setDefaultTracker("YOUR_TRACKER_TOKEN_ONE_YEAR");

            App app4 = new App();
            app4.trackEvent("YOUR_TRACKER_TOKEN_ONE_YEAR");
        }
        // The payment page gets the plan id, the fixed kind SUBSCRIPTION, and the price and
        // discount parsed as base-10 integers. A price or discount that is not an integer string
        // throws NumberFormatException, and no page opens.
        MainActivity mainActivity = MainActivity.ActivityHolder.getInstance();
        String subscriptionId = subscriptionAdapter.items.get(index).subscriptionId;
        mainActivity.openFragment(new PaymentFragment(subscriptionId, "SUBSCRIPTION", Integer.parseInt(subscriptionAdapter.items.get(index).price), Integer.parseInt(subscriptionAdapter.items.get(index).discount)));
    }
}
