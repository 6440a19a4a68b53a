/*
 * When an animation it listens to ends, resizes a PaymentFragment's wallet-increase panel to 300dp
 * tall at its current width, pins it to the bottom of its RelativeLayout parent and makes the
 * shadow view clickable. Only the end callback acts; the other three are empty.
 */
package academy2;

import android.animation.Animator;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorratro.config.App;

public final class WalletAnimatorListener implements Animator.AnimatorListener {
    public final PaymentFragment fragment;

    public WalletAnimatorListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View page = this.fragment.lnIncreaseWalletPage;
        // Keeps the panel's current width; only the height changes.
        int width = page.getLayoutParams().width;
        // 300dp converted to pixels
        int x = (int) TypedValue.applyDimension(1, 300, App.AppContext.getContext().getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, x);
        // Rule 12 is ALIGN_PARENT_BOTTOM; these params are new, so they replace any rules set on
        // the panel before.
        params.addRule(12);
        View pageView = this.fragment.lnIncreaseWalletPage;
        pageView.setLayoutParams(params);
        View shadow = this.fragment.lnShadowIncreaseWallet;
        shadow.setClickable(true);
    }
}
