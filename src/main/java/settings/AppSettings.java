/*
 * Holds the user-facing message texts as public mutable fields, filled in one pass by load from
 * the string resources of the Context it is given. Every field stays null until load runs, so any
 * screen or callback that reads one must run after it. Calling load again re-reads every resource
 * and overwrites all fourteen fields.
 */
package settings;

import android.content.Context;

import com.dorratro.R;

/**
 * The message texts that screens and callbacks show (App.analyticsHelper, AppFonts.app). App
 * fills them from the string resources when it starts.
 */
public final class AppSettings {
    /** A request failed. */
    public String errorMessage;
    /** Something unexpected went wrong. */
    public String exceptionMessage;
    public String acceptRulesMessage;
    public String invalidPhoneMessage;
    public String emptyNameMessage;
    public String invalidNationalCodeMessage;
    public String imageErrorMessage;
    public String emptyPriceMessage;
    public String minimumPriceMessage;
    public String msgEmptyDiscountCode;
    public String msgFreeNoDiscount;
    public String shareText;
    public String copiedMessage;
    public String pressBackAgainMessage;

    /**
     * Maps each field to exactly one resource. The two price fields read the amount resources
     * (msg_empty_amount and msg_min_amount), not resources named after price, so search by
     * resource name when tracing a message.
     */
    public void load(Context context) {
        errorMessage = context.getString(R.string.msg_request_failed);
        exceptionMessage = context.getString(R.string.msg_unexpected_error);
        acceptRulesMessage = context.getString(R.string.msg_accept_rules);
        invalidPhoneMessage = context.getString(R.string.msg_invalid_phone);
        emptyNameMessage = context.getString(R.string.msg_empty_name);
        invalidNationalCodeMessage = context.getString(R.string.msg_invalid_national_code);
        imageErrorMessage = context.getString(R.string.msg_image_error);
        emptyPriceMessage = context.getString(R.string.msg_empty_amount);
        minimumPriceMessage = context.getString(R.string.msg_min_amount);
        msgEmptyDiscountCode = context.getString(R.string.msg_empty_discount_code);
        msgFreeNoDiscount = context.getString(R.string.msg_free_no_discount);
        shareText = context.getString(R.string.msg_share_text);
        copiedMessage = context.getString(R.string.msg_copied);
        pressBackAgainMessage = context.getString(R.string.msg_press_back_again);
    }
}
