package app.api;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import academy.NotificationAdapter;

import academy2.NotificationFragment;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

/**
 * Rebuilds the notification list view from NotificationFragment.notifications. getNotification
 * posts the single shared INSTANCE, which holds no state. Any required fragment field that is null
 * ends in throw null, a NullPointerException, after ca.e_2.j is given that field's name.
 */
public final class NotificationRefresh extends ca.f_2 implements ba.a_2 {
    public static final NotificationRefresh INSTANCE = new NotificationRefresh();

    public NotificationRefresh() {
        super(0);
    }

    @Override
    public final Object e() {
        NotificationFragment fragment = NotificationFragment.instance;

        if (fragment == null) {
            ca.e_2.j("instance");
            throw null;
        } else {
            // A new adapter over the shared static list is made on every run, so it shows the list
            // as just refilled.
            fragment.adapter = new NotificationAdapter(NotificationFragment.notifications);

            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcNotification;
            if (recyclerView == null) {
                ca.e_2.j("rcNotification");
                throw null;
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView1 = fragment.rcNotification;
                if (recyclerView1 == null) {
                    ca.e_2.j("rcNotification");
                    throw null;
                } else {
                    NotificationAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        ca.e_2.j("adapterNotification");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            ca.e_2.j("adapterNotification");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();

                            View view = fragment.lnRcNull;
                            if (view == null) {
                                ca.e_2.j("lnRcNull");
                                throw null;
                            } else {
                                // Example: 0 notifications gives 0 (VISIBLE), so the empty layout
                                // shows; 3 notifications give 8 (GONE).
                                int visibility = !NotificationFragment.notifications.isEmpty() ? 8 : 0;
                                view.setVisibility(visibility);
                                MainActivity.ActivityHolder.getInstance().hideProgressBar();
                                return v9.e_2.a;
                            }
                        }
                    }
                }
            }
        }
    }
}
