/*
 * Parses a raw response string into a result of type E.
 */
package org.renretec.inflight;

public interface ResultHandler<E> {
    E resultParser(String result);
}
