package com.common.async_http;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.baidu.vsfinance.AppRuntime;
import com.common.Log.LogUtil;
import com.common.net.HttpClientWrapper;
import com.common.net.HttpRequestParams;
import com.common.net.NetworkErrorException;
import com.common.net.NetworkTimeoutException;
import com.common.net.ServerErrorException;
import com.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class BaseHttpTask extends AsyncTask {
	
	// When true, each request sleeps for one second and returns parser(null) without using the
	// network.
	public static boolean localMode = false;
	
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

	private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();

	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5,
			128, 10, TimeUnit.SECONDS, workQueue, threadFactory);
	
	ResponseCallback callback = null;
	
	ProgressListener progressListener;
	
	// Set from the response's content length just before parsing; starts at -1.
	public int progress = -1;
	
	@Override
	protected Object doInBackground(Object[] requests) {
		HttpResult result = performRequest((HttpRequestParams[])requests);
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		HttpResult httpResult = (HttpResult) result;
		deliverResult(httpResult);
	}
	
	
	@Override
	protected void onProgressUpdate(Object[] values) {
		Integer[] result = (Integer[]) values;
		notifyProgress(result);
	}
	
	// Only values[0] reaches the listener. performRequest publishes 100 after a successful parse.
	protected void notifyProgress(Integer... values){
	   super.onProgressUpdate(values);
		if(progressListener != null && values != null){
			progressListener.onProgress(values[0]);
		}
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	public void setProgressListener(ProgressListener progressListener){
		this.progressListener = progressListener; 
	}
	
	protected void deliverResult(HttpResult result){
		super.onPostExecute(result);
		if(callback != null){
			callback.onRequestComplete(result);
		}
	}
	
	protected HttpResult performRequest(HttpRequestParams... requests){
	    
		ResponseParser parser = createParser();
		HttpResult httpResult = null;
		
		InputStream inputStream = null;	
		
		if (localMode) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			    e.printStackTrace();
			}
			return parser.parser(null);
		} 
		
		if (requests[0].getUrl().startsWith("local://")) {
			httpResult = parser.parser(requests[0].getUrl());
		}else {
			HttpClientWrapper client = HttpClientWrapper.newInstance(AppRuntime.getInstance().getContext());
			try {
			    LogUtil.verbose("system.out", requests[0].getUrl());
			    // An IOException while opening or wrapping the gzip stream returns status 5000 at
			    // once. The finally block still closes any stream already opened.
			    if (requests[0].isGzipEnabled()) {
			        try {
			            inputStream = client.execute(requests[0]);
			            inputStream = new GZIPInputStream(inputStream);
			        } catch (IOException e) {
			            e.printStackTrace();
			            httpResult = new HttpResult();
			            httpResult.setStatus(5000);
			            httpResult.setMsg("网络错误");
			            return httpResult;
			        }
			    }else {
			        inputStream = client.execute(requests[0]);
			    }
			    
			    //设置进度
			    progress = (int) client.getContentLength2();
			    httpResult = parser.parse(inputStream);
			    // The value 100 reaches the progress listener on the main thread through
			    // onProgressUpdate and notifyProgress.
			    publishProgress(new Integer[]{100});
			} catch (NetworkTimeoutException e) {
			    e.printStackTrace(); 
			    // Each failure becomes a status code: 6000 for a timeout, 5000 for a network error
			    // and 5002 for a server error.
			    httpResult = new HttpResult(); 
			    httpResult.setMsg("网络请求超时"); 
                httpResult.setStatus(6000); 
            } catch (NetworkErrorException e) {
                e.printStackTrace(); 
                httpResult = new HttpResult(); 
                httpResult.setStatus(5000); 
                httpResult.setMsg("网络错误"); 
            } catch (ServerErrorException e) {
                e.printStackTrace();
                httpResult = new HttpResult();
                // The exception is attached only when it carries a non-empty error JSON, so
                // callers can tell a bare 5002 from one that has a server payload.
                if (!StringUtils.isEmpty(e.getErrordJson())) {
                    httpResult.setException(e);
                }
                httpResult.setStatus(5002);
                httpResult.setMsg("连接服务器错误");
            }finally {
                if(inputStream != null){
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
		}
		
		return httpResult;
	}
	
	protected abstract HttpRequestParams buildRequest();
	
	protected abstract ResponseParser createParser();
	
	// Setting the callback also starts the request. A second call tries to execute the same task
	// again, and the IllegalStateException that AsyncTask throws is caught in executeRequest.
	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
		executeRequest();
	}
	
	@SuppressLint("NewApi")
	public void executeRequest(){
	    HttpRequestParams params[] = new HttpRequestParams[1];
	    params[0] = buildRequest();
	    try {
	        // If buildRequest returns null, nothing runs and the callback is never called.
	        if(params[0] != null){
	            // From API 11 the task runs on AsyncTask's shared parallel THREAD_POOL_EXECUTOR;
	            // below that, plain execute is used.
	            if(android.os.Build.VERSION.SDK_INT >= 11){
	                executeOnExecutor(THREAD_POOL_EXECUTOR,params);
	            }else {
	                execute(params);
	            }
	        }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
