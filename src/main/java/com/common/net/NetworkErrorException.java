/*
 * Checked exception for failures that execute does not report as a timeout or server error,
 * including its own redirect exception. The cause's stack trace is folded into the message.
 */
package com.common.net;

public class NetworkErrorException extends Exception {

	private static final long serialVersionUID = 7581606837939081331L;

	public NetworkErrorException(String message) {
		super(message);
	}

	public NetworkErrorException() {
		super("");
	}

	public NetworkErrorException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetworkErrorException(Throwable cause) {
		super(cause);
	}
}
