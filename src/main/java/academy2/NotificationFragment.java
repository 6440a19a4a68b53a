/*
 * Shows a notifications screen. onCreateView inflates its layout, binds the title, back button,
 * list and lnRcNull, labels the title, and starts two NotificationApi calls, one to load
 * notifications and one to update their seen state. The back button hands off to MainActivity's
 * back handling. The static instance lets other code reach the last fragment that built a view,
 * and the static notifications list is shared by every instance rather than owned by one.
 */
package academy2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy.NotificationAdapter;
import app.api.ApiEndpoints.NotificationApi;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NotificationFragment extends Fragment implements View.OnClickListener {
    /**
     * Set on each onCreateView and never cleared here, so it refers to the most recently built
     * fragment.
     */
    @SuppressLint("StaticFieldLeak")
    public static NotificationFragment instance;
    /**
     * One static list shared by all instances; this class neither fills nor clears it.
     */
    public static final ArrayList notifications = new ArrayList<>();
    public ImageView imgBack;
    public LinearLayout lnRcNull;

    /**
     * Repeats the same drawer call each time the screen resumes, not only when it is created.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MainActivity.InstanceHolder.getInstance().selectDrawerItem(-1, false);
    }

    public NotificationAdapter adapter;
    public RecyclerView rcNotification;
    public TextView txtTitlePage;
    public View views;

    /**
     * Hides only the header and leaves the bottom bar as it was. Both API calls are made every
     * time the view is built, including on a return from the back stack, and their results are
     * handled outside this method.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        instance = this;
        App.lastDeeplink = "NotificationFragment";
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(false);
        View inflate = layoutInflater.inflate(R.layout.fragment_notification, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…cation, container, false)");
        this.views = inflate;
        if (inflate != null) {
            View findViewById = inflate.findViewById(R.id.txtTitlePage);
            Intrinsics.checkNotNullExpressionValue(findViewById, "views.findViewById(R.id.txtTitlePage)");
            this.txtTitlePage = (TextView) findViewById;
            View view = this.views;
            if (view != null) {
                View findViewById2 = view.findViewById(R.id.imgBack);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "views.findViewById(R.id.imgBack)");
                this.imgBack = (ImageView) findViewById2;
                View view2 = this.views;
                if (view2 != null) {
                    View findViewById3 = view2.findViewById(R.id.rcNotification);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "views.findViewById(R.id.rcNotification)");
                    this.rcNotification = (RecyclerView) findViewById3;
                    View view3 = this.views;
                    if (view3 != null) {
                        View findViewById4 = view3.findViewById(R.id.lnRcNull);
                        Intrinsics.checkNotNullExpressionValue(findViewById4, "views.findViewById(R.id.lnRcNull)");
                        this.lnRcNull = (LinearLayout) findViewById4;
                        ImageView imageView = this.imgBack;
                        if (imageView != null) {
                            imageView.setOnClickListener(this);
                            TextView textView = this.txtTitlePage;
                            if (textView != null) {
                                textView.setText(App.AppContext.getContext().getString(R.string.notifications));
                                // The two requests are started back to back; nothing here orders
                                // their results.
                                new NotificationApi().getNotification(true);
                                new NotificationApi().updateNotificationSeen(true);
                                View view4 = this.views;
                                if (view4 != null) {
                                    return view4;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("views");
                                throw null;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("txtTitlePage");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgBack");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("views");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("views");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("views");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
    }

    /**
     * Only imgBack is handled; a click from any other view does nothing.
     */
    @Override
    public final void onClick(View view) {
        ImageView imageView = this.imgBack;
        if (imageView != null) {
            if (Intrinsics.areEqual(view, imageView)) {
                // Hands the back action to MainActivity instead of popping this fragment directly.
                MainActivity.InstanceHolder.getInstance().onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imgBack");
            throw null;
        }
    }
}
