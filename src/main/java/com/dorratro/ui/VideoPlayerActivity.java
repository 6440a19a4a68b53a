/*
 * Builds a VideoView in code as the whole screen, attaches a MediaController anchored to it, and
 * plays the Uri parsed from the LINK extra.
 */
package com.dorratro.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import app.api.BaseActivity;

/**
 * Plays the course video whose address comes in the "LINK" extra, with the platform's player
 * controls.
 */
public final class VideoPlayerActivity extends BaseActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        // Anchoring places the controls over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("LINK")));
        // Playback begins as soon as the video is prepared.
        videoView.start();
    }
}
