/*
 * Holds one episode's data: its media sources, grouped images, duration, synopsis, title and
 * number, with a getter and setter for each field. Object fields stay null and numeric fields stay
 * 0 until set, so a missing value cannot be told apart from a real zero.
 */
package org.renretec.inflight.tv;

import java.util.List;

import org.renretec.inflight.media.Image;
import org.renretec.inflight.media.MediaSource;

public final class Episode
{
    /**
     * A list, so one episode can carry several media sources; it may also be null or empty.
     */
    private List<MediaSource> media;
    private Image images;
    /**
     * Fractional duration as a double; this class does not fix its unit.
     */
    private double duration;
    private String synopsis;
    private String title;
    /**
     * Primitive int, so an unset number reads as 0.
     */
    private int number;

    public void setMedia(List<MediaSource> media)
    {
        this.media = media;
    }

    public void setImages(Image images)
    {
        this.images = images;
    }

    public void setDuration(double duration)
    {
        this.duration = duration;
    }

    public void setSynopsis(String synopsis)
    {
        this.synopsis = synopsis;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }

    public List<MediaSource> getMedia()
    {
        return media;
    }

    public Image getImages()
    {
        return images;
    }

    public double getDuration()
    {
        return duration;
    }

    public String getSynopsis()
    {
        return synopsis;
    }

    public String getTitle()
    {
        return title;
    }

    public int getNumber()
    {
        return number;
    }
}
