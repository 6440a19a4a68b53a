/*
 * Finishes getNotification on the UI side. It builds a new NotificationAdapter over the refilled
 * shared list and attaches it to rcNotification with a vertical linear layout. It then sets the
 * empty-state view from the list size and hides the progress bar.
 */
package app.api;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import academy.NotificationAdapter;

import academy2.NotificationFragment;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Rebuilds the notification list view from NotificationFragment.notifications. getNotification
 * posts the single shared INSTANCE, which holds no state. Any required fragment field that is null
 * ends in throw null, a NullPointerException, after
 * Intrinsics.throwUninitializedPropertyAccessException is given that field's name.
 */
public final class NotificationRefresh extends Lambda<Object> implements Function0<Object> {
    public static final NotificationRefresh INSTANCE = new NotificationRefresh();

    public NotificationRefresh() {
        super(0);
    }

    @Override
    public final Object invoke() {
        NotificationFragment fragment = NotificationFragment.instance;

        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        } else {
            // Rebuilt on every refresh rather than updated, so the adapter wraps the current
            // static list.
            fragment.adapter = new NotificationAdapter(NotificationFragment.notifications);

            // The returned activity is not used; the layout manager below asks for it again.
            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcNotification;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rcNotification");
                throw null;
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                // setHasFixedSize(true) lets RecyclerView skip measuring itself again when items
                // change. Nested scrolling is switched off, and the second call repeats the first.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView1 = fragment.rcNotification;
                if (recyclerView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rcNotification");
                    throw null;
                } else {
                    NotificationAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();

                            View view = fragment.lnRcNull;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lnRcNull");
                                throw null;
                            } else {
                                // lnRcNull is shown only for an empty list: 0 items gives 0
                                // (VISIBLE), while 5 items gives 8 (GONE).
                                int visibility = !NotificationFragment.notifications.isEmpty() ? 8 : 0;
                                view.setVisibility(visibility);
                                // Hidden again here even though getNotification already hid it in
                                // onResponse.
                                MainActivity.ActivityHolder.getInstance().hideProgressBar();
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
            }
        }
    }
}
