/*
 * Shows a signal's targets as a list, one text row per DataTarget, using the list given at
 * construction without copying it. SignalAdapter creates one of these for each signal row it
 * binds.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter for the list of targets of a signal.
 */
public final class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.TargetViewHolder> {
    public final List<DataTarget> items;

    public TargetAdapter(List<DataTarget> list) {
        // Rejects a null list at once rather than failing later in getItemCount.
        Intrinsics.checkNotNullParameter(list, "allData");
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches each row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558490, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…em_target, parent, false)");
        return new TargetViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(TargetViewHolder viewHolder, int position) {
        TargetViewHolder holder = viewHolder;
        // Only the target text is bound, so nothing else in a reused row needs resetting.
        holder.targetText.setText(this.items.get(position).target);
    }

    /**
     * Holds the view of one target row.
     */
    public final class TargetViewHolder extends RecyclerView.ViewHolder {
        public TextView targetText;
        /**
         * A missing txtTarget view fails at the not-null check when the holder is created.
         */
        public TargetViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.txtTarget);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txtTarget)");
            this.targetText = (TextView) findViewById;
        }
    }
}
