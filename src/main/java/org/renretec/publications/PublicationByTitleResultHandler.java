/*
 * An identity ResultHandler for publication lookups by title; its one method returns the string it
 * receives, null included.
 */
package org.renretec.publications;

import org.renretec.inflight.ResultHandler;

public final class PublicationByTitleResultHandler<E> implements
		ResultHandler {

	/**
	 * Returns the response body unchanged, so callers receive the raw string.
	 */
	@Override
	public String resultParser(String result) {
		return result;
	}

}
