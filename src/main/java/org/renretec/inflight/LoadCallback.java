/*
 * Receives a load result of type E, or an InflightException.
 */
package org.renretec.inflight;

import org.renretec.inflight.exception.InflightException;

public interface LoadCallback<E> {
    public void success(E result);
    public void failure(InflightException error);
}
