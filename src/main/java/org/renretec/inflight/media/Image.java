/*
 * Groups the image variants of one media item, each held in its own small wrapper type around a
 * single jpg string. Plain getters and setters expose each variant, nothing is validated, and any
 * variant stays null until its setter runs. Episode and TV hold their images through this type.
 */
package org.renretec.inflight.media;

public final class Image
{
    /**
     * Unsized variant; the fields after it carry a pixel size in their names, for example 300x450.
     */
    private Poster poster;
    private Poster_300x300 poster_300x300;
    private Poster_300x450 poster_300x450;
    private Poster_600x600 poster_600x600;
    private Poster_600x600 poster_600x900;
    /**
     * Still frame, kept apart from the poster variants.
     */
    private Still still;

    public void setPoster_300x300(Poster_300x300 poster_300x300)
    {
        this.poster_300x300 = poster_300x300;
    }

    public void setPoster_600x600(Poster_600x600 poster_600x600)
    {
        this.poster_600x600 = poster_600x600;
    }

    public void setPoster(Poster poster)
    {
        this.poster = poster;
    }

    public void setStill(Still still)
    {
        this.still = still;
    }

    public Poster_300x300 getPoster_300x300()
    {
        return poster_300x300;
    }

    public Poster_600x600 getPoster_600x600()
    {
        return poster_600x600;
    }

    public Poster getPoster()
    {
        return poster;
    }

    public Still getStill()
    {
        return still;
    }

    public Poster_300x450 getPoster_300x450()
    {
        return poster_300x450;
    }

    public void setPoster_300x450(Poster_300x450 poster_300x450)
    {
        this.poster_300x450 = poster_300x450;
    }

    public Poster_600x600 getPoster_600x900()
    {
        return poster_600x900;
    }

    public void setPoster_600x900(Poster_600x600 poster_600x900)
    {
        this.poster_600x900 = poster_600x900;
    }
}
