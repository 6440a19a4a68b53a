/*
 * Applies one fear-and-greed reading to the home screen. It takes the first entry of the reply's
 * "data" array and colors HomeFragment's value and label text by the entry's
 * "value_classification". It writes the classification and the raw value into those views, then
 * moves the SpeedView needle to the numeric value, held within the gauge's range. Each view is
 * read from its fragment field and checked, so a view that is still null throws through
 * NullChecks.throwUninitialized. The progress bar is hidden only when every step succeeds.
 */
package app.api;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.github.anastr.speedviewlib.SpeedView;
import com.dorratro.ui.MainActivity;

import academy2.HomeFragment;
import runtime.NullChecks;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FearGreedUpdate extends Lambda<Object> implements Function0<Object> {
    public final JSONObject response;

    public FearGreedUpdate(JSONObject jSONObject) {
        super(0);
        this.response = jSONObject;
    }

    @Override
    public Object invoke() {
        try {
            HomeFragment instance = HomeFragment.instance;
            // The fragment is fetched when the task runs, so the views used are the ones bound at
            // that moment.
            HomeFragment fragment = HomeFragment.InstanceHolder.getInstance();

            // Only element 0 of "data" is used. An empty array or a missing key throws out of invoke,
            // and the progress bar is then left visible.
            JSONObject jSONObject = response.getJSONArray("data").getJSONObject(0);
            // Guards the element fetched above before any of its fields are read.
            NullChecks.checkExpressionNotNull(jSONObject, "response.getJSONArray(\"data\").getJSONObject(0)");

            String string = jSONObject.getString("value_classification");
            if (string != null) {
                // Matching is exact and case-sensitive. "Extreme Fear" and "Fear" share one color,
                // "Extreme Greed" and "Greed" share another, and "Neutral" has a third. Any other
                // text, such as "extreme fear", matches no case and leaves both colors as they
                // were, but the text below is still set.
                switch (string) {
                    case "Extreme Fear":
                        TextView textView = fragment.txtFagValue;
                        // Each case checks txtFagValue before txtFagContent. A null value view
                        // throws before either color changes; a null content view throws after the
                        // value view is already recolored.
                        if (textView == null) {
                            NullChecks.throwUninitialized("txtFagValue");
                            throw null;
                        } else {
                            textView.setTextColor(Color.parseColor("#ff354d"));
                            TextView textView2 = fragment.txtFagContent;
                            if (textView2 == null) {
                                NullChecks.throwUninitialized("txtFagContent");
                                throw null;
                            } else {
                                textView2.setTextColor(Color.parseColor("#ff354d"));
                                break;
                            }
                        }
                    case "Extreme Greed":
                        TextView textView3 = fragment.txtFagValue;
                        if (textView3 == null) {
                            NullChecks.throwUninitialized("txtFagValue");
                            throw null;
                        } else {
                            textView3.setTextColor(Color.parseColor("#28C179"));
                            TextView textView4 = fragment.txtFagContent;
                            if (textView4 == null) {
                                NullChecks.throwUninitialized("txtFagContent");
                                throw null;
                            } else {
                                textView4.setTextColor(Color.parseColor("#28C179"));
                                break;
                            }
                        }
                    case "Fear":
                        TextView textView5 = fragment.txtFagValue;
                        if (textView5 == null) {
                            NullChecks.throwUninitialized("txtFagValue");
                            throw null;
                        } else {
                            textView5.setTextColor(Color.parseColor("#ff354d"));
                            TextView textView6 = fragment.txtFagContent;
                            if (textView6 == null) {
                                NullChecks.throwUninitialized("txtFagContent");
                                throw null;
                            } else {
                                textView6.setTextColor(Color.parseColor("#ff354d"));
                                break;
                            }
                        }
                    case "Greed":
                        TextView textView7 = fragment.txtFagValue;
                        if (textView7 == null) {
                            NullChecks.throwUninitialized("txtFagValue");
                            throw null;
                        } else {
                            textView7.setTextColor(Color.parseColor("#28C179"));
                            TextView textView8 = fragment.txtFagContent;
                            if (textView8 == null) {
                                NullChecks.throwUninitialized("txtFagContent");
                                throw null;
                            } else {
                                textView8.setTextColor(Color.parseColor("#28C179"));
                                break;
                            }
                        }
                    case "Neutral":
                        TextView textView9 = fragment.txtFagValue;
                        if (textView9 == null) {
                            NullChecks.throwUninitialized("txtFagValue");
                            throw null;
                        } else {
                            textView9.setTextColor(Color.parseColor("#eadc6c"));
                            TextView textView10 = fragment.txtFagContent;
                            if (textView10 == null) {
                                NullChecks.throwUninitialized("txtFagContent");
                                throw null;
                            } else {
                                textView10.setTextColor(Color.parseColor("#eadc6c"));
                                break;
                            }
                        }
                }
            }
            TextView textView11 = fragment.txtFagContent;
            if (textView11 == null) {
                NullChecks.throwUninitialized("txtFagContent");
                throw null;
            }
            // The label is set for every classification, matched or not, by reading the field
            // again.
            textView11.setText(jSONObject.getString("value_classification"));
            TextView textView12 = fragment.txtFagValue;
            if (textView12 == null) {
                NullChecks.throwUninitialized("txtFagValue");
                throw null;
            }
            // The raw text is shown unclamped: a value of "120" displays as 120 even when the
            // needle below is held at the gauge maximum.
            textView12.setText(jSONObject.getString("value"));

            SpeedView speedView = fragment.speedView;
            if (speedView == null) {
                NullChecks.throwUninitialized("speedView");
                throw null;
            }

            // "value" must be numeric text. Something like "n/a" throws NumberFormatException out
            // of invoke.
            String str = jSONObject.getString("value");
            NullChecks.checkExpressionNotNull(str, "obj.getString(\"value\")");
            // Float.parseFloat ignores leading and trailing whitespace, so " 45 " parses to 45.0.
            // A decimal such as "45.5" is kept as is.
            float parseFloat = Float.parseFloat(str);

            // Clamping keeps the target inside the gauge. With a range of 0 to 100, "120" becomes
            // 100 and "-5" becomes 0. A value already inside the range is left unchanged.
            if (parseFloat > speedView.getMaxSpeed()) {
                parseFloat = speedView.getMaxSpeed();
            } else if (parseFloat < speedView.getMinSpeed()) {
                parseFloat = speedView.getMinSpeed();
            }

            // Animates the needle from where it stands to the new value over 1000 ms.
            speedView.speedTo(parseFloat, 1000L);

            MainActivity instance2 = MainActivity.instance;
            // Skipped whenever any earlier step throws, including a null view.
            MainActivity.InstanceHolder.getInstance().hideProgressBar();

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is, so a NumberFormatException or JSONException
            // reaches the caller of invoke with its own type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
