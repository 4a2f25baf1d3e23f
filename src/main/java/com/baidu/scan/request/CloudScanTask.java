/*
 * Sends the signature MD5s of a list of ApkInfo objects to the cloud scan server and writes the
 * returned risk level and threat details back into those same objects. scan builds a signed POST,
 * sends it through the inherited sendRequest, and reports failures to the Handler: status 1005
 * when the request cannot be built, 1004 for I/O or parse errors, the HTTP code for a non-200
 * reply, and message what=2 with 1007 for a cancellation. parseResponse then matches each response
 * entry to an ApkInfo by MD5 and looks up its named threats in the response's "viruses" array. On
 * success each ApkInfo is saved to ApkInfoCache and the same list is returned. scan holds the
 * list's monitor for the whole run, so two scans of one list run one after the other.
 */
package com.baidu.scan.request;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.cloudscan.cache.ApkInfoCache;
import com.baidu.cloudscan.context.ContextHolder;
import com.baidu.cloudscan.model.ApkInfo;
import com.baidu.cloudscan.model.ScanBatch;
import com.baidu.cloudscan.util.ConfigStore;
import com.baidu.cloudscan.util.JsonUtils;
import com.baidu.cloudscan.util.Md5Utils;
import com.baidu.cloudscan.util.ScanUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * clouscan processer.
 * 
 */
public final class CloudScanTask extends CloudScanBase {

    /**
     * The cloud-scan server the requests go to, with a trailing slash.
     */
    public static String host = "https://open.safe.baidu.com/";

    /**
     * Its context is the one used to read the stored API key and secret.
     */
    private ContextHolder environment;

    /**
     * construct a @CloudScanTask.
     * 
     * @param context
     *            specified a Context
     * @param reply
     *            specified a Handler
     */
    public CloudScanTask(Context context, Handler reply) {
        // The superclass creates the HttpClient2 and shares the same Handler with it for status
        // messages.
        super(context, reply);
        // get environment
        environment = ContextHolder.getInstance(context);
    }

    /**
     * parse response from server.
     * 
     * @param response
     *            response string
     * @param infos
     *            query package info
     * @return false if cancelled or the response cannot be parsed, otherwise true
     */
    private boolean parseResponse(String response, List infos) {
        // A parse error is printed only in debug mode, reported as status 1004 and returns false.
        // Whatever was filled in before the error is then neither cached nor returned.
        try {
            // json 对象
            JSONObject resObject = (JSONObject) JsonUtils.getJsonValue(response, "response");
            // json 数组
            JSONArray dataArray = JsonUtils.getJsonArray(resObject, "data");

            // clear data firstly
            for (Iterator iterator = infos.iterator(); iterator.hasNext();) {
                // Both lists are cleared so that scanning the same objects again does not pile up
                // old results; status is not reset, so an ApkInfo absent from the response keeps
                // its earlier level.
                ApkInfo apkInfo = (ApkInfo) iterator.next();
                apkInfo.matchedItems.clear();
                apkInfo.unmatchedItems.clear();
            }

            for (int i = 0; i < dataArray.length(); i++) {
                // cancelled
                if (ScanUtils.cancelled) {
                    // Each cancellation check consumes the flag, sends what=2 with 1007 and
                    // returns false, which makes scan return null.
                    ScanUtils.cancelled = false;
                    sendMessage(2, 1007);
                    return false;
                }

                JSONObject dataObject = dataArray.getJSONObject(i);

                // This MD5 links the entry to the ApkInfo whose signatureMd5 was sent in the
                // request body.
                String apkMd5 = JsonUtils.getJsonString(dataObject, "apk_md5");

                String levelStr = JsonUtils.getJsonString(dataObject, "level");

                int level = 0;
                if (!TextUtils.isEmpty(levelStr)) {
                    // An empty level string leaves 0, but a non-numeric one throws, and the outer
                    // catch then fails the whole parse with status 1004.
                    level = Integer.valueOf(levelStr);
                }

                JSONArray nameArray = JsonUtils.getJsonArray(dataObject, "names");

                for (Iterator iterator = infos.iterator(); iterator.hasNext();) {
                    // cancelled
                    if (ScanUtils.cancelled) {
                        ScanUtils.cancelled = false;
                        sendMessage(2, 1007);
                        return false;
                    }

                    ApkInfo apkInfo = (ApkInfo) iterator.next();

                    // match apk md5
                    if (apkInfo.signatureMd5.equals(apkMd5)) {

                        // set risk level
                        apkInfo.status = level;

                        // Each name is first added to unmatchedItems, and a name found in
                        // "viruses" also gets a ScanBatch in matchedItems. For example, names
                        // ["A","B"] with only "A" in viruses give unmatchedItems [A, B] and
                        // matchedItems [batch A].
                        for (int j = 0; j < nameArray.length(); j++) {
                            // cancelled
                            if (ScanUtils.cancelled) {
                                ScanUtils.cancelled = false;
                                sendMessage(2, 1007);
                                return false;
                            }

                            String name = nameArray.getString(j);

                            // set unmatched data
                            apkInfo.unmatchedItems.add(name);

                            // Any exception while reading one name's details is swallowed here, so
                            // the remaining names are still processed; the name stays in
                            // unmatchedItems.
                            try {
                                // "viruses" sits at the top of the response, not inside the data
                                // entry, so it is read again for every name.
                                JSONArray virusArray = JsonUtils.getJsonArray(resObject, "viruses");

                                for (int k = 0; k < virusArray.length(); k++) {
                                    // cancelled
                                    if (ScanUtils.cancelled) {
                                        ScanUtils.cancelled = false;
                                        sendMessage(2, 1007);
                                        return false;
                                    }

                                    JSONObject virusObject = virusArray.getJSONObject(k);

                                    String virusName = JsonUtils.getJsonString(virusObject, "name");
                                    if (virusName.equals(name)) {
                                        // set matched data
                                        String description = JsonUtils.getJsonString(virusObject, "description");
                                        String rating = JsonUtils.getJsonString(virusObject, "rating");
                                        JSONArray infoArays = JsonUtils.getJsonArray(virusObject, "risk");
                                        JSONArray failureArrays = JsonUtils.getJsonArray(virusObject, "privacy");

                                        // ScanBatch carries the threat details: batchName holds
                                        // the virus name, batchPath the description and batchLabel
                                        // the rating.
                                        ScanBatch batch = new ScanBatch();
                                        batch.batchName = virusName;
                                        batch.batchPath = description;
                                        batch.batchLabel = rating;

                                        // set security info
                                        batch.infos.clear();
                                        for (int m = 0; m < infoArays.length(); m++) {
                                            // cancelled
                                            if (ScanUtils.cancelled) {
                                                ScanUtils.cancelled = false;
                                                sendMessage(2, 1007);
                                                return false;
                                            }

                                            String info = infoArays.getString(m);
                                            batch.infos.add(info);
                                        }

                                        // set privacy info
                                        batch.failures.clear();
                                        for (int m = 0; m < failureArrays.length(); m++) {
                                            // cancelled
                                            if (ScanUtils.cancelled) {
                                                ScanUtils.cancelled = false;
                                                sendMessage(2, 1007);
                                                return false;
                                            }

                                            String failure = failureArrays.getString(m);
                                            batch.failures.add(failure);
                                        }

                                        apkInfo.matchedItems.add(batch);

                                        // Only the first virus with a matching name is used.
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                if (ScanUtils.debugMode)
                                    e.printStackTrace();
                            }
                        }
                        // Stops at the first ApkInfo with this MD5, so if two share an MD5 only
                        // the first gets results, and the other is left with its cleared lists.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (ScanUtils.debugMode) {
                e.printStackTrace();
            }
            // Any parse failure is reported as status 1004, and the ApkInfo objects keep whatever
            // was filled in up to that point.
            sendStatus(1004);
            return false;
        }

        return true;
    }

    /**
     * scan packages.
     * 
     * @param infos
     *            query package info
     * @return the scanned infos, or null on failure
     */
    public final List scan(List infos) {

        // 这里需要加锁，只允许顺序执行
        synchronized (infos) {

            // send request
            String[] urls = null;
            // Any failure while building the request, including missing credentials, is reported
            // as status 1005 and returns null.
            try {
                /* query clouscan configuration */
                String cloudscanTimestamp = String.valueOf(new Date().getTime() / 1000L);
                // A key or secret stored in preferences overrides the value ScanUtils supplies as
                // the default.
                ConfigStore config = new ConfigStore(environment.context);
                String cloudscanApikey = config.prefs.getString("cloudscan_apikey",
                        ScanUtils.getAppKey(config.context));
                String cloudscanSecretKey = config.prefs.getString("cloudscan_secretKey",
                        ScanUtils.getAppSecret(config.context));

                /* generate requset arguments */
                if (TextUtils.isEmpty(cloudscanApikey) || TextUtils.isEmpty(cloudscanSecretKey)) {
                    throw new IllegalArgumentException();
                }

                /* generate body */
                StringBuffer apk_md5 = new StringBuffer();
                // Builds a JSON-style array of quoted MD5s. For example, "a1" and "b2" give
                // ["a1","b2"], and an empty list gives [].
                apk_md5.append("[");
                for (int i = 0; i < infos.size(); i++) {
                    ApkInfo apkInfo = (ApkInfo) infos.get(i);
                    apk_md5.append("\"");
                    apk_md5.append(apkInfo.signatureMd5);
                    if (i == (infos.size() - 1)) {
                        apk_md5.append("\"");
                    } else {
                        apk_md5.append("\",");
                    }
                }
                apk_md5.append("]");

                /* generate signature over the raw (not encoded) body */
                String raw = cloudscanApikey + cloudscanTimestamp + "apk_md5=" + apk_md5.toString() + cloudscanSecretKey;
                // The MD5 is taken over key + timestamp + "apk_md5=" + array + secret, unencoded.
                // For example, key k, timestamp 100, array ["a"] and secret s give the input
                // k100apk_md5=["a"]s.
                String signature = Md5Utils.md5OfString(raw);

                /* generate url */
                String cloudscanHost = ScanUtils.debugMode ? "http://scan-qa.example:8081/"
                        : host;
                // The host must end with a slash for "v1/security/scan" to join correctly. The
                // body is URL-encoded with the platform default charset, so ["a"] is sent as
                // %5B%22a%22%5D.
                String url = String.format("%sv1/security/scan?appkey=%s&timestamp=%s&sign=%s", cloudscanHost, cloudscanApikey,
                        cloudscanTimestamp, signature);
                // the request body is URL-encoded
                urls = new String[] { url, "apk_md5=" + URLEncoder.encode(apk_md5.toString()) };
            } catch (Exception e) {
                // send status
                sendStatus(1005);
                return null;
            }

            // query cloudscan
            String response = null;
            try {
                if (ScanUtils.debugMode) {
                    // The URL and the body are printed back to back with no separator.
                    System.out.println("request ==== " + urls[0] + urls[1]);
                }
                // sendRequest requires exactly two elements: the URL and the body.
                response = sendRequest(urls);
                if (ScanUtils.debugMode) {
                    System.out.println("response ==== " + response);
                }
            } catch (IOException e) {
                // Covers network failures, including disconnects that were not flagged as
                // cancellations.
                sendStatus(1004);
                return null;
            } catch (InterruptedException e) {
                // A cancellation goes out as what=2 with 1007, not through sendStatus, which uses
                // what=1.
                sendMessage(2, 1007);
                return null;
            } catch (NetworkErrorException e) {
                int error = 0;
                try {
                    // HttpClient2 puts the HTTP status in the message, so a 500 reply is reported
                    // as status 500; a message that cannot be parsed falls back to 1004.
                    error = Integer.parseInt(e.getMessage());
                } catch (Exception ex) {
                    error = 1004;
                }
                sendStatus(error);
                return null;
            } catch (Exception e) {
                // For example, the IllegalArgumentException that openConnection throws for an
                // empty URL.
                sendStatus(1004);
                return null;
            }

            // check null
            if (null == response) {
                return null;
            }

            // parse response to get risk result
            boolean ret = parseResponse(response, infos);
            if (!ret) {
                // parseResponse has already sent its own status or cancellation message.
                return null;
            }

            // save risk result
            for (Iterator iterator = infos.iterator(); iterator.hasNext();) {
                ApkInfo apkInfo = (ApkInfo) iterator.next();
                try {
                    // A failure to cache one ApkInfo is ignored, and the rest are still saved and
                    // the list is still returned.
                    ApkInfoCache.getInstance(context).save(apkInfo);
                } catch (Exception e) {
                }
            }
        }

        // return infos
        return infos;
    }
}
