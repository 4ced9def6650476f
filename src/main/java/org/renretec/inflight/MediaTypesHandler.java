/*
 * An identity ResultHandler: resultParser hands back its argument, so a null result comes back as
 * null.
 */
package org.renretec.inflight;

/**
 * Returns the response text unchanged, so callers receive the media types as the server sends them.
 */
public final class MediaTypesHandler implements ResultHandler
{
    @Override
    public String resultParser(String result)
    {
        return result;
    }
}
