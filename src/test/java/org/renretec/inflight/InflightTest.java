/*
 * Drives the Inflight plugin through CordovaHost against a local Source: the personalize results,
 * the player intent that play starts, what the proxied URL serves, which headers reach the source,
 * and the request code that stop finishes. Each test gets a new Source and host; only the source's
 * server is stopped afterwards.
 */
package org.renretec.inflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.google.android.exoplayer.demo.PlayerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class InflightTest {

  private Source source;
  private CordovaHost host;

  @Before
  public void setUp() throws Exception {
    source = new Source();
    host = new CordovaHost();
  }

  @After
  public void tearDown() {
    source.stop();
  }

  /**
   * Asserts play accepted the source URL and returns the intent and request code Robolectric
   * recorded for the started activity.
   */
  private IntentForResult play() throws Exception {
    assertTrue(host.exec("play", host.callback(), source.url()));
    return shadowOf(host.activity).getNextStartedActivityForResult();
  }

  @Test
  public void personalizeAnswersOkAndThenAtOnce() throws Exception {
    CordovaHost.Callback callback = host.callback();
    assertTrue(host.exec("personalize", callback));
    List<PluginResult> results = callback.await(2);
    // The first result is NO_RESULT with keep-callback set, holding the JavaScript callback open
    // until the real answer follows.
    assertEquals(PluginResult.Status.NO_RESULT.ordinal(), results.get(0).getStatus());
    assertTrue(results.get(0).getKeepCallback());
    assertEquals(PluginResult.Status.OK.ordinal(), results.get(1).getStatus());
    assertEquals("{\"Personalization\":\"OK\"}", results.get(1).getStrMessage());
    assertFalse(results.get(1).getKeepCallback());

    // Read without await: once personalized, the second OK result is already there when exec
    // returns.
    CordovaHost.Callback again = host.callback();
    host.exec("personalize", again);
    assertEquals("{\"Personalization\":\"OK\"}", again.results.get(1).getStrMessage());
  }

  @Test
  public void personalizeAnswersErrorWhenTheRuntimeCannotStart() throws Exception {
    // A plain file at app_wasabi, where a directory is expected, is what makes the runtime fail to
    // start here.
    File wasabi = new File(host.activity.getDataDir(), "app_wasabi");
    wasabi.delete();
    assertTrue(wasabi.createNewFile());
    // Clears the static Mymedia instance so the new host builds and starts a fresh one; the
    // finally clears it again so later tests do not get the failed one.
    Field instance = Mymedia.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    try {
      CordovaHost failing = new CordovaHost();
      CordovaHost.Callback callback = failing.callback();
      failing.exec("personalize", callback);
      assertEquals("{\"Personalization\":\"ERROR\"}", callback.await(2).get(1).getStrMessage());
    }
    finally {
      instance.set(null, null);
    }
  }

  @Test
  public void playLaunchesThePlayerOnTheProxiedSourceWithTheVoucher() throws Exception {
    host.activity.getSharedPreferences("NativeStorage", Context.MODE_PRIVATE)
        .edit().putString("voucher-jwt", "v0ucher").commit();
    IntentForResult launched = play();
    Intent intent = launched.intent;
    // The player is started for a result with request code 123, and the same code is repeated as
    // an extra.
    assertEquals(123, launched.requestCode);
    assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
    assertTrue(intent.getDataString().startsWith("http://127.0.0.1:"));
    assertEquals(123, intent.getIntExtra("requestCode", 0));
    assertEquals("video", intent.getStringExtra("content_id"));
    assertEquals(2, intent.getIntExtra("content_type", 0));
    assertEquals("intertrust", intent.getStringExtra("provider"));
    // Fetching the proxy URL returns the source's body, so the proxy reached the source.
    assertEquals(Source.BODY, Source.fetch(intent.getDataString()));
    // The stored voucher went on as a bearer Authorization header.
    assertEquals("Bearer v0ucher", source.headers.getFirst("Authorization"));

    host.activity.getSharedPreferences("NativeStorage", Context.MODE_PRIVATE).edit().clear().commit();
    assertEquals(Source.BODY, Source.fetch(play().intent.getDataString()));
    // headers hold the latest request's, so with the voucher cleared no Authorization header is
    // sent.
    assertNull(source.headers.getFirst("Authorization"));
  }

  @Test
  public void thePlayerScreenPlaysTheUriItIsStartedWith() throws Exception {
    Intent intent = play().intent;
    PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    ViewGroup content = player.findViewById(android.R.id.content);
    // The VideoView is the content frame's only child, the one PlayerActivity set.
    ShadowVideoView video = shadowOf((VideoView) content.getChildAt(0));
    assertEquals(intent.getDataString(), video.getVideoURIString());
    assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
  }

  @Test
  public void stopClosesThePlayerThatPlayStarted() throws Exception {
    int requestCode = play().requestCode;
    assertTrue(host.exec("stop", host.callback()));
    // HostActivity recorded the code passed to finishActivity, which must be the one play started
    // with.
    assertEquals(requestCode, host.activity.finishedRequestCode);
  }

  @Test
  public void anActionWithoutAMethodOrWithTheWrongArgumentsIsInvalid() throws Exception {
    assertFalse(host.exec("rewind", host.callback()));
    // Play without its URL argument is refused as well.
    assertFalse(host.exec("play", host.callback()));
  }
}
