/*
 * Fills in and reveals the news detail area of the current NewsFragment for the tapped row. It
 * reads NewsFragment.instance and the tapped NewsItem, then hides the main activity's header and
 * bottom bar. Next it loads the picture, sets the title and content, and splits the date text at
 * spaces into a date part and a time part. Finally it shows the detail layout and picks the
 * notification icon from App.launchCount. A missing instance or view throws
 * UninitializedPropertyAccessException naming it, and any changes made before the throw stay in
 * place.
 */
package academy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import academy2.NewsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;

    public NewsClickListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static final void handleClick(NewsAdapter adapter, int position, View view) {
        List list;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A fragment instance must already be stored before any row is tapped; this listener does
        // not create one.
        NewsFragment newsFragment = NewsFragment.instance;
        if (newsFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        NewsItem dataNews = (NewsItem) adapter.items.get(position);
        Intrinsics.checkNotNullParameter(dataNews, "dataNews");
        // These activity calls run before any fragment view is checked, so they take effect even
        // if a later check throws.
        MainActivity.InstanceHolder.getInstance().setDrawerLocked(false);
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(false);
        MainActivity.InstanceHolder.getInstance().setBottomBarVisible(false);
        // Picasso fetches asynchronously, and the request is started only once imgNews is known to
        // be non-null.
        RequestCreator load = Picasso.get().load(dataNews.image);
        ImageView imageView = newsFragment.imgNews;
        if (imageView != null) {
            load.into(imageView, null);
            TextView txtTitle = newsFragment.txtTitle;
            if (txtTitle != null) {
                txtTitle.setText(dataNews.title);
                TextView txtContent = newsFragment.txtContent;
                if (txtContent != null) {
                    txtContent.setText(dataNews.content);
                    // Split the date on spaces into its date and time parts
                    String date = dataNews.date;
                    String[] delimiters = {" "};
                    Intrinsics.checkNotNullParameter(date, "<this>");
                    String delimiter = delimiters[0];
                    if (delimiter.length() != 0) {
                        int start = 0;
                        // Walks the string left to right, collecting the text between spaces. For
                        // "A B C" the loop adds "A" and "B", and the line after it adds the tail
                        // "C". For "A  B" (two spaces) it yields "A", "" and "B", so the time view
                        // would show empty text.
                        int index = date.indexOf(delimiter, 0);
                        if (index != -1) {
                            ArrayList parts = new ArrayList(10);
                            do {
                                parts.add(date.subSequence(start, index).toString());
                                start = delimiter.length() + index;
                                index = date.indexOf(delimiter, start);
                            } while (index != -1);
                            // The text after the last space is always added, even when empty, so
                            // "A " gives "A" and "".
                            parts.add(date.subSequence(start, date.length()).toString());
                            list = parts;
                        } else {
                            list = Collections.singletonList(date.toString());
                        }
                    } else {
                        // An empty delimiter splits around every single character
                        ArrayList parts = new ArrayList(10);
                        parts.add("");
                        for (int k = 0; k < date.length(); k++) {
                            parts.add(date.subSequence(k, k + 1).toString());
                        }
                        parts.add("");
                        list = parts;
                    }
                    TextView txtDate = newsFragment.txtDate;
                    if (txtDate != null) {
                        // The first part goes to the date view and the second, if any, to the time
                        // view. A date with no space leaves the time empty.
                        txtDate.setText((CharSequence) list.get(0));
                        TextView txtTime = newsFragment.txtTime;
                        if (txtTime != null) {
                            // Only the first two parts are used; anything after a second space is
                            // dropped.
                            txtTime.setText(list.size() > 1 ? (CharSequence) list.get(1) : "");
                            View lnNewsDetail = newsFragment.lnNewsDetail;
                            if (lnNewsDetail != null) {
                                // Visibility 0 is VISIBLE; the detail layout is revealed only
                                // after all its text has been set.
                                lnNewsDetail.setVisibility(0);
                                ImageView imgNotification = newsFragment.imgNotification;
                                if (imgNotification != null) {
                                    // A launchCount above zero selects the first drawable
                                    // resource; zero or less selects the second.
                                    imgNotification.setImageResource(App.launchCount > 0 ? 2131230983 : 2131230982);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("imgNotification");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("lnNewsDetail");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("txtTime");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("txtDate");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtContent");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("txtTitle");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imgNews");
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.adapter, this.position, view);
    }
}
