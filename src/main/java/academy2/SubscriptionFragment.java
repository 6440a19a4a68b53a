/*
 * Shows the subscription plans screen. It shows the stored expiry date when a subscription is
 * active, shows or hides the daily free offer based on a stored flag, and requests the plan
 * packages through ApiEndpoints. The static subscriptions and specialSubscriptions lists sit
 * beside two adapters for the two RecyclerViews. Tapping the one-day row or its button leads to a
 * single path, which asks for the free subscription only while that flag is false.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy.SubscriptionAdapter;

import app.api.ApiEndpoints;
import app.api.AppPrefs;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public final class SubscriptionFragment extends Fragment implements View.OnClickListener {
    @SuppressLint("StaticFieldLeak")
    public static SubscriptionFragment instance;

    /**
     * Static and shared by every instance, so their contents outlive any single view of this
     * fragment.
     */
    public static final ArrayList subscriptions = new ArrayList<>();
    public static final ArrayList specialSubscriptions = new ArrayList<>();

    public View views;

    public ImageView imgBack;
    public TextView txtTitlePage, txtExpireTime;
    public LinearLayout lnDailySubscription, lnOneDaySubscription;
    public RecyclerView rcListSubscription, rcSpecialSubscription;
    public SubscriptionAdapter adapter, specialAdapter;
    public FancyButton btnOneDaySubscription;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SubscriptionFragment.instance = this;
        App.lastDeeplink = "SubscriptionFragment";
        MainActivity.ActivityHolder.getInstance().setHeaderVisible(false);
        views = inflater.inflate(R.layout.fragment_subscription, container, false);
        imgBack = views.findViewById(R.id.imgBack);
        txtTitlePage = views.findViewById(R.id.txtTitlePage);
        txtExpireTime = views.findViewById(R.id.txtExpireTime);
        lnDailySubscription = views.findViewById(R.id.lnDailySubscription);
        lnOneDaySubscription = views.findViewById(R.id.lnOneDaySubscription);
        btnOneDaySubscription = views.findViewById(R.id.btnOneDaySubscription);
        rcListSubscription = views.findViewById(R.id.rcListSubscription);
        rcSpecialSubscription = views.findViewById(R.id.rcSpecialSubscription);

        imgBack.setOnClickListener(this);
        lnOneDaySubscription.setOnClickListener(this);
        btnOneDaySubscription.setOnClickListener(this);

        if (AppPrefs.isActiveSubscription()) {
            txtExpireTime.setVisibility(View.VISIBLE);
            // If no expiry is stored, the default "" leaves the label followed by a single
            // trailing space.
            txtExpireTime.setText(App.AppContext.getContext().getString(R.string.global_expire_date) + " " + AppPrefs.preferences.getString("subscription_expire", ""));
        } else {
            txtExpireTime.setVisibility(View.GONE);
            txtExpireTime.setText("");
        }

        // onClick checks the same key with the same default, so at creation the row is visible
        // exactly when a tap would send the free request; a stored true hides it.
        lnDailySubscription.setVisibility(AppPrefs.preferences.getBoolean("canActiveDailySubscription", AppPrefs.dailySubscriptionKey.second) ? View.GONE : View.VISIBLE);

        txtTitlePage.setText(App.AppContext.getContext().getString(R.string.signal_subscription_plan));

        new ApiEndpoints.ContentApi().getSubscriptionPackage(true);
        return views;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(imgBack)) {
            MainActivity.ActivityHolder.getInstance().onBackPressed();
        } else if (v.equals(lnOneDaySubscription)) {
            // Delegates to the button so that both views share the check in the branch below.
            btnOneDaySubscription.callOnClick();
        } else if (v.equals(btnOneDaySubscription)) {
            // Rereads the flag at click time, so a value changed after the view was created still
            // applies; when the flag is true, the tap does nothing.
            if (!AppPrefs.preferences.getBoolean("canActiveDailySubscription", AppPrefs.dailySubscriptionKey.second)) {
                new ApiEndpoints.ContentApi().useFreeSubscription(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and passes -1 as the item index, as SignalFragment does.
        MainActivity.ActivityHolder.getInstance().selectDrawerItem(-1, false);
    }
}
