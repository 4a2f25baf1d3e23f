/*
 * Carries a non-200 status from execute, with the raw error body in errordJson when the server
 * sent one. setErrordJson returns the exception so it can be set inside the throw expression.
 */
package com.common.net;

public class ServerErrorException extends Exception{
	
	private static final long serialVersionUID = 8711402982998337035L;
	private String errordJson;

	public ServerErrorException()
    {
        super("");
    }

    public ServerErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServerErrorException(String message) {
        super(message);
    }

    public ServerErrorException(Throwable cause) {
        super(cause);
    }

	public String getErrordJson() {
		return errordJson;
	}

	public ServerErrorException setErrordJson(String errordJson) {
		this.errordJson = errordJson;
		return this;
	}
}
