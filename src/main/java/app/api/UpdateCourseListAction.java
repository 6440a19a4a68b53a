/*
 * Rebuilds the course list screen after a first load. It creates an AcademyAdapter from the
 * fragment's pageWork and the shared academyItems, and gives rcAcademy a vertical
 * LinearLayoutManager and that adapter. It then hides the fragment's progress bar, shows the
 * empty-state view lnRcNull only for an empty list, and hides the main activity's progress bar.
 * The action holds no state, so the single INSTANCE is reused for every run.
 */
package app.api;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import java.util.ArrayList;

import academy.AcademyAdapter;
import academy.AcademyItem;
import academy2.AcademyFragment;
import runtime.NullChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCourseListAction extends Lambda<Object> implements Function0<Object> {

    public static final UpdateCourseListAction INSTANCE = new UpdateCourseListAction();

    public UpdateCourseListAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AcademyFragment fragment = AcademyFragment.InstanceHolder.getInstance();
        ArrayList<AcademyItem> arrayList = AcademyFragment.academyItems;
        String str = fragment.pageWork;
        fragment.adapterAcademy = new AcademyAdapter(str, arrayList);
        App.AppContext.getActivity();
        RecyclerView recyclerView = fragment.rcAcademy;
        // Each view or adapter field is checked before use and reported by name through NullChecks
        // if it was never set.
        if (recyclerView == null) {
            NullChecks.throwUninitializedPropertyAccessException("rcAcademy");
            recyclerView = null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = fragment.rcAcademy;
        if (recyclerView2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("rcAcademy");
            recyclerView2 = null;
        }
        AcademyAdapter academyAdapter = fragment.adapterAcademy;
        if (academyAdapter == null) {
            NullChecks.throwUninitializedPropertyAccessException("adapterAcademy");
            academyAdapter = null;
        }
        recyclerView2.setAdapter(academyAdapter);
        RecyclerView.Adapter<?> adapter = fragment.adapterAcademy;
        if (adapter == null) {
            NullChecks.throwUninitializedPropertyAccessException("adapterAcademy");
            adapter = null;
        }
        adapter.notifyDataSetChanged();
        View view = fragment.progressBar;
        if (view == null) {
            NullChecks.throwUninitializedPropertyAccessException("progressBar");
            view = null;
        }
        // 8 is View.GONE, and 0 below is View.VISIBLE.
        view.setVisibility(8);
        View view2 = fragment.lnRcNull;
        if (view2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("lnRcNull");
            view2 = null;
        }
        // For example, a response with an empty data array leaves the list empty, so lnRcNull
        // becomes visible; with one course it is gone.
        view2.setVisibility(arrayList.isEmpty() ? 0 : 8);
        // The main activity's bar is hidden last, after the course views are set up.
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
        return Unit.INSTANCE;
    }
}
