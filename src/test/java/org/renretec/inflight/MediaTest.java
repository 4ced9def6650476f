/*
 * Runs the Media SDK against a MetadataServer loaded from a small catalog written to a temporary
 * file, checking the lists, lookups by title and id, the personalization gate on media URLs, 404
 * failures and the Player's proxy URL. Results arrive on the main looper, so every request goes
 * through Answer, whose await pumps that looper; get wraps this and also fails the test on any
 * error. Media is taken with getInstance in every setUp and pointed at that test's server.
 */
package org.renretec.inflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import metadata.MetadataServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.renretec.inflight.exception.InflightException;
import org.renretec.inflight.movie.Movie;
import org.renretec.inflight.player.Player;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

  /**
   * Two movies with media URLs and one entry each of audio, TV and publication, so list lengths
   * and first entries are known.
   */
  private static final String CATALOG = "{"
      + "\"movies\":[{\"_id\":\"m1\",\"title\":\"Star Wars\",\"ms3Url\":\"http://cdn.test/star-wars.m3u8\"},"
      + "{\"_id\":\"m2\",\"title\":\"Jaws\",\"ms3Url\":\"http://cdn.test/jaws.m3u8\"}],"
      + "\"audios\":[{\"_id\":\"a1\",\"title\":\"Kind of Blue\"}],"
      + "\"tvs\":[{\"_id\":\"t1\",\"title\":\"The Crown\"}],"
      + "\"publications\":[{\"_id\":\"p1\",\"title\":\"Sky Life\"}]}";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private MetadataServer server;
  private Media media;

  /** Receives one answer; await runs the main looper, where AsyncHttpClient posts it. */
  static final class Answer implements LoadCallback<String> {
    /**
     * Volatile so a value written on another thread is seen by the loop in await.
     */
    volatile String result;
    volatile InflightException error;

    @Override
    public void success(String result) {
      this.result = result;
    }

    @Override
    public void failure(InflightException error) {
      this.error = error;
    }

    Answer await() throws InterruptedException {
      // Stops when either field is set or after 500 rounds of 10 ms, about five seconds; an Answer
      // already holding a value returns at once.
      for (int i = 0; i < 500 && result == null && error == null; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      return this;
    }
  }

  private static String get(Consumer<LoadCallback<String>> request) throws InterruptedException {
    Answer answer = new Answer();
    request.accept(answer);
    answer.await();
    // Any failure fails the test here, before the result is used.
    assertNull(answer.error);
    return answer.result;
  }

  @Before
  public void setUp() throws Exception {
    File catalog = folder.newFile("catalog.json");
    Files.write(catalog.toPath(), CATALOG.getBytes(StandardCharsets.UTF_8));
    server = new MetadataServer(catalog);
    media = Media.getInstance(RuntimeEnvironment.getApplication());
    // The base URL is set again for each test, since each test starts its own server on a new
    // port.
    media.setBaseUrl(server.start());
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private static String titleOf(String entry) throws Exception {
    return new JSONObject(entry).getString("title");
  }

  @Test
  public void givesTheMediaTypesAndEachTypesList() throws Exception {
    assertEquals(4, new JSONArray(get(media::getMediaTypes)).length());
    JSONArray movies = new JSONArray(get(media::getMovieList));
    assertEquals(2, movies.length());
    // The list keeps the catalog's order, so Star Wars comes first.
    assertEquals("Star Wars", movies.getJSONObject(0).getString("title"));
    assertEquals("a1", new JSONArray(get(media::getAudioList)).getJSONObject(0).getString("_id"));
    assertEquals("t1", new JSONArray(get(media::getTVList)).getJSONObject(0).getString("_id"));
    assertEquals("p1", new JSONArray(get(media::getPublicationList)).getJSONObject(0).getString("_id"));
  }

  @Test
  public void looksEntriesUpByTitleAndById() throws Exception {
    assertEquals("m1", new JSONObject(get(cb -> media.getMovieByTitle("Star Wars", cb))).getString("_id"));
    assertEquals("a1", new JSONObject(get(cb -> media.getAudioByTitle("Kind of Blue", cb))).getString("_id"));
    assertEquals("t1", new JSONObject(get(cb -> media.getTVByTitle("The Crown", cb))).getString("_id"));
    assertEquals("p1", new JSONObject(get(cb -> media.getPublicationByTitle("Sky Life", cb))).getString("_id"));
    assertEquals("Jaws", titleOf(get(cb -> media.getMovieById("m2", cb))));
    assertEquals("Kind of Blue", titleOf(get(cb -> media.getAudioById("a1", cb))));
    assertEquals("The Crown", titleOf(get(cb -> media.getTVById("t1", cb))));
  }

  @Test
  public void givesTheMediaUrlOnlyOncePersonalized() throws Exception {
    Answer refused = new Answer();
    media.getMS3URL("Star Wars", refused);
    // Read without await: the refusal comes back before getMS3URL returns.
    assertEquals("Get personalized before access this method", refused.error.getMessage());

    CountDownLatch personalized = new CountDownLatch(1);
    media.personalize(new PersonalizeCallback() {
      @Override
      public void success() {
        personalized.countDown();
      }

      @Override
      public void failure(String message) {
      }
    });
    // Waits up to five seconds; failure never counts down, so a failed personalization fails this
    // assert.
    assertTrue(personalized.await(5, TimeUnit.SECONDS));
    assertEquals("http://cdn.test/star-wars.m3u8", get(cb -> media.getMS3URL("Star Wars", cb)));

    Movie movie = new Movie();
    movie.setTitle("Jaws");
    // A Movie with only its title set fetches its URL too, after the same personalization.
    assertEquals("http://cdn.test/jaws.m3u8", get(movie::getMS3URL));
  }

  @Test
  public void aMissingEntryFailsWithItsStatusCode() throws Exception {
    Answer answer = new Answer();
    media.getMovieByTitle("Alien", answer);
    // The server's 404 for an unknown title reaches the error's status code.
    assertEquals(404, answer.await().error.getStatusCode());
  }

  @Test
  public void playerGivesAProxyUrlForADashSourceOnceInitialised() throws Exception {
    Source source = new Source();
    Player player = Player.getInstance();
    // Before initialise the player gives null rather than a URL.
    assertNull(player.getSecureUri(source.url(), "fr"));
    player.initialise();
    Uri uri = player.getSecureUri(source.url(), "fr");
    assertEquals("127.0.0.1", uri.getHost());
    assertEquals(Source.BODY, Source.fetch(uri.toString()));
    // The language argument reaches the source as the Accept-Language header.
    assertEquals("fr", source.headers.getFirst("Accept-Language"));
    source.stop();
  }
}
