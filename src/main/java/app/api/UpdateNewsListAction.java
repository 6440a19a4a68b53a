/*
 * Rebuilds the news list screen after a first load. It creates a NewsAdapter over the shared
 * newsItems, sets up rcNews with a vertical LinearLayoutManager and that adapter, then hides the
 * fragment's progress bar and the main activity's. Unlike the course version, it reads the
 * fragment from NewsFragment.instance and sets no empty-state view.
 */
package app.api;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy.NewsAdapter;
import academy2.NewsFragment;
import runtime.NullChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateNewsListAction extends Lambda<Object> implements Function0<Object> {

    public static final UpdateNewsListAction INSTANCE = new UpdateNewsListAction();

    public UpdateNewsListAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // A null instance is reported by name through NullChecks, as is each unset view or adapter
        // field read below.
        NewsFragment fragment = NewsFragment.instance;
        if (fragment == null) {
            NullChecks.throwUninitializedPropertyAccessException("instance");
            fragment = null;
        }
        fragment.adapterNews = new NewsAdapter(NewsFragment.newsItems);
        App.AppContext.getActivity();
        RecyclerView recyclerView = fragment.rcNews;
        if (recyclerView == null) {
            NullChecks.throwUninitializedPropertyAccessException("rcNews");
            recyclerView = null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = fragment.rcNews;
        if (recyclerView2 == null) {
            NullChecks.throwUninitializedPropertyAccessException("rcNews");
            recyclerView2 = null;
        }
        NewsAdapter newsAdapter = fragment.adapterNews;
        if (newsAdapter == null) {
            NullChecks.throwUninitializedPropertyAccessException("adapterNews");
            newsAdapter = null;
        }
        recyclerView2.setAdapter(newsAdapter);
        RecyclerView.Adapter<?> adapter = fragment.adapterNews;
        if (adapter == null) {
            NullChecks.throwUninitializedPropertyAccessException("adapterNews");
            adapter = null;
        }
        // notifyDataSetChanged makes the adapter rebind all rows from the current list.
        adapter.notifyDataSetChanged();
        View view = fragment.progressBar;
        if (view == null) {
            NullChecks.throwUninitializedPropertyAccessException("progressBar");
            view = null;
        }
        // 8 is View.GONE.
        view.setVisibility(8);
        MainActivity.InstanceHolder.getInstance().hideProgressBar();
        return Unit.INSTANCE;
    }
}
