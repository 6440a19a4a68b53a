/*
 * Lists wallet transactions, one DataWalletLog per row, showing a 1-based row number, the
 * transaction type text, the date, and the amount followed by a sign. The sign and the text color
 * are both decided by the same comparison of the type against "1".
 */
package academy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.dorratro.config.App;

import app.api.AppFonts;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of wallet transactions.
 */
public final class WalletLogAdapter extends RecyclerView.Adapter<WalletLogAdapter.WalletLogViewHolder> {
    public final List<DataWalletLog> items;

    /**
     * The raw ArrayList is stored as List<DataWalletLog> without any check. An element of another
     * type fails with ClassCastException only when its row is bound.
     */
    public WalletLogAdapter(ArrayList allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        this.items = allData;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final WalletLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558491, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…allet_log, parent, false)");
        return new WalletLogViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(WalletLogViewHolder viewHolder, int position) {
        WalletLogViewHolder holder = viewHolder;
        DataWalletLog item = this.items.get(position);
        // Row numbers start at 1: position 0 shows "1" and position 9 shows "10".
        holder.rowText.setText(String.valueOf(position + 1));
        holder.transactionTypeText.setText(item.walletTypeText);
        holder.priceText.getText();
        holder.dateText.setText(item.time);
        TextView textView = holder.priceText;
        // The sign comes after the number: price "5000" with type "1" shows the formatted 5000
        // then +, and any other type shows - instead. A price that is not an integer string throws
        // NumberFormatException.
        textView.setText(AppFonts.formatNumber(Integer.parseInt(item.price)) + (Intrinsics.areEqual(item.type, "1") ? "+" : "-"));
        TextView priceTextView = holder.priceText;
        Context context = App.AppContext.getAppContext();

        // Type "1" is shown in one color, every other type in the other
        int colorResource = Intrinsics.areEqual(item.type, "1") ? 2131099714 : 2131099717;
        // ContextCompat.getColor resolves the chosen color resource against the application
        // context.
        int color = ContextCompat.getColor(context, colorResource);
        priceTextView.setTextColor(color);
    }

    /**
     * Holds the views of one wallet log row.
     */
    public final class WalletLogViewHolder extends RecyclerView.ViewHolder {
        public TextView rowText;
        public TextView transactionTypeText;
        public TextView dateText;
        public TextView priceText;
        /**
         * Each view is found once per holder. A missing id fails at its not-null check when the
         * holder is created.
         */
        public WalletLogViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.txtRow);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txtRow)");
            this.rowText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.txtTransactionType);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txtTransactionType)");
            this.transactionTypeText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.txtDate);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.txtDate)");
            this.dateText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.txtPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.txtPrice)");
            this.priceText = (TextView) findViewById4;
        }
    }
}
