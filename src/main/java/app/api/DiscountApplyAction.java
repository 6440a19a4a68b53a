/*
 * Applies a checkDiscount reply after it is posted. The server's msg is toasted whatever the
 * outcome. On error:false the discount id, the user's code and the integer price from data are
 * stored on PaymentFragment, and its prices are redrawn. A JSON failure is rethrown through
 * rethrow before hideProgressBar runs, so the bar stays shown.
 */
package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.PaymentFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class DiscountApplyAction extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;
    public final String code;

    public DiscountApplyAction(JSONObject response, String code) {
        super(0);
        this.response = response;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        try {
            // msg is read before error, so a reply without msg throws even when the discount was
            // accepted.
            String msg = this.response.getString("msg");
            Intrinsics.checkNotNullExpressionValue(msg, "response.getString(\"msg\")");

            ToastHandler.showToast(1, App.AppContext.currentActivity(), msg);

            if (!this.response.getBoolean("error")) {
                JSONObject objData = this.response.getJSONObject("data");
                PaymentFragment fragment = PaymentFragment.instance;

                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                } else {
                    String id = objData.getString("id");
                    Intrinsics.checkNotNullExpressionValue(id, "objData.getString(\"id\")");

                    int price = objData.getInt("price");
                    String discountCode = this.code;

                    Intrinsics.checkNotNullParameter(discountCode, "discountCode");
                    // lastCode receives the server's id and lastRef the code the user typed.
                    // discountAmount takes data.price, which getInt must be able to read as an
                    // int.
                    fragment.lastCode = id;
                    fragment.lastRef = discountCode;
                    fragment.discountAmount = price;
                    fragment.updatePriceDisplay();
                }
            }
            MainActivity.ActivityHolder.getInstance().hideProgressBar();
            return Unit.INSTANCE;

        } catch (Throwable throwable) {
            throw ApiEndpoints.rethrow(throwable);
        }
    }
}
