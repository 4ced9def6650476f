/*
 * Pairs each source kind with the MIME type string that getMediaSourceParamsContentType returns;
 * HLS is the only constant, so its string is the only value.
 */
package org.renretec.inflight;

/**
 * Content types of the sources that Myplayer hands to the playlist proxy.
 */
public enum ContentTypes
{
    HLS("application/vnd.apple.mpegurl");

    private final String mediaSourceParamsContentType;

    ContentTypes(String mediaSourceParamsContentType)
    {
        this.mediaSourceParamsContentType = mediaSourceParamsContentType;
    }

    public String getMediaSourceParamsContentType()
    {
        return mediaSourceParamsContentType;
    }
}
