/*
 * Reads sample server JSON into the model classes with a Jackson ObjectMapper that has the Joda
 * module registered, so date fields become Joda date-times.
 */
package org.renretec.inflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.util.Arrays;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.renretec.inflight.movie.Movie;
import org.renretec.inflight.tv.Episode;
import org.renretec.inflight.tv.TV;

public class ModelTest {

  private final ObjectMapper mapper = new ObjectMapper().registerModule(new JodaModule());

  @Test
  public void mapsTheServersMovieSkippingItsVersion() throws Exception {
    // A default ObjectMapper fails on unknown properties, so this read succeeding shows Movie
    // accepts __v; the running time arrives as a string.
    Movie movie = mapper.readValue("{\"__v\":3,\"_id\":\"m1\",\"title\":\"Star Wars\","
        + "\"available_date\":\"2026-11-01T10:00:00.000Z\",\"dub_languages\":[\"en\",\"fr\"],"
        + "\"running_time_seconds\":\"7260\",\"media\":{},\"ms3Url\":\"http://cdn.test/sw.m3u8\"}", Movie.class);
    assertEquals("m1", movie.get_id());
    assertEquals("Star Wars", movie.getTitle());
    // 10:00Z read back in UTC gives hour 10, whatever zone the parsed value carries.
    assertEquals(10, movie.getAvailable_date().withZone(DateTimeZone.UTC).getHourOfDay());
    assertEquals(Arrays.asList("en", "fr"), movie.getDub_languages());
    assertNotNull(movie.getMedia());
    assertEquals("http://cdn.test/sw.m3u8", movie.getMs3Url());
  }

  @Test
  public void mapsATvShowDownToItsEpisodesThroughThePrivateSetters() throws Exception {
    // Seasons, episodes and images nest several levels deep; numberOfSeasons arrives as a string
    // and duration as a fraction.
    TV tv = mapper.readValue("{\"__v\":0,\"_id\":\"t1\",\"title\":\"The Crown\",\"numberOfSeasons\":\"1\","
        + "\"images\":{\"poster\":{\"jpg\":\"crown.jpg\"}},"
        + "\"seasons\":[{\"episodes\":[{\"number\":2,\"title\":\"Act of God\",\"duration\":3480.5,"
        + "\"media\":[{}],\"images\":{\"still\":{\"jpg\":\"act.jpg\"}}}]}]}", TV.class);
    assertEquals("t1", tv.get_id());
    assertEquals("crown.jpg", tv.getImages().getPoster().getJpg());
    Episode episode = tv.getSeasons().get(0).getEpisodes().get(0);
    assertEquals(2, episode.getNumber());
    assertEquals("Act of God", episode.getTitle());
    // A delta of 0 demands exactly 3480.5.
    assertEquals(3480.5, episode.getDuration(), 0);
    // The one empty media object maps to one list entry.
    assertEquals(1, episode.getMedia().size());
    assertEquals("act.jpg", episode.getImages().getStill().getJpg());
  }
}
