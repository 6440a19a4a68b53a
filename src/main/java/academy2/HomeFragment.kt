/*
 * Builds the home dashboard screen: a gauge with three coloured bands, plus text views for coin
 * prices, dominance, volume and market-cap figures. onCreateView inflates the layout and binds
 * every view into lateinit fields. It then applies fonts, sets up the gauge bands, stores the
 * fragment in the static instance, and enqueues a settings call and four market-data requests,
 * each with its own callback object. InstanceHolder exposes that stored fragment, and the
 * companion's formatters render numbers with US-style grouping. Each time the screen returns to
 * the foreground, onResume adjusts the hosting MainActivity's header, title, bottom bar and drawer
 * selection.
 */
package academy2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.ApiEndpoints
import app.api.AppFonts
import app.api.AppPrefs
import app.api.FearGreedCallback
import app.api.HomePageCallback
import app.api.TopCoinsBtcCallback
import app.api.TopCoinsEthCallback
import com.dorratro.R
import com.github.anastr.speedviewlib.SpeedView
import com.github.anastr.speedviewlib.components.Section
import com.dorratro.config.App
import com.dorratro.ui.MainActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import logging.logMessage
import network.ApiRequest

class HomeFragment : Fragment() {

    @SuppressLint("StaticFieldLeak")
    companion object { lateinit var instance: HomeFragment
        /**
         * Rounds to a whole number with US comma grouping, so 1234567.8 becomes "1,234,568". The
         * cast assumes the US NumberFormat is a DecimalFormat.
         */
        fun formatWholeNumber(number: Double): String {
            val nf = NumberFormat.getInstance(Locale.US)
            val df = nf as DecimalFormat
            df.applyPattern("#,###")
            return df.format(number)
        }
        /**
         * Keeps at most two optional fractional digits, so 1234.5678 becomes "1,234.57" and 1234.0
         * becomes "1,234" with no trailing zeros.
         */
        fun formatDecimal(number: Double): String {
            val nf = NumberFormat.getInstance(Locale.US)
            val df = nf as DecimalFormat
            df.applyPattern("#,###.##")
            java.lang.Double.valueOf("12")
            return df.format(number)
        }
    }

    /**
     * Every view field below is lateinit and only valid after onCreateView has bound it; touching
     * one earlier throws.
     */
    lateinit var views: View
    var currentIndex:Int = 1
    lateinit var speedView: SpeedView

    lateinit var txtFagValue: TextView
    lateinit var txtFagContent: TextView
    lateinit var txtSell: TextView
    lateinit var txtBuy: TextView
    lateinit var txtCoinsTitle: TextView
    lateinit var txtPercentETH: TextView
    lateinit var txtEthUSDt: TextView
    lateinit var txtPercentBTC: TextView
    lateinit var txtBtcUSDt: TextView
    lateinit var txtDMMarketCap: TextView
    lateinit var txtUSDTDominance: TextView
    lateinit var txtBtcDominance: TextView
    lateinit var txtTotalVolume24HValue1: TextView
    lateinit var txtTotalVolume24HValue2: TextView
    lateinit var txtTotalMarketCapValue1: TextView
    lateinit var txtTotalMarketCapValue2: TextView
    lateinit var txtActiveMarkets: TextView
    lateinit var txtActiveCurrencies: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logMessage(" aaa ==>"+AppPrefs.getToken())
        // instance is overwritten on each view creation, so InstanceHolder returns the latest
        // fragment whose view was built.
        instance=this
        // Records this screen's name in the app-wide lastDeeplink.
        App.lastDeeplink="HomeFragment"
        views = inflater.inflate(R.layout.fragment_home, container, false)
        speedView=views.findViewById(R.id.speedView)
        txtFagValue=views.findViewById(R.id.txtFagValue)
        txtFagContent=views.findViewById(R.id.txtFagContent)
        txtSell=views.findViewById(R.id.txtSell)
        txtBuy=views.findViewById(R.id.txtBuy)
        txtCoinsTitle=views.findViewById(R.id.txtCoinsTitle)
        txtPercentETH=views.findViewById(R.id.txtPercentETH)
        txtEthUSDt=views.findViewById(R.id.txtEthUSDt)
        txtPercentBTC=views.findViewById(R.id.txtPercentBTC)
        txtBtcUSDt=views.findViewById(R.id.txtBtcUSDt)

        txtDMMarketCap=views.findViewById(R.id.txtDMMarketCap)
        txtUSDTDominance=views.findViewById(R.id.txtUSDTDominance)
        txtBtcDominance=views.findViewById(R.id.txtBtcDominance)

        txtTotalVolume24HValue1=views.findViewById(R.id.txtTotalVolume24HValue1)
        txtTotalVolume24HValue2=views.findViewById(R.id.txtTotalVolume24HValue2)
        txtTotalMarketCapValue1=views.findViewById(R.id.txtTotalMarketCapValue1)
        txtTotalMarketCapValue2=views.findViewById(R.id.txtTotalMarketCapValue2)
        txtActiveMarkets=views.findViewById(R.id.txtActiveMarkets)
        txtActiveCurrencies=views.findViewById(R.id.txtActiveCurrencies)

        // Fonts are applied after binding because the lateinit fields must be assigned first.
        // Labels such as the percentages get the regular font, and headline values get the bold
        // one.
        txtFagContent.setTypeface(AppFonts.defaultBoldFont)
        txtFagValue.setTypeface(AppFonts.defaultFont)
        txtSell.setTypeface(AppFonts.defaultFont)
        txtBuy.setTypeface(AppFonts.defaultFont)
        txtPercentBTC.setTypeface(AppFonts.defaultFont)
        txtPercentETH.setTypeface(AppFonts.defaultFont)

        txtCoinsTitle.setTypeface(AppFonts.defaultBoldFont)
        txtEthUSDt.setTypeface(AppFonts.defaultBoldFont)
        txtBtcUSDt.setTypeface(AppFonts.defaultBoldFont)
        txtDMMarketCap.setTypeface(AppFonts.defaultBoldFont)
        txtUSDTDominance.setTypeface(AppFonts.defaultBoldFont)
        txtBtcDominance.setTypeface(AppFonts.defaultBoldFont)
        txtTotalVolume24HValue1.setTypeface(AppFonts.defaultBoldFont)
        txtTotalVolume24HValue2.setTypeface(AppFonts.defaultBoldFont)
        txtTotalMarketCapValue1.setTypeface(AppFonts.defaultBoldFont)
        txtTotalMarketCapValue2.setTypeface(AppFonts.defaultBoldFont)
        txtActiveMarkets.setTypeface(AppFonts.defaultBoldFont)
        txtActiveCurrencies.setTypeface(AppFonts.defaultBoldFont)

        // The gauge is split into three bands: 0 to 0.33, 0.33 to 0.66 and 0.66 to 0.99. Each
        // setStartEnd pair first moves the start while keeping the current end, then moves the end
        // while keeping the new start. Indexing sections 0 to 2 requires the layout's SpeedView to
        // already hold at least three sections.
        var section: Section?
        section = speedView.sections[0]
        section.color = ContextCompat.getColor(App.getContext(),R.color.colorAccent)
        section.setStartEnd(0F, section.endOffset)
        section.setStartEnd(section.startOffset, 0.33f)
        // dpTOpx converts the 5 dp stroke width into pixels for the current screen density.
        section.width = speedView.dpTOpx(5f)
        section.style = Section.Style.BUTT

        section = speedView.sections[1]
        section.color = ContextCompat.getColor(App.getContext(),R.color.orange)
        section.setStartEnd(0.33f, section.endOffset)
        section.setStartEnd(section.startOffset, 0.66f)
        section.width = speedView.dpTOpx(5f)
        section.style = Section.Style.ROUND

        section = speedView.sections[2]
        section.color = ContextCompat.getColor(App.getContext(),R.color.Fragment_Home_Green)
        section.setStartEnd(0.66f, section.endOffset)
        section.setStartEnd(section.startOffset, 0.99f)
        section.width = speedView.dpTOpx(5f)
        section.style = Section.Style.BUTT

        // Turns off the needle's tremble animation.
        speedView.withTremble = false

//API

    ApiEndpoints.ContentApi().getSetting("HomeFragment",true)
    val fearGreedBuilder = ApiRequest.Builder<Any>("https://api.alternative.me/fng/")
    fearGreedBuilder.requestType = 2
    ApiRequest(fearGreedBuilder).enqueue(FearGreedCallback())

    val btcBuilder = ApiRequest.Builder<Any>("https://www.binance.com/api/v3/ticker/24hr?symbol=BTCUSDT")
    btcBuilder.requestType = 2
    ApiRequest(btcBuilder).enqueue(TopCoinsBtcCallback())

    val ethBuilder = ApiRequest.Builder<Any>("https://www.binance.com/api/v3/ticker/24hr?symbol=ETHUSDT")
    ethBuilder.requestType = 2
    ApiRequest(ethBuilder).enqueue(TopCoinsEthCallback())

    val globalBuilder = ApiRequest.Builder<Any>("https://api.coingecko.com/api/v3/global")
    globalBuilder.requestType = 2
    ApiRequest(globalBuilder).enqueue(HomePageCallback())

        return views

    }

    /**
     * A JvmStatic accessor returning the companion's instance, so the same uninitialized rule
     * applies here.
     */
    object InstanceHolder {
        @JvmStatic
        fun getInstance(): HomeFragment {
            return HomeFragment.instance
        }
    }

    /**
     * Runs on every resume, not only after first creation, so returning to this screen restores
     * the home title, header and bottom bar in the host activity. It requires MainActivity's
     * instance to already be set.
     */
    override fun onResume() {
       super.onResume()
        MainActivity.InstanceHolder.getInstance().selectDrawerItem(-1,true)
        MainActivity.InstanceHolder.getInstance().getTxtPageName().text= App.getContext().getString(R.string.str_page_home)
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(true)
        MainActivity.InstanceHolder.getInstance().setBottomBarVisible(true)
    }

}
