/*
 * Opens VideoPlayerActivity for the clicked part and passes that part's link under the "LINK"
 * extra. The adapter and position are captured when the listener is made, and the part is looked
 * up only when the click happens.
 */
package academy;

import android.content.Intent;
import android.view.View;

import com.dorratro.config.App;
import com.dorratro.ui.VideoPlayerActivity;

public final class VideoClickListener implements View.OnClickListener {

    public final AcademyAdapter2 adapter;
    public final int position;

    public VideoClickListener(AcademyAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AcademyAdapter2 adapter2 = this.adapter;
        int position = this.position;

        // The current activity from App.AppContext is used both to start the player and as the
        // Intent's context.
        App.AppContext.getActivity().startActivity(new Intent(App.AppContext.getActivity(), new VideoPlayerActivity().getClass())
                .putExtra("LINK", adapter2.items.get(position).link));
    }
}
