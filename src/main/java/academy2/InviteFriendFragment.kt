/*
 * Shows an invite screen with a share button and a tappable invite code, and publishes the live
 * fragment through a static field. onCreateView records itself in instance and App.lastDeeplink,
 * hides the activity header, binds the views and fills their text from App fields, AppFonts and
 * the stored inviteCode preference. Every tap goes through onClick, which picks a branch by
 * comparing the clicked view against the bound fields, so those fields must be assigned before any
 * click arrives.
 */
package academy2

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.api.AppFonts
import app.api.AppPrefs
import app.api.ToastHandler
import com.dorratro.R
import com.dorratro.config.App
import com.dorratro.ui.MainActivity
import mehdi.sakout.fancybuttons.FancyButton

class InviteFriendFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Set in onCreateView and not cleared anywhere in this class, so it keeps pointing at the
         * last created fragment after that fragment has left the screen.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: InviteFriendFragment? = null
    }

    /**
     * Root of the inflated layout; the lateinit views below are looked up from it in onCreateView,
     * and reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var views: View
    lateinit var imgBack: ImageView
    lateinit var txtTitlePage: TextView
    lateinit var btnInviteFriends: FancyButton
    lateinit var txtFriendsInvited: TextView
    lateinit var txtTotalPrize: TextView
    lateinit var lnInviteCode: LinearLayout
    lateinit var txtDescription: TextView
    lateinit var txtInviteCode: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        instance = this
        App.lastDeeplink = "InviteFriendFragment"
        MainActivity.getInstance().setHeaderVisible(false)
        views = inflater.inflate(R.layout.fragment_invite_friend, container, false)

        imgBack = views.findViewById(R.id.imgBack)
        txtTitlePage = views.findViewById(R.id.txtTitlePage)
        val lnRoot: LinearLayout = views.findViewById(R.id.lnRoot)
        btnInviteFriends = views.findViewById(R.id.btnInviteFriends)
        txtFriendsInvited = views.findViewById(R.id.txtFriendsInvited)
        txtTotalPrize = views.findViewById(R.id.txtTotalPrize)
        lnInviteCode = views.findViewById(R.id.lnInviteCode)
        txtInviteCode = views.findViewById(R.id.txtInviteCode)
        txtDescription = views.findViewById(R.id.txtDescription)

        // One listener serves all three clickable views, and onClick tells them apart by identity.
        imgBack.setOnClickListener(this)
        btnInviteFriends.setOnClickListener(this)
        lnInviteCode.setOnClickListener(this)

        // These texts are read from App values once, when the view is inflated, so later changes
        // to those values appear only after the view is recreated.
        txtDescription.text = App.pendingDeeplink
        txtTitlePage.text = App.AppContext.getContext().getString(R.string.txt_invite_codes)
        txtFriendsInvited.text = App.versionCode.toString()
        txtTotalPrize.text = AppFonts.formatNumber(App.buildCount)
        // getString returns the empty default when no inviteCode is stored, so the label is blank
        // rather than null in that case.
        txtInviteCode.text = AppPrefs.preferences.getString("inviteCode", "")!!

        return views
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the back stack, so drawer item 3 is
        // reselected each time.
        MainActivity.getInstance().selectDrawerItem(3, false)
    }

    override fun onClick(view: View?) {
        when (view) {
            imgBack -> {
                MainActivity.getInstance().onBackPressed()
            }
            btnInviteFriends -> {
                val shareText = AppFonts.app.shareText
                val link = App.playStoreUrl
                // For shareText "Join us" the sent text is "Join us: ", a newline, then a space
                // and the store link.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "$shareText: \n $link")
                }
                // The chooser is started from the app's current activity rather than from this
                // fragment's own context.
                App.AppContext.getCurrentActivity().startActivity(Intent.createChooser(intent, "Share with:"))
            }
            lnInviteCode -> {
                try {
                    val clipboard = App.AppContext.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The code is read again from preferences, not from txtInviteCode, so the
                    // copied value is whatever is stored at the time of the tap.
                    val clip = ClipData.newPlainText("label", AppPrefs.preferences.getString("inviteCode", "")!!)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        App.AppContext.getCurrentActivity(),
                        AppFonts.app.copiedMessage,
                        Toast.LENGTH_LONG
                    ).show()
                } catch (ignored: Exception) {
                    // Any exception from the clipboard service, the copy or the toast lands here
                    // and shows the generic error text instead.
                    ToastHandler.showToast(
                        Toast.LENGTH_LONG, App.AppContext.getCurrentActivity(),
                        AppFonts.app.errorMessage
                    )
                }
            }
        }
    }
}
