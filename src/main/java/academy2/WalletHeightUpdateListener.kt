/*
 * Behaves like WalletHeightListener: it copies each Int animated value into the height of
 * lnIncreaseWalletPage and reassigns the params so the new height takes effect.
 */
package academy2

import android.animation.ValueAnimator

class WalletHeightUpdateListener(
    val fragment: PaymentFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Int
        val layoutParams = fragment.lnIncreaseWalletPage.layoutParams
        layoutParams.height = animatedValue
        fragment.lnIncreaseWalletPage.layoutParams = layoutParams
    }
}
