/*
 * Base activity that records itself as App.currentActivity on create and on each resume, so
 * helpers that ask App for the current activity get the one in front. It also creates the shared
 * App.mediaUtils if none exists yet. The one-argument onCreate logs the subclass name at startup.
 */
package app.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import app.media.MediaUtils;
import app.media.XmlUtils;
import com.dorratro.config.App;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        App.currentActivity = this;
        if (App.mediaUtils == null) {
            App.mediaUtils = new MediaUtils();
        }
        XmlUtils.logMessage("Start Activity : " + this.getClass().getSimpleName(), null, 6);

    }

    @Override
    public final void onCreate(Bundle bundle, PersistableBundle persistentState) {
        super.onCreate(bundle, persistentState);
        if (App.mediaUtils == null) {
            App.mediaUtils = new MediaUtils();
        }
    }

    public final void openActivity(BaseActivity activity) {
        // Only the runtime class of the given object is used to build the explicit intent.
        startActivity(new Intent(this, activity.getClass()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registering on resume keeps currentActivity pointing at the visible activity after
        // returning from another one.
        App.currentActivity = this;
    }
}
