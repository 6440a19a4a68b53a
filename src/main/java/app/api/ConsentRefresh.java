package app.api;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import academy.SatisfactionAdapter;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.SatisfactionFragment;

/**
 * Rebuilds the product grid from SatisfactionFragment.products after getConsent succeeds. The
 * single shared INSTANCE holds no state. A null fragment field ends in throw null, a
 * NullPointerException, after ca.e_2.j is given the field's name.
 */
public final class ConsentRefresh extends ca.f_2 implements ba.a_2 {
    public static final ConsentRefresh INSTANCE = new ConsentRefresh();

    public ConsentRefresh() {
        super(0);
    }

    @Override
    public final Object e() {

        SatisfactionFragment fragment = SatisfactionFragment.instance;

        if (fragment == null) {
            ca.e_2.j("instance");
            throw null;
        } else {
            // A new adapter over the shared static list is made on every run.
            fragment.adapter = new SatisfactionAdapter(SatisfactionFragment.products);

            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcProducts;
            if (recyclerView == null) {
                ca.e_2.j("rcProducts");
                throw null;
            } else {
                GridLayoutManager linearLayoutManager = new GridLayoutManager(App.AppContext.currentActivity(), 2);
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                // setHasFixedSize(true) tells RecyclerView that its own size does not depend on
                // the adapter's contents.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                RecyclerView recyclerView1 = fragment.rcProducts;
                if (recyclerView1 == null) {
                    ca.e_2.j("rcProducts");
                    throw null;
                } else {
                    SatisfactionAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        ca.e_2.j("adapterSatisfaction");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            ca.e_2.j("adapterSatisfaction");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();

                            View view = fragment.lnShowImage;
                            if (view == null) {
                                ca.e_2.j("lnShowImage");
                                throw null;
                            } else {
                                // The swap happens only after the adapter is attached:
                                // lnShowImage becomes GONE (8) and rcProducts VISIBLE (0).
                                view.setVisibility(8);

                                RecyclerView view1 = fragment.rcProducts;
                                if (view1 == null) {
                                    ca.e_2.j("rcProducts");
                                    throw null;
                                } else {
                                    view1.setVisibility(0);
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
