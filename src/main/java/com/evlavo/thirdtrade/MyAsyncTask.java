package com.evlavo.thirdtrade;

import android.os.AsyncTask;

/**
 * 模块内的异步任务基类
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
