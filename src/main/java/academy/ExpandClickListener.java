/*
 * Toggles the expandable area of a SignalAdapter row when it is tapped, and does nothing unless
 * the user is logged in. A tap collapses both the detail and subscription sections if either is
 * showing. Otherwise it rotates the arrow and sets each section's visibility from the row's item
 * and the current subscription state.
 */
package academy;

import android.view.View;
import android.widget.LinearLayout;

import app.api.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandClickListener implements View.OnClickListener {
    public final SignalAdapter.SignalViewHolder holder;
    public final SignalAdapter adapter;
    public final int position;

    public ExpandClickListener(SignalAdapter.SignalViewHolder signalViewHolder, SignalAdapter adapter, int position) {
        this.holder = signalViewHolder;
        this.adapter = adapter;
        this.position = position;
    }

    public static final void handleClick(SignalAdapter.SignalViewHolder holder, SignalAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_with");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (AppPrefs.isLoggedIn()) {
            boolean hideWatchChart = true;
            boolean showSubscribe = false;
            // Collapse when either section is open, otherwise expand
            if (holder.detailLayout.getVisibility() == 0 || holder.subscriptionLayout.getVisibility() == 0) {
                holder.detailLayout.setVisibility(8);
                holder.subscriptionLayout.setVisibility(8);
                holder.arrowImage.setRotation(0.0f);
                return;
            }
            holder.arrowImage.setRotation(180.0f);
            LinearLayout watchChartLayout = holder.detailLayout;
            // Detail shows when the item needs no subscription or a subscription is active; for
            // example, needSubscription true with no active subscription keeps it gone.
            if (!adapter.items.get(position).needSubscription || AppPrefs.isActiveSubscription()) {
                hideWatchChart = false;
            }
            watchChartLayout.setVisibility(hideWatchChart ? 8 : 0);
            LinearLayout subscribeLayout = holder.subscriptionLayout;
            // The subscription prompt shows only when isVip is exactly "1" and no subscription is
            // active. If the item needs a subscription but isVip is not "1", both sections stay
            // gone while the arrow sits at 180, and the next tap takes this expand path again.
            if (Intrinsics.areEqual(adapter.items.get(position).isVip, "1") && !AppPrefs.isActiveSubscription()) {
                showSubscribe = true;
            }
            subscribeLayout.setVisibility(showSubscribe ? 0 : 8);
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.holder, this.adapter, this.position, view);
    }
}
