/*
 * Runs a checkout screen for one item. It works out the price after a fixed percentage and a
 * further discount, then lets the user pay online or from the wallet, or top up the wallet through
 * a panel that slides up. onCreateView reads the arguments, binds the views, sends every click to
 * onClick, and calls updatePriceDisplay. updatePriceDisplay sets finalPrice, which the discount
 * and payment branches read later. The visibility of lnWallet marks the chosen payment method for
 * both onClick and updatePriceDisplay. Before each payment, paymentID and lastRef are copied into
 * App static fields.
 */
package academy2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.ApiEndpoints;
import app.api.AppFonts;
import app.api.AppPrefs;
import app.api.ToastHandler;

import com.dorratro.config.App;
import com.dorratro.config.CurrencyEditText;
import com.dorratro.ui.MainActivity;

import listeners.PaymentClickListener;
import mehdi.sakout.fancybuttons.FancyButton;

public final class PaymentFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Set to this fragment each time onCreateView runs, so it holds the fragment whose view was
     * created last. Nothing here resets it.
     */
    @SuppressLint("StaticFieldLeak")
    public static PaymentFragment instance;

    /**
     * price and discountPercent are fixed per screen; discountAmount and walletBalance change
     * after creation, and finalPrice is only ever written by updatePriceDisplay. The arguments keep
     * price, discountPercent, paymentID and paymentType for a fragment that the platform recreates.
     */
    public int price;
    public int discountPercent;
    /**
     * Only read, by updatePriceDisplay. Zero leaves the price unchanged.
     */
    public int discountAmount;
    /**
     * Set by setWalletCost. On a wallet payment, onClick compares it with finalPrice, and
     * updatePriceDisplay checks whether it is positive.
     */
    public int walletBalance;
    /**
     * Never negative, because updatePriceDisplay clamps it to 0. A value of 0 makes
     * btnApplyDiscount refuse a code and makes btnPayment take the free path.
     */
    public int finalPrice;

    public String paymentID;
    public String paymentType;

    public TextView txtWallet;
    public TextView txtPrice;
    public TextView txtDiscount;
    public LinearLayout lnDiscount;
    public TextView txtFinalPrice;
    public EditText edtDiscountCode;
    public FancyButton btnApplyDiscount;
    public LinearLayout lnWallet;
    public TextView txtWalletCost;
    public FancyButton btnPayment;
    public RelativeLayout rtIncreaseWalletPage;
    public LinearLayout lnShadowIncreaseWallet;
    public LinearLayout lnIncreaseWalletPage;
    public CurrencyEditText edtIncreaseWallet;
    public TextView txtPriceOne;
    public TextView txtPriceTwo;
    public TextView txtPriceThree;
    public FancyButton btnCancelIncreaseWallet;
    public FancyButton btnStartIncreaseWallet;
    public ImageView imgBack;
    public TextView txtTitlePage;
    public LinearLayout lnOnline;
    public ImageView imgOnline;
    public TextView txtOnline;
    public LinearLayout lnWithWallet;
    public ImageView imgWallet;
    public View views;

    /**
     * Neither field is assigned here. lastRef is copied into App.lastTokenValue on every payment.
     */
    public String lastCode = "";
    public String lastRef = "";

    /**
     * The platform uses this no-argument form when it recreates the fragment. In that case the
     * fields come only from the arguments that onCreateView reads.
     */
    public PaymentFragment() {
    }

    /**
     * The fields are also set here, but onCreateView overwrites them from the bundle. The bundle
     * is therefore the value that counts.
     */
    public PaymentFragment(String paymentID, String paymentType, int price, int discountPercent) {
        super();
        this.price = price;
        this.discountPercent = discountPercent;
        this.paymentID = paymentID;
        this.paymentType = paymentType;
        Bundle arguments = new Bundle();
        arguments.putInt("price", price);
        arguments.putInt("discountPercent", discountPercent);
        arguments.putString("paymentID", paymentID);
        arguments.putString("paymentType", paymentType);
        setArguments(arguments);
    }

    /**
     * Runs each time the fragment comes back to the foreground, so the drawer selection is reset
     * again after any activity opened from here returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MainActivity.Companion.getInstance().selectDrawerItem(-1, false);
    }

    /**
     * Fades the shade to 0 over 500 ms while a ValueAnimator runs from the panel's measured height
     * down to 0 over 450 ms. Each frame's value goes to WalletHeightListener. When the animator
     * ends, the panel is left at height 0 and the overlay is hidden, matching the state the open
     * branch in onClick starts from.
     */
    public final void hideIncreaseWalletPage() {
        this.lnShadowIncreaseWallet.animate().alpha(0.0F).setDuration(500L).setListener(null);

        // Comes from the panel's latest measure or layout pass, normally the height the open
        // animation reached.
        final int lnIncreaseWalletPageH = this.lnIncreaseWalletPage.getMeasuredHeight();
        // Converting 0 dp gives 0 px at any screen density.
        final int finalHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, App.AppContext.getContext().getResources().getDisplayMetrics());

        ValueAnimator animator = ValueAnimator.ofInt(new int[]{lnIncreaseWalletPageH, finalHeight});
        animator.addUpdateListener(new WalletHeightListener(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Keeps the current width and replaces the params with fresh ones. Rules set
                // earlier on the old params are dropped, so bottom alignment is added again below.
                int with = PaymentFragment.this.lnIncreaseWalletPage.getLayoutParams().width;
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, App.AppContext.getContext().getResources().getDisplayMetrics());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(with, height);
                // ALIGN_PARENT_BOTTOM
                params.addRule(12);
                PaymentFragment.this.lnIncreaseWalletPage.setLayoutParams(params);
                // 8 is View.GONE, so the overlay takes no space and no touches until lnWallet
                // opens it again.
                PaymentFragment.this.rtIncreaseWalletPage.setVisibility(8);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });

        animator.setDuration(450L);
        animator.start();
    }

    /**
     * Both views follow one rule. They are hidden (GONE) only when paymentType is "SUBSCRIPTION"
     * and App.isEnabled is false, and shown otherwise. For example, "ACADEMY" shows both whatever
     * the flag is. A null paymentType counts as not "SUBSCRIPTION" because equals is called on the
     * literal.
     */
    public final void updateDiscountVisibility() {
        this.lnDiscount.setVisibility("SUBSCRIPTION".equals(this.paymentType) && !App.isEnabled ? 8 : 0);

        byte txtDiscountVisibility = 8;
        if ("SUBSCRIPTION".equals(this.paymentType)) {
            if (App.isEnabled) {
                txtDiscountVisibility = 0;
            }
        } else {
            txtDiscountVisibility = 0;
        }
        this.txtDiscount.setVisibility(txtDiscountVisibility);
    }

    /**
     * The one listener for all twelve views registered in onCreateView. Each has its own branch,
     * chosen by reference equality with the clicked view. A view that is not registered matches no
     * branch and does nothing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        String msg;
        if (v == this.imgBack) {
            MainActivity.Companion.getInstance().onBackPressed();
        } else if (v == this.lnOnline) {
            this.imgOnline.setColorFilter(ContextCompat.getColor(App.AppContext.getContext(), 2131100298));
            this.txtOnline.setTextColor(ContextCompat.getColor(App.AppContext.getContext(), 2131100298));
            this.lnOnline.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231005));
            this.imgWallet.setColorFilter(ContextCompat.getColor(App.AppContext.getContext(), 2131099706));
            this.txtWallet.setTextColor(ContextCompat.getColor(App.AppContext.getContext(), 2131099706));
            this.lnWithWallet.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231001));
            this.lnWallet.setVisibility(8);
            // Recomputed because whether the struck-through price shows depends on lnWallet being
            // visible.
            this.updatePriceDisplay();
        } else if (v == this.lnWithWallet) {
            this.imgWallet.setColorFilter(ContextCompat.getColor(App.AppContext.getContext(), 2131100298));
            this.txtWallet.setTextColor(ContextCompat.getColor(App.AppContext.getContext(), 2131100298));
            this.lnWithWallet.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231008));
            this.imgOnline.setColorFilter(ContextCompat.getColor(App.AppContext.getContext(), 2131099706));
            this.txtOnline.setTextColor(ContextCompat.getColor(App.AppContext.getContext(), 2131099706));
            this.lnOnline.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231001));
            this.lnWallet.setVisibility(0);
            this.updatePriceDisplay();
        } else if (v == this.btnApplyDiscount) {
            // finalPrice is the value from the last updatePriceDisplay call, so a free item cannot
            // take a code.
            if (this.finalPrice <= 0) {
                msg = AppFonts.app.msgFreeNoDiscount;
                ToastHandler.showToast(1, App.AppContext.getActivity(), msg);
                return;
            }

            CharSequence discountCode = this.edtDiscountCode.getText();
            // Only an empty field is refused. A code of spaces passes and is sent as typed.
            if (discountCode == null || discountCode.length() == 0) {
                msg = AppFonts.app.msgEmptyDiscountCode;
                ToastHandler.showToast(1, App.AppContext.getActivity(), msg);
                return;
            }

            ApiEndpoints.ContentApi contentCtrl = new ApiEndpoints.ContentApi();
            contentCtrl.checkDiscount(this.edtDiscountCode.getText().toString(), true);
        } else if (v == this.lnWallet) {
            // The overlay is shown before the animation starts, and the shade fades to half
            // opacity over 500 ms.
            this.rtIncreaseWalletPage.setVisibility(0);
            // The shade stays unclickable until WalletAnimatorListener ends the open animation.
            this.lnShadowIncreaseWallet.setClickable(false);
            this.lnShadowIncreaseWallet.animate().alpha(0.5F).setDuration(500L).setListener(null);

            // The panel opens to 300 dp. This is converted to pixels for the current display, for
            // example 600 px at a density of 2.0.
            float pageHeightDp = (float) 300;
            this.lnIncreaseWalletPage.measure(-1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageHeightDp, App.AppContext.getContext().getResources().getDisplayMetrics()));
            final int maxHeightWallet = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageHeightDp, App.AppContext.getContext().getResources().getDisplayMetrics());

            // Height is set to 0 before the panel becomes visible, so the first drawn frame starts
            // collapsed instead of flashing at full height.
            this.lnIncreaseWalletPage.getLayoutParams().height = 0;
            this.lnIncreaseWalletPage.setVisibility(0);

            // Animates from 0 to the full height over 1000 ms. WalletHeightUpdateListener receives
            // each value, and WalletAnimatorListener receives the start and end.
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, maxHeightWallet});
            animator.addUpdateListener(new WalletHeightUpdateListener(this));
            animator.addListener(new WalletAnimatorListener(this));
            animator.setDuration(1000L);
            animator.start();
        } else if (v == this.btnPayment) {
            // Copied before any branch, so the free path, the covered-wallet path, the shortfall
            // dialog and payOnline all see the current paymentID and lastRef.
            App.pushToken = this.paymentID;
            App.lastTokenValue = this.lastRef;
            ApiEndpoints.ContentApi contentCtrl;
            String payUrl;

            // A free item goes straight to payDefault, whichever payment method is selected.
            if (this.finalPrice <= 0) {
                contentCtrl = new ApiEndpoints.ContentApi();
                // Only "ACADEMY" selects the course URL. Any other type, including null, uses the
                // package URL.
                if (!"ACADEMY".equals(this.paymentType)) {
                    payUrl = ApiEndpoints.PayPackageUrl;
                } else {
                    payUrl = ApiEndpoints.PayCourseUrl;
                }
                ApiEndpoints.ContentApi.payDefault(contentCtrl, payUrl, App.pushToken, App.lastTokenValue, true);
                return;
            }

            // 0 is View.VISIBLE, meaning the wallet method is selected.
            if (this.lnWallet.getVisibility() == 0) {
                // Wallet balance does not cover the price: show how much is missing
                if (this.finalPrice > this.walletBalance) {
                    // Shows the shortfall. For example, finalPrice 120,000 with walletBalance
                    // 50,000 shows 70,000 needed. The dialog button is wired to
                    // PaymentClickListener with code 1 and this fragment.
                    Dialog dialog = new Dialog(App.AppContext.getActivity());
                    // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(2131558454);

                    Window window = dialog.getWindow();
                    // A ColorDrawable of 0 is fully transparent, so only the layout's own
                    // background shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window = dialog.getWindow();
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, and height
                    // fitted to the content.
                    window.setLayout(-1, -2);

                    TextView maxWallet = (TextView) dialog.findViewById(2131362524);
                    TextView finalPriceText = (TextView) dialog.findViewById(2131362523);
                    TextView currentWalletCost = (TextView) dialog.findViewById(2131362509);
                    TextView moneyNeed = (TextView) dialog.findViewById(2131362533);
                    FancyButton btnStartPayment = (FancyButton) dialog.findViewById(2131361948);

                    maxWallet.setText(App.AppContext.getContext().getString(2131951788));
                    finalPriceText.setText(AppFonts.formatNumber(this.finalPrice));
                    currentWalletCost.setText(AppFonts.formatNumber(this.walletBalance));
                    moneyNeed.setText(AppFonts.formatNumber(this.finalPrice - this.walletBalance));
                    btnStartPayment.setOnClickListener(new PaymentClickListener(1, this));
                    dialog.show();
                    return;
                }

                // Reached when the balance is at least finalPrice. An exact match, such as 80,000
                // against 80,000, counts as enough.
                contentCtrl = new ApiEndpoints.ContentApi();
                if (!"ACADEMY".equals(this.paymentType)) {
                    payUrl = ApiEndpoints.PayPackageUrl;
                } else {
                    payUrl = ApiEndpoints.PayCourseUrl;
                }
                ApiEndpoints.ContentApi.payDefault(contentCtrl, payUrl, App.pushToken, App.lastTokenValue, true);
                return;
            }

            // Online payment charges the whole finalPrice through payOnline.
            payOnline(this.finalPrice);
        } else if (v == this.lnShadowIncreaseWallet) {
            // A tap on the shade closes the panel and resets every preset background and the
            // amount field.
            hideIncreaseWalletPage();
            this.txtPriceOne.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.txtPriceTwo.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.txtPriceThree.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.edtIncreaseWallet.setText("");
        } else if (v == this.txtPriceOne) {
            this.txtPriceOne.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131230999));
            this.txtPriceTwo.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.txtPriceThree.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.edtIncreaseWallet.setText("50,000");
        } else if (v == this.txtPriceTwo) {
            this.txtPriceOne.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.txtPriceTwo.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131230999));
            this.txtPriceThree.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.edtIncreaseWallet.setText("200,000");
        } else if (v == this.txtPriceThree) {
            this.txtPriceOne.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.txtPriceTwo.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131231000));
            this.txtPriceThree.setBackground(ContextCompat.getDrawable(App.AppContext.getContext(), 2131230999));
            this.edtIncreaseWallet.setText("500,000");
        } else if (v == this.btnCancelIncreaseWallet) {
            hideIncreaseWalletPage();
            // callOnClick runs the preset-one branch, which highlights the first preset and writes
            // "50,000". The next line then clears the text, so only the highlight is left.
            this.txtPriceOne.callOnClick();
            this.edtIncreaseWallet.setText("");
        } else if (v == this.btnStartIncreaseWallet) {
            CharSequence amountText = this.edtIncreaseWallet.getText();
            if (amountText == null || amountText.length() == 0) {
                msg = AppFonts.app.emptyPriceMessage;
                ToastHandler.showToast(1, App.AppContext.getActivity(), msg);
                return;
            }

            // Smallest accepted wallet charge
            if (Integer.parseInt(String.valueOf(this.edtIncreaseWallet.getText()).replace(",", "")) < 999) {
                // Reached when the amount, with commas removed, is 998 or less. For example, "998"
                // is refused and "1,000" parses to 1000 and passes. Text beyond the int range
                // makes parseInt throw NumberFormatException.
                msg = AppFonts.app.minimumPriceMessage;
                ToastHandler.showToast(1, App.AppContext.getActivity(), msg);
                return;
            }

            // A top-up stores "INCREASE_WALLET" here, while payOnline stores paymentType, so the
            // value tells the two flows apart.
            App.lastError = "INCREASE_WALLET";

            // Commas are stripped before formatDigits, and newlines after it. The URL path is then
            // amount/phone/token.
            String amount = App.AppContext.formatDigits(String.valueOf(this.edtIncreaseWallet.getText()).replace(",", "")).replace("\n", "");
            App.AppContext.openUrl(App.AppContext.getActivity(), ApiEndpoints.ChargeWalletUrl + '/' + amount + '/' + AppPrefs.getPhoneNumber() + '/' + AppPrefs.getToken());
        }
    }

    /**
     * Online payment: the amount, phone number and token go in the path of the charge URL,
     * opened outside the app. App.lastError keeps the payment type, and PaymentResultActivity
     * buys the item from the charged wallet when the gateway sends the user back.
     */
    public final void payOnline(int price) {
        App.pushToken = this.paymentID;
        App.lastTokenValue = this.lastRef;
        App.lastError = this.paymentType;

        // Uses the parameter, not the finalPrice field, so the caller decides the charged amount.
        String amount = App.AppContext.formatDigits(String.valueOf(price)).replace("\n", "");
        App.AppContext.openUrl(App.AppContext.getActivity(), ApiEndpoints.ChargeWalletUrl + '/' + amount + '/' + AppPrefs.getPhoneNumber() + '/' + AppPrefs.getToken());
    }

    /**
     * The order matters. The arguments are read first so the fields are valid. The views are bound
     * and their listeners set before updatePriceDisplay, which writes to txtFinalPrice and reads
     * lnWallet.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        Bundle arguments = requireArguments();
        this.price = arguments.getInt("price");
        this.discountPercent = arguments.getInt("discountPercent");
        this.paymentID = arguments.getString("paymentID");
        this.paymentType = arguments.getString("paymentType");

        // Records this screen as the current one in the shared App state.
        App.lastDeeplink = "PaymentFragment";
        MainActivity.Companion.getInstance().setHeaderVisible(false);
        MainActivity.Companion.getInstance().setBottomBarVisible(false);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.views = inflater.inflate(2131558473, container, false);

        this.imgBack = (ImageView) this.views.findViewById(2131362160);
        this.txtTitlePage = (TextView) this.views.findViewById(2131362554);
        this.lnOnline = (LinearLayout) this.views.findViewById(2131362214);
        this.imgOnline = (ImageView) this.views.findViewById(2131362173);
        this.txtOnline = (TextView) this.views.findViewById(2131362534);
        this.lnWithWallet = (LinearLayout) this.views.findViewById(2131362226);
        this.imgWallet = (ImageView) this.views.findViewById(2131362178);
        this.txtWallet = (TextView) this.views.findViewById(2131362563);
        this.txtPrice = (TextView) this.views.findViewById(2131362540);
        this.txtDiscount = (TextView) this.views.findViewById(2131362514);
        this.lnDiscount = (LinearLayout) this.views.findViewById(2131362205);
        this.txtFinalPrice = (TextView) this.views.findViewById(2131362523);
        this.edtDiscountCode = (EditText) this.views.findViewById(2131362047);
        this.btnApplyDiscount = (FancyButton) this.views.findViewById(2131361934);
        this.lnWallet = (LinearLayout) this.views.findViewById(2131362225);
        ImageView imgIncreaseWallet = (ImageView) this.views.findViewById(2131362167);
        this.txtWalletCost = (TextView) this.views.findViewById(2131362564);
        this.btnPayment = (FancyButton) this.views.findViewById(2131361944);
        this.rtIncreaseWalletPage = (RelativeLayout) this.views.findViewById(2131362370);
        this.lnShadowIncreaseWallet = (LinearLayout) this.views.findViewById(2131362222);
        this.lnIncreaseWalletPage = (LinearLayout) this.views.findViewById(2131362208);
        this.edtIncreaseWallet = (CurrencyEditText) this.views.findViewById(2131362048);
        this.txtPriceOne = (TextView) this.views.findViewById(2131362541);
        this.txtPriceTwo = (TextView) this.views.findViewById(2131362543);
        this.txtPriceThree = (TextView) this.views.findViewById(2131362542);
        this.btnCancelIncreaseWallet = (FancyButton) this.views.findViewById(2131361937);
        this.btnStartIncreaseWallet = (FancyButton) this.views.findViewById(2131361947);

        // Every clickable view uses this fragment as its listener, so onClick needs a branch for
        // each one.
        this.lnShadowIncreaseWallet.setOnClickListener(this);
        this.txtPriceOne.setOnClickListener(this);
        this.txtPriceTwo.setOnClickListener(this);
        this.txtPriceThree.setOnClickListener(this);
        this.btnCancelIncreaseWallet.setOnClickListener(this);
        this.btnStartIncreaseWallet.setOnClickListener(this);
        this.imgBack.setOnClickListener(this);
        this.lnOnline.setOnClickListener(this);
        this.lnWithWallet.setOnClickListener(this);
        this.btnApplyDiscount.setOnClickListener(this);
        this.lnWallet.setOnClickListener(this);
        this.btnPayment.setOnClickListener(this);

        this.txtTitlePage.setText(App.AppContext.getContext().getString(2131951927));

        // Both requests are tagged "PaymentFragment". The price is shown between them, using
        // whatever discountAmount and walletBalance hold at that moment.
        new ApiEndpoints.UserApi().loginWithToken(true, AppPrefs.getPhoneNumber(), AppPrefs.getToken(), "PaymentFragment");
        this.updatePriceDisplay();
        new ApiEndpoints.ContentApi().getSetting("PaymentFragment", true);

        return this.views;
    }

    /**
     * Recomputes finalPrice and both price labels. Call it whenever price, a discount, the wallet
     * balance or the selected method changes.
     */
    @SuppressLint("SetTextI18n")
    public final void updatePriceDisplay() {
        // Dividing before multiplying drops the remainder. For example, price 250,000 at 20% gives
        // 2,500 × 20 = 50,000 off, leaving 200,000, while price 12,345 at 10% gives 123 × 10 =
        // 1,230 off, leaving 11,115.
        int calculatedFinal = this.price - this.price / 100 * this.discountPercent;
        // Values above 100 are a fixed amount, otherwise a percentage
        if (this.discountAmount > 100) {
            // Continuing the example, a discountAmount of 30,000 leaves 170,000. A discountAmount
            // of 10 instead takes 2,000 × 10 = 20,000 off 200,000, leaving 180,000.
            calculatedFinal -= this.discountAmount;
        } else {
            calculatedFinal -= calculatedFinal / 100 * this.discountAmount;
        }

        // For example, price 20,000 with a fixed 50,000 off would be -30,000. It is clamped to 0,
        // which makes the item free.
        if (calculatedFinal < 0) {
            calculatedFinal = 0;
        }

        this.finalPrice = calculatedFinal;

        String finalPriceLabel;
        // A positive price is shown with a unit string appended. Zero uses a separate string,
        // which the visibility check below compares against.
        if (calculatedFinal > 0) {
            finalPriceLabel = AppFonts.formatNumber(calculatedFinal) + ' ' + App.AppContext.getContext().getString(2131951928);
        } else {
            finalPriceLabel = App.AppContext.getContext().getString(2131951790);
        }
        this.txtFinalPrice.setText(finalPriceLabel);

        // && binds before ||, so the wallet condition counts only when lnWallet is visible and the
        // balance is positive. The original price shows when a reduction applies and the result is
        // not free. With no discount and the online method, it is hidden because it would equal
        // the final price.
        int priceVisibility = 0;
        if (this.lnWallet.getVisibility() == 0 && this.walletBalance > 0 || this.discountAmount > 0 || this.discountPercent > 0) {
            if (this.txtFinalPrice.getText().toString().equals(App.AppContext.getContext().getString(2131951790))) {
                priceVisibility = 8;
            }
        } else {
            priceVisibility = 8;
        }
        this.txtPrice.setVisibility(priceVisibility);

        this.txtPrice.setText(AppFonts.formatNumber(this.price));
        // Strike through the original price
        this.txtPrice.setPaintFlags(this.txtPrice.getPaintFlags() | 16);
    }

    /**
     * walletAmount must be plain digits. "1,000", an empty string or null makes parseInt throw
     * NumberFormatException. This method does not call updatePriceDisplay, so the original-price
     * visibility keeps the balance from the last recompute.
     */
    @SuppressLint("SetTextI18n")
    public final void setWalletCost(String walletAmount) {
        this.walletBalance = Integer.parseInt(walletAmount);
        this.txtWalletCost.setText(AppFonts.formatNumber(this.walletBalance) + ' ' + App.AppContext.getContext().getString(2131951928));
    }
}
