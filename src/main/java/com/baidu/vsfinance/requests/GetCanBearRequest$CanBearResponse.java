package com.baidu.vsfinance.requests;

/**
 * A missing can_bear key leaves it false, the same as an explicit false.
 */
public class GetCanBearRequest$CanBearResponse {
    private boolean can_bear;

    public boolean isCan_bear() {
        return can_bear;
    }

    public void setCan_bear(boolean can_bear) {
        this.can_bear = can_bear;
    }
}
