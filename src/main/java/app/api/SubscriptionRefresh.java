/*
 * Finishes getSubscriptionPackage on the UI side in two fixed steps. The regular list is rebuilt
 * and attached first. Then SubscriptionFragment.instance is read again and the special list goes
 * through the same steps. MainActivity's progress bar is hidden only after both adapters are
 * attached and notified. A null field in the second step therefore leaves the first list already
 * shown.
 */
package app.api;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import academy.SubscriptionAdapter;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.SubscriptionFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Rebuilds both subscription lists after getSubscriptionPackage succeeds. Regular items go to
 * rcListSubscription and special items to rcSpecialSubscription, each with its own adapter and layout resource
 * id. The single shared INSTANCE holds no state.
 */
public final class SubscriptionRefresh extends Lambda<Object> implements Function0<Object> {
    public static final SubscriptionRefresh INSTANCE = new SubscriptionRefresh();

    public SubscriptionRefresh() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SubscriptionFragment fragment = SubscriptionFragment.instance;

        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        } else {
            // A new adapter over the shared regular list replaces any earlier one on each refresh;
            // its first argument is a resource id passed as given.
            fragment.adapter = new SubscriptionAdapter(2131231018, SubscriptionFragment.subscriptions);

            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcListSubscription;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rcListSubscription");
                throw null;
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                // setHasFixedSize(true) and disabled nested scrolling are applied in the same way
                // to both lists.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView1 = fragment.rcListSubscription;
                if (recyclerView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rcListSubscription");
                    throw null;
                } else {
                    SubscriptionAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSubscription");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        // notifyDataSetChanged runs on the freshly attached regular adapter before
                        // the special list is touched.
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSubscription");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();
                            // instance is read and null-checked again instead of reusing fragment,
                            // so the special list uses whatever fragment is current at this point.
                            SubscriptionFragment fragment2 = SubscriptionFragment.instance;
                            if (fragment2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            } else {
                                // The special adapter wraps specialSubscriptions, which holds only
                                // the packages getSubscriptionPackage saw with is_vip "1", and it
                                // is given its own resource id.
                                fragment2.specialAdapter = new SubscriptionAdapter(2131231020, SubscriptionFragment.specialSubscriptions);

                                App.AppContext.currentActivity();
                                RecyclerView recyclerView2 = fragment2.rcSpecialSubscription;
                                if (recyclerView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rcSpecialSubscription");
                                    throw null;
                                } else {
                                    // A new LinearLayoutManager is needed because a layout manager
                                    // can belong to only one RecyclerView. Reusing the first one
                                    // on rcSpecialSubscription would throw.
                                    linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                                    linearLayoutManager.setOrientation(1);

                                    recyclerView2.setNestedScrollingEnabled(false);
                                    recyclerView2.setHasFixedSize(true);
                                    recyclerView2.setNestedScrollingEnabled(false);

                                    recyclerView2.setLayoutManager(linearLayoutManager);
                                    RecyclerView recyclerView3 = fragment2.rcSpecialSubscription;
                                    if (recyclerView3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rcSpecialSubscription");
                                        throw null;
                                    } else {
                                        SubscriptionAdapter adapter2 = fragment2.specialAdapter;
                                        if (adapter2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("adapterSubscriptionSpecial");
                                            throw null;
                                        } else {
                                            recyclerView3.setAdapter(adapter2);
                                            RecyclerView.Adapter<?> adapter3 = fragment2.specialAdapter;
                                            if (adapter3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("adapterSubscriptionSpecial");
                                                throw null;
                                            } else {
                                                adapter3.notifyDataSetChanged();
                                                // Hidden last. getSubscriptionPackage already hid
                                                // the bar in onResponse, so this call keeps that
                                                // state.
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
            }
        }
    }

}
