/*
 * Switches the current SatisfactionFragment from its list to a full-size view of the tapped
 * picture. It records the tapped position as the fragment's currentIndex, loads that item's
 * picture into imgFullSize, hides rcProducts and shows lnShowImage. It throws
 * UninitializedPropertyAccessException if the fragment instance or any of those views is missing.
 */
package academy;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import academy2.SatisfactionFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SatisfactionClickListener implements View.OnClickListener {
    public final SatisfactionAdapter adapter;
    public final int position;

    /**
     * The argument order is position then adapter, the reverse of the other click listeners in
     * this package.
     */
    public SatisfactionClickListener(int position, SatisfactionAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    public static final void handleClick(int position, SatisfactionAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        SatisfactionFragment satisfactionFragment = SatisfactionFragment.instance;
        if (satisfactionFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // currentIndex is set before any view is checked, so it changes even if a later check
        // throws.
        satisfactionFragment.currentIndex = position;
        String image = adapter.items.get(position).picture;
        Intrinsics.checkNotNullParameter(image, "image");
        RequestCreator load = Picasso.get().load(image);
        ImageView imageView = satisfactionFragment.imgFullSize;
        if (imageView != null) {
            load.into(imageView, null);
            // Hide the list and show the picture full size
            View rcProducts = satisfactionFragment.rcProducts;
            if (rcProducts != null) {
                // 8 is GONE and 0 is VISIBLE, so the list gives up its space to the full-size
                // picture area.
                rcProducts.setVisibility(8);
                View lnShowImage = satisfactionFragment.lnShowImage;
                if (lnShowImage != null) {
                    lnShowImage.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lnShowImage");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rcProducts");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imgFullSize");
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.position, this.adapter, view);
    }
}
