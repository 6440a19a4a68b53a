/*
 * Binds NotificationItem entries into a RecyclerView as plain text rows. Each row shows the item's
 * time in the date view and its message in the content view. There is no click handling, and rows
 * change only when the adapter is notified about the list.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    /**
     * Kept by reference from the constructor, so getItemCount follows the list's current size.
     */
    public final List<NotificationItem> items;

    public NotificationAdapter(ArrayList allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        this.items = allData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558486, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…ification, parent, false)");
        return new NotificationHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        NotificationItem item = (NotificationItem) this.items.get(position);
        // The time field goes into the view looked up by the id txtDate.
        holder.date.setText(item.time);
        holder.content.setText(item.message);
    }

    public final class NotificationHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView content;

        /**
         * Both lookups are checked non-null, so the inflated layout must contain txtDate and
         * txtContent.
         */
        public NotificationHolder(View view) {
            super(view);
            View txtDate = view.findViewById(R.id.txtDate);
            Intrinsics.checkNotNullExpressionValue(txtDate, "itemView.findViewById(R.id.txtDate)");
            this.date = (TextView) txtDate;
            View txtContent = view.findViewById(R.id.txtContent);
            Intrinsics.checkNotNullExpressionValue(txtContent, "itemView.findViewById(R.id.txtContent)");
            this.content = (TextView) txtContent;
        }
    }
}
