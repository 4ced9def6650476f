package org.renretec.inflight.media;

/**
 * A media source of a Movie or an Episode. No member of it is read yet.
 */
public final class MediaSource
{
}
