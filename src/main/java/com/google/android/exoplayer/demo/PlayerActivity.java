/*
 * Creates a VideoView in code, makes it the only content view, gives it the launching Intent's
 * data Uri and starts playback, all within onCreate.
 */
package com.google.android.exoplayer.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * The player screen: plays the Uri of the Intent that started it, full screen.
 */
public class PlayerActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    VideoView videoView = new VideoView(this);
    setContentView(videoView);
    videoView.setVideoURI(getIntent().getData());
    videoView.start();
  }
}
