/*
 * Checked exception with optional message and no added state.
 */
package com.baidu.vsfinance.util.attention;

public class TheFieldError extends Exception {
    public TheFieldError(String message) {
        super(message);
    }

    public TheFieldError() {
        super();
    }
}
