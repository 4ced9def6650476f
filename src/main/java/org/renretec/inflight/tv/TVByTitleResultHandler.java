/*
 * An identity ResultHandler for TV lookups by title; resultParser returns its argument, null
 * included.
 */
package org.renretec.inflight.tv;

import org.renretec.inflight.ResultHandler;

/**
 * Returns the response text unchanged, so callers receive the raw body.
 */
public final class TVByTitleResultHandler<E> implements ResultHandler
{
    @Override
    public String resultParser(String result)
    {
        return result;
    }
}
