/*
 * Fills a RecyclerView with signal rows, one per SignalItem in the list given at construction, all
 * showing the same header text. Each row loads the logo with Picasso, fills its texts, and nests a
 * TargetAdapter for the item's targets in a vertical inner list set up once per holder. For a
 * signal flagged as needing a subscription, AppPrefs.isActiveSubscription() decides on each bind
 * whether the entry text is masked and the blur image shown. A change of subscription therefore
 * shows only when RecyclerView rebinds the row.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppPrefs;
import com.dorratro.R;
import com.dorratro.config.App;
import com.squareup.picasso.Picasso;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Adapter for the list of signals.
 */
public final class SignalAdapter extends RecyclerView.Adapter<SignalAdapter.SignalViewHolder> {
    /**
     * The caller's list itself, not a copy. Changes to it reach the screen only after the matching
     * RecyclerView notify call.
     */
    public final List<SignalItem> items;
    /**
     * Shown unchanged in the spot alert text of every row.
     */
    public final String header;

    /**
     * Only the list is checked for null; the header is passed on to setText as given.
     */
    public SignalAdapter(String header, ArrayList<SignalItem> signal) {
        Intrinsics.checkNotNullParameter(signal, "allData");
        this.items = signal;
        this.header = header;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final SignalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View signalView = LayoutInflater.from(parent.getContext()).inflate(2131558488, parent, false);
        Intrinsics.checkNotNullExpressionValue(signalView, "from(parent.context).inf…em_signal, parent, false)");
        return new SignalViewHolder(signalView);
    }

    @Override
    public final void onBindViewHolder(SignalViewHolder viewHolder, final int position) {
        SignalViewHolder holder = viewHolder;
        // Every view is set on each bind, including the badge and blur visibility, because a
        // holder reused from another row would otherwise keep that row's state.
        SignalItem item = this.items.get(position);
        Picasso.get().load(item.logo).into(holder.signalImage, null);
        holder.dateText.setText(item.signalDate);
        holder.coinTypeText.setText(item.title);
        // Without an active subscription the entry range of a subscription-only signal stays hidden
        holder.entryRangeText.setText(!this.items.get(position).needSubscription ? item.labelOneTitle + ' ' + item.labelOneText : !AppPrefs.isActiveSubscription() ? App.AppContext.getAppContext().getString(R.string.entryRangeWithDot) : item.labelOneTitle + ' ' + item.labelOneText);
        // The title and sub-text are shown as they are, even when the entry text above is masked.
        holder.entryRangeTitleText.setText(item.labelOneTitle);
        holder.entryRangeTwoText.setText(item.labelOneSubText);
        holder.isolateMarginText.setText(item.labelTwoText);
        // Prefixes the loss limit with a string resource and a space.
        holder.loseLimitText.setText(App.AppContext.getAppContext().getString(2131951831) + ' ' + item.lossLimit);
        holder.spotAlertText.setText(this.header);
        // A new TargetAdapter is created per bind. item.targets must not be null, since
        // TargetAdapter's constructor rejects null.
        holder.targetList.setAdapter(new TargetAdapter(item.targets));
        // isVip "0" shows only the free badge and "1" only the special badge. Any other value,
        // null included, hides both.
        holder.freeBadge.setVisibility(Intrinsics.areEqual(item.isVip, "0") ? View.VISIBLE : View.GONE);
        RelativeLayout relativeLayout = holder.specialBadge;
        boolean isSpecial = Intrinsics.areEqual(item.isVip, "1");
        relativeLayout.setVisibility(isSpecial ? View.VISIBLE : View.GONE);
        // Uses the same condition that masks the entry text, so the blur and the masking always
        // appear together.
        holder.blurImage.setVisibility(this.items.get(position).needSubscription && !AppPrefs.isActiveSubscription() ? View.VISIBLE : View.GONE);
        // The expand listener gets the holder, this adapter and the position bound now.
        holder.clickArea.setOnClickListener(new ExpandClickListener(holder, this, position));
        // A fresh listener on every bind replaces the one left from the holder's previous row.
        holder.buySubscriptionButton.setOnClickListener(new HomeClickListener());
    }

    /**
     * Holds the views of one signal row.
     */
    public final class SignalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickArea;
        public ImageView signalImage;
        public TextView dateText;
        public TextView coinTypeText;
        public TextView entryRangeText;
        public RelativeLayout freeBadge;
        public RelativeLayout specialBadge;
        public ImageView arrowImage;
        public LinearLayout detailLayout;
        public TextView entryRangeTitleText;
        public TextView entryRangeTwoText;
        public TextView isolateMarginText;
        public RecyclerView targetList;
        public TextView loseLimitText;
        public TextView spotAlertText;
        public LinearLayout subscriptionLayout;
        public FancyButton buySubscriptionButton;
        public ImageView blurImage;
        /**
         * Looks each view up once per holder. A missing id fails at its not-null check and a view
         * of another type fails at the cast, both when the holder is created rather than on bind.
         */
        public SignalViewHolder(final View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.lnClick);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.lnClick)");
            this.clickArea = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.imgSignal);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.imgSignal)");
            this.signalImage = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.txtDate);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.txtDate)");
            this.dateText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.txtCoinType);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.txtCoinType)");
            this.coinTypeText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.txtEntryRange);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.txtEntryRange)");
            this.entryRangeText = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.rtFree);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.rtFree)");
            this.freeBadge = (RelativeLayout) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.rtSpecial);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.rtSpecial)");
            this.specialBadge = (RelativeLayout) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.imgArrow);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.imgArrow)");
            this.arrowImage = (ImageView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.lnDetail);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.lnDetail)");
            this.detailLayout = (LinearLayout) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.txtEntryRangeTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.txtEntryRangeTitle)");
            this.entryRangeTitleText = (TextView) findViewById10;
            View findViewById11 = itemView.findViewById(R.id.txtEntryRangeTwo);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.txtEntryRangeTwo)");
            this.entryRangeTwoText = (TextView) findViewById11;
            View findViewById12 = itemView.findViewById(R.id.txtIsolateMargin);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.txtIsolateMargin)");
            this.isolateMarginText = (TextView) findViewById12;
            View findViewById13 = itemView.findViewById(R.id.rcTarget);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.id.rcTarget)");
            this.targetList = (RecyclerView) findViewById13;
            View findViewById14 = itemView.findViewById(R.id.txtLoseLimit);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "itemView.findViewById(R.id.txtLoseLimit)");
            this.loseLimitText = (TextView) findViewById14;
            View findViewById15 = itemView.findViewById(R.id.txtSpotAlert);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "itemView.findViewById(R.id.txtSpotAlert)");
            this.spotAlertText = (TextView) findViewById15;
            View findViewById16 = itemView.findViewById(R.id.lnSubscription);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "itemView.findViewById(R.id.lnSubscription)");
            this.subscriptionLayout = (LinearLayout) findViewById16;
            View findViewById17 = itemView.findViewById(R.id.btnBuySubscription);
            Intrinsics.checkNotNullExpressionValue(findViewById17, "itemView.findViewById(R.id.btnBuySubscription)");
            this.buySubscriptionButton = (FancyButton) findViewById17;
            View findViewById18 = itemView.findViewById(R.id.imgBlur);
            Intrinsics.checkNotNullExpressionValue(findViewById18, "itemView.findViewById(R.id.imgBlur)");
            this.blurImage = (ImageView) findViewById18;
            App.AppContext.init();

            RecyclerView recycler = this.targetList;
            Intrinsics.checkNotNullParameter(recycler, "rc");
            // Orientation 1 is LinearLayoutManager.VERTICAL. Nested scrolling is off so the target
            // list does not scroll on its own inside the outer list, and fixed size tells
            // RecyclerView that adapter changes do not resize the list itself.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(1);
            recycler.setNestedScrollingEnabled(false);
            recycler.setHasFixedSize(true);
            recycler.setNestedScrollingEnabled(false);
            recycler.setLayoutManager(manager);
        }
    }
}
