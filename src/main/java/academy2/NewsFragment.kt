/*
 * Shows a paged news list with a load-more trigger at its bottom and a detail panel, and exposes
 * itself and a shared newsItems list through static fields. onCreateView binds the views, requests
 * page 1 through ContentApi and installs a scroll listener that asks for the next page once the
 * list can no longer scroll down. The page counter, loading flag and saved scroll position are
 * shared between that listener and refreshList, which has to run after new data arrives to clear
 * the flag, hide the progress bar, redraw the adapter and put the list back where it was. onResume
 * restores the header, bottom bar and title each time the fragment comes back.
 */
package academy2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiEndpoints.ContentApi
import academy.NewsAdapter
import academy.NewsItem
import com.dorratro.R
import com.dorratro.config.App
import com.dorratro.ui.MainActivity
import com.sn.lib.NestedProgress

class NewsFragment : Fragment(), View.OnClickListener {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: NewsFragment? = null
        /**
         * Lives in the companion, so its contents outlive any single fragment or view; nothing in
         * this class clears it.
         */
        @JvmField
        val newsItems = ArrayList<NewsItem>()
    }

    lateinit var views: View
    lateinit var txtTitlePage: TextView
    lateinit var imgBack: ImageView
    lateinit var rcNews: RecyclerView
    lateinit var progressBar: NestedProgress
    lateinit var lnNewsDetail: LinearLayout
    lateinit var imgNotification: ImageView
    lateinit var imgNews: ImageView
    lateinit var txtTitle: TextView
    lateinit var txtTime: TextView
    lateinit var txtDate: TextView
    lateinit var txtContent: TextView

    lateinit var adapterNews: NewsAdapter
    /**
     * Number of the last page requested; it only grows while the current view exists.
     */
    var page = 1
    /**
     * True from a load-more request until refreshList clears it, which blocks the many onScrolled
     * calls at the bottom from sending duplicate requests.
     */
    var loading = false
    var firstVisiblePosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        instance = this
        App.lastDeeplink = "NewsFragment"

        views = inflater.inflate(R.layout.fragment_news, container, false)

        // Init views
        txtTitlePage = views.findViewById(R.id.txtTitlePage)
        imgBack = views.findViewById(R.id.imgBack)
        rcNews = views.findViewById(R.id.rcNews)
        progressBar = views.findViewById(R.id.progressBar)
        lnNewsDetail = views.findViewById(R.id.lnNewsDetail)
        imgNotification = views.findViewById(R.id.imgNotification)
        imgNews = views.findViewById(R.id.imgNews)
        txtTitle = views.findViewById(R.id.txtTitle)
        txtTime = views.findViewById(R.id.txtTime)
        txtDate = views.findViewById(R.id.txtDate)
        txtContent = views.findViewById(R.id.txtContent)

        // Click listeners
        imgBack.setOnClickListener(this)
        imgNotification.setOnClickListener(this)
        lnNewsDetail.setOnClickListener(this)

        txtTitlePage.text = App.AppContext.getContext().getString(R.string.txt_news)

        // Load initial news
        page = 1
        // page is reset just above because the field keeps its value when the view is recreated on
        // the same fragment, and paging must restart from the first page.
        ContentApi().getPost(1, false, true)

        // Scroll listener for loading more
        rcNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // its end is on screen.
                if (!recyclerView.canScrollVertically(1) && !loading) {
                    page++
                    loading = true
                    progressBar.visibility = View.VISIBLE
                    val layoutManager = rcNews.layoutManager as LinearLayoutManager
                    // Saved so that refreshList can return the list to this row after the full
                    // redraw.
                    firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    ContentApi().getPost(page, true, true)
                }
            }
        })

        return views
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // Clearing the flag here is what allows the scroll listener to request the following page.
        loading = false
        progressBar.visibility = View.GONE

        adapterNews.notifyDataSetChanged()
        val layoutManager = rcNews.layoutManager as LinearLayoutManager
        // If row 8 was the first fully visible one when page 2 was requested, it goes back to the
        // top edge at offset 0; before any load-more the field is still 0, so the list starts at
        // the top.
        layoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0)
    }

    override fun onClick(view: View?) {
        when (view) {
            imgBack -> {
                // Back on this screen hides the detail panel and restores the activity chrome; it
                // does not pop the fragment.
                lnNewsDetail.visibility = View.GONE
                MainActivity.getInstance().setDrawerLocked(true)
                MainActivity.getInstance().setHeaderVisible(true)
                MainActivity.getInstance().setBottomBarVisible(true)
            }

            imgNotification -> {
                MainActivity.getInstance().openFragment(NotificationFragment())
            }

            lnNewsDetail -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set again because other fragments overwrite lastDeeplink while this one stays
        // in the back stack.
        App.lastDeeplink = "NewsFragment"

        // Header, bottom bar and page title are set again on every resume, because screens such as
        // the invite fragment hide the header while this one waits in the back stack.
        MainActivity.getInstance().selectDrawerItem(-1, true)
        MainActivity.getInstance().setHeaderVisible(true)
        MainActivity.getInstance().setBottomBarVisible(true)
        MainActivity.getInstance().getTxtPageName().text = App.AppContext.getContext().getString(R.string.txt_news)
        // A launchCount of 0 shows ic_notification, and any positive count, such as 3, shows
        // ic_notification2.
        imgNotification.setImageResource(
            if (App.launchCount > 0) R.drawable.ic_notification2 else R.drawable.ic_notification
        )
    }
}
