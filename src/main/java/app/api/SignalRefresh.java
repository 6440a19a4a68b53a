/*
 * Finishes getSignal on the UI side. It picks the description text and builds a SignalAdapter over
 * the shared SignalFragment.signals list. It attaches the adapter to rcSignal with a vertical
 * layout, then hides the progress bar. There is no empty-state view here, and any null fragment
 * field ends in a NullPointerException.
 */
package app.api;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import academy.SignalAdapter;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.SignalFragment;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignalRefresh extends Lambda<Object> implements Function0<Object> {
    public static final SignalRefresh INSTANCE = new SignalRefresh();

    public SignalRefresh() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SignalFragment fragment = SignalFragment.instance;

        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        } else {
            ArrayList data = SignalFragment.signals;

            // App.attributionData comes from getSetting's signal_description. When it is "" or the
            // text "null", the app's string resource is used instead; any other value is passed to
            // the adapter as given.
            String descriptionToUse = !Intrinsics.areEqual(App.attributionData, "") && !Intrinsics.areEqual(App.attributionData, "null")
                    ? App.attributionData
                    : App.AppContext.appContext().getString(2131951962);

            // The adapter is rebuilt on each refresh with both the chosen description and the
            // list, so a new description from getSetting appears on the next refresh.
            fragment.adapter = new SignalAdapter(descriptionToUse, data);

            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcSignal;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rcSignal");
                throw null;
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                // setHasFixedSize(true) lets RecyclerView skip measuring itself again when items
                // change, and nested scrolling is switched off by both calls.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView1 = fragment.rcSignal;
                if (recyclerView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rcSignal");
                    throw null;
                } else {
                    SignalAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSignal");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSignal");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();
                            // Hidden again after the adapter is attached; getSignal already hid it
                            // in onResponse.
                            MainActivity.ActivityHolder.getInstance().hideProgressBar();
                            return Unit.INSTANCE;
                        }
                    }
                }
            }
        }
    }
}
