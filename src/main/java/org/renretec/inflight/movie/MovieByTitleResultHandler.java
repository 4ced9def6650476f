/*
 * An identity ResultHandler for movie lookups by title; resultParser returns its argument, null
 * included.
 */
package org.renretec.inflight.movie;

import org.renretec.inflight.ResultHandler;

/**
 * Returns the response text unchanged, so callers receive the raw body.
 */
public final class MovieByTitleResultHandler<E> implements ResultHandler
{
    @Override
    public String resultParser(String result)
    {
        return result;
    }
}
