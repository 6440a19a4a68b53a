/*
 * Shows a list of signals. The type given to the constructor is stored in the fragment arguments.
 * onCreateView reads it back and passes it to getSignal, and onResume uses it to choose the page
 * title.
 */
package academy2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.R;
import com.dorratro.config.App;
import com.dorratro.ui.MainActivity;

import academy.SignalAdapter;

import app.api.ApiEndpoints;

import java.util.ArrayList;

public final class SignalFragment extends Fragment {

    @SuppressLint("StaticFieldLeak")
    public static SignalFragment instance;
    public static final ArrayList signals = new ArrayList<>();

    /**
     * Passed to the signal request. "1" also selects the incentive title. The arguments keep it
     * for a fragment that the platform recreates.
     */
    public String type;

    public View views;

    public RecyclerView rcSignal;
    public SignalAdapter adapter;

    /**
     * The platform uses this no-argument constructor when it recreates the fragment. It sets no
     * arguments, so a fragment built only with it fails in requireArguments.
     */
    public SignalFragment() {
    }

    public SignalFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SignalFragment.instance = this;
        // Reading type from the arguments rather than the field keeps it after recreation, when
        // only the arguments survive.
        type = requireArguments().getString("type");
        App.lastDeeplink = "SignalFragment";
        views = inflater.inflate(R.layout.fragment_signal, container, false);
        rcSignal = views.findViewById(R.id.rcSignal);
        new ApiEndpoints.ContentApi().getSignal(type, true);
        return views;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.ActivityHolder.getInstance().selectDrawerItem(-1, true);
        // Any type other than "1", including null, shows the plain signals title.
        MainActivity.ActivityHolder.getInstance().getTxtPageName().setText(App.AppContext.getContext().getString(("1".equals(type) ? R.string.incentive_signal : R.string.signals)));
        // Header and bottom bar are shown on every resume; SatisfactionFragment and
        // SubscriptionFragment hide the header in onCreateView.
        MainActivity.ActivityHolder.getInstance().setHeaderVisible(true);
        MainActivity.ActivityHolder.getInstance().setBottomBarVisible(true);
    }
}
