/*
 * Singleton wrapper around the Wasabi PlaylistProxy that turns an ms3Url and a language into a
 * playable Uri. Callers take the shared instance, call initialise to create and start the proxy,
 * then call getSecureUri for each stream. Errors are printed and swallowed, so the only failure
 * signal a caller gets is a null return.
 */
package org.renretec.inflight.player;

import android.net.Uri;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.media.PlaylistProxy;

public final class Player
{
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static Player instance = null;
    private PlaylistProxy playerProxy;
    private Uri uri;

    private Player() {}

    public static Player getInstance()
    {
        if (instance == null)
            instance = new Player();

        return instance;
    }

    /**
     * Each call builds and starts a new proxy that replaces any earlier one held in playerProxy.
     */
    public void initialise()
    {
        try
        {
            // If the constructor throws, playerProxy keeps its previous value, null on first use,
            // and getSecureUri then returns null.
            playerProxy = new PlaylistProxy();
            playerProxy.start();
        }
        catch (ErrorCodeException ece)
        {
            ece.printStackTrace();
        }
    }

    public Uri getSecureUri(String ms3Url, String language)
    {
        // Cleared first so that a failed call returns null rather than the Uri from an earlier
        // call.
        this.uri = null;
        try
        {
            // This is caught by the generic handler below, so the method returns null.
            if (playerProxy == null)
                throw new Exception("Player has not been initialised");

            PlaylistProxy.MediaSourceParams msp = new PlaylistProxy.MediaSourceParams();
            // The language is passed through unchecked, and makeUrl receives it with DASH as the
            // source type.
            msp.language = language;
            this.uri = Uri.parse(playerProxy.makeUrl(ms3Url, PlaylistProxy.MediaSourceType.DASH, msp));
        }
        catch (ErrorCodeException ece)
        {
            ece.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // This is null when this call failed.
        return this.uri;
    }
}
