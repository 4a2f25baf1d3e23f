/*
 * Thrown by execute for connect and read timeouts. The message-only constructors are
 * package-private, so code in other packages must supply a cause.
 */
package com.common.net;

public class NetworkTimeoutException extends Exception{

	private static final long serialVersionUID = -8400402866132227939L;

	NetworkTimeoutException(String message)
    {
        super(message);
    }

    NetworkTimeoutException()
    {
        super("");
    }

    public NetworkTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkTimeoutException(Throwable cause) {
        super(cause);
    }
}
