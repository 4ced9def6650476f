/*
 * Supplies a ResultHandler whose parser returns the response text unchanged, so callbacks receive
 * the raw body.
 */
package org.renretec.publications;

import java.util.List;

import org.renretec.inflight.ResultHandler;

public final class PublicationListResultHandler<E extends List<E>> implements
		ResultHandler {

	@Override
	public String resultParser(String result) {
		return result;
	}

}
