/*
 * Binds drawer entries (NavigationDrawerItem) into a RecyclerView, styling the final entry apart
 * from the rest and giving the selected one a different background. Each row's click goes to
 * NavigationClickListener. That listener changes the selected flags in this same list and calls
 * notifyDataSetChanged, so every row rebinds with the new backgrounds.
 */
package academy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.dorratro.config.App;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationHolder> {
    /**
     * Shared with NavigationClickListener, which reads its size to find the last entry and writes
     * the selected flags.
     */
    public final List<NavigationDrawerItem> items;

    public NavigationAdapter(ArrayList allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        this.items = allData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558484, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…avigation, parent, false)");
        return new NavigationHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NavigationHolder holder, int position) {
        NavigationDrawerItem item = (NavigationDrawerItem) this.items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.drawerTitle);
        ImageView imageView = holder.icon;
        Context context = App.AppContext.getContext();
        // The last entry gets its own colours and no arrow
        int iconColor = 2131099708;
        int nextPosition = position + 1;
        if (this.items.size() == nextPosition) {
            iconColor = 2131099720;
        }
        imageView.setColorFilter(ContextCompat.getColor(context, iconColor));
        // Visibility 8 is GONE, so the last row has no arrow and its space collapses; other rows
        // use 0, which is VISIBLE.
        holder.arrow.setVisibility(this.items.size() == nextPosition ? 8 : 0);
        holder.title.setTextColor(ContextCompat.getColor(App.AppContext.getContext(), this.items.size() == nextPosition ? 2131099717 : 2131099681));
        // The background is chosen on each bind from item.selected, so it updates only when the
        // row is rebound.
        holder.lnSelect.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), item.selected ? 2131231006 : 2131231010));
        // A new listener on each bind carries this row's position; the click handler relies on
        // that index matching the items list.
        holder.lnSelect.setOnClickListener(new NavigationClickListener(this, position));
    }

    public final class NavigationHolder extends RecyclerView.ViewHolder {
        public final ImageView arrow;
        public final ImageView icon;
        public LinearLayout lnSelect;
        public final TextView title;

        /**
         * Each view lookup is checked non-null, so the inflated layout must contain all four ids.
         */
        public NavigationHolder(View view) {
            super(view);
            View selectView = view.findViewById(R.id.lnSelect);
            Intrinsics.checkNotNullExpressionValue(selectView, "itemView.findViewById(R.id.lnSelect)");
            this.lnSelect = (LinearLayout) selectView;
            View imgNavigation = view.findViewById(R.id.imgNavigation);
            Intrinsics.checkNotNullExpressionValue(imgNavigation, "itemView.findViewById(R.id.imgNavigation)");
            this.icon = (ImageView) imgNavigation;
            View txtTitle = view.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(txtTitle, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) txtTitle;
            View imgArrow = view.findViewById(R.id.imgArrow);
            Intrinsics.checkNotNullExpressionValue(imgArrow, "itemView.findViewById(R.id.imgArrow)");
            this.arrow = (ImageView) imgArrow;
        }
    }
}
