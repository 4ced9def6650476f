/*
 * Sends asynchronous GET requests to a configurable base address and reports each outcome to a
 * LoadCallback. A 200 response body is decoded as UTF-8, run through the ResultHandler's parser,
 * and passed to success. Other statuses and transport failures become an InflightException
 * carrying the status code, which goes to failure. setBaseUrl changes static state, so it affects
 * every later request.
 */
package org.renretec.inflight.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.renretec.inflight.LoadCallback;
import org.renretec.inflight.ResultHandler;
import org.renretec.inflight.exception.InflightException;

public final class Util {

	private static String BASE_URL = "http://10.1.200.1";

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Holds the decoded body of the most recent 200 response and is shared by all requests.
	 */
	private static String result;

	public static void setBaseUrl(String baseUrl) {
		BASE_URL = baseUrl;
	}

	public static void getRequest(String relativeUrl,
			final LoadCallback lcb,
			final ResultHandler rh) {
		// The address is plain concatenation, so a relativeUrl of "/list" is appended directly
		// after BASE_URL.
		client.get(BASE_URL + relativeUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				InflightException ex = new InflightException(
						"Failed to fetch the resource");
				ex.setStatusCode(statusCode);
				// The caller is notified first, then the trace is printed.
				lcb.failure(ex);
				ex.printStackTrace();

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Only status 200 reaches lcb.success; any other success status reaches lcb.failure.
				if (statusCode == 200) {
					try {
						result = new String(responseBody, "UTF-8");
						// Success receives the parser's output, not the raw body.
						lcb.success(rh.resultParser(result));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				} else {
					InflightException ex = new InflightException(
							"Error Failed to fetch the resource");
					ex.setStatusCode(statusCode);
					lcb.failure(ex);
					ex.printStackTrace();
				}
			}
		});

	}

}
