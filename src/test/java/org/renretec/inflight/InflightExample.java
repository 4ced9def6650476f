/*
 * Runs the whole flow once and prints each step instead of asserting: a MetadataServer built from
 * a catalog file gives the SDK its base URL, and the SDK lists and looks up titles, personalizes
 * and fetches the media URL. CordovaHost then runs personalize, play with that URL and stop, and
 * the intent play started is replayed into PlayerActivity. Each request gets a fresh Answer or
 * Callback, since an Answer that already holds a result stops waiting at once.
 */
package org.renretec.inflight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.google.android.exoplayer.demo.PlayerActivity;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import metadata.MetadataServer;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the SDK against the metadata stand-in, then the plugin loaded by Cordova from
 * config.xml. Run it with mvn test -Dtest=InflightExample [-Dcatalog=FILE] [-Dtitle=TITLE] [-Dvoucher=JWT].
 */
@RunWith(RobolectricTestRunner.class)
public class InflightExample {

  private static void print(String what, MediaTest.Answer answer) throws InterruptedException {
    answer.await();
    // Prints the result, or else the error's message, adding the status only when it is non-zero,
    // such as 404 for an unknown title.
    System.out.println(what + ": " + (answer.error == null ? answer.result
        : answer.error.getMessage() + (answer.error.getStatusCode() == 0 ? "" : ", status " + answer.error.getStatusCode())));
  }

  private static void print(String what, CordovaHost.Callback callback, int count) throws InterruptedException {
    for (PluginResult result : callback.await(count)) {
      // getStatus gives the enum's ordinal as an int, so values() indexes it back to the constant.
      PluginResult.Status status = PluginResult.Status.values()[result.getStatus()];
      System.out.println(what + ": " + status + (status == PluginResult.Status.NO_RESULT ? "" : " " + result.getStrMessage()));
    }
  }

  @Test
  public void run() throws Exception {
    String title = System.getProperty("title", "Blue Horizon");
    MetadataServer server = new MetadataServer(new File(System.getProperty("catalog", "stubs/metadata/catalog.json")));
    Media media = Media.getInstance(RuntimeEnvironment.getApplication());
    media.setBaseUrl(server.start());

    MediaTest.Answer answer = new MediaTest.Answer();
    media.getMediaTypes(answer);
    print("media types", answer);
    media.getMovieList(answer = new MediaTest.Answer());
    print("movies", answer);
    media.getMovieByTitle(title, answer = new MediaTest.Answer());
    print("movie " + title, answer);
    // Without the movie there is no URL to play, so the run stops the server and ends here.
    if (answer.error != null) {
      server.stop();
      return;
    }
    media.getMS3URL(title, answer = new MediaTest.Answer());
    print("media URL before personalizing", answer);
    CountDownLatch personalized = new CountDownLatch(1);
    media.personalize(new PersonalizeCallback() {
      @Override
      public void success() {
        System.out.println("SDK personalization: OK");
        personalized.countDown();
      }

      @Override
      public void failure(String message) {
        System.out.println("SDK personalization: " + message);
        personalized.countDown();
      }
    });
    // Waits at most five seconds; both callbacks count down, so the outcome is only printed, not
    // checked.
    personalized.await(5, TimeUnit.SECONDS);
    media.getMS3URL(title, answer = new MediaTest.Answer());
    print("media URL", answer);

    CordovaHost host = new CordovaHost();
    CordovaHost.Callback callback = host.callback();
    host.exec("personalize", callback);
    // Two results are expected: a kept-open NO_RESULT and then the final answer.
    print("personalize", callback, 2);
    String voucher = System.getProperty("voucher");
    if (voucher != null) {
      // Stored under the name and key the plugin reads, so play sends it on as a bearer token.
      host.activity.getSharedPreferences("NativeStorage", Context.MODE_PRIVATE)
          .edit().putString("voucher-jwt", voucher).commit();
    }
    // Plays the media URL from the second getMS3URL, the one fetched after personalizing.
    host.exec("play", callback = host.callback(), answer.result);
    print("play", callback, 1);
    Intent intent = shadowOf(host.activity).getNextStartedActivity();
    System.out.println("player launched with: " + intent.getData());
    PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    // PlayerActivity's only view is the VideoView, so it is the content frame's first child.
    VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("player plays: " + shadowOf(video).getVideoURIString());
    host.exec("stop", callback = host.callback());
    print("stop", callback, 1);
    System.out.println("finished the activity of request code " + host.activity.finishedRequestCode);
    server.stop();
  }
}
