/*
 * Drives a phone-number login screen as panels inside one inflated layout: phone entry (lnLogin),
 * code entry (lnConfirmCode) with an optional invite-code row (lnInviteCode), and a rules panel
 * (scrollRule) holding an accept checkbox and a confirm button. onCreateView binds every view into
 * the public fields, sets the starting state and sends all clicks to onClick. onClick tells the
 * sources apart by identity and either calls UserApi or swaps which panel is visible.
 * showConfirmCode and showRoleStep do the panel swaps and, like the fields, are public; the static
 * instance set in onCreateView lets other code reach the live fragment through InstanceHolder. A
 * resend countdown lives in resendTimer from the resend click until it finishes or onDestroyView
 * cancels it.
 */
package academy2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jakode.verifycodeedittext.VerifyCodeEditText;
import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import app.api.AppFonts;
import app.api.AppPrefs;
import app.api.ToastHandler;
import app.api.ApiEndpoints.UserApi;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import listener.ButtonStateListener;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Acts as the click listener for six views and as the ButtonStateListener of the code field. Both
 * roles are wired at the end of onCreateView, after every view field has been assigned, so no
 * handler here runs against an unset field.
 */
public final class LoginFragment extends Fragment implements View.OnClickListener, ButtonStateListener {
    /**
     * Static handle to the fragment whose onCreateView ran last. Nothing in this class clears it,
     * so it keeps pointing at that fragment until the next onCreateView replaces it. Read it
     * through InstanceHolder.getInstance, which throws if no view has been created yet.
     */
    @SuppressLint("StaticFieldLeak")
    public static LoginFragment instance;
    /**
     * Invite code text, sent to checkCode on every code check whether or not its row is visible,
     * and emptied by the back button.
     */
    public EditText edtInviteCode;
    /**
     * Phone number field, read fresh on each login, resend, code check and confirm click. Only the
     * login click checks its format against Patterns.PHONE; the other paths send or store the text
     * as typed.
     */
    public EditText edtPhoneNumber;
    /**
     * Code entry field. This fragment is registered as its complete listener, its text goes to
     * checkCode, and the back button empties it.
     */
    public VerifyCodeEditText edtCode;
    /**
     * Last value given to showConfirmCode, true until that method first runs. Passed as the first
     * argument of sendCode on each resend, so a resend repeats the invite-row choice of the
     * current code step.
     */
    public boolean isShowInviteCode = true;
    /** The resend countdown, cancelled when the view goes. */
    public CountDownTimer resendTimer;
    /**
     * Turned off at creation and by the back button; within this class only setButtonsEnabled can
     * turn it back on.
     */
    public FancyButton btnCheckCode;
    /**
     * Must be checked for the confirm click to finish login. showRoleStep shows or hides it
     * together with btnConfirmRole.
     */
    public CheckBox cbAcceptTheConditions;
    /**
     * Finishes login: its handler stores the phone number and the login flag, then rebuilds the
     * main screen.
     */
    public FancyButton btnConfirmRole;
    public ImageView imgBack;
    /**
     * Code-entry panel. showConfirmCode makes it visible; the back button and showRoleStep hide
     * it.
     */
    public LinearLayout lnConfirmCode;
    /**
     * Invite-code row inside the code step. Hidden at creation and on back; showConfirmCode shows
     * it only when given true.
     */
    public LinearLayout lnInviteCode;
    /**
     * Phone-entry panel. The back button shows it again; showConfirmCode and showRoleStep hide it.
     */
    public LinearLayout lnLogin;
    /**
     * Sent with each resend. This class never assigns it, so resends carry "0" unless other code
     * writes the public field.
     */
    public String roleId = "0";
    /**
     * Gate for the login click: while it is unchecked, the click only shows the accept-rules
     * message and no request is made.
     */
    public CheckBox cbRole;
    /**
     * Clicking it opens the rules panel without the accept checkbox and confirm button.
     */
    public TextView txtRole;
    /**
     * Rules panel. Hidden at creation and whenever phone or code entry is shown; only showRoleStep
     * makes it visible.
     */
    public ScrollView scrollRule;
    /**
     * Given the bold font in onCreateView and used for nothing else here.
     */
    public TextView txtFontOne;
    /**
     * Inflated root that onCreateView returns; every findViewById call runs against it.
     */
    public View views;
    /**
     * Starts the flow: with cbRole checked and a phone number that passes the pattern, its click
     * calls checkNumber.
     */
    public FancyButton btnLogin;
    /**
     * Resend link. Disabled for the length of the countdown after each click; onFinish re-enables
     * it and resets its color and text.
     */
    public TextView txtSendAgainCode;

    /**
     * Runs each time the fragment returns to the foreground, not only after creation, so the
     * drawer call below is repeated on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MainActivity.InstanceHolder.getInstance().selectDrawerItem(-1, false);
    }

    @Override
    public final void onDestroyView() {
        // The super call comes first, as Fragment requires. Cancelling afterwards stops onTick and
        // onFinish from writing to txtSendAgainCode once its view is gone. A null timer means
        // resend was never clicked while this fragment existed.
        super.onDestroyView();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * Accessor for the static instance field, in the shape a Kotlin caller expects.
     */
    public static final class InstanceHolder  {
        public static LoginFragment getInstance() {
            LoginFragment loginFragment = LoginFragment.instance;
            if (loginFragment != null) {
                return loginFragment;
            }
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached. It is there because Java needs every path to return or throw; the
            // same pair closes each null branch in this class.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }

    /**
     * Compares the clicked view with the bound fields in a fixed order: btnLogin, txtRole,
     * imgBack, txtSendAgainCode, btnCheckCode, btnConfirmRole. The first match handles the click
     * and returns, and a view matching none reaches the final return. Each field is null-checked
     * before the comparison and throws if unset. Listeners are attached only after onCreateView
     * assigns every field, so that throw cannot come from a real click.
     */
    @Override
    public final void onClick(View view) {
        FancyButton loginClick = btnLogin;
        if (loginClick != null) {
            // areEqual falls back to equals, which View does not override, so this is an identity
            // test against the login button.
            if (Intrinsics.areEqual(view, loginClick)) {
                CheckBox cbRole = this.cbRole;
                String str;
                if (cbRole != null) {
                    // Acceptance is checked before the phone format, so an unchecked box shows the
                    // accept message even when the number is also invalid.
                    if (cbRole.isChecked()) {
                        // Patterns.PHONE is Android's broad phone pattern. A number it rejects
                        // stops here with a toast and never reaches checkNumber.
                        if (!Patterns.PHONE.matcher(edtPhoneNumber.getText().toString()).matches()) {
                            str = AppFonts.app.invalidPhoneMessage;
                            Intrinsics.checkNotNullParameter(str, "message");
                            // The toast is shown on the activity from App.AppContext; the click
                            // then returns without any request.
                            ToastHandler.showToast(1, App.AppContext.getActivity(), str);
                            return;
                        }
                        // The only call to checkNumber in this class. The text is sent as typed,
                        // without trimming or reformatting.
                        new UserApi().checkNumber(edtPhoneNumber.getText().toString(), true);
                        return;
                    } else {
                        // Reached only when cbRole is unchecked; the phone number is not looked at
                        // on this path.
                        str = AppFonts.app.acceptRulesMessage;
                        Intrinsics.checkNotNullParameter(str, "message");
                        ToastHandler.showToast(1, App.AppContext.getActivity(), str);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cbRole");
                    throw null;
                }
            }
            TextView txtRole = this.txtRole;
            if (txtRole != null) {
                if (Intrinsics.areEqual(view, txtRole)) {
                    // Passing false hides the accept checkbox and confirm button, so from here the
                    // rules panel only offers the rules text and the back button.
                    showRoleStep(false);
                } else {
                    ImageView imgBack = this.imgBack;
                    if (imgBack != null) {
                        // Back returns to phone entry from either the code panel or the rules
                        // panel. It turns btnCheckCode off, hides every other panel and empties
                        // both code fields, so a later showConfirmCode starts from blank fields.
                        // It leaves resendTimer running.
                        if (Intrinsics.areEqual(view, imgBack)) {
                            FancyButton fancyButton = this.btnCheckCode;
                            if (fancyButton != null) {
                                // Clickable and enabled are both turned off, the same pair that
                                // setButtonsEnabled(false) sets.
                                fancyButton.setClickable(false);
                                FancyButton fancyButton2 = this.btnCheckCode;
                                if (fancyButton2 != null) {
                                    fancyButton2.setEnabled(false);
                                    LinearLayout linearLayout = this.lnConfirmCode;
                                    if (linearLayout != null) {
                                        linearLayout.setVisibility(View.GONE);
                                        LinearLayout linearLayout2 = this.lnLogin;
                                        if (linearLayout2 != null) {
                                            linearLayout2.setVisibility(View.VISIBLE);
                                            // Back from the rules panel comes here too.
                                            this.scrollRule.setVisibility(View.GONE);
                                            LinearLayout linearLayout3 = this.lnInviteCode;
                                            if (linearLayout3 != null) {
                                                linearLayout3.setVisibility(View.GONE);
                                                VerifyCodeEditText verifyCodeEditText = this.edtCode;
                                                if (verifyCodeEditText != null) {
                                                    // Emptying both fields keeps this attempt's code and
                                                    // invite text from appearing at the next code step.
                                                    verifyCodeEditText.setText("");
                                                    EditText editText = this.edtInviteCode;
                                                    if (editText != null) {
                                                        editText.setText("");
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("edtInviteCode");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("edtCode");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("lnInviteCode");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("lnLogin");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("lnConfirmCode");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                            throw null;
                        }
                        TextView txtSendAgainCode = this.txtSendAgainCode;
                        if (txtSendAgainCode != null) {
                            // sendCode gets isShowInviteCode, true, the current phone text and
                            // roleId. The link is locked straight after the call, before any
                            // result arrives, so a second tap cannot start a second request or a
                            // second timer.
                            if (Intrinsics.areEqual(view, txtSendAgainCode)) {
                                new UserApi().sendCode(this.isShowInviteCode, true, this.edtPhoneNumber.getText().toString(), this.roleId);
                                TextView textView2 = this.txtSendAgainCode;
                                if (textView2 != null) {
                                    textView2.setClickable(false);
                                    TextView textView3 = this.txtSendAgainCode;
                                    if (textView3 != null) {
                                        textView3.setEnabled(false);
                                        // A 60 s countdown with 1 s ticks. The resend link stays
                                        // disabled until onFinish re-enables it. It keeps running
                                        // if the user goes back to phone entry, and stops when the
                                        // screen's view is destroyed.
                                        resendTimer = new CountDownTimer(60000, 1000) {
                                            @Override
                                            @SuppressLint("SetTextI18n")
                                            public final void onTick(long j) {
                                                // Integer division drops the remainder, so 7999 ms
                                                // still shows as 7 seconds and the display changes
                                                // on whole-second boundaries.
                                                long second = (j / 1000) % 60;
                                                long minute = (j / 1000) / 60;
                                                // Seconds below ten get a leading zero
                                                if (second < 10) {
                                                    // Same text as the branch below except that ":0"
                                                    // replaces the plain colon, e.g. 5 seconds shows as
                                                    // 0:05.
                                                    TextView sendAgainCode = LoginFragment.this.txtSendAgainCode;
                                                    if (sendAgainCode != null) {
                                                        StringBuilder sb = new StringBuilder();
                                                        sb.append(App.AppContext.getActivity().getString(R.string.resend_code_timer));
                                                        sb.append(' ');
                                                        sb.append(minute);
                                                        sb.append(":0");
                                                        sb.append(second);
                                                        sendAgainCode.setText(sb.toString());
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                    throw null;
                                                }
                                                // Seconds from 10 to 59 use a plain colon, e.g. j =
                                                // 42000 shows 0:42.
                                                TextView sendAgainCode2 = LoginFragment.this.txtSendAgainCode;
                                                if (sendAgainCode2 != null) {
                                                    StringBuilder sb2 = new StringBuilder();
                                                    sb2.append(App.AppContext.getActivity().getString(R.string.resend_code_timer));
                                                    sb2.append(' ');
                                                    sb2.append(minute);
                                                    sb2.append(':');
                                                    sb2.append(second);
                                                    sendAgainCode2.setText(sb2.toString());
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                throw null;
                                            }

                                            @Override
                                            @SuppressLint("SetTextI18n")
                                            public final void onFinish() {
                                                TextView sendAgainCode = LoginFragment.this.txtSendAgainCode;
                                                if (sendAgainCode != null) {
                                                    sendAgainCode.setClickable(true);
                                                    TextView sendAgainCode2 = LoginFragment.this.txtSendAgainCode;
                                                    if (sendAgainCode2 != null) {
                                                        sendAgainCode2.setEnabled(true);
                                                        TextView sendAgainCode3 = LoginFragment.this.txtSendAgainCode;
                                                        if (sendAgainCode3 != null) {
                                                            sendAgainCode3.setTextColor(ContextCompat.getColor(App.AppContext.getContext(), R.color.color_700));
                                                            TextView sendAgainCode4 = LoginFragment.this.txtSendAgainCode;
                                                            if (sendAgainCode4 != null) {
                                                                sendAgainCode4.setText(App.AppContext.getContext().getString(R.string.resend_code));
                                                                return;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                throw null;
                                            }
                                        }.start();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                throw null;
                            }
                            // The code check sends the phone text, the code field text and the
                            // invite text to checkCode with no checks here. The button only
                            // delivers clicks while setButtonsEnabled has enabled it.
                            FancyButton fancyButton3 = this.btnCheckCode;
                            if (fancyButton3 != null) {
                                if (Intrinsics.areEqual(view, fancyButton3)) {
                                    UserApi userApi = new UserApi();
                                    String obj = this.edtPhoneNumber.getText().toString();
                                    VerifyCodeEditText verifyCodeEditText2 = this.edtCode;
                                    if (verifyCodeEditText2 != null) {
                                        // VerifyCodeEditText.getText already yields a String, so
                                        // unlike the EditText values it needs no toString.
                                        String text = verifyCodeEditText2.getText();
                                        EditText editText2 = this.edtInviteCode;
                                        if (editText2 != null) {
                                            userApi.checkCode(true, obj, text, editText2.getText().toString());
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("edtInviteCode");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("edtCode");
                                    throw null;
                                }
                                FancyButton fancyButton4 = this.btnConfirmRole;
                                // Unlike the other fields, a null btnConfirmRole does not throw
                                // here; the click ends like one from an unmatched view.
                                if (fancyButton4 != null && Intrinsics.areEqual(view, fancyButton4)) {
                                    // Confirming needs the accept checkbox. Without it the
                                    // accept-rules message is shown and nothing is stored.
                                    if (this.cbAcceptTheConditions.isChecked()) {
                                        // Phone number and login flag are saved before the
                                        // progress bar and the screen rebuild below, so
                                        // updateScreenForLoginState runs after the flag is already
                                        // set.
                                        AppPrefs.setPhoneNumber(this.edtPhoneNumber.getText().toString());
                                        AppPrefs.setLogin(true);
                                        MainActivity.InstanceHolder.getInstance().showProgressBar();
                                        // The block is handed to runLogoutAction as a Kotlin
                                        // function, which is why it returns Unit.INSTANCE; when it
                                        // runs is decided by that method.
                                        App.AppContext.runLogoutAction(() -> {
                                            // Clear the whole back stack and restore the main screen
                                            FragmentActivity activity = MainActivity.InstanceHolder.getInstance();
                                            // popBackStack only queues a pop, so the count is read
                                            // once and that many pops are queued: three entries
                                            // give three queued pops and an empty back stack once
                                            // the queue runs.
                                            int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
                                            for (int i = 0; i < backStackCount; i++) {
                                                activity.getSupportFragmentManager().popBackStack();
                                            }
                                            // After refreshing the screen and the profile image,
                                            // the header and bottom bar that onCreateView hid are
                                            // shown again.
                                            MainActivity.InstanceHolder.getInstance().updateScreenForLoginState();
                                            MainActivity.InstanceHolder.getInstance().loadProfileImage();
                                            MainActivity.InstanceHolder.getInstance().setBottomBarVisible(true);
                                            MainActivity.InstanceHolder.getInstance().setHeaderVisible(true);
                                            return Unit.INSTANCE;
                                        });
                                        return;
                                    }
                                    String str2 = AppFonts.app.acceptRulesMessage;
                                    Intrinsics.checkNotNullParameter(str2, "message");
                                    ToastHandler.showToast(1, App.AppContext.getActivity(), str2);
                                    return;
                                } else {
                                    // The click came from a view this handler does not know, so
                                    // there is nothing to do.
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgBack");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("txtRole");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnLogin");
            throw null;
        }
    }

    /**
     * Binds every view, sets the starting state and registers listeners, in that order. Listeners
     * come last so that no click or completion callback can reach a field that is still unset.
     * Before inflating, it records this fragment as instance, sets App.lastDeeplink and hides the
     * header and bottom bar, which the confirm-role path turns back on.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Set before anything else, so InstanceHolder returns this fragment while its view is
        // still being built.
        instance = this;
        // Overwritten with this screen's name on every view creation.
        App.lastDeeplink = "LoginFragment";
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(false);
        MainActivity.InstanceHolder.getInstance().setBottomBarVisible(false);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…_login, container, false)");
        this.views = inflate;
        // Each findViewById result is null-checked and cast to the field's type. An id missing
        // from fragment_login fails at its check, and a view of the wrong class fails at the cast,
        // both before any listener is set.
        if (inflate != null) {
            View findViewById = inflate.findViewById(R.id.lnLogin);
            Intrinsics.checkNotNullExpressionValue(findViewById, "views.findViewById(R.id.lnLogin)");
            this.lnLogin = (LinearLayout) findViewById;
            View view = this.views;
            if (view != null) {
                View findViewById2 = view.findViewById(R.id.edtPhoneNumber);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "views.findViewById(R.id.edtPhoneNumber)");
                this.edtPhoneNumber = (EditText) findViewById2;
                View view2 = this.views;
                if (view2 != null) {
                    View findViewById3 = view2.findViewById(R.id.btnLogin);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "views.findViewById(R.id.btnLogin)");
                    this.btnLogin = (FancyButton) findViewById3;
                    View view3 = this.views;
                    if (view3 != null) {
                        View findViewById4 = view3.findViewById(R.id.lnConfirmCode);
                        Intrinsics.checkNotNullExpressionValue(findViewById4, "views.findViewById(R.id.lnConfirmCode)");
                        this.lnConfirmCode = (LinearLayout) findViewById4;
                        View view4 = this.views;
                        if (view4 != null) {
                            View findViewById5 = view4.findViewById(R.id.imgBack);
                            Intrinsics.checkNotNullExpressionValue(findViewById5, "views.findViewById(R.id.imgBack)");
                            this.imgBack = (ImageView) findViewById5;
                            View view5 = this.views;
                            if (view5 != null) {
                                View findViewById6 = view5.findViewById(R.id.edtCode);
                                Intrinsics.checkNotNullExpressionValue(findViewById6, "views.findViewById(R.id.edtCode)");
                                this.edtCode = (VerifyCodeEditText) findViewById6;
                                View view6 = this.views;
                                if (view6 != null) {
                                    View findViewById7 = view6.findViewById(R.id.txtSendAgainCode);
                                    Intrinsics.checkNotNullExpressionValue(findViewById7, "views.findViewById(R.id.txtSendAgainCode)");
                                    this.txtSendAgainCode = (TextView) findViewById7;
                                    View view7 = this.views;
                                    if (view7 != null) {
                                        View findViewById8 = view7.findViewById(R.id.lnInviteCode);
                                        Intrinsics.checkNotNullExpressionValue(findViewById8, "views.findViewById(R.id.lnInviteCode)");
                                        this.lnInviteCode = (LinearLayout) findViewById8;
                                        View view8 = this.views;
                                        if (view8 != null) {
                                            View findViewById9 = view8.findViewById(R.id.edtInviteCode);
                                            Intrinsics.checkNotNullExpressionValue(findViewById9, "views.findViewById(R.id.edtInviteCode)");
                                            this.edtInviteCode = (EditText) findViewById9;
                                            View view9 = this.views;
                                            if (view9 != null) {
                                                View findViewById10 = view9.findViewById(R.id.btnCheckCode);
                                                Intrinsics.checkNotNullExpressionValue(findViewById10, "views.findViewById(R.id.btnCheckCode)");
                                                this.btnCheckCode = (FancyButton) findViewById10;
                                                View view10 = this.views;
                                                if (view10 != null) {
                                                    View findViewById11 = view10.findViewById(R.id.scrollRule);
                                                    Intrinsics.checkNotNullExpressionValue(findViewById11, "views.findViewById(R.id.scrollRule)");
                                                    this.scrollRule = (ScrollView) findViewById11;
                                                    View view11 = this.views;
                                                    if (view11 != null) {
                                                        View findViewById12 = view11.findViewById(R.id.cbAcceptTheConditions);
                                                        Intrinsics.checkNotNullExpressionValue(findViewById12, "views.findViewById(R.id.cbAcceptTheConditions)");
                                                        this.cbAcceptTheConditions = (CheckBox) findViewById12;
                                                        View view12 = this.views;
                                                        if (view12 != null) {
                                                            View findViewById13 = view12.findViewById(R.id.btnConfirmRole);
                                                            Intrinsics.checkNotNullExpressionValue(findViewById13, "views.findViewById(R.id.btnConfirmRole)");
                                                            this.btnConfirmRole = (FancyButton) findViewById13;
                                                            View view13 = this.views;
                                                            if (view13 != null) {
                                                                View findViewById14 = view13.findViewById(R.id.txtFontOne);
                                                                Intrinsics.checkNotNullExpressionValue(findViewById14, "views.findViewById(R.id.txtFontOne)");
                                                                this.txtFontOne = (TextView) findViewById14;
                                                                this.views.findViewById(R.id.txtPrivacy);
                                                                this.views.findViewById(R.id.lnRole);

                                                                View view14 = this.views;
                                                                if (view14 != null) {
                                                                    View findViewById15 = view14.findViewById(R.id.cbRole);
                                                                    Intrinsics.checkNotNullExpressionValue(findViewById15, "views.findViewById(R.id.cbRole)");
                                                                    this.cbRole = (CheckBox) findViewById15;
                                                                    View view15 = this.views;
                                                                    if (view15 != null) {
                                                                        View findViewById16 = view15.findViewById(R.id.txtRole);
                                                                        Intrinsics.checkNotNullExpressionValue(findViewById16, "views.findViewById(R.id.txtRole)");
                                                                        this.txtRole = (TextView) findViewById16;
                                                                        // Starting state: bold font on txtFontOne, code
                                                                        // check turned off, invite row and rules panel
                                                                        // hidden. The phone and code panels keep whatever
                                                                        // visibility the layout gives them.
                                                                        this.txtFontOne.setTypeface(AppFonts.boldFont);
                                                                        FancyButton fancyButton = this.btnCheckCode;
                                                                        if (fancyButton != null) {
                                                                            fancyButton.setClickable(false);
                                                                            FancyButton fancyButton2 = this.btnCheckCode;
                                                                            if (fancyButton2 != null) {
                                                                                fancyButton2.setEnabled(false);
                                                                                LinearLayout linearLayout = this.lnInviteCode;
                                                                                if (linearLayout != null) {
                                                                                    linearLayout.setVisibility(View.GONE);
                                                                                    ScrollView scrollView = this.scrollRule;
                                                                                    if (scrollView != null) {
                                                                                        scrollView.setVisibility(View.GONE);
                                                                                        VerifyCodeEditText verifyCodeEditText = this.edtCode;
                                                                                        if (verifyCodeEditText != null) {
                                                                                            // Registered as the code field's complete listener
                                                                                            // through the ButtonStateListener interface, whose
                                                                                            // method setButtonsEnabled is the one path in this
                                                                                            // class that turns btnCheckCode back on.
                                                                                            verifyCodeEditText.setCompleteListener(this);
                                                                                            FancyButton fancyButton3 = this.btnLogin;
                                                                                            if (fancyButton3 != null) {
                                                                                                // All six click sources share onClick, which tells
                                                                                                // them apart by identity.
                                                                                                fancyButton3.setOnClickListener(this);
                                                                                                ImageView imageView = this.imgBack;
                                                                                                if (imageView != null) {
                                                                                                    imageView.setOnClickListener(this);
                                                                                                    TextView textView2 = this.txtSendAgainCode;
                                                                                                    if (textView2 != null) {
                                                                                                        textView2.setOnClickListener(this);
                                                                                                        FancyButton fancyButton4 = this.btnCheckCode;
                                                                                                        if (fancyButton4 != null) {
                                                                                                            fancyButton4.setOnClickListener(this);
                                                                                                            FancyButton fancyButton5 = this.btnConfirmRole;
                                                                                                            if (fancyButton5 != null) {
                                                                                                                fancyButton5.setOnClickListener(this);
                                                                                                                TextView textView3 = this.txtRole;
                                                                                                                if (textView3 != null) {
                                                                                                                    textView3.setOnClickListener(this);
                                                                                                                    View view16 = this.views;
                                                                                                                    if (view16 != null) {
                                                                                                                        return view16;
                                                                                                                    }
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("views");
                                                                                                                    throw null;
                                                                                                                } else {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("txtRole");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                            } else {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("btnConfirmRole");
                                                                                                                throw null;
                                                                                                            }
                                                                                                        } else {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                                                                                                            throw null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("txtSendAgainCode");
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("imgBack");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("btnLogin");
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("edtCode");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("scrollRule");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("lnInviteCode");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("views");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("views");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("views");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("views");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("views");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("views");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("views");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("views");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("views");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("views");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("views");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("views");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("views");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("views");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("views");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
    }

    /**
     * Moves from phone entry to code entry and hides the rules panel. z decides whether the invite
     * row shows and is stored in isShowInviteCode, so a later resend passes the same value. It is
     * public and has no caller inside this class.
     */
    public final void showConfirmCode(boolean z) {
        isShowInviteCode = z;
        LinearLayout linearLayout = lnInviteCode;
        if (linearLayout != null) {
            // e.g. z = false hides the invite row, so only the code field is offered.
            linearLayout.setVisibility(z ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout2 = lnLogin;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
                LinearLayout linearLayout3 = lnConfirmCode;
                if (linearLayout3 != null) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    ScrollView scrollView = scrollRule;
                    if (scrollView != null) {
                        scrollView.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollRule");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lnConfirmCode");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("lnLogin");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lnInviteCode");
            throw null;
        }
    }

    /**
     * Shows the rules panel on its own, hiding phone and code entry. z = true also shows the
     * accept checkbox and confirm button, which together finish login; z = false, as the txtRole
     * click passes, leaves just the rules. The back button's handler returns from here to phone
     * entry.
     */
    public final void showRoleStep(boolean z) {
        FancyButton fancyButton = btnConfirmRole;
        if (fancyButton != null) {
            fancyButton.setVisibility(z ? View.VISIBLE : View.GONE);
            CheckBox checkBox = this.cbAcceptTheConditions;
            if (checkBox != null) {
                checkBox.setVisibility(z ? View.VISIBLE : View.GONE);
                LinearLayout linearLayout = this.lnLogin;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                    LinearLayout linearLayout2 = this.lnConfirmCode;
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(View.GONE);
                        ScrollView scrollView = this.scrollRule;
                        if (scrollView != null) {
                            scrollView.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollRule");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("lnConfirmCode");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lnLogin");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cbAcceptTheConditions");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnConfirmRole");
            throw null;
        }
    }

    /**
     * Turns the code-check button on or off by setting clickable and enabled to the same value, so
     * the two never disagree.
     */
    @Override
    public final void setButtonsEnabled(boolean z) {
        FancyButton fancyButton = btnCheckCode;
        if (fancyButton != null) {
            fancyButton.setClickable(z);
            FancyButton fancyButton2 = btnCheckCode;
            if (fancyButton2 != null) {
                fancyButton2.setEnabled(z);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnCheckCode");
            throw null;
        }
    }

}
