/*
 * An identity ResultHandler for a movie's media URL; resultParser returns its argument, so a null
 * stays null.
 */
package org.renretec.inflight.movie;

import org.renretec.inflight.ResultHandler;

/**
 * Returns the response text unchanged, so callers receive the media URL as the server sends it.
 */
public final class MovieMS3URLResultHandler<E> implements ResultHandler
{
    @Override
    public String resultParser(String result)
    {
        return result;
    }
}
