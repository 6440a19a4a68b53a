/*
 * Lists subscription plans, one DataSubscription per row, each row tinted with one shared
 * background resource and showing the plan title and price. Two parts of a row react to taps. The
 * price button goes through BuySubscriptionClickListener, which reports a tracking event before
 * opening payment. The rest of the row goes through SubscriptionClickListener, which only opens
 * payment. Both read the plan back from this adapter's items by the bound position, so that list
 * is state shared between the adapter and its listeners.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AppFonts;
import com.dorratro.R;
import com.dorratro.config.App;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Adapter for the list of subscription plans.
 */
public final class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    /**
     * The caller's list, kept without copying; the click listeners index into it.
     */
    public final List<DataSubscription> items;
    public final int backgroundRes;

    public SubscriptionAdapter(int backgroundRes, ArrayList<DataSubscription> allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        this.items = allData;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final SubscriptionAdapter.SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View subscriptionView = LayoutInflater.from(parent.getContext()).inflate(2131558489, parent, false);
        Intrinsics.checkNotNullExpressionValue(subscriptionView, "from(parent.context).inf…scription, parent, false)");
        return new SubscriptionViewHolder(subscriptionView);
    }

    @Override
    public final void onBindViewHolder(SubscriptionViewHolder viewHolder, int position) {
        SubscriptionViewHolder holder = viewHolder;
        DataSubscription item = this.items.get(position);
        holder.colorLayout.setBackgroundResource(this.backgroundRes);
        holder.titleText.setText(item.title);
        FancyButton fancyButton = holder.priceButton;
        // The price is parsed as an integer, formatted by AppFonts.formatNumber, and followed by a
        // space and a string resource. A price that is not an integer string throws
        // NumberFormatException during bind.
        fancyButton.setText(AppFonts.formatNumber(Integer.parseInt(item.price)) + ' ' + App.AppContext.getAppContext().getString(2131951928));
        // New listeners on every bind carry the current position, replacing those from the
        // holder's previous row.
        holder.priceButton.setOnClickListener(new BuySubscriptionClickListener(this, position));
        holder.clickArea.setOnClickListener(new SubscriptionClickListener(this, position));
    }

    /**
     * Holds the views of one subscription row.
     */
    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickArea;
        public LinearLayout colorLayout;
        public TextView titleText;
        public FancyButton priceButton;
        /**
         * A missing view id fails at its not-null check and a wrong view type at the cast, both
         * when the holder is created.
         */
        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.lnClick);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.lnClick)");
            this.clickArea = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.lnColor);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.lnColor)");
            this.colorLayout = (LinearLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.txtTitle)");
            this.titleText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.btnPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.btnPrice)");
            this.priceButton = (FancyButton) findViewById4;
        }
    }
}
