/*
 * Holds a season's episode list by reference: setEpisodes stores the given list itself and
 * getEpisodes returns that same object, so outside changes show through.
 */
package org.renretec.inflight.tv;

import java.util.List;

/**
 * One season of a TV show. The episodes stay null until setEpisodes is called.
 */
public final class Season
{
    private List<Episode> episodes;

    public void setEpisodes(List<Episode> episodes)
    {
        this.episodes = episodes;
    }

    public List<Episode> getEpisodes()
    {
        return episodes;
    }
}
