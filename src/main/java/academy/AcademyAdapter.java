/*
 * Binds a list of academy items to card rows in a RecyclerView. Each row loads its image with
 * Picasso and shows the item's title and price. The page string picks the price mode. In
 * "MY_ACADEMY" the price view shows a purchased label. Otherwise it shows the original price
 * struck through, next to a final price after the percentage discount. Each card gets a click
 * listener that holds its row position and this adapter, so the listener reads the same items
 * list.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.dorratro.R;
import com.dorratro.config.App;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import app.api.AppFonts;

import java.util.ArrayList;
import java.util.List;

public final class AcademyAdapter extends RecyclerView.Adapter<AcademyAdapter.AcademyViewHolder> {

    public final List<AcademyItem> items;
    public final String page;

    /**
     * The list is kept by reference, not copied, so changes to allData show up on the next bind.
     * Its elements must be AcademyItem, or the read in onBindViewHolder fails with a
     * ClassCastException.
     */
    public AcademyAdapter(String page, ArrayList allData) {
        this.items = allData;
        this.page = page;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AcademyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558480, parent, false);
        return new AcademyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AcademyViewHolder holder, int i) {
        AcademyViewHolder viewHolder = (AcademyViewHolder) holder;
        AcademyItem dataAcademy = items.get(i);
        Picasso.get().load(dataAcademy.image).into(viewHolder.image, null);
        viewHolder.titleView.setText(dataAcademy.title);

        if (Intrinsics.areEqual(page, "MY_ACADEMY")) {
            viewHolder.priceView.setTextSize(12f);
            viewHolder.priceView.setText(App.AppContext.getContext().getString(R.string.your_purchase_academy));
        } else {
            viewHolder.priceView.setTextSize(14f);
            // A price of "0" shows the free label; any other value is parsed as an int, so a
            // non-numeric price throws NumberFormatException. The final price below divides by 100
            // with integer division before multiplying: price 250 with discount 10 gives 250/100 =
            // 2, then 2 * 10 = 20, shown as 230 plus the toman label. A result of zero or less
            // shows the free label.
            viewHolder.priceView.setText(Intrinsics.areEqual(dataAcademy.price, "0") ? App.AppContext.getContext().getString(R.string.free) : AppFonts.formatNumber(Integer.parseInt(dataAcademy.price)));
            // The discount is a percentage of the price.
            viewHolder.finalPriceView.setText(!Intrinsics.areEqual(dataAcademy.price, "0")
                    ? (!Intrinsics.areEqual(dataAcademy.discount, "") && !Intrinsics.areEqual(dataAcademy.discount, "0")
                        ? (Integer.parseInt(dataAcademy.price) - ((Integer.parseInt(dataAcademy.price) / 100) * Integer.parseInt(dataAcademy.discount)) <= 0
                            ? App.AppContext.getContext().getString(R.string.free)
                            : AppFonts.formatNumber(Integer.parseInt(dataAcademy.price) - ((Integer.parseInt(dataAcademy.price) / 100) * Integer.parseInt(dataAcademy.discount)))
                                + " " + App.AppContext.getContext().getString(R.string.toman))
                        : AppFonts.formatNumber(Integer.parseInt(dataAcademy.price)) + " " + App.AppContext.getContext().getString(R.string.toman))
                    : App.AppContext.getContext().getString(R.string.free));
            // Reads the final price text set just above, so it must run after it. The original
            // price shows only when the discount is neither "" nor "0" and the final price is not
            // the free label.
            viewHolder.priceView.setVisibility(Intrinsics.areEqual(dataAcademy.discount, "") || Intrinsics.areEqual(dataAcademy.discount, "0") ? View.GONE :
                    !Intrinsics.areEqual(viewHolder.finalPriceView.getText().toString(), App.AppContext.getContext().getString(R.string.free)) ? View.VISIBLE : View.GONE);
            // Strike through the original price.
            viewHolder.priceView.setPaintFlags(viewHolder.priceView.getPaintFlags() | 16);
        }
        // A new listener is made on every bind and captures the position the row has at that
        // moment.
        viewHolder.cardView.setOnClickListener(new AcademyItemClickListener(i, this));
    }

    public final class AcademyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public RoundedImageView image;
        public TextView titleView;
        public TextView priceView;
        public TextView finalPriceView;

        public AcademyViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.cdClick);
            this.image = (RoundedImageView) view.findViewById(R.id.imgAcademy);
            this.titleView = (TextView) view.findViewById(R.id.txtTitle);
            this.priceView = (TextView) view.findViewById(R.id.txtPrice);
            this.finalPriceView = (TextView) view.findViewById(R.id.txtFinalPrice);
        }
    }
}
