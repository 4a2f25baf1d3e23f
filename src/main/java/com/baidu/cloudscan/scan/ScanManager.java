/*
 * Scans a list of APK file paths against a cloud service and reports to a ScanCallback through
 * ScanHandler on the main looper. scanPaths checks the input, parses each file into an ApkInfo,
 * and splits the records into those with a signature digest and those without. It then queries the
 * first group in batches, reusing cached verdicts by digest when caching is on. Cancellation uses
 * the static ScanUtils.cancelled flag: checkCancelled clears it and throws, and scanPaths turns
 * that into a cancel message. The list returned is the same one posted in the result message.
 */
package com.baidu.cloudscan.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.cloudscan.cache.ApkInfoCache;
import com.baidu.cloudscan.model.ApkInfo;
import com.baidu.scan.request.CloudScanTask;
import com.baidu.cloudscan.util.ConfigStore;
import com.baidu.cloudscan.util.ScanUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanManager
{
  private Context context;
  private Handler handler;
  /**
   * Number of apps per remote query; scanInBatches cuts the available apps into chunks of this
   * size.
   */
  private int batchSize=50;
  private CloudScanTask scanner;
  ScanCallback callback;
  
  public ScanManager(Context context,ScanCallback callback) {
	  // Uses the application context, whose main looper is where ScanHandler delivers callbacks.
	  this.context = context.getApplicationContext();
	  this.callback = callback;
	  this.handler = new ScanHandler(this, this.context.getMainLooper());
	  this.scanner = new CloudScanTask(this.context, this.handler);
  }
  
  /**
   * Writes the key and secret under two names in the cloudscan_config preferences, committing each
   * put synchronously.
   */
  public void saveCredentials(String appKey, String appSecret) {
	  ConfigStore config = new ConfigStore(context);
      config.editor.putString("cloudscan_apikey", appKey);
      config.editor.commit();
      config.editor.putString("cloudscan_secretKey", appSecret);
      config.editor.commit();
  }
  
  /**
   * Posts a progress message before each batch query and gathers the results. A null from
   * queryBatch aborts the whole scan with null and no result message. Invalid apps are appended
   * unchanged after all batches. Example with num 50 and 120 apps: batches end at i=49, 99 and
   * 119, posting progress (0,49), (50,99) and (100,119).
   */
  private List scanInBatches(List<ApkInfo> toScan, List<ApkInfo> invalids,int num,boolean ifCache)
    throws InterruptedException
  {
	  int toScanSize = toScan.size();
      List<ApkInfo> batchList = null;
      List<ApkInfo> resultList = new ArrayList<ApkInfo>();
      for (int i = 0; i < toScanSize; ++i) {
          // cmr is the position inside the current batch; zero starts a new list.
          int cmr = i % num;
          if (cmr == 0) {
              batchList = new ArrayList<ApkInfo>();
          }
          batchList.add(toScan.get(i));
          // A batch closes when it is full or when the last app is reached.
          if (i == toScanSize - 1 || cmr == num - 1) {
              int progressTotal;
              // Both branches give the index of the batch's first app, e.g. i=99 gives 99-50+1=50
              // and i=119 gives 50*2=100.
              if (cmr == num - 1) {
            	  if (i > num-1) {
            		  progressTotal = i - num + 1 ;
            	  }else {
            		  progressTotal = 0;
            	  }
            	  
              }else {
            	  progressTotal = num * (i / num);
              }
              sendMessage(4, progressTotal, i, null);
              List<ApkInfo> results = queryBatch(batchList,ifCache);
              if (results == null) {
                  return null;
              }
              resultList.addAll(results);
          }
      }
      resultList.addAll(invalids);
      // A cancel requested during the last query is still honoured before the results go out.
      checkCancelled();
      sendMessage(3, 0, 0, resultList);
      return resultList;
	  
  }
  
  /**
   * The message is queued, so the callback runs later on the main looper, not inside this call.
   */
  private void sendMessage(int what,int arg1,int arg2,Object obj) {
	  if (this.handler != null) {
	        Message message = new Message();
	        message.what = what;
	        message.arg1 = arg1;
	        message.arg2 = arg2;
	        message.obj = obj;
	        this.handler.sendMessage(message);
	    }
  }
  
  /**
   * Files that are missing, not regular files or not named .apk get a null digest and status 0,
   * which classifyFiles treats as invalid. Otherwise the package name and version come from the
   * archive. The label is read from the installed package of that name, so when it is not
   * installed, the caught exception leaves appName as the package name, or empty if archive
   * parsing already failed.
   */
  private void fillApkInfo(ApkInfo apkInfo)
    throws InterruptedException
  {
    File apkFile = new File(apkInfo.filePath);
    if ((!apkFile.exists()) || (!apkFile.isFile()) || (!apkFile.getName().endsWith(".apk")))
    {
      apkInfo.signatureMd5 = null;
      apkInfo.status = 0;
    }
    else{
    	String str1 = "";
    	try
    	{
    		PackageManager packageManager = this.context.getPackageManager();
    		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkInfo.filePath, PackageManager.GET_ACTIVITIES);
    		apkInfo.packageName = packageInfo.packageName;
    		apkInfo.versionCode = packageInfo.versionCode;
    		str1 = packageInfo.packageName;
    		ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageInfo.packageName, 0).applicationInfo;
    		str1 = applicationInfo.loadLabel(packageManager).toString();
    	}
    	catch (Exception exception)
    	{
    		exception.printStackTrace();
    	}
    	apkInfo.appName = str1;

    	// Cancellation is checked on both sides of the digest read, which opens the whole archive.
    	checkCancelled();
    	String str3 = ScanUtils.getApkSignatureMd5(apkInfo.filePath);
    	checkCancelled();
    	// An empty digest, e.g. when the archive has no .SF entry, becomes null and marks the app
    	// invalid.
    	if (TextUtils.isEmpty(str3))
    		apkInfo.signatureMd5 = null;
    	else{
    		apkInfo.signatureMd5 = str3;
			if (ScanUtils.debugMode) {
				System.out.println(apkInfo.appName + ":" + apkInfo.signatureMd5 + ":" + apkInfo.versionCode);
			}
    	}
    }
  }
  
  /**
   * Turns each path into an ApkInfo. Repeated paths are skipped after the first, and empty paths
   * go straight to invalid. Paths whose parsing throws anything other than InterruptedException
   * land in neither list.
   */
  private void classifyFiles(List allFiles, List avaliable, List invalid)
    throws InterruptedException
  {
    List fileSet = new ArrayList();
    for (Object obj : allFiles)
    {
      checkCancelled();
      ApkInfo appInfo = new ApkInfo();
      appInfo.filePath = ((String)obj);
      if (!TextUtils.isEmpty((String) obj))
      {
        if (!fileSet.contains(obj))
        {
          fileSet.add((String) obj);
        	
          try
          {
            fillApkInfo(appInfo);
          }
          catch (InterruptedException e)
          {
        	  // Rethrown so the cancel reaches scanPaths instead of being swallowed by the general
        	  // catch below.
        	  throw e;
          }
          catch (Exception e)
          {
            continue;
          }
          if (appInfo.signatureMd5 != null)
            avaliable.add(appInfo);
          else
            invalid.add(appInfo);
        }
      }
      else
      {
        invalid.add(appInfo);
      }
    }
  }

  /**
   * With caching on, apps whose digest is found in ApkInfoCache take the cached status and match
   * lists, and the rest go to the scanner in one call. Returns null when the scanner does, which
   * aborts the scan; otherwise the cached results come first, then the scanner's.
   */
  private List queryBatch(List apkInfos,boolean ifCache)
  {
    List uncached = new ArrayList();
    List results = new ArrayList();
    if (ifCache)
      for (ApkInfo appInfo : (List<ApkInfo>)apkInfos)
      {
        ApkInfo cached = null;
        try
        {
          cached = ApkInfoCache.getInstance(this.context).get(appInfo.signatureMd5);
        }
        catch (Exception exception)
        {
          // A failed lookup counts as a miss, so the app is scanned remotely.
          cached = null;
        }
        if (cached == null)
          uncached.add(appInfo);
        else{
        	if (ScanUtils.debugMode) {
  				System.out.println("appInfo from cache : " + appInfo.appName + ":" + appInfo.signatureMd5 + ":" + appInfo.versionCode);
  			}
        	// the cached verdict goes onto the package that asks: another may share its signature
        	appInfo.status = cached.status;
        	appInfo.matchedItems = cached.matchedItems;
        	appInfo.unmatchedItems = cached.unmatchedItems;
        	results.add(appInfo);
        }
      }
    else
      uncached = apkInfos;
    // A batch answered fully from the cache makes no network call.
    if (uncached.size() == 0)
      return results;
    List scanResults = this.scanner.scan(uncached);
    if (scanResults == null)
      return null;
    results.addAll(scanResults);
    return results;
  }

  /**
   * Clears the shared flag before throwing, so the next scan does not start cancelled.
   */
  private void checkCancelled()
    throws InterruptedException
  {
    if (ScanUtils.cancelled)
    {
      ScanUtils.cancelled = false;
      throw new InterruptedException();
    }
  }

  //具体调用的方法
  public List scan(List originPathList){
	  // Scans with cache lookups enabled.
	  return scanPaths(originPathList, true);
  }

  /**
   * Returns null and posts a failure code for: null or empty list 1000, first element not a String
   * 1002, no context 1001, no network 1003. A cancel posts the cancel message with 1007. The type
   * check looks only at the first element.
   */
  public List scanPaths(List originPathList,boolean ifCache){
    if ((originPathList == null) || (originPathList.size() == 0))
    {
      sendMessage(1, 1000, 0, null);
      return null;
    }
    try
    {
      // A null first element makes getClass throw, and the catch also reports it as 1002.
      if (originPathList.get(0).getClass() != String.class)
      {
        sendMessage(1, 1002, 0, null);
        return null;
      }
    }
    catch (Exception exception)
    {
      sendMessage(1, 1002, 0, null);
      return null;
    }

    if (this.context == null)
    {
      sendMessage(1, 1001, 0, null);
      return null;
    }

    if (!ScanUtils.isNetworkConnected(this.context))
    {
      sendMessage(1, 1003, 0, null);
      return null;
    }

    // Debug logging is read again from the properties asset on every scan.
    ScanUtils.debugMode = ScanUtils.isDebuggable(this.context);
	// Clears a cancel flag left over from an earlier request.
	ScanUtils.cancelled = false;
    int i = originPathList.size();
    // The start count covers every path given, duplicates and empty ones included.
    sendMessage(0, i, 0, null);
    List availAppInfos = new ArrayList();
    List invalidAppInfos = new ArrayList();
    List results = null;
    try
    {
      classifyFiles(originPathList, availAppInfos, invalidAppInfos);
      results = scanInBatches(availAppInfos, invalidAppInfos, this.batchSize,ifCache);
    }
    catch (InterruptedException interruptedException)
    {
      sendMessage(2, 1007, 0, null);
      return null;
    }
    
    return results;
  }
  
  public void cancel()
  {
    // Local steps stop only when ScanUtils.cancelled becomes true; this call just forwards to the
    // scanner.
    this.scanner.cancel();
  }

}
