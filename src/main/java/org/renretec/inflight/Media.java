/*
 * Client facade over metadata request paths and the DRM engine. Each getter appends a URL-encoded
 * title or id to a fixed relative path. It passes that path to Util.getRequest with a
 * type-specific ResultHandler and the caller's LoadCallback, and setBaseUrl stores the base in
 * Util. The singleton is built from the first context given; its constructor starts the DRM
 * runtime and creates the engine. personalize registers this object as a transaction listener and
 * stores the callback, and onTransactionEnd reports the outcome to it. getMS3URL refuses to send a
 * request until the engine reports itself personalized.
 */
package org.renretec.inflight;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.drm.Engine;
import com.intertrust.wasabi.drm.TransactionListener;
import com.intertrust.wasabi.drm.TransactionType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.renretec.inflight.audio.AudioByIdResultHandler;
import org.renretec.inflight.audio.AudioByTitleResultHandler;
import org.renretec.inflight.audio.AudioListResultHandler;
import org.renretec.inflight.exception.InflightException;
import org.renretec.inflight.movie.MovieByIdResultHandler;
import org.renretec.inflight.movie.MovieByTitleResultHandler;
import org.renretec.inflight.movie.MovieListResultHandler;
import org.renretec.inflight.movie.MovieMS3URLResultHandler;
import org.renretec.inflight.tv.TVByIdResultHandler;
import org.renretec.inflight.tv.TVByTitleResultHandler;
import org.renretec.inflight.tv.TVListResultHandler;
import org.renretec.inflight.util.Util;
import org.renretec.publications.PublicationByTitleResultHandler;
import org.renretec.publications.PublicationListResultHandler;

/**
 * Tells Jackson to skip a property named "msg" when mapping this class to or from JSON.
 */
@JsonIgnoreProperties("msg")
public final class Media implements TransactionListener {

    /**
     * Created lazily without synchronisation; the first caller's context is the one used to
     * initialise the runtime.
     */
    private static Media instance = null;
    /**
     * Every path here starts with "/" and carries no host.
     */
    private static String getAllMediaTypesUrl = "/api/metadata/getMediaTypes";
    private PersonalizeCallback pCallback;
    private Engine engine;
    private String getMovieListUrl = "/api/metadata/movies";
    private String getAudioListUrl = "/api/metadata/audios";
    private String getTVListUrl = "/api/metadata/tvs";
    private String getPublicationListUrl = "/api/metadata/publications";
    /**
     * The trailing slash makes the encoded title the final path segment, e.g.
     * "/api/metadata/movies/title/Star%20Wars".
     */
    private String getMovieByTitleUrl = "/api/metadata/movies/title/";
    private String getAudioByTitleUrl = "/api/metadata/audios/title/";
    private String getTVByTitleUrl = "/api/metadata/tvs/title/";
    private String getPublicationByTitleUrl = "/api/metadata/publications/title/";
    private String getMovieByIdUrl = "/api/metadata/movies/id/";
    private String getAudioByIdUrl = "/api/metadata/audios/id/";
    private String getTVByIdUrl = "/api/metadata/tvs/id/";
    private String getMS3Url = "/api/metadata/getMediaUrl/movies/title/";

    private Media(Context ctx) {
        initialise(ctx);
    }

    /**
     * Later calls ignore ctx and return the existing instance.
     */
    public static Media getInstance(Context ctx) {
        if (instance == null) {
            instance = new Media(ctx);
        }
        return instance;
    }

    /**
     * Only delegates to Util; Media itself keeps no base URL.
     */
    public void setBaseUrl(String baseUrl) {
        Util.setBaseUrl(baseUrl);
    }

    public void getMediaTypes(LoadCallback<String> loadcallback) {
        Util.getRequest(getAllMediaTypesUrl, loadcallback, new MediaTypesHandler());
    }

    public void getMovieList(LoadCallback<String> loadcallback) {
        Util.getRequest(getMovieListUrl, loadcallback, new MovieListResultHandler<>());
    }

    public void getAudioList(LoadCallback<String> loadcallback) {
        Util.getRequest(getAudioListUrl, loadcallback, new AudioListResultHandler<>());
    }

    public void getTVList(LoadCallback<String> loadcallback) {
        Util.getRequest(getTVListUrl, loadcallback, new TVListResultHandler<>());
    }

    public void getPublicationList(LoadCallback<String> loadcallback) {
        Util.getRequest(getPublicationListUrl, loadcallback, new PublicationListResultHandler<>());
    }

    public void getMovieByTitle(String title, LoadCallback<String> loadcallback) {
        try {
            // URLEncoder does form encoding, which turns spaces into "+"; replacing them gives
            // path encoding: "Star Wars" becomes "Star+Wars" and then "Star%20Wars". A literal "+"
            // in the title is first encoded as "%2B", so the replace leaves it intact.
            Util.getRequest(
                    getMovieByTitleUrl
                            + URLEncoder.encode(title, "UTF-8").replace("+", "%20"),
                    loadcallback, new MovieByTitleResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not run in practice; if
            // it did, the callback would never be called.
            e.printStackTrace();
        }
    }

    public void getMovieById(String id, LoadCallback<String> loadcallback) {
        try {
            Util.getRequest(
                    getMovieByIdUrl
                            + URLEncoder.encode(id, "UTF-8").replace("+", "%20"),
                    loadcallback, new MovieByIdResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getAudioByTitle(String title, LoadCallback<String> loadcallback) {
        try {
            Util.getRequest(
                    getAudioByTitleUrl
                            + URLEncoder.encode(title, "UTF-8").replace("+", "%20"),
                    loadcallback, new AudioByTitleResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getAudioById(String id, LoadCallback<String> loadcallback) {
        try {
            Util.getRequest(
                    getAudioByIdUrl
                            + URLEncoder.encode(id, "UTF-8").replace("+", "%20"),
                    loadcallback, new AudioByIdResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getTVByTitle(String title, LoadCallback<String> loadcallback) {
        try {
            Util.getRequest(
                    getTVByTitleUrl
                            + URLEncoder.encode(title, "UTF-8").replace("+", "%20"),
                    loadcallback, new TVByTitleResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getPublicationByTitle(String title, LoadCallback<String> loadcallback) {
        try {
            Util.getRequest(
                    getPublicationByTitleUrl
                            + URLEncoder.encode(title, "UTF-8").replace("+", "%20"),
                    loadcallback, new PublicationByTitleResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getTVById(String id, LoadCallback<String> loadcallback) {
        try {
            Util.getRequest(
                    getTVByIdUrl
                            + URLEncoder.encode(id, "UTF-8").replace("+", "%20"),
                    loadcallback, new TVByIdResultHandler<>());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getMS3URL(String title, LoadCallback<String> loadcallback) {

        // The check comes before any request, so an unpersonalized engine gets a synchronous
        // failure and no network call is made.
        if (!isPersonalized())
            loadcallback.failure(new InflightException("Get personalized before access this method"));
        else
            try {
                Util.getRequest(
                        getMS3Url
                                + URLEncoder.encode(title, "UTF-8").replace("+", "%20"),
                        loadcallback, new MovieMS3URLResultHandler<>());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
    }

    private boolean isPersonalized() {
        // Needs the null check because initialise leaves engine null when the runtime fails to
        // start.
        return engine != null && engine.isPersonalized();
    }

    /**
     * The callback is stored and fired later from onTransactionEnd, except on an engine that is
     * already personalized, missing or failing, which answers synchronously. Each call replaces the
     * stored callback, so only the latest one gets the result.
     */
    public void personalize(PersonalizeCallback pCallback) {

        this.pCallback = pCallback;

        if (engine == null) {
            this.pCallback.failure("The runtime is not initialised");
            return;
        }

        try {
            engine.addTransactionListener(this);
            if (!engine.isPersonalized()) {
                // Starts an asynchronous personalization transaction; its outcome arrives through
                // onTransactionEnd and reaches the stored pCallback.
                engine.personalize(null);
            } else {
                this.pCallback.success();
            }
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            this.pCallback.failure(e.getMessage());
        }
    }

    private void initialise(Context ctx) {

        try {
            // The runtime keeps its data in the app-private "armeabi" directory, created by getDir
            // if missing.
            Runtime.initialize(ctx.getDir("armeabi", Context.MODE_PRIVATE).getAbsolutePath());
            // If initialization throws, engine stays null and personalize reports the failure.
            engine = new Engine();
        } catch (ErrorCodeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start, progress and license data events are ignored; only the end of a transaction is
     * reported.
     */
    @Override
    public void onTransactionBegin(TransactionType transactionType) {
    }

    @Override
    public void onTransactionEnd(TransactionType transactionType, int resultCode, String resultString, String serviceFault) {

        // transactionType is not checked, so the end of any transaction on this listener reaches
        // pCallback. A resultCode of 0 counts as success, and any other code passes resultString
        // to failure.
        if (resultCode == 0) {
            pCallback.success();
        } else {
            pCallback.failure(resultString);
        }
    }

    @Override
    public void onTransactionProgress(TransactionType transactionType, int transactionProgress, int max) {
    }

    @Override
    public void onLicenseDataReceived(byte[] bytes) {
    }
}
