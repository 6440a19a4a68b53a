/*
 * Fills the detail views of the shared AcademyFragment instance from the clicked item. It first
 * marks the selected index, then sets the button label, image, title, class count, time,
 * description and both prices, using the same discount formula as the list rows. In "MY_ACADEMY"
 * mode it then hides the price, final price, register button and other-detail block. Finally it
 * collapses the description, shows the more-detail block, attaches a new AcademyAdapter2 over the
 * item's parts to the parts list and reveals the nested scroll view. Each fragment view must be
 * bound before any click reaches this listener.
 */
package academy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppFonts;
import academy2.AcademyFragment;
import kotlin.jvm.internal.Intrinsics;
import com.dorratro.R;
import com.dorratro.config.App;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Made fresh on each bind of a row and carries that row's position and the adapter whose items it
 * reads.
 */
public final class AcademyItemClickListener implements View.OnClickListener {
    public final int position;
    public final AcademyAdapter adapter;

    public AcademyItemClickListener(int position, AcademyAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        AcademyAdapter adapter2 = this.adapter;
        AcademyFragment.Companion.getInstance().setSelectedIndex(position);
        AcademyFragment fragment = AcademyFragment.Companion.getInstance();
        // The item is read at click time with the position captured at bind time, so a list that
        // has shrunk below that position throws IndexOutOfBoundsException.
        AcademyItem dataAcademy = adapter2.items.get(position);
        FancyButton fancyButton = fragment.btnRegister;
        if (fancyButton == null) {
            // Every fragment view must be bound before a click. A null one is passed by name to
            // Intrinsics.throwUninitializedPropertyAccessException, and then the method throws.
            Intrinsics.throwUninitializedPropertyAccessException("btnRegister");
            // Never reached, because the call above always throws; throw null only lets the
            // compiler see that the branch ends.
            throw null;
        }
        Context context = App.AppContext.getContext();
        // Purchased items label the button with the course string, all others with the register
        // string.
        fancyButton.setText(context.getString(dataAcademy.purchased ? R.string.professional_course : R.string.register));
        RequestCreator imageRequest = Picasso.get().load(dataAcademy.image);
        RoundedImageView imageView = fragment.imgAcademy;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgAcademy");
            throw null;
        }
        imageRequest.into(imageView, null);
        TextView textView = fragment.txtTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtTitle");
            throw null;
        }
        textView.setText(dataAcademy.title);
        TextView textView2 = fragment.txtClassCount;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtClassCount");
            throw null;
        }
        // The class count is the size of the item's parts list, the same list later handed to
        // AcademyAdapter2, so that list must not be null.
        textView2.setText(dataAcademy.academyParts.size() + " " + App.AppContext.getContext().getString(R.string.class_on_course));
        TextView textView3 = fragment.txtClassTime;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtClassTime");
            throw null;
        }
        textView3.setText(dataAcademy.time);
        TextView textView4 = fragment.txtClassTitle;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtClassTitle");
            throw null;
        }
        textView4.setText(dataAcademy.title);
        TextView textView5 = fragment.txtDescription;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtDescription");
            throw null;
        }
        textView5.setText(dataAcademy.description);
        TextView textView6 = fragment.txtPrice;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtPrice");
            throw null;
        }
        // Same rule as the list row: "0" shows the free label, and any other price is parsed as an
        // int and formatted.
        textView6.setText(Intrinsics.areEqual(dataAcademy.price, "0") ? App.AppContext.getContext().getString(R.string.free) :
            AppFonts.formatNumber(Integer.parseInt(dataAcademy.price)));
        // The final price below uses the list row's formula with integer division: price 1999 with
        // discount 50 gives 1999/100 = 19, then 19 * 50 = 950, shown as 1049 plus the toman label.
        TextView textView7 = fragment.txtFinalPrice;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtFinalPrice");
            throw null;
        }
        // The discount is a percentage of the price.
        textView7.setText(!Intrinsics.areEqual(dataAcademy.price, "0")
            ? (!Intrinsics.areEqual(dataAcademy.discount, "") && !Intrinsics.areEqual(dataAcademy.discount, "0")
                ? (Integer.parseInt(dataAcademy.price) - ((Integer.parseInt(dataAcademy.price) / 100) * Integer.parseInt(dataAcademy.discount)) <= 0
                    ? App.AppContext.getContext().getString(R.string.free)
                    : AppFonts.formatNumber(Integer.parseInt(dataAcademy.price) - ((Integer.parseInt(dataAcademy.price) / 100) * Integer.parseInt(dataAcademy.discount))) + " " + App.AppContext.getContext().getString(R.string.toman))
                : AppFonts.formatNumber(Integer.parseInt(dataAcademy.price)) + " " +
                    App.AppContext.getContext().getString(R.string.toman))
            : App.AppContext.getContext().getString(R.string.free));
        TextView textView8 = fragment.txtPrice;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtPrice");
            throw null;
        }
        int visibility;
        // This test reads the txtFinalPrice text set just above, so that line must come first. The
        // original price shows only for a discount other than "" or "0" whose final price is not
        // the free label.
        if (!Intrinsics.areEqual(dataAcademy.discount, "") && !Intrinsics.areEqual(dataAcademy.discount, "0")) {
            TextView finalPriceView = fragment.txtFinalPrice;
            if (finalPriceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtFinalPrice");
                throw null;
            }
            visibility = !Intrinsics.areEqual(finalPriceView.getText().toString(), App.AppContext.getContext().getString(R.string.free)) ? View.VISIBLE : View.GONE;
        } else {
            visibility = View.GONE;
        }
        textView8.setVisibility(visibility);
        TextView textView9 = fragment.txtPrice;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtPrice");
            throw null;
        }
        // Strike through the original price.
        textView9.setPaintFlags(textView9.getPaintFlags() | 16);
        // In this mode the views are hidden after being filled. This method never sets the final
        // price, register button or other-detail block back to visible, so outside this mode they
        // keep whatever visibility they already had.
        if (Intrinsics.areEqual(fragment.pageWork, "MY_ACADEMY")) {
            TextView textView10 = fragment.txtPrice;
            if (textView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtPrice");
                throw null;
            }
            textView10.setVisibility(View.GONE);
            TextView textView11 = fragment.txtFinalPrice;
            if (textView11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtFinalPrice");
                throw null;
            }
            textView11.setVisibility(View.GONE);
            FancyButton fancyButton2 = fragment.btnRegister;
            if (fancyButton2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnRegister");
                throw null;
            }
            fancyButton2.setVisibility(View.GONE);
            View otherDetailView = fragment.lnOtherDetail;
            if (otherDetailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lnOtherDetail");
                throw null;
            }
            otherDetailView.setVisibility(View.GONE);
        }
        TextView textView12 = fragment.txtDescription;
        if (textView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtDescription");
            throw null;
        }
        // Each click collapses the description to two lines ending in an ellipsis, whatever state
        // the previous item left it in.
        textView12.setMaxLines(2);
        TextView textView13 = fragment.txtDescription;
        if (textView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtDescription");
            throw null;
        }
        textView13.setEllipsize(TextUtils.TruncateAt.END);
        View moreDetailView = fragment.lnMoreDetail;
        if (moreDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lnMoreDetail");
            throw null;
        }
        moreDetailView.setVisibility(View.VISIBLE);
        // A new parts adapter replaces the previous one on every click. pageWork is passed along
        // so the parts use the same page mode as this screen.
        fragment.adapterAcademyPart = new AcademyAdapter2(fragment.pageWork, dataAcademy.academyParts);
        App.AppContext.getActivity();
        RecyclerView recyclerView = fragment.rcAcademyPart;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rcAcademyPart");
            throw null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.AppContext.getActivity());
        // Orientation 1 is the vertical constant of RecyclerView.
        linearLayoutManager.setOrientation(1);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The layout manager is set here, before the adapter is attached below.
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = fragment.rcAcademyPart;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rcAcademyPart");
            throw null;
        }
        AcademyAdapter2 academyAdapter2 = fragment.adapterAcademyPart;
        if (academyAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterAcademyPart");
            throw null;
        }
        recyclerView2.setAdapter(academyAdapter2);
        AcademyAdapter2 academyAdapter22 = fragment.adapterAcademyPart;
        if (academyAdapter22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterAcademyPart");
            throw null;
        }
        academyAdapter22.notifyDataSetChanged();
        // The nested scroll view is shown only after every detail view and the parts list have
        // been filled.
        fragment.getNestedScrollViewInstance().setVisibility(View.VISIBLE);
    }
}
