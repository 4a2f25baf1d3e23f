/*
 * Checked exception with a message; the constructor that takes a cause also prints the cause's
 * stack trace.
 */
package com.evlavo.thirdtrade.api.dto;

public class EvlavoException extends Exception {
	private static final long	serialVersionUID	= 1L;

	public EvlavoException(String detailMessage) {
		super(detailMessage);
	}

	public EvlavoException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		throwable.printStackTrace();
	}

}
