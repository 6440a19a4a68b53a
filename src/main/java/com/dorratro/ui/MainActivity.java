/*
 * Hosts the app's main screen: a header, a fragment container, a loading overlay, an expandable
 * bottom bar, and a side drawer whose header holds the profile, subscription and navigation views.
 * onCreate binds the views, fills the shared drawer list, and calls updateScreenForLoginState.
 * That method either shows LoginFragment with all navigation hidden, or loads the user's details
 * and HomeFragment and wires the bottom bar. Each fragment this class shows is opened through
 * openFragment, which adds one back-stack entry per call. onBackPressed combines the back-stack
 * count with App.lastDeeplink to decide what a back press does, and other classes reach the live
 * activity through the static instance field and its static getters.
 */
package com.dorratro.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ActionClickListener;
import app.api.AppFonts;
import app.api.AppPrefs;
import app.api.BaseActivity;
import app.api.ToastHolder;
import app.api.ApiEndpoints.ContentApi;
import app.api.ApiEndpoints.UserApi;

import academy.NavigationAdapter;
import academy.NavigationDrawerItem;

import academy2.AcademyFragment;
import academy2.HomeFragment;
import academy2.InviteFriendFragment;
import academy2.LoginFragment;
import academy2.NewsFragment;
import academy2.NotificationFragment;
import academy2.PaymentFragment;
import academy2.ProfileFragment;
import academy2.SatisfactionFragment;
import academy2.SignalFragment;
import academy2.SubscriptionFragment;
import academy2.WalletFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorratro.R;
import com.dorratro.config.App;
import com.makeramen.roundedimageview.RoundedImageView;

import github.com.st235.lib_expandablebottombar.ExpandableBottomBar;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;

import java.util.ArrayList;

import kotlin.Unit;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance shares one list; onCreate clears it before refilling, so creating
     * the activity again does not append a second set of seven items.
     */
    public static final ArrayList navigationItems = new ArrayList();
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;
    public TextView txtPageName;
    public DrawerLayout drawerLayout;
    public ExpandableBottomBar bottomBar;
    public LinearLayout lnHeader;
    public ImageView imgNotification;
    public ImageView imgMenu;
    public FrameLayout frameLayout;
    public LinearLayout lnProgressBar;
    public NavigationView navView;
    public RecyclerView rcNavigation;
    public LinearLayout lnChatAndSupporting;
    public TextView txtExpireTime;
    public TextView txtBuySubscription;
    public RoundedImageView imgProfile;
    public TextView txtPersonName;
    public NavigationAdapter adapterNavigationDrawer;
    /**
     * Arms the double-press rule in onBackPressed; a Handler task posted at the moment it is set
     * clears it again 2000 ms later.
     */
    public boolean backPressedOnce;
    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity is started; the callback ignores whether the permission was granted.
     */
    public final ActivityResultLauncher activityResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), granted -> { });

    public final TextView getTxtPageName() {
        return this.txtPageName;
    }

    public final DrawerLayout getDrawerLayout() {
        return this.drawerLayout;
    }

    /**
     * Shows the loading overlay and hides the fragment container; hideProgressBar does the
     * reverse, so after either call exactly one of the two is visible.
     */
    public final void showProgressBar() {
        this.lnProgressBar.setVisibility(View.VISIBLE);
        this.frameLayout.setVisibility(View.GONE);
    }

    public final void hideProgressBar() {
        this.lnProgressBar.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.VISIBLE);
    }

    public final void setBottomBarVisible(boolean z) {
        this.bottomBar.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setHeaderVisible(boolean z) {
        this.lnHeader.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * True unlocks the drawer so it can be opened, and false locks it closed; the logged-in screen
     * passes true and the login screen passes false.
     */
    public final void setDrawerLocked(boolean z) {
        if (z) {
            this.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            this.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Chooses between the login flow and the logged-in home screen based on AppPrefs.isLoggedIn().
     * When the user is logged in, the progress overlay goes up first and stays until the
     * runWhenReady callback below finishes, so the home screen is revealed only after the app
     * context reports ready.
     */
    @SuppressLint("SetTextI18n")
    public final void updateScreenForLoginState() {
        if (!AppPrefs.isLoggedIn()) {
            // Drawer, bottom bar and header are all locked or hidden, so the user can act only
            // inside LoginFragment.
            this.setDrawerLocked(false);
            this.setBottomBarVisible(false);
            this.setHeaderVisible(false);

            this.openFragment(new LoginFragment());
            this.hideProgressBar();
        } else {
            this.setDrawerLocked(true);
            this.showProgressBar();

            // Load profile image
            this.loadProfileImage();
            this.updateUserName();

            if (AppPrefs.isActiveSubscription()) {
                this.txtExpireTime.setVisibility(View.VISIBLE);
                this.txtBuySubscription.setVisibility(View.GONE);
                TextView expireTimeView = this.txtExpireTime;

                StringBuilder builder = new StringBuilder();
                // The text is the localized expireTimeIs label, one space, then the stored
                // subscription_expire value; if that key was never saved, the empty default leaves
                // only the label and the space.
                StringBuilder prefix = builder.append(App.AppContext.getContext().getString(R.string.expireTimeIs)).append(' ');
                SharedPreferences preferences = AppPrefs.preferences;
                String expireTime = preferences.getString("subscription_expire", "");

                expireTimeView.setText(prefix.append(expireTime).toString());
            } else {
                // Without an active subscription, the expiry line shows the noSubscription text
                // and the buy link is shown as well; tapping it is handled in onClick.
                this.txtExpireTime.setVisibility(View.VISIBLE);
                this.txtBuySubscription.setVisibility(View.VISIBLE);
                TextView expireTimeView = this.txtExpireTime;

                expireTimeView.setText(App.AppContext.getContext().getString(R.string.noSubscription));
            }

            // Open HomeFragment as the starting fragment
            this.openFragment(new HomeFragment());

            // Handle bottom bar item selection
            this.bottomBar.setOnItemSelectedListener((view, menuItem, byUser) -> {
                // The listener is a Kotlin function type, so the lambda returns Unit.INSTANCE.
                // Each tab pops all but one back-stack entry and then opens its fragment. With 4
                // entries, count is 3: three pops are queued, and the new fragment becomes the
                // second entry.
                FragmentManager fm = this.getSupportFragmentManager();

                switch (menuItem.getId()) {
                    case R.id.goldSignal: {
                        // With 0 or 1 entries, count is 0 or -1 and the loop does nothing.
                        int count = fm.getBackStackEntryCount() - 1;
                        for (int i = 0; i < count; i++) {
                            fm.popBackStack();
                        }
                        // SignalFragment receives "2" here and "1" for the btcSignal tab below.
                        this.openFragment(new SignalFragment("2"));
                        break;
                    }
                    case R.id.homeScreen: {
                        int count = fm.getBackStackEntryCount() - 1;
                        for (int i = 0; i < count; i++) {
                            fm.popBackStack();
                        }
                        this.openFragment(new HomeFragment());
                        break;
                    }
                    case R.id.news: {
                        int count = fm.getBackStackEntryCount() - 1;
                        for (int i = 0; i < count; i++) {
                            fm.popBackStack();
                        }
                        this.openFragment(new NewsFragment());
                        break;
                    }
                    case R.id.profile: {
                        int count = fm.getBackStackEntryCount() - 1;
                        for (int i = 0; i < count; i++) {
                            fm.popBackStack();
                        }
                        this.openFragment(new ProfileFragment());
                        break;
                    }
                    case R.id.btcSignal: {
                        int count = fm.getBackStackEntryCount() - 1;
                        for (int i = 0; i < count; i++) {
                            fm.popBackStack();
                        }
                        this.openFragment(new SignalFragment("1"));
                        break;
                    }
                    default:
                        break;
                }

                // The logged-out state hides both views, so selecting any tab restores whichever
                // one is still hidden.
                if (this.lnHeader.getVisibility() == View.GONE) {
                    this.setHeaderVisible(true);
                }

                if (this.bottomBar.getVisibility() == View.GONE) {
                    this.setBottomBarVisible(true);
                }
                return Unit.INSTANCE;
            });

            // Handle deep link intent
            App.AppContext.runWhenReady(() -> {
                // Runs once the app context is ready. Only an intent with a PAGE extra enters the
                // switch, and the branch is chosen by App.lastError. ACADEMY opens the MY_ACADEMY
                // view only when PAYMENT_RESULT is success; INCREASE_WALLET selects the profile
                // tab and then opens the wallet; SUBSCRIPTION does nothing.
                if (this.getIntent().getExtras() != null) {
                    Bundle bundle = this.getIntent().getExtras();

                    if (bundle.getString("PAGE") != null) {
                        switch (App.lastError) {
                            case "ACADEMY":
                                if ("success".equals(bundle.getString("PAYMENT_RESULT"))) {
                                    AcademyFragment academyFragment = new AcademyFragment("MY_ACADEMY");
                                    this.openFragment(academyFragment);
                                }
                                break;

                            case "INCREASE_WALLET":
                                this.bottomBar.getMenu().select(R.id.profile);
                                WalletFragment walletFragment = new WalletFragment();
                                this.openFragment(walletFragment);
                                break;

                            case "SUBSCRIPTION":
                                break;

                            default:
                                break;
                        }
                    }
                }

                // Hiding the overlay here, after the intent handling, ends the loading state begun
                // by showProgressBar, whether or not any extras were present.
                this.hideProgressBar();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * An empty avatar string shows the bundled profile drawable; otherwise Picasso loads the
     * stored avatar into the drawer header image, with no callback.
     */
    public final void loadProfileImage() {
        if (!"".equals(AppPrefs.getAvatar())) {
            RequestCreator request = Picasso.get().load(AppPrefs.getAvatar());
            RoundedImageView profileView = this.imgProfile;

            request.into(profileView, null);
        } else {
            RoundedImageView profileView = this.imgProfile;

            profileView.setImageResource(R.drawable.profile);
        }
    }

    /**
     * Marks at most one drawer entry as selected and redraws the whole list. position is an index
     * into navigationItems, not the number each entry was built with: index 5 is the courses entry
     * built with 6, and index 6 is exit, built with 7. -1 clears every selection; any other value
     * outside 0..6 throws IndexOutOfBoundsException.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void selectDrawerItem(int position, boolean lockDrawer) {
        this.setDrawerLocked(lockDrawer);
        int count = navigationItems.size();

        for (int index = 0; index < count; ++index) {
            NavigationDrawerItem item = (NavigationDrawerItem) navigationItems.get(index);
            item.selected = false;
        }

        if (position != -1) {
            NavigationDrawerItem selectedItem = (NavigationDrawerItem) navigationItems.get(position);
            selectedItem.selected = true;
        }

        NavigationAdapter adapter = this.adapterNavigationDrawer;
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces whatever is in frameLayout and records one back-stack entry named after the
     * fragment's class. Each call therefore raises getBackStackEntryCount by one once the
     * transaction runs; commit schedules the transaction rather than running it immediately.
     */
    public final void openFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frameLayout, fragment, null);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public final void updateNotificationIcon() {
        ImageView imageView = this.imgNotification;
        // A value of App.launchCount above zero picks ic_notification2; zero or a negative value
        // picks ic_notification.
        imageView.setImageResource(App.launchCount > 0 ? R.drawable.ic_notification2 : R.drawable.ic_notification);
    }

    public final void updateUserName() {
        TextView nameView = this.txtPersonName;
        String name;

        // An empty full name falls back to the localized uName string.
        if ("".equals(AppPrefs.getFullName())) {
            name = App.AppContext.getContext().getString(R.string.uName);
        } else {
            name = AppPrefs.getFullName();
        }

        nameView.setText(name);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Back handling runs in three stages. An open drawer is closed first. Next, App.lastDeeplink
     * selects per-screen handling that may consume the press; it must not be null, since switching
     * on a null String throws NullPointerException. Any press not consumed reaches the generic
     * back-stack logic at the end.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onBackPressed() {
        if (this.getDrawerLayout().isDrawerOpen(Gravity.START)) {
            this.getDrawerLayout().closeDrawers();
            return;
        }

        FragmentManager fm = this.getSupportFragmentManager();
        switch (App.lastDeeplink) {
            case "WebViewFragment": {
                // On this screen, back pops a single entry only on a second press within 2000 ms,
                // and the press never reaches the generic logic below.
                if (this.backPressedOnce) {
                    fm.popBackStack();
                    this.backPressedOnce = false;
                    return;
                }
                this.backPressedOnce = true;
                ToastHolder.ToastShower.show(ToastHolder.shower, AppFonts.app.pressBackAgainMessage);
                new Handler(Looper.getMainLooper()).postDelayed(() -> this.backPressedOnce = false, 2000L);
                return;
            }
            case "LoginFragment": {
                LoginFragment login = LoginFragment.InstanceHolder.getInstance();
                boolean handled;

                // The order matters because the first and third checks both test a visible
                // scrollRule. If the accept checkbox is gone, the form is reset straight to the
                // login layout with the check-code button disabled; if it is shown, the third
                // branch taps imgBack instead. If no branch applies, handled stays false and the
                // press falls through.
                if (login.scrollRule.getVisibility() == View.VISIBLE
                        && login.cbAcceptTheConditions.getVisibility() == View.GONE) {
                    login.btnCheckCode.setClickable(false);
                    login.btnCheckCode.setEnabled(false);
                    login.lnConfirmCode.setVisibility(View.GONE);
                    login.lnLogin.setVisibility(View.VISIBLE);
                    login.scrollRule.setVisibility(View.GONE);
                    handled = true;
                } else if (login.lnConfirmCode.getVisibility() == View.VISIBLE) {
                    login.imgBack.callOnClick();
                    handled = true;
                } else if (login.scrollRule.getVisibility() == View.VISIBLE) {
                    login.imgBack.callOnClick();
                    handled = true;
                } else {
                    handled = false;
                }

                if (handled) {
                    return;
                }
                break;
            }
            case "SatisFactionFragment": {
                SatisfactionFragment satisfaction = SatisfactionFragment.instance;

                // An open image preview is closed through its close button; otherwise the press
                // falls through to the generic logic.
                if (satisfaction.lnShowImage.getVisibility() == View.VISIBLE) {
                    satisfaction.imgClose.callOnClick();
                    return;
                }
                break;
            }
            case "SignalFragment": {
                // Unlike the bottom bar, this pops every entry (3 entries give 3 pops), then marks
                // the home tab selected and returns without reaching the generic logic.
                int count = fm.getBackStackEntryCount();

                for (int i = 0; i < count; i++) {
                    fm.popBackStack();
                }

                this.bottomBar.getMenu().select(R.id.homeScreen);
                return;
            }
            case "NewsFragment": {
                NewsFragment news = NewsFragment.instance;

                // An open news detail is closed, and the drawer, header and bottom bar are
                // restored through the static instance; only when no detail is open is the stack
                // cleared, as for signals.
                if (news.lnNewsDetail.getVisibility() == View.VISIBLE) {
                    MainActivity.InstanceHolder.getInstance().setDrawerLocked(true);
                    news.lnNewsDetail.setVisibility(View.GONE);
                    MainActivity.InstanceHolder.getInstance().setHeaderVisible(true);
                    MainActivity.InstanceHolder.getInstance().setBottomBarVisible(true);
                    return;
                }

                int count = fm.getBackStackEntryCount();

                for (int i = 0; i < count; i++) {
                    fm.popBackStack();
                }

                this.bottomBar.getMenu().select(R.id.homeScreen);
                return;
            }
            case "AcademyFragment": {
                AcademyFragment academy = AcademyFragment.InstanceHolder.getInstance();

                // A visible nested scroll view is hidden instead of leaving the screen.
                if (academy.getNestedScrollView().getVisibility() == View.VISIBLE) {
                    academy.getNestedScrollView().setVisibility(View.GONE);
                    return;
                }
                break;
            }
            case "PaymentFragment": {
                PaymentFragment payment = PaymentFragment.instance;

                // With the wallet top-up page open, back only clears its input and hides the page.
                // Otherwise App.pendingPayment, App.lastError, lastCode, lastRef, discountAmount
                // and finalPrice are reset to empty or zero, and the header and bar are shown
                // again. The break then passes the press to the generic logic.
                if (payment.rtIncreaseWalletPage.getVisibility() == View.VISIBLE) {
                    payment.edtIncreaseWallet.setText("");
                    payment.hideIncreaseWalletPage();
                    return;
                }
                payment.edtIncreaseWallet.setText("");
                App.pendingPayment = "";
                App.lastError = "";
                payment.lastCode = "";
                payment.lastRef = "";
                payment.discountAmount = 0;
                payment.finalPrice = 0;
                MainActivity.InstanceHolder.getInstance().setHeaderVisible(true);
                MainActivity.InstanceHolder.getInstance().setBottomBarVisible(true);
                break;
            }
            case "ProfileFragment": {
                ProfileFragment profile = ProfileFragment.instance;

                // While edtNationalCode is enabled, back taps btnBack and stops; otherwise the
                // stack is cleared and the home tab is selected.
                if (profile.edtNationalCode.isEnabled()) {
                    profile.btnBack.callOnClick();
                    return;
                }

                int count = fm.getBackStackEntryCount();

                for (int i = 0; i < count; i++) {
                    fm.popBackStack();
                }

                this.bottomBar.getMenu().select(R.id.homeScreen);
                return;
            }
            default:
                break;
        }

        // With two or more entries, back pops only the top one.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            return;
        }

        // A second back press within two seconds leaves the activity
        if (this.backPressedOnce) {
            // On a second press within the window, every entry is popped before
            // super.onBackPressed, so the default back handling runs on an emptied stack.
            int count = fm.getBackStackEntryCount();

            for (int i = 0; i < count; i++) {
                fm.popBackStack();
            }

            super.onBackPressed();
            return;
        }

        // On a first press with one entry or none, the flag is armed, the hint is shown, and a
        // task clears the flag after 2000 ms. A second press at 1.5 s therefore leaves, while one
        // at 2.5 s starts over.
        this.backPressedOnce = true;
        ToastHolder.ToastShower.show(ToastHolder.shower, AppFonts.app.pressBackAgainMessage);
        new Handler(Looper.getMainLooper()).postDelayed(() -> this.backPressedOnce = false, 2000L);
    }

    /**
     * Handles the three views registered in onCreate. Notification and buy-subscription both end
     * in the shared openFragment call; the menu icon only opens the drawer from the start edge,
     * and any other view returns without effect.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Fragment fragment;
        if (view == this.imgNotification) {
            fragment = new NotificationFragment();
        } else {
            if (view == this.imgMenu) {
                this.getDrawerLayout().openDrawer(Gravity.START);
                return;
            }

            if (view != this.txtBuySubscription) {
                return;
            }

            // Before SubscriptionFragment is opened, an AdTrace config is built in sandbox mode
            // with a default tracker, and an event is tracked through a new App object.
            Context context = App.AppContext.getContext();
            new AdTraceConfig(context, "YOUR_ADTRACE_APP_TOKEN", "sandbox").setDefaultTracker("YOUR_TRACKER_TOKEN");
            new App().trackEvent("YOUR_TRACKER_TOKEN");
            fragment = new SubscriptionFragment();
        }
        this.openFragment(fragment);
    }

    /**
     * Order matters here: views are bound before listeners are attached and before
     * updateScreenForLoginState uses them. The drawer list and adapter exist before that call, and
     * App.AppContext.initialize() runs before it queues work with runWhenReady.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, so the static getters return this activity for the rest of onCreate.
        MainActivity.instance = this;

        // Installs a VM policy built with no detections or penalties, replacing any VM policy set
        // earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        this.setContentView(R.layout.activity_main);
        // Subscribes this device to the Firebase Cloud Messaging topic "all".
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        this.lnHeader = this.findViewById(R.id.lnHeader);
        this.txtPageName = this.findViewById(R.id.txtPageName);
        this.imgNotification = this.findViewById(R.id.imgNotification);
        this.imgMenu = this.findViewById(R.id.imgMenu);
        this.frameLayout = this.findViewById(R.id.frameLayout);
        this.lnProgressBar = this.findViewById(R.id.lnProgressBar);
        this.drawerLayout = this.findViewById(R.id.drawerLayout);
        this.navView = this.findViewById(R.id.navView);
        this.bottomBar = this.findViewById(R.id.bottomBar);
        // The profile image, name, navigation list, support row and subscription views live in the
        // drawer's first header view, so they are looked up through it rather than through the
        // activity.
        View headerView = this.navView.getHeaderView(0);
        this.imgProfile = headerView.findViewById(R.id.imgProfile);
        this.txtPersonName = headerView.findViewById(R.id.txtPersonName);
        this.rcNavigation = headerView.findViewById(R.id.rcNavigation);
        this.lnChatAndSupporting = headerView.findViewById(R.id.lnChatAndSupporting);
        this.txtExpireTime = headerView.findViewById(R.id.txtExpireTime);
        this.txtBuySubscription = headerView.findViewById(R.id.txtBuySubscription);
        this.txtPersonName.setTypeface(AppFonts.boldFont);

        this.imgNotification.setOnClickListener(this);
        this.imgMenu.setOnClickListener(this);
        this.txtBuySubscription.setOnClickListener(this);

        // Each entry gets a number, title, fragment, two flags and an icon. The numbers skip 5, so
        // list index and number differ from the sixth entry on; the exit entry carries a plain
        // Fragment.
        navigationItems.clear();
        navigationItems.add(new NavigationDrawerItem(0, this.getString(R.string.profileTwo), new ProfileFragment(), true, false, R.drawable.profile_two));
        navigationItems.add(new NavigationDrawerItem(1, this.getString(R.string.yourSatisfaction), new SatisfactionFragment(), true, false, R.drawable.satisfaction));
        navigationItems.add(new NavigationDrawerItem(2, this.getString(R.string.wallet), new WalletFragment(), true, false, R.drawable.wallet));
        navigationItems.add(new NavigationDrawerItem(3, this.getString(R.string.inviteFriend), new InviteFriendFragment(), true, false, R.drawable.invite));
        navigationItems.add(new NavigationDrawerItem(4, this.getString(R.string.academy), new AcademyFragment("ACADEMY"), true, false, R.drawable.academy));
        navigationItems.add(new NavigationDrawerItem(6, this.getString(R.string.courses), new AcademyFragment("MY_ACADEMY"), false, false, R.drawable.course));
        navigationItems.add(new NavigationDrawerItem(7, this.getString(R.string.exit), new Fragment(), true, false, R.drawable.exit));
        App.AppContext.initialize();
        RecyclerView recyclerView = this.rcNavigation;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        NavigationAdapter adapter = new NavigationAdapter(navigationItems);
        this.adapterNavigationDrawer = adapter;
        this.rcNavigation.setAdapter(adapter);
        // Called only after the adapter is attached; this decides whether the user first sees
        // login or home.
        this.updateScreenForLoginState();

        // Sets the notification icon from App.launchCount, then requests the settings tagged
        // MAIN_ACTIVITY.
        this.updateNotificationIcon();
        new ContentApi().getSetting("MAIN_ACTIVITY", true);

        this.lnChatAndSupporting.setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the system choose the orientation on
        // every resume.
        this.setRequestedOrientation(-1);
        UserApi userApi = new UserApi();
        String phoneNumber = AppPrefs.getPhoneNumber();

        String token = AppPrefs.getToken();

        // Logs in again on every resume with the stored phone number and token, tagged
        // MAIN_ACTIVITY.
        userApi.loginWithToken(true, phoneNumber, token, "MAIN_ACTIVITY");
        // AdTrace.onResume here and AdTrace.onPause in onPause follow the activity's own resume
        // and pause.
        AdTrace.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdTrace.onPause();
    }

    /**
     * InstanceHolder, the class-level getInstance, ActivityHolder and Companion all return the
     * same static field, so each is null before the first onCreate.
     */
    public static final class InstanceHolder {
        public static MainActivity getInstance() {
            return MainActivity.instance;
        }
    }

    /** The same live instance under the names other files reach it by. */
    public static MainActivity getInstance() {
        return MainActivity.instance;
    }

    public static final class ActivityHolder {
        public static MainActivity getInstance() {
            return MainActivity.instance;
        }
    }

    public static final class Companion {
        public static MainActivity getInstance() {
            return MainActivity.instance;
        }
    }
}
