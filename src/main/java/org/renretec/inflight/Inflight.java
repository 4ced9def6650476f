/*
 * Bridges Cordova JavaScript calls to public methods of this class, found by reflection and
 * reported back through the shared callback context. execute stores the incoming callback in a
 * static field and sends a kept NO_RESULT. It then looks up a public method named after the
 * action, with one String parameter per argument, and invokes it. play turns the URL into a
 * proxied secure URL through Myplayer and opens the player activity with request code 123, which
 * stop uses to close it. personalize hands off to the Mymedia singleton. Because the callback
 * field is static, a later execute call redirects results that earlier actions send afterwards.
 */
package org.renretec.inflight;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer.demo.PlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class Inflight extends CordovaPlugin {

  protected final static String LOG_TAG = "Inflight";
  /**
   * Replaced on every execute call; the success, failure and wait helpers all send to whatever
   * context is stored here at the time they run.
   */
  protected static CallbackContext callbackContext = null;
  private Myplayer ifPlayer;
  private Mymedia media;
  private PluginResult pluginResult;
  private PluginResult.Status noResultStatus = PluginResult.Status.NO_RESULT;
  private PluginResult.Status errorResultStatus = PluginResult.Status.ERROR;
  private PluginResult.Status okResultStatus = PluginResult.Status.OK;

  @Override
  public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    super.initialize(cordova, webView);
    // The singleton is built on the first initialize with the activity context; later getInstance
    // calls return that same instance.
    this.media = Mymedia.getInstance(cordova.getActivity());
  }

  /**
   * Returns false only when no matching public method exists or the lookup is refused, which
   * Cordova reports as an unknown action; once a method is found it returns true even if the call
   * fails, because that failure is sent through the callback instead.
   */
  public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
    Inflight.callbackContext = callbackContext;
    // The kept NO_RESULT leaves the JavaScript callback open until successCallBack or
    // failureCallBack sends a result with keepCallback false.
    waitCallBack();

    Method sdkM;

    try {
      sdkM = getSDKMethodToCall(action, args);
    }
    catch (SecurityException ex) {
      return false;
    }
    catch (NoSuchMethodException ex) {
      Log.d(LOG_TAG, "You are calling a method not available in Inflight SDK");
      return false;
    }

    try {
      // An exception thrown by the invoked method closes the callback with an error.
      invokeSDKMethod(args, sdkM);
    }
    catch (Exception ex) {
      // Method.invoke wraps the invoked method's exception in InvocationTargetException, so the
      // cause holds the real error; its toString gives text such as
      // "java.lang.IllegalStateException: message".
      failureCallBack(String.valueOf(ex.getCause() != null ? ex.getCause() : ex));
    }

    return true;
  }

  private Method getSDKMethodToCall(String action, JSONArray args) throws NoSuchMethodException {

    if (args.length() == 0) {
      return getClass().getMethod(action);
    }

    Class[] cArg = new Class[args.length()];

    for (int i = 0; i < args.length(); i++) {
      cArg[i] = String.class;
    }

    return getClass().getMethod(action, cArg);
  }

  /**
   * At most the first argument is passed, which fits the no-argument and one-String methods this
   * class exposes.
   */
  private void invokeSDKMethod(JSONArray args, Method m) throws IllegalAccessException, InvocationTargetException, JSONException {
    if (args.length() == 0) {
      m.invoke(this);
    }
    else {
      m.invoke(this, args.getString(0));
    }
  }

  private String stripFileProtocol(String uriString) {
    if (uriString.startsWith("file://")) {
      uriString = Uri.parse(uriString).getPath();
    }
    return uriString;
  }

  private void waitCallBack() {
    pluginResult = new PluginResult(noResultStatus);
    pluginResult.setKeepCallback(true);
    callbackContext.sendPluginResult(pluginResult);
  }

  private void successCallBack(String pMsg) {
    pluginResult = new PluginResult(okResultStatus, pMsg);
    pluginResult.setKeepCallback(false);
    callbackContext.sendPluginResult(pluginResult);
  }

  private void failureCallBack(String errorMsg) {
    pluginResult = new PluginResult(errorResultStatus, errorMsg);
    pluginResult.setKeepCallback(false);
    callbackContext.sendPluginResult(pluginResult);
  }

  public void play(String videoUrl) throws JSONException {

    ifPlayer = Myplayer.getInstance();
    // Called on every play, so each call starts a new proxy and reads the stored token again.
    ifPlayer.initialise(cordova.getActivity().getApplicationContext());
    String rawurl = videoUrl;
    CordovaResourceApi resourceApi = webView.getResourceApi();

    try {
      Uri secureUri = ifPlayer.getSecureUri(videoUrl);
      // remapUri lets Cordova plugins rewrite the URI before it is used.
      Uri remappedUri = resourceApi.remapUri(secureUri);
      rawurl = remappedUri.toString();
    }
    catch (IllegalArgumentException ignored) {  }

    String pureURL = stripFileProtocol(rawurl);
    lauchExoPlayer(pureURL);
  }

  public void stop() {
    // finish the exoPlayer activiy
    cordova.getActivity().finishActivity(123);
  }

  public void personalize() {
    // The engine's failure message is not forwarded; JavaScript receives only the fixed JSON
    // string.
    media.personalize(new PersonalizeCallback() {

      @Override
      public void success() {
        successCallBack("{\"Personalization\":\"OK\"}");
      }

      @Override
      public void failure(String msg) {
        failureCallBack("{\"Personalization\":\"ERROR\"}");
      }
    });
  }

  private void lauchExoPlayer(final String path) {

    // Cordova may run execute off the main thread, so the activity is started on the UI thread.
    cordova.getActivity().runOnUiThread(new Runnable() {

      public void run() {
        Context context = cordova.getActivity().getApplicationContext();
        Intent intent = new Intent(context, PlayerActivity.class);
        // Passes 123 both as an extra and as the request code below, so stop can close this
        // activity.
        intent.setData(Uri.parse(path)).putExtra("requestCode", 123)
                .putExtra("content_id", "video")
                .putExtra("content_type", 2)
                .putExtra("provider", "intertrust");
        cordova.getActivity().startActivityForResult(intent, 123);
      }
    });
  }

}
