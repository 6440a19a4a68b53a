/*
 * On any tap, asks the shared main activity instance to open a new SubscriptionFragment.
 */
package academy;

import android.view.View;

import com.dorratro.ui.MainActivity;

import academy2.SubscriptionFragment;

public final class HomeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity.InstanceHolder.getInstance().openFragment(new SubscriptionFragment());
    }
}
