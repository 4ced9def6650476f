/*
 * Checked exception that carries an optional integer status code alongside its message.
 */
package org.renretec.inflight.exception;

public final class InflightException extends Exception
{
    private static final long serialVersionUID = -7239074176258466606L;

    /**
     * Defaults to 0 until setStatusCode is called; neither constructor sets it, so a caller that
     * needs a code must set it after construction.
     */
    private int statusCode;

    public InflightException()
    {
        super();
    }

    public InflightException(String msg)
    {
        super(msg);
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public int getStatusCode()
    {
        return statusCode;
    }
}
