/*
 * Runs once getConsent has refilled SatisfactionFragment.products and posted INSTANCE. It builds a
 * fresh SatisfactionAdapter over that shared list and attaches it to rcProducts with a two-column
 * grid. It then replaces the placeholder with the list and hides MainActivity's progress bar last.
 */
package app.api;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import academy.SatisfactionAdapter;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.SatisfactionFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Rebuilds the product grid from SatisfactionFragment.products after getConsent succeeds. The
 * single shared INSTANCE holds no state. A null fragment field ends in throw null, a
 * NullPointerException, after Intrinsics.throwUninitializedPropertyAccessException is given the
 * field's name.
 */
public final class ConsentRefresh extends Lambda<Object> implements Function0<Object> {
    public static final ConsentRefresh INSTANCE = new ConsentRefresh();

    public ConsentRefresh() {
        super(0);
    }

    @Override
    public final Object invoke() {

        SatisfactionFragment fragment = SatisfactionFragment.instance;

        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        } else {
            // A new adapter is made on every refresh over the same static list, so it shows
            // exactly the items getConsent just added.
            fragment.adapter = new SatisfactionAdapter(SatisfactionFragment.products);

            // The returned activity is not used; the layout manager below asks for it again.
            App.AppContext.currentActivity();

            RecyclerView recyclerView = fragment.rcProducts;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rcProducts");
                throw null;
            } else {
                // Two columns; orientation 1 is vertical, so items fill a row left to right and
                // rows continue downward.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(App.AppContext.currentActivity(), 2);
                linearLayoutManager.setOrientation(1);

                recyclerView.setNestedScrollingEnabled(false);
                // setHasFixedSize(true) lets RecyclerView skip measuring itself again when items
                // change. Nested scrolling is switched off, and the second call repeats the first
                // with the same value.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setLayoutManager(linearLayoutManager);
                // rcProducts is read and null-checked again before the adapter is attached, in the
                // same way as the first check.
                RecyclerView recyclerView1 = fragment.rcProducts;
                if (recyclerView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rcProducts");
                    throw null;
                } else {
                    SatisfactionAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSatisfaction");
                        throw null;
                    } else {
                        recyclerView1.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = fragment.adapter;
                        if (adapter1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSatisfaction");
                            throw null;
                        } else {
                            adapter1.notifyDataSetChanged();

                            View view = fragment.lnShowImage;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lnShowImage");
                                throw null;
                            } else {
                                // The swap happens only after the adapter is attached:
                                // lnShowImage becomes GONE (8) and rcProducts VISIBLE (0).
                                view.setVisibility(8);

                                RecyclerView view1 = fragment.rcProducts;
                                if (view1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rcProducts");
                                    throw null;
                                } else {
                                    view1.setVisibility(0);
                                    // Hidden only at the end. Any throw above leaves the bar as
                                    // getConsent left it, and getConsent already hid it in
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

}
