/*
 * Shows a paged list of academy courses and a detail panel, in one of two modes chosen by
 * pageWork. MY_ACADEMY hides prices, the register button and the extra class details; any other
 * value shows them and uses the purchases title. Creating the view binds the widgets, requests
 * page 1 through ContentApi.getCourses, and attaches a scroll listener that asks for the next page
 * once the list reaches its bottom. Fetched courses live in the shared companion list items, which
 * the register button reads by selectedIndex. resetList ends each page load, and the static
 * instance gives other code the most recently created fragment.
 */
package academy2

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import academy.AcademyAdapter
import academy.AcademyAdapter2
import academy.AcademyItem
import app.api.ApiEndpoints.ContentApi
import com.dorratro.R
import com.dorratro.config.App
import com.dorratro.ui.MainActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.sn.lib.NestedProgress
import io.adtrace.sdk.AdTraceConfig
import mehdi.sakout.fancybuttons.FancyButton

class AcademyFragment: Fragment, View.OnClickListener {

    companion object {

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: AcademyFragment

        /**
         * Lives in the companion, so it outlives any single fragment and is shared by every
         * AcademyFragment.
         */
        val items = arrayListOf<AcademyItem>()

        /** The same list under the name the Java callbacks use. */
        @JvmField
        val academyItems = items
    }

    object InstanceHolder {
        @JvmStatic
        fun getInstance(): AcademyFragment {
            // Returns the companion's instance, so it throws under the same condition when no view
            // has been created yet.
            return instance
        }
    }

    lateinit var views: View
    @JvmField val pageWork: String
    lateinit var adapterAcademy: AcademyAdapter
    lateinit var adapterAcademyPart: AcademyAdapter2
    /**
     * Page index sent to ContentApi.getCourses: reset to 1 on each view creation and raised by one
     * each time the list hits bottom while no load is running.
     */
    var pageNumber:Int = 1
    /**
     * Guards against duplicate page requests: the scroll listener sets it to true and only
     * resetList clears it.
     */
    var isLoading:Boolean = false
    /**
     * Adapter position of the first fully visible row when the last page request began, restored
     * by resetList.
     */
    var scrollPosition:Int = 0


    /**
     * Android re-creates fragments through this no-argument constructor, so a re-created fragment
     * is always in MY_ACADEMY mode.
     */
    constructor() : this("MY_ACADEMY") // default

    constructor(pageWork: String) : super() {
        this.pageWork = pageWork

    }



    @SuppressLint("NotifyDataSetChanged")
    fun resetList() {

        this.isLoading = false
        progressBar.visibility = View.GONE
        adapterAcademy.notifyDataSetChanged()

        (rcAcademy.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
    }

    fun getNestedScrollViewInstance(): NestedScrollView {
        return nestedScrollView
    }


    /**
     * Index into items of the course shown in the detail panel; -1 means none is selected, and the
     * register button then does nothing.
     */
    var selectedIndex: Int = -1

    lateinit var imgBack: ImageView
    lateinit var txtTitlePage: TextView
    lateinit var rcAcademy: RecyclerView
    lateinit var nestedScrollView: NestedScrollView

    lateinit var imgAcademy: RoundedImageView
    lateinit var imgBackDetail: ImageView
    lateinit var txtTitle: TextView
    lateinit var txtFinalPrice: TextView
    lateinit var txtPrice: TextView
    lateinit var btnRegister: FancyButton

    lateinit var lnOtherDetail: LinearLayout
    lateinit var txtClassTitle: TextView
    lateinit var txtClassTime: TextView
    lateinit var txtClassCount: TextView
    lateinit var txtDescription: TextView
    lateinit var lnMoreDetail: LinearLayout

    lateinit var progressBar: NestedProgress
    lateinit var lnRcNull: LinearLayout
    lateinit var rcAcademyPart: RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        instance = this
        App.lastDeeplink = "AcademyFragment"
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(false)

        views = inflater.inflate(R.layout.fragment_academy, container, false)

        imgBack = views.findViewById(R.id.imgBack)
        txtTitlePage = views.findViewById(R.id.txtTitlePage)
        rcAcademy = views.findViewById(R.id.rcAcademy)
        nestedScrollView = views.findViewById(R.id.nestedScrollView)

        imgAcademy = views.findViewById(R.id.imgAcademy)
        imgBackDetail = views.findViewById(R.id.imgBackDetail)
        txtTitle = views.findViewById(R.id.txtTitle)
        txtFinalPrice = views.findViewById(R.id.txtFinalPrice)
        txtPrice = views.findViewById(R.id.txtPrice)
        btnRegister = views.findViewById(R.id.btnRegister)

        lnOtherDetail = views.findViewById(R.id.lnOtherDetail)
        txtClassTitle = views.findViewById(R.id.txtClassTitle)
        txtClassTime = views.findViewById(R.id.txtClassTime)
        txtClassCount = views.findViewById(R.id.txtClassCount)
        val txtFileFormat: TextView = views.findViewById(R.id.txtFileFormat)
        txtDescription = views.findViewById(R.id.txtDescription)
        lnMoreDetail = views.findViewById(R.id.lnMoreDetail)
        rcAcademyPart = views.findViewById(R.id.rcAcademyParts)
        progressBar = views.findViewById(R.id.progressBar)
        lnRcNull = views.findViewById(R.id.lnRcNull)

        imgBack.setOnClickListener(this)
        getNestedScrollViewInstance().setOnClickListener(this)
        imgBackDetail.setOnClickListener(this)
        btnRegister.setOnClickListener(this)
        lnMoreDetail.setOnClickListener(this)


        // Paging fields belong to the fragment, not the view, so they are reset here before the
        // first-page request; the second argument is false for this first page and true for later
        // ones.
        pageNumber = 1
        isLoading = false
        ContentApi.getCourses(pageWork, false, pageNumber)


        txtTitlePage.text = App.getContext().getString(if (pageWork == "MY_ACADEMY") R.string.my_academy else R.string.my_purchases)
        if (pageWork == "MY_ACADEMY") txtPrice.visibility = View.GONE
        txtFinalPrice.visibility = if (pageWork == "MY_ACADEMY") View.GONE else View.VISIBLE
        btnRegister.visibility = if (pageWork == "MY_ACADEMY") View.GONE else View.VISIBLE

        if (pageWork != "MY_ACADEMY") {

            val config = AdTraceConfig(App.getContext(), "YOUR_ADTRACE_APP_TOKEN", "sandbox")
            config.setDefaultTracker("YOUR_ADTRACE_TRACKER_TOKEN")

            val app = App()
            app.applyTracker("YOUR_ADTRACE_TRACKER_TOKEN")



        }

        lnOtherDetail.visibility = if (pageWork == "MY_ACADEMY") View.GONE else View.VISIBLE


        // load the next page once the list can no longer scroll down
        rcAcademy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // canScrollVertically(1) is false only when the list cannot move further down,
                // which means its last row is reached.
                if (!recyclerView.canScrollVertically(1)) {

                    if (!isLoading) {

                        // For example, with page 1 loaded, reaching the bottom requests page 2 and
                        // blocks further requests until resetList runs.
                        pageNumber++
                        isLoading = true



                        progressBar.visibility = View.VISIBLE


                        val manager = rcAcademy.layoutManager as LinearLayoutManager
                        // Saved before the request so resetList can restore this row after the new
                        // page redraws the list.
                        scrollPosition = manager.findFirstCompletelyVisibleItemPosition()


                        ContentApi.getCourses(pageWork, isLoading, pageNumber)
                    }

                }
            }
        })

        return views
    }


    override fun onResume() {
        super.onResume()

        // The drawer item is 5 for MY_ACADEMY and 4 for any other page.
        MainActivity.InstanceHolder.getInstance().selectDrawerItem(if (pageWork == "MY_ACADEMY") 5 else 4, false)

    }


    override fun onClick(v: View?) {

        when (v) {

            imgBack -> {
                MainActivity.InstanceHolder.getInstance().onBackPressed()
            }
            getNestedScrollViewInstance() -> {
                // clicks on the detail panel itself are consumed
            }
            imgBackDetail -> {
                // Hiding the scroll view closes the detail panel and leaves the list underneath
                // visible.
                nestedScrollView.visibility = View.GONE
            }
            btnRegister -> {
                if (selectedIndex != -1) { // Farklı fragment'e gidiyor

                    // The mode is chosen by comparing the button's displayed text with the
                    // professional_course string, so this branch depends on whatever text was last
                    // put on the button.
                    if (btnRegister.text.toString() == App.getContext().getString(R.string.professional_course)) {

                        MainActivity.InstanceHolder.getInstance().hideProgressBar()
                        MainActivity.InstanceHolder.getInstance().onBackPressed()

                        MainActivity.InstanceHolder.getInstance()
                            .openFragment(AcademyFragment("MY_ACADEMY"))
                    } else {

                        // Opens payment for the selected course, passing its id, the "ACADEMY"
                        // kind, and price and discount converted to Int.
                        MainActivity.InstanceHolder.getInstance().openFragment(
                            PaymentFragment(
                                items[selectedIndex].academyId,
                                "ACADEMY",
                                items[selectedIndex].price.toInt(),
                                items[selectedIndex].discount.toInt()

                            ))
                    }
                } else {
                    return
                }

            }
            lnMoreDetail -> {
                // maxLines flips between 200 and 2; for example, from 2 it becomes 200, and the
                // next statement then sets ellipsize to END because it reads the new value.
                txtDescription.maxLines =
                    if (txtDescription.maxLines == 200) 2 else 200
                txtDescription.ellipsize =
                    if (txtDescription.maxLines == 200) TextUtils.TruncateAt.END else null
                // The toggle hides itself, so it can be clicked only once per view.
                lnMoreDetail.visibility = View.GONE
            }
        }
    }

}
