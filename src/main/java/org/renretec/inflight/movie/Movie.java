/*
 * Holds the metadata for one movie as plain fields, each with a getter and setter, and shaped for
 * Jackson data binding. Apart from the accessors, the one behaviour is getMS3URL. It joins a fixed
 * path prefix with the URL-encoded title and hands that path, the caller's callback and a new
 * MovieMS3URLResultHandler to Util.getRequest. The title must be set before that call. No field is
 * validated, and most ratings and counts are kept as strings.
 */
package org.renretec.inflight.movie;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.joda.time.DateTime;
import org.renretec.inflight.LoadCallback;
import org.renretec.inflight.ResultHandler;
import org.renretec.inflight.media.MediaSource;
import org.renretec.inflight.util.Util;

/**
 * Jackson skips the __v property during binding, so its presence in the data does not cause an
 * unknown-property failure.
 */
@JsonIgnoreProperties("__v")
public final class Movie
{
    /**
     * Identifier read from the _id key, separate from contentId; both are plain strings with no
     * format checks.
     */
    private String _id;
    /**
     * Joda DateTime, so Jackson can only bind this field if a deserializer for Joda types is
     * available.
     */
    private DateTime available_date;
    private String cast;
    private String category;
    private String contentId;
    private String director;
    private String distributor;
    /**
     * Both language lists stay null when the data omits them, so check before iterating.
     */
    private List<String> dub_languages;
    /**
     * Stored and returned exactly as given; nothing in this class reads or decodes it.
     */
    private String encryptedKEK;
    private String filename;
    private String genre;
    private String international_rating;
    private String kid;
    /**
     * A single MediaSource here, while Episode holds a list of them.
     */
    private MediaSource media;
    private String metacritic_rating;
    private String mpaa_rating;
    /**
     * Filled only through setMs3Url; getMS3URL below never writes this field.
     */
    private String ms3Url;
    private String origin;
    /**
     * Image references are flat strings here, unlike the nested Image type that TV and Episode
     * use.
     */
    private String poster_image;
    private String poster_image_300x450;
    private String poster_image_600x900;
    private String rotten_tomatoes_rating;
    /**
     * Running time is kept as text, so a caller must parse it before doing any arithmetic.
     */
    private String running_time_seconds;
    private String still_image;
    private List<String> sub_languages;
    private String synopsis;
    private String title;
    private String type;
    /**
     * A single string, not a list.
     */
    private String versions;
    /**
     * Path prefix that getMS3URL appends the encoded title to. It ends in a slash, so the title
     * becomes the last path segment.
     */
    private String getMS3Url = "/api/metadata/getMediaUrl/movies/title/";

    public String get_id()
    {
        return _id;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

    public DateTime getAvailable_date()
    {
        return available_date;
    }

    public void setAvailable_date(DateTime available_date)
    {
        this.available_date = available_date;
    }

    public String getCast()
    {
        return cast;
    }

    public void setCast(String cast)
    {
        this.cast = cast;
    }

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getContentId()
    {
        return contentId;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public String getDirector()
    {
        return director;
    }

    public void setDirector(String director)
    {
        this.director = director;
    }

    public String getDistributor()
    {
        return distributor;
    }

    public void setDistributor(String distributor)
    {
        this.distributor = distributor;
    }

    public List<String> getDub_languages()
    {
        return dub_languages;
    }

    public void setDub_languages(List<String> dub_languages)
    {
        this.dub_languages = dub_languages;
    }

    public String getEncryptedKEK()
    {
        return encryptedKEK;
    }

    public void setEncryptedKEK(String encryptedKEK)
    {
        this.encryptedKEK = encryptedKEK;
    }

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public String getGenre()
    {
        return genre;
    }

    public void setGenre(String genre)
    {
        this.genre = genre;
    }

    public String getInternational_rating()
    {
        return international_rating;
    }

    public void setInternational_rating(String international_rating)
    {
        this.international_rating = international_rating;
    }

    public String getKid()
    {
        return kid;
    }

    public void setKid(String kid)
    {
        this.kid = kid;
    }

    public String getMetacritic_rating()
    {
        return metacritic_rating;
    }

    public void setMetacritic_rating(String metacritic_rating)
    {
        this.metacritic_rating = metacritic_rating;
    }

    public String getMpaa_rating()
    {
        return mpaa_rating;
    }

    public void setMpaa_rating(String mpaa_rating)
    {
        this.mpaa_rating = mpaa_rating;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    public String getPoster_image()
    {
        return poster_image;
    }

    public void setPoster_image(String poster_image)
    {
        this.poster_image = poster_image;
    }

    public String getPoster_image_300x450()
    {
        return poster_image_300x450;
    }

    public void setPoster_image_300x450(String poster_image_300x450)
    {
        this.poster_image_300x450 = poster_image_300x450;
    }

    public String getPoster_image_600x900()
    {
        return poster_image_600x900;
    }

    public void setPoster_image_600x900(String poster_image_600x900)
    {
        this.poster_image_600x900 = poster_image_600x900;
    }

    public String getRotten_tomatoes_rating()
    {
        return rotten_tomatoes_rating;
    }

    public void setRotten_tomatoes_rating(String rotten_tomatoes_rating)
    {
        this.rotten_tomatoes_rating = rotten_tomatoes_rating;
    }

    public String getRunning_time_seconds()
    {
        return running_time_seconds;
    }

    public void setRunning_time_seconds(String running_time_seconds)
    {
        this.running_time_seconds = running_time_seconds;
    }

    public String getStill_image()
    {
        return still_image;
    }

    public void setStill_image(String still_image)
    {
        this.still_image = still_image;
    }

    public List<String> getSub_languages()
    {
        return sub_languages;
    }

    public void setSub_languages(List<String> sub_languages)
    {
        this.sub_languages = sub_languages;
    }

    public String getSynopsis()
    {
        return synopsis;
    }

    public void setSynopsis(String synopsis)
    {
        this.synopsis = synopsis;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getVersions()
    {
        return versions;
    }

    public void setVersions(String versions)
    {
        this.versions = versions;
    }

    public MediaSource getMedia()
    {
        return media;
    }

    public void setMedia(MediaSource media)
    {
        this.media = media;
    }

    public String getMs3Url()
    {
        return ms3Url;
    }

    public void setMs3Url(String ms3Url)
    {
        this.ms3Url = ms3Url;
    }

    // Requests the media URL for this movie, using the title encoded as a path segment.
    public void getMS3URL(LoadCallback<String> lcb)
    {
        try
        {
            ResultHandler handler = new MovieMS3URLResultHandler<>();
            // URLEncoder uses form encoding, where a space becomes "+", and swapping "+" for %20
            // makes the result valid in a path. Example: the title "Up In Air" encodes to
            // "Up+In+Air", then becomes "Up%20In%20Air", giving
            // /api/metadata/getMediaUrl/movies/title/Up%20In%20Air. A literal plus in a title is
            // already encoded as %2B, so the replace never touches it. A null title makes encode
            // throw a NullPointerException, and this catch does not handle that.
            Util.getRequest(getMS3Url + URLEncoder.encode(this.title, "UTF-8").replace("+", "%20"), lcb, handler);
        }
        catch (UnsupportedEncodingException uee)
        {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, no request would be sent and the callback would never be invoked.
            uee.printStackTrace();
        }
    }
}
