package app.api;

import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy2.PaymentFragment;

import org.json.JSONObject;

/**
 * Applies a checkDiscount response. The server's msg is always shown. Only error:false changes
 * PaymentFragment, and the progress bar is hidden for both error values.
 */
public final class DiscountApplyAction extends ca.f_2 implements ba.a_2 {
    public final JSONObject response;
    public final String code;

    public DiscountApplyAction(JSONObject response, String code) {
        super(0);
        this.response = response;
        this.code = code;
    }

    @Override
    public final Object e() {
        try {
            String msg = this.response.getString("msg");
            ca.e_2.e(msg, "response.getString(\"msg\")");

            // A missing msg throws here, before any fragment state or the progress bar changes.
            ToastHandler.showToast(1, App.AppContext.currentActivity(), msg);

            if (!this.response.getBoolean("error")) {
                JSONObject objData = this.response.getJSONObject("data");
                PaymentFragment fragment = PaymentFragment.instance;

                if (fragment == null) {
                    ca.e_2.j("instance");
                    throw null;
                } else {
                    String id = objData.getString("id");
                    ca.e_2.e(id, "objData.getString(\"id\")");

                    int price = objData.getInt("price");
                    String discountCode = this.code;

                    ca.e_2.f(discountCode, "discountCode");
                    // Example: data {id:"7", price:15000} with the entered code "OFF" gives
                    // lastCode "7", lastRef "OFF" and discountAmount 15000. The price is then
                    // redrawn.
                    fragment.lastCode = id;
                    fragment.lastRef = discountCode;
                    fragment.discountAmount = price;
                    fragment.updatePriceDisplay();
                }
            }
            MainActivity.ActivityHolder.getInstance().hideProgressBar();
            return v9.e_2.a;

        } catch (Throwable throwable) {
            throw ApiEndpoints.rethrow(throwable);
        }
    }
}
