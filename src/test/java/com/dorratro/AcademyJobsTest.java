/*
 * Robolectric tests that drive the course screens from the launcher. Each test starts Backend
 * seeded from the course file, signs in, launches the app and taps a drawer row: 4 for the course
 * store, 5 for the user's own courses. AcademyFragment and PaymentFragment are reached through
 * static instances, and those instances change after clicks and server replies. So every step
 * waits through Backend.await for a fresh instance or adapter before asserting. The last test
 * binds AcademyAdapter directly to pin the card price rules.
 */
package com.dorratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.launch;
import static support.Screens.next;
import static support.Screens.row;
import static support.Screens.start;
import static support.Screens.storeSignIn;
import static support.Screens.text;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.ui.MainActivity;
import com.dorratro.ui.VideoPlayerActivity;

import java.util.ArrayList;

import kotlin.UninitializedPropertyAccessException;

import academy.AcademyAdapter;
import academy.AcademyItem;
import academy2.AcademyFragment;
import academy2.PaymentFragment;
import support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The course store, a course's detail and purchase button, my courses and their videos, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AcademyJobsTest {
    MainActivity main;

    /**
     * Backend starts before sign-in. PaymentFragment.instance is cleared so that an instance left
     * by an earlier test cannot satisfy the purchase test's wait at once.
     */
    @Before
    public void signIn() {
        Backend.start("src/test/resources/content/seed-courses.txt");
        PaymentFragment.instance = null;
        storeSignIn();
    }

    /** Starts at the launcher, follows the app to the main screen and opens a drawer entry. */
    AcademyFragment open(int drawerRow) {
        main = launch();
        return drawer(drawerRow);
    }

    /**
     * Captures the current adapter before the tap so that loaded can tell the new list apart. When
     * no course screen exists yet, null is passed, and any non-null adapter counts as new.
     */
    AcademyFragment drawer(int drawerRow) {
        AcademyFragment before = current();
        AcademyAdapter list = before == null ? null : before.adapterAcademy;
        row(main.rcNavigation, drawerRow).findViewById(R.id.lnSelect).performClick();
        return loaded(list);
    }

    /** The course screen on top once it holds a list other than the given one. */
    static AcademyFragment loaded(AcademyAdapter old) {
        // Calls current() on every poll, because the singleton can be replaced between checks
        // while the screen reloads.
        Backend.await(() -> current() != null && current().adapterAcademy != null && current().adapterAcademy != old);
        return current();
    }

    /**
     * getInstance throws Kotlin's UninitializedPropertyAccessException until the fragment has
     * first set itself. Mapping that to null lets the waits keep polling instead of failing.
     */
    static AcademyFragment current() {
        try {
            return AcademyFragment.InstanceHolder.getInstance();
        } catch (UninitializedPropertyAccessException notYet) {
            return null;
        }
    }

    /**
     * Formats a final price as the card shows it: the amount, one space, then the toman string.
     */
    String toman(String amount) {
        return amount + " " + main.getString(R.string.toman);
    }

    @Test
    public void storeListsCoursesAndPagesOnScroll() {
        // On the first page the store holds five courses. Card 0 shows 250,000 with a final price
        // of 225,000, which is 10 percent off.
        AcademyFragment store = open(4);
        assertEquals("ACADEMY", store.pageWork);
        assertEquals(main.getString(R.string.my_purchases), store.txtTitlePage.getText().toString());
        assertEquals(5, store.adapterAcademy.getItemCount());
        View first = row(store.rcAcademy, 0);
        assertEquals("C1", text(first, R.id.txtTitle));
        assertEquals("250,000", text(first, R.id.txtPrice));
        assertEquals(toman("225,000"), text(first, R.id.txtFinalPrice));

        // Scrolling to the last row (index 4) makes the screen fetch the next page, which adds one
        // course to make six. The wait also requires isLoading to be false, so the progress bar
        // and empty-list checks see the settled state.
        store.rcAcademy.scrollToPosition(4);
        Backend.await(() -> store.adapterAcademy.getItemCount() == 6 && !store.isLoading());
        assertEquals(View.GONE, store.progressBar.getVisibility());
        assertEquals(View.GONE, store.lnRcNull.getVisibility());
    }

    @Test
    public void detailShowsPartsAndRegisterBuysOnlyACourseNotOwned() {
        AcademyFragment store = open(4);
        // Tapping a card opens its detail inside the same fragment, shown through the nested
        // scroll view.
        row(store.rcAcademy, 0).findViewById(R.id.cdClick).performClick();
        assertEquals(View.VISIBLE, store.getNestedScrollView().getVisibility());
        assertEquals("2 " + main.getString(R.string.class_on_course), store.txtClassCount.getText().toString());
        assertEquals("line one\nline two", store.txtDescription.getText().toString());
        // The description starts collapsed to two lines, and the more-detail control raises the
        // limit to 200.
        assertEquals(2, store.txtDescription.getMaxLines());
        store.lnMoreDetail.performClick();
        assertEquals(200, store.txtDescription.getMaxLines());
        assertEquals("02", text(row(store.rcAcademyPart, 1), R.id.txtPartNumber));
        // Parts of a course the user does not own have no play control.
        assertNull(row(store.rcAcademyPart, 0).findViewById(R.id.lnPlay));
        assertEquals(main.getString(R.string.register), store.btnRegister.getText().toString());

        // Register on an unowned course opens PaymentFragment with id "1", type ACADEMY, the full
        // price of 250000 and a discount of 10. The payment screen, not the card, applies the
        // percent.
        store.btnRegister.performClick();
        Backend.await(() -> PaymentFragment.instance != null);
        PaymentFragment payment = PaymentFragment.instance;
        assertEquals("1", payment.paymentID);
        assertEquals("ACADEMY", payment.paymentType);
        assertEquals(250000, payment.price);
        assertEquals(10, payment.discountPercent);

        main.onBackPressed();
        // The list is rebuilt after back, so the wait is for an adapter other than the one the
        // store had.
        AcademyFragment again = loaded(store.adapterAcademy);
        row(again.rcAcademy, 1).findViewById(R.id.cdClick).performClick();
        // The course at row 1 is already owned, so its button reads professional_course. Tapping
        // it switches the same screen to the MY_ACADEMY page and hides the detail, without
        // creating a payment screen.
        assertEquals(main.getString(R.string.professional_course), again.btnRegister.getText().toString());
        // Cleared so that the null check after the tap proves this button did not open a new
        // payment screen.
        PaymentFragment.instance = null;
        again.btnRegister.performClick();
        assertEquals("MY_ACADEMY", loaded(again.adapterAcademy).pageWork);
        assertEquals(null, PaymentFragment.instance);
        assertEquals(View.GONE, again.getNestedScrollView().getVisibility());
    }

    @Test
    public void myCoursesPlayTheirVideos() {
        AcademyFragment mine = open(5);
        assertEquals(main.getString(R.string.my_academy), mine.txtTitlePage.getText().toString());
        // One course is owned, and its price slot shows the purchased label instead of a price.
        assertEquals(1, mine.adapterAcademy.getItemCount());
        View card = row(mine.rcAcademy, 0);
        assertEquals(main.getString(R.string.your_purchase_academy), text(card, R.id.txtPrice));
        card.findViewById(R.id.cdClick).performClick();
        assertEquals(View.GONE, mine.btnRegister.getVisibility());
        // Opening the page from drawer row 5 marks that drawer item as selected.
        assertTrue(main.adapterNavigationDrawer.items.get(5).selected);

        // Play starts VideoPlayerActivity with a LINK extra made of the server URL plus the part's
        // video path. The test then starts the player itself with that intent and checks that the
        // VideoView received the same URI and was started.
        row(mine.rcAcademyPart, 0).findViewById(R.id.lnPlay).performClick();
        Intent play = next(VideoPlayerActivity.class.getName());
        String link = Backend.server.url() + "/video/21.mp4";
        assertEquals(link, play.getStringExtra("LINK"));
        VideoPlayerActivity player = start(VideoPlayerActivity.class, play);
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(link, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void cardPriceIsFreeFullOrDiscountedWithTheOriginalStruckThrough() {
        ArrayList<AcademyItem> items = new ArrayList<>();
        // Four price and discount pairs: price zero, an empty discount, a full 100 percent
        // discount, and 10 percent off 250.
        for (String[] priceAndDiscount : new String[][] {{"0", "0"}, {"5000", ""}, {"100", "100"}, {"250", "10"}}) {
            AcademyItem item = new AcademyItem(null);
            item.price = priceAndDiscount[0];
            item.discount = priceAndDiscount[1];
            item.image = "https://backend.example/c.png";
            items.add(item);
        }
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new AcademyAdapter("ACADEMY", items));
        String free = RuntimeEnvironment.getApplication().getString(R.string.free);
        String toman = " " + RuntimeEnvironment.getApplication().getString(R.string.toman);

        // A zero price shows the free label and hides the original price.
        assertEquals(free, text(row(list, 0), R.id.txtFinalPrice));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.txtPrice).getVisibility());
        // An empty discount counts as none, so the full price shows with toman and the original
        // stays hidden.
        assertEquals("5,000" + toman, text(row(list, 1), R.id.txtFinalPrice));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.txtPrice).getVisibility());
        // A 100 percent discount also shows free.
        assertEquals(free, text(row(list, 2), R.id.txtFinalPrice));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.txtPrice).getVisibility());
        // The percent is taken of the price in whole hundreds, as the payment screen and server do.
        assertEquals("230" + toman, text(row(list, 3), R.id.txtFinalPrice));
        // For 250 at 10 percent, the percent is taken of 200 and gives 20, so the card shows 230
        // rather than 225. The original price then stays visible with the strike-through paint
        // flag set.
        TextView original = row(list, 3).findViewById(R.id.txtPrice);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }
}
