/*
 * Reports whether DRM personalization finished, with a message on failure.
 */
package org.renretec.inflight;

public interface PersonalizeCallback {
  void success();
  void failure(String message);
}
