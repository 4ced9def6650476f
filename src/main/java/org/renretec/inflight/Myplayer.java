/*
 * Runs a local playlist proxy and turns HLS URLs into proxy URLs, adding a bearer token read from
 * shared preferences. It is a lazily built singleton, and initialise must run before getSecureUri
 * can produce a URL.
 */
package org.renretec.inflight;

import android.content.Context;
import android.net.Uri;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.media.PlaylistProxy;

public final class Myplayer {
  /**
   * Name of the shared-preferences file that holds the "voucher-jwt" entry.
   */
  public static final String PREFS_NAME = "NativeStorage";
  private PlaylistProxy playerProxy;
  private String jwt;
  private Uri uri;
  private static Myplayer instance;

  private Myplayer() {

  }

  public static Myplayer getInstance() {
    if (instance == null) {
      instance = new Myplayer();
    }
    return instance;
  }

  public void initialise(Context ctx) {

    try {
      // The default string "null" means no token; getSecureUri checks for it, ignoring case,
      // before adding a header.
      jwt = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("voucher-jwt", "null");
      // A new proxy is created and started on every call.
      playerProxy = new PlaylistProxy();
      playerProxy.start();
    }
    catch (ErrorCodeException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns a local proxy URL for an HLS source, or null on any failure.
   */
  public Uri getSecureUri(String ms3Url) {

    // Cleared first so a failed call returns null rather than the previous call's URL.
    uri = null;
    try {
      if (playerProxy == null) {
        throw new Exception("Player has not been initialised");
      }

      PlaylistProxy.MediaSourceParams params = new PlaylistProxy.MediaSourceParams();

      params.sourceContentType = ContentTypes.HLS.getMediaSourceParamsContentType();

      if (!jwt.equalsIgnoreCase("null")) {
        // E.g. token "abc" yields the header "Authorization: Bearer abc" on the proxy's requests
        // for the content.
        params.extraContentAccessHttpHeaders = "Authorization: Bearer " + jwt;
      }

      uri = Uri.parse(playerProxy.makeUrl(ms3Url, PlaylistProxy.MediaSourceType.HLS, params));
    }
    catch (ErrorCodeException e) {
      e.printStackTrace();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    return uri;
  }
}
