/*
 * Binds a list of AcademyPart entries into a RecyclerView, with a page string that picks the row
 * layout and decides whether rows get a play handler. onCreateViewHolder inflates one of two
 * layouts. AcademyHolder looks up the image, part number, title and content views, plus the play
 * row for "MY_ACADEMY". onBindViewHolder then fills those views from the item at the given
 * position. The list is kept by reference, so changes made to it elsewhere appear only after the
 * adapter is notified.
 */
package academy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AcademyAdapter2 extends RecyclerView.Adapter<AcademyAdapter2.AcademyHolder> {
    /**
     * Rows in display order; this is the same list object passed to the constructor, not a copy.
     */
    public final List<AcademyPart> items;
    /**
     * Compared against the exact strings "ACADEMY" and "MY_ACADEMY"; any other value gets the
     * non-ACADEMY layout and no play handler.
     */
    public final String page;

    public AcademyAdapter2(String page, List<AcademyPart> allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        Intrinsics.checkNotNullParameter(page, "page");
        this.items = allData;
        this.page = page;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AcademyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layoutId;
        // Only exactly "ACADEMY" takes the first layout; every other page value, "MY_ACADEMY"
        // included, falls to the else branch.
        if (Intrinsics.areEqual(this.page, "ACADEMY")) {
            layoutId = 2131558481;
        } else {
            layoutId = 2131558483;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View inflate = layoutInflater.inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…rent, false\n            )");
        return new AcademyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AcademyHolder holder, int position) {
        AcademyPart item = (AcademyPart) this.items.get(position);
        // Picasso loads the image asynchronously; the null callback means success or failure is
        // not observed here.
        Picasso.get().load(item.image).into(holder.imageView, null);
        TextView textView = holder.partNumber;
        StringBuilder sb = new StringBuilder();
        // Part numbers below 10 get a leading zero
        String prefix;
        // Numbering is 1-based from position: position 0 shows "01", position 8 shows "09",
        // position 9 shows "10", and position 99 shows "100".
        if (position + 1 < 10) {
            prefix = "0";
        } else {
            prefix = "";
        }
        sb.append(prefix);
        sb.append(position + 1);
        textView.setText(sb.toString());
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        // lnPlay is assigned only when the holder was built under this same page value, so this
        // check has to match the one in the holder constructor; the null guard throws rather than
        // binding a missing view.
        if (Intrinsics.areEqual(this.page, "MY_ACADEMY")) {
            LinearLayout linearLayout = holder.lnPlay;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lnPlay");
                throw null;
            }
            // The listener keeps the position as it was at bind time; it does not look it up again
            // when clicked.
            linearLayout.setOnClickListener(new VideoClickListener(this, position));
        }
    }

    /**
     * Inner, non-static class so it can read the adapter's page; each findViewById result is
     * checked non-null, so a layout lacking one of these ids fails when the holder is created.
     */
    public final class AcademyHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView imageView;
        /**
         * Not final, and left null for every page other than "MY_ACADEMY".
         */
        public LinearLayout lnPlay;
        public final TextView partNumber;
        public final TextView title;
        public final TextView content;

        public AcademyHolder(View view) {
            super(view);
            View imgAcademy = view.findViewById(R.id.imgAcademy);
            Intrinsics.checkNotNullExpressionValue(imgAcademy, "itemView.findViewById(R.id.imgAcademy)");
            this.imageView = (RoundedImageView) imgAcademy;
            View txtPartNumber = view.findViewById(R.id.txtPartNumber);
            Intrinsics.checkNotNullExpressionValue(txtPartNumber, "itemView.findViewById(R.id.txtPartNumber)");
            this.partNumber = (TextView) txtPartNumber;
            View txtTitle = view.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(txtTitle, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) txtTitle;
            View txtContent = view.findViewById(R.id.txtContent);
            Intrinsics.checkNotNullExpressionValue(txtContent, "itemView.findViewById(R.id.txtContent)");
            this.content = (TextView) txtContent;
            // Only the "my academy" layout has a play button
            if (Intrinsics.areEqual(AcademyAdapter2.this.page, "MY_ACADEMY")) {
                View playView = view.findViewById(R.id.lnPlay);
                Intrinsics.checkNotNullExpressionValue(playView, "itemView.findViewById(R.id.lnPlay)");
                this.lnPlay = (LinearLayout) playView;
            }
        }
    }
}
