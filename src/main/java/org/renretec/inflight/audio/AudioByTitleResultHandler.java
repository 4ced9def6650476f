/*
 * An identity ResultHandler for audio lookups by title; resultParser returns its argument, null
 * included.
 */
package org.renretec.inflight.audio;

import org.renretec.inflight.ResultHandler;

/**
 * Returns the response text unchanged, so callers receive the raw body.
 */
public final class AudioByTitleResultHandler<E> implements ResultHandler
{
    @Override
    public String resultParser(String result)
    {
        return result;
    }
}
