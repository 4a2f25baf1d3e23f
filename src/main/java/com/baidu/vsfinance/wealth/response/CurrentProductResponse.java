package com.baidu.vsfinance.wealth.response;

/**
 * Filled by Gson from the current-product check: whether an update is offered, with its title and
 * message.
 */
public class CurrentProductResponse {
    private boolean is_has;
    private String title;
    private String message;

    public boolean isIs_has() {
        return is_has;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
