/*
 * Shows each ConsentItem's picture in a RecyclerView of image-only rows. Tapping a picture passes
 * its position and this adapter to SatisfactionClickListener, which opens that picture full size
 * in SatisfactionFragment.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SatisfactionAdapter extends RecyclerView.Adapter<SatisfactionAdapter.SatisfactionHolder> {
    /**
     * The same list object passed in; the click listener reads the picture from it by position.
     */
    public final List<ConsentItem> items;

    public SatisfactionAdapter(ArrayList allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        this.items = allData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SatisfactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558487, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…isfaction, parent, false)");
        return new SatisfactionHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SatisfactionHolder holder, int position) {
        // Picasso loads the picture asynchronously with no callback; the image view itself is the
        // click target, so rows have no separate click area.
        Picasso.get().load(this.items.get(position).picture).into(holder.image, null);
        holder.image.setOnClickListener(new SatisfactionClickListener(position, this));
    }

    public final class SatisfactionHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;

        /**
         * The layout must contain imgPicture; if the view is missing, the non-null check here
         * fails.
         */
        public SatisfactionHolder(View view) {
            super(view);
            View imgPicture = view.findViewById(R.id.imgPicture);
            Intrinsics.checkNotNullExpressionValue(imgPicture, "itemView.findViewById(R.id.imgPicture)");
            this.image = (RoundedImageView) imgPicture;
        }
    }
}
