/*
 * Runnable that saves a fund list through FundUtils.saveFunds, keyed by the market activity's cur
 * value at run time and by the parser's index.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.util.FundUtils;

import java.util.List;

class FundSortRunnable implements Runnable {

    final MarketActivity.FundParser parser;
    final List list;

    FundSortRunnable(final MarketActivity.FundParser parser, final List list) {
        this.parser = parser;
        this.list = list;
    }

    @Override
    public void run() {
        FundUtils.saveFunds(list, parser.activity.cur, parser.index);

    }

}
