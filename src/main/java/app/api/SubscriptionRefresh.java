package app.api;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import academy.SubscriptionAdapter;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.SubscriptionFragment;

/**
 * Rebuilds both subscription lists after getSubscriptionPackage succeeds. Regular items go to
 * rcListSubscription and special items to rcSpecialSubscription, each with its own adapter and layout resource
 * id. The single shared INSTANCE holds no state.
 */
public final class SubscriptionRefresh extends ca.f_2 implements ba.a_2 {
    public static final SubscriptionRefresh INSTANCE = new SubscriptionRefresh();

    public SubscriptionRefresh() {
        super(0);
    }

    @Override
    public final Object e() {
        SubscriptionFragment fragment = SubscriptionFragment.instance;

        if (fragment == null) {
            ca.e_2.j("instance");
            throw null;
        } else {
            // The adapters are recreated on every run over the static lists filled by
            // getSubscriptionPackage.
            fragment.adapter = new SubscriptionAdapter(2131231018, SubscriptionFragment.subscriptions);

            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcListSubscription;
            if (recyclerView == null) {
                ca.e_2.j("rcListSubscription");
                throw null;
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView1 = fragment.rcListSubscription;
                if (recyclerView1 == null) {
                    ca.e_2.j("rcListSubscription");
                    throw null;
                } else {
                    SubscriptionAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        ca.e_2.j("adapterSubscription");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            ca.e_2.j("adapterSubscription");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();
                            SubscriptionFragment fragment2 = SubscriptionFragment.instance;
                            if (fragment2 == null) {
                                ca.e_2.j("instance");
                                throw null;
                            } else {
                                // The special list is set up the same way but with a separate
                                // layout manager. One layout manager cannot serve two
                                // RecyclerViews.
                                fragment2.specialAdapter = new SubscriptionAdapter(2131231020, SubscriptionFragment.specialSubscriptions);

                                App.AppContext.currentActivity();
                                RecyclerView recyclerView2 = fragment2.rcSpecialSubscription;
                                if (recyclerView2 == null) {
                                    ca.e_2.j("rcSpecialSubscription");
                                    throw null;
                                } else {
                                    linearLayoutManager = new LinearLayoutManager(App.AppContext.currentActivity());
                                    linearLayoutManager.setOrientation(1);

                                    recyclerView2.setNestedScrollingEnabled(false);
                                    recyclerView2.setHasFixedSize(true);
                                    recyclerView2.setNestedScrollingEnabled(false);

                                    recyclerView2.setLayoutManager(linearLayoutManager);
                                    RecyclerView recyclerView3 = fragment2.rcSpecialSubscription;
                                    if (recyclerView3 == null) {
                                        ca.e_2.j("rcSpecialSubscription");
                                        throw null;
                                    } else {
                                        SubscriptionAdapter adapter2 = fragment2.specialAdapter;
                                        if (adapter2 == null) {
                                            ca.e_2.j("adapterSubscriptionSpecial");
                                            throw null;
                                        } else {
                                            recyclerView3.setAdapter(adapter2);
                                            RecyclerView.Adapter<?> adapter3 = fragment2.specialAdapter;
                                            if (adapter3 == null) {
                                                ca.e_2.j("adapterSubscriptionSpecial");
                                                throw null;
                                            } else {
                                                adapter3.notifyDataSetChanged();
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
            }
        }
    }

}
