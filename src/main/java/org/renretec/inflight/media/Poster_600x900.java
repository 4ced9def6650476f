/*
 * Wraps the 600x900 poster's jpg string; null until setJpg runs.
 */
package org.renretec.inflight.media;

public final class Poster_600x900
{
    private String jpg;

    public String getJpg()
    {
        return jpg;
    }

    public void setJpg(String jpg)
    {
        this.jpg = jpg;
    }
}
