/*
 * Implements ResultHandler with a type parameter bound to List, yet resultParser returns the input
 * string exactly as received.
 */
package org.renretec.inflight.tv;

import java.util.List;

import org.renretec.inflight.ResultHandler;

public final class TVListResultHandler<E extends List<E>> implements ResultHandler
{
    @Override
    public String resultParser(String result)
    {
        return result;
    }
}
