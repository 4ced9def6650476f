/*
 * Builds a Robolectric activity and a real Cordova web view around it, so tests reach the Inflight
 * plugin through Cordova's own PluginManager instead of constructing it. The constructor parses
 * the config, creates the engine and calls init, in that order, before looking the plugin up,
 * because the plugin entries are only known once init has them. Each action takes its own Callback
 * from callback(); its list collects what the plugin sends, and await pumps the main looper until
 * enough results arrive.
 */
package org.renretec.inflight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;

/**
 * Does what a Cordova app does for the plugin: reads res/xml/config.xml, initializes the web view's
 * PluginManager, which creates Inflight by its feature name, and runs actions as cordova.exec does.
 */
final class CordovaHost {

  /** The app's activity; it records the request code that finishActivity is given. */
  public static class HostActivity extends Activity {
    /**
     * Stays -1 until finishActivity runs, so a test can tell whether any request code was
     * finished.
     */
    int finishedRequestCode = -1;

    @Override
    public void finishActivity(int requestCode) {
      finishedRequestCode = requestCode;
      super.finishActivity(requestCode);
    }
  }

  /** A JavaScript callback: keeps every result that the plugin sends it. */
  static final class Callback extends CallbackContext {
    final List<PluginResult> results = new CopyOnWriteArrayList<>();

    Callback(CordovaWebViewImpl webView) {
      super("Inflight1", webView);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult) {
      // Replaces sending to the web view: results are only kept, in order, for the test to read.
      results.add(pluginResult);
    }

    /** Waits, running the main looper, until the plugin has sent count results. */
    List<PluginResult> await(int count) throws InterruptedException {
      // At most 500 rounds of 10 ms, about five seconds; the list comes back as it stands even if
      // fewer than count results arrived.
      for (int i = 0; i < 500 && results.size() < count; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      return results;
    }
  }

  final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
  final CordovaWebViewImpl webView;
  final CordovaPlugin plugin;

  CordovaHost() {
    ConfigXmlParser parser = new ConfigXmlParser();
    parser.parse(activity);
    webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences()));
    webView.init(new CordovaInterfaceImpl(activity), parser.getPluginEntries(), parser.getPreferences());
    plugin = webView.getPluginManager().getPlugin("Inflight");
  }

  /** Runs one action, as cordova.exec(ok, fail, "Inflight", action, args) does. */
  boolean exec(String action, Callback callback, String... args) throws JSONException {
    // The string arguments become a JSONArray of strings, so calling with none passes an empty
    // array; the boolean is the plugin's own answer to whether it took the action.
    return plugin.execute(action, new JSONArray(args), callback);
  }

  Callback callback() {
    return new Callback(webView);
  }
}
