/*
 * Shows the consent screen: it inflates a layout with a list and a full-size image overlay, wires
 * clicks and touches to this fragment, and starts a consent request through ApiEndpoints. The
 * static products list holds ConsentItem entries, and navigate steps currentIndex through it to
 * load each picture into imgFullSize with Picasso. The left and right arrows call navigate from
 * their touch events, while imgClose hides the overlay and shows the list again.
 */
package academy2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import academy.ConsentItem;
import academy.SatisfactionAdapter;

import app.api.ApiEndpoints;
import app.api.WindowUtils;

import io.adtrace.sdk.AdTraceConfig;

import java.util.ArrayList;

public final class SatisfactionFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onCreateView, so it refers to the most recently created fragment, which may no longer
     * be attached.
     */
    @SuppressLint("StaticFieldLeak")
    public static SatisfactionFragment instance;

    /**
     * Declared as a raw ArrayList, so navigate must cast each element to ConsentItem before
     * reading its picture.
     */
    public static final ArrayList products = new ArrayList<ConsentItem>();

    public View views;
    public RecyclerView rcProducts;
    public SatisfactionAdapter adapter;
    public ImageView imgBack, imgClose;
    public LinearLayout lnShowImage;
    public ImageView imgFullSize, imgRight, imgLeft;
    public TextView txtTitlePage;
    /**
     * Index into products of the picture shown in imgFullSize; only navigate changes it, and it
     * starts at 0 for each new fragment.
     */
    public int currentIndex = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SatisfactionFragment.instance = this;
        App.lastDeeplink = "SatisFactionFragment";
        // The shared header is hidden here, and this layout supplies its own imgBack and
        // txtTitlePage in its place.
        MainActivity.ActivityHolder.getInstance().setHeaderVisible(false);
        views = inflater.inflate(R.layout.fragment_satisfaction, container, false);
        imgBack = views.findViewById(R.id.imgBack);
        txtTitlePage = views.findViewById(R.id.txtTitlePage);
        rcProducts = views.findViewById(R.id.rcProducts);
        lnShowImage = views.findViewById(R.id.lnShowImage);
        imgClose = views.findViewById(R.id.imgClose);
        imgFullSize = views.findViewById(R.id.imgFullSize);
        imgRight = views.findViewById(R.id.imgRight);
        imgLeft = views.findViewById(R.id.imgLeft);

        imgBack.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        lnShowImage.setOnClickListener(this);
        // The arrows get touch listeners rather than click listeners: onTouch shrinks each arrow
        // while it is pressed and navigates only on release.
        imgRight.setOnTouchListener(this);
        imgLeft.setOnTouchListener(this);
        AdTraceConfig adconfig = new AdTraceConfig(App.AppContext.getContext(), "YOUR_ADTRACE_APP_TOKEN", "sandbox");
        adconfig.setDefaultTracker("YOUR_TRACKER_TOKEN");
        App adTrace = new App();
        adTrace.initTracker("YOUR_TRACKER_TOKEN");
        new ApiEndpoints.ContentApi().getConsent(true);
        txtTitlePage.setText(App.AppContext.getContext().getString(R.string.consent));
        return views;
    }


    @Override
    public void onClick(View v) {
        if (v.equals(imgBack)) {
            MainActivity.ActivityHolder.getInstance().onBackPressed();
        } else if (v.equals(imgClose)) {
            lnShowImage.setVisibility(View.GONE);
            rcProducts.setVisibility(View.VISIBLE);
        } else if (v.equals(lnShowImage)) {
            // Clicks on the image overlay are consumed without any action.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the drawer highlights item 1 again after
        // the user returns from another screen.
        MainActivity.ActivityHolder.getInstance().selectDrawerItem(1, false);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Each arrow shrinks from 40dp to 30dp on ACTION_DOWN and returns to 40dp on ACTION_UP,
        // which also calls navigate. New LayoutParams replace the old ones entirely, so the parent
        // rules and 16dp margins are rebuilt each time. Other actions such as ACTION_MOVE change
        // nothing, and every path returns true, so the view consumes the whole gesture.
        if (view.equals(imgLeft)) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(WindowUtils.dpToPx(30), WindowUtils.dpToPx(30));
                    rel_btn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rel_btn.addRule(RelativeLayout.CENTER_VERTICAL);
                    rel_btn.setMargins(WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16));
                    imgLeft.setLayoutParams(rel_btn);
                    return true;
                case MotionEvent.ACTION_UP:
                    RelativeLayout.LayoutParams rel_btn2 = new RelativeLayout.LayoutParams(WindowUtils.dpToPx(40), WindowUtils.dpToPx(40));
                    rel_btn2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rel_btn2.addRule(RelativeLayout.CENTER_VERTICAL);
                    rel_btn2.setMargins(WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16));
                    imgLeft.setLayoutParams(rel_btn2);
                    // navigate treats any value other than NEXT as a step back.
                    navigate("BEFORE");
                    return true;
            }
            return true;
        } else if (view.equals(imgRight)) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(WindowUtils.dpToPx(30), WindowUtils.dpToPx(30));
                    rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rel_btn.addRule(RelativeLayout.CENTER_VERTICAL);
                    rel_btn.setMargins(WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16));
                    imgRight.setLayoutParams(rel_btn);
                    return true;
                case MotionEvent.ACTION_UP:
                    RelativeLayout.LayoutParams rel_btn2 = new RelativeLayout.LayoutParams(WindowUtils.dpToPx(40), WindowUtils.dpToPx(40));
                    rel_btn2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rel_btn2.addRule(RelativeLayout.CENTER_VERTICAL);
                    rel_btn2.setMargins(WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16), WindowUtils.dpToPx(16));
                    imgRight.setLayoutParams(rel_btn2);
                    navigate("NEXT");
                    return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Requires a non-empty products list: with size 0, NEXT yields 0, the clamp then sets
     * currentIndex to -1, and products.get(-1) throws. The placeholder keeps the spinner in
     * imgFullSize until the picture loads.
     */
    public void navigate(String side) {
        // Loading indicator shown while the image is fetched: stroke 5, radius 30, one color.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(App.AppContext.getContext());
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.invalidateSelf();
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.invalidateSelf();
        int color = ContextCompat.getColor(App.AppContext.getContext(), R.color.dark_blue_light);
        circularProgressDrawable.setColorSchemeColors(color);
        circularProgressDrawable.invalidateSelf();
        circularProgressDrawable.start();
        // Step through the images, wrapping around at both ends.
        if ("NEXT".equals(side)) {
            // With 3 items, index 1 goes to 2, and index 2 wraps to 0.
            currentIndex = (currentIndex + 1) <= (products.size() - 1) ? currentIndex + 1 : 0;
        } else {
            // With 3 items, index 1 gives 1 - 1 = 0, and index 0 gives 3 - 1 = 2, the last item.
            currentIndex = ((currentIndex - 1) >= 0 ? currentIndex : products.size()) - 1;
        }
        // Keeps the index inside a list that has shrunk since the last step: with 2 items and
        // currentIndex 5, BEFORE gives 4, which is clamped to 1.
        if ((products.size() - 1) < currentIndex)
            currentIndex = products.size() - 1;
        RequestCreator request = Picasso.get().load(((ConsentItem) products.get(currentIndex)).picture);
        // fit waits until imgFullSize is measured before resizing, and centerInside scales the
        // whole picture to fit inside those bounds.
        request.fit();
        request.centerInside();
        request.placeholder(circularProgressDrawable);
        request.into(imgFullSize, null);
    }
}
