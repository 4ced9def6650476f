/*
 * Holds one show's metadata together with its list of seasons. Every setter is private, so code
 * outside the class can only read these fields, and filling them takes reflection, such as data
 * binding, which here also skips the __v property.
 */
package org.renretec.inflight.tv;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import org.renretec.inflight.media.Image;

@JsonIgnoreProperties("__v")
public final class TV
{
    private String _id;
    private String title;
    private String type;
    private String synopsis;
    /**
     * A grouped Image object, unlike Movie's flat poster strings.
     */
    private Image images;
    private String cast;
    private String genre;
    /**
     * Season count kept as text and never checked against the size of seasons.
     */
    private String numberOfSeasons;
    /**
     * Dates held as one unparsed string.
     */
    private String dates;
    /**
     * Null when the data has no seasons. getSeasons returns this list itself rather than a copy,
     * so changes made by callers show up here.
     */
    private List<Season> seasons;

    public String get_id()
    {
        return _id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public String getSynopsis()
    {
        return synopsis;
    }

    public Image getImages()
    {
        return images;
    }

    public String getCast()
    {
        return cast;
    }

    public String getGenre()
    {
        return genre;
    }

    public String getNumberOfSeasons()
    {
        return numberOfSeasons;
    }

    public String getDates()
    {
        return dates;
    }

    public List<Season> getSeasons()
    {
        return seasons;
    }

    private void set_id(String _id)
    {
        this._id = _id;
    }

    private void setTitle(String title)
    {
        this.title = title;
    }

    private void setType(String type)
    {
        this.type = type;
    }

    private void setSynopsis(String synopsis)
    {
        this.synopsis = synopsis;
    }

    private void setImages(Image images)
    {
        this.images = images;
    }

    private void setCast(String cast)
    {
        this.cast = cast;
    }

    private void setGenre(String genre)
    {
        this.genre = genre;
    }

    private void setNumberOfSeasons(String numberOfSeasons)
    {
        this.numberOfSeasons = numberOfSeasons;
    }

    private void setDates(String dates)
    {
        this.dates = dates;
    }

    private void setSeasons(List<Season> seasons)
    {
        this.seasons = seasons;
    }
}
