/*
 * Binds NewsItem entries into a RecyclerView using the item_news layout, filling an image, a
 * source, a date, a title and body text for each row. Tapping a row's click area passes the
 * adapter and the row position to NewsClickListener, which shows that item in the news detail
 * screen.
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

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    /**
     * The same list instance passed to the constructor; NewsClickListener reads items from it by
     * position.
     */
    public final List<NewsItem> items;

    public NewsAdapter(ArrayList allData) {
        Intrinsics.checkNotNullParameter(allData, "allData");
        this.items = allData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…item_news, parent, false)");
        return new NewsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        NewsItem item = (NewsItem) this.items.get(position);
        // Picasso loads the image asynchronously; with a null callback, success or failure is not
        // observed.
        Picasso.get().load(item.image).into(holder.image, null);
        holder.resource.setText(item.resource);
        // The date string is shown whole here; the detail screen splits it at spaces into a date
        // part and a time part.
        holder.date.setText(item.date);
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        // The listener captures the bound position, so the detail screen looks the item up by that
        // index when the row is tapped.
        holder.lnClick.setOnClickListener(new NewsClickListener(this, position));
    }

    public final class NewsHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;
        public LinearLayout lnClick;
        public final TextView resource;
        public final TextView date;
        public final TextView title;
        public final TextView content;

        /**
         * Every view lookup is checked non-null, so a layout missing any of these six ids fails
         * when the holder is created.
         */
        public NewsHolder(View view) {
            super(view);
            View clickView = view.findViewById(R.id.lnClick);
            Intrinsics.checkNotNullExpressionValue(clickView, "itemView.findViewById(R.id.lnClick)");
            this.lnClick = (LinearLayout) clickView;
            View imgNews = view.findViewById(R.id.imgNews);
            Intrinsics.checkNotNullExpressionValue(imgNews, "itemView.findViewById(R.id.imgNews)");
            this.image = (RoundedImageView) imgNews;
            View txtResource = view.findViewById(R.id.txtResource);
            Intrinsics.checkNotNullExpressionValue(txtResource, "itemView.findViewById(R.id.txtResource)");
            this.resource = (TextView) txtResource;
            View txtDate = view.findViewById(R.id.txtDate);
            Intrinsics.checkNotNullExpressionValue(txtDate, "itemView.findViewById(R.id.txtDate)");
            this.date = (TextView) txtDate;
            View txtTitle = view.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(txtTitle, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) txtTitle;
            View txtContent = view.findViewById(R.id.txtContent);
            Intrinsics.checkNotNullExpressionValue(txtContent, "itemView.findViewById(R.id.txtContent)");
            this.content = (TextView) txtContent;
        }
    }
}
