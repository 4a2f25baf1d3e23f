/*
 * Builds GET requests for a bank-card binding and registration service and returns a parsed
 * ResponseContentDto, or null when no usable response is obtained. Public request methods gather
 * query parameters with addPram and then call one of two helpers. getBankList, getBankBranchList
 * and getRsaSecret use doGetNormal. bindCard, commitRegistert and getBindCardStatus first pack a
 * requestId-seeded field map into encMsg and signMsg and then use doGetSecurity. Both helpers ask
 * CacheHelp.hasCacheInTime about the built URL first, fetch through UrlConnectionUtil only when
 * that returns null, and parse the stream that CacheHelp.saveCacheFile hands back.
 */
package com.evlavo.thirdtrade;

import android.content.Context;
import android.text.TextUtils;

import com.evlavo.thirdtrade.api.dto.ResponseClient;
import com.evlavo.thirdtrade.api.dto.ResponseContentDto;
import com.evlavo.thirdtrade.api.dto.SercurityInfoDto;
import com.evlavo.thirdtrade.common.GlobalParams;

import evlavo.android.piggy.jni.a;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and keeps no fields of its own; request state lives in GlobalParams
 * and behind CacheHelp.
 */
class AccessDataService {

	/**
	 * Tag under which the built request URLs are logged.
	 */
	public static final String TAG = "impl";

	static {
		// Runs once when the class is initialised, so the library is loaded before any request
		// method can execute.
		System.loadLibrary("desrsa");
	}

	/**
	 * 获取带有当前requestId的参数集合
	 * 
	 * @return 参数集合
	 */
	static Map<String, String> getScrateParm() {
		// Returns a fresh map on each call, so one request's fields never leak into another. The
		// requestId is whatever RequestSum holds at this moment, and in this class only
		// getRsaSecret advances it. For example, if RequestSum is 3, every bindCard call sends
		// requestId "3" until getRsaSecret runs again.
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("requestId", String.valueOf(GlobalParams.RequestSum));
		return maps;
	}

	public static Map<String, String> addPram(final Map<String, String> maps,
			final String key, final String value) {
		// TextUtils.isEmpty is true for both null and "", so such values leave the key absent
		// instead of sending it empty. For example, a null query in getBankBranchList sends no
		// bankName at all. The same map is mutated and returned.
		if (!TextUtils.isEmpty(value)) {
			maps.put(key, value);
		}
		return maps;
	}

	/**
	 * 获得基金的相关请求
	 * 
	 * @param pUrl
	 *            基本路径
	 * @param pParamStr
	 *            添加到URL的参数
	 * @param cacheTime
	 *            缓存的时长
	 * @return 获得的文件流
	 */
	public static InputStream doGetHbFund(final String pUrl,
			final String pParamStr, long cacheTime, Context context) {
		String urlPath = pUrl;

		// pParamStr is appended as-is with no separator added, so it must carry its own leading ?
		// or &. A null pParamStr requests the base URL alone.
		if (pParamStr != null) {
			urlPath = pUrl + pParamStr;
		}
		HbLog.logDebug(TAG, urlPath);

		InputStream value = CacheHelp
				.hasCacheInTime(urlPath, cacheTime, context);

		// A null from the cache check triggers the fetch. A null connection stream then makes the
		// method return null; otherwise the caller receives whatever stream saveCacheFile returns.
		if (value == null) {
			InputStream connect = UrlConnectionUtil.getInstance().executeGet(
					urlPath);
			if (connect == null) {
				value = null;
			} else {
				value = CacheHelp.saveCacheFile(urlPath, connect, context);
			}
		}
		return value;
	}

	/**
	 * 普通请求（服务器返回，没有解密）
	 * 
	 * @param path
	 *            URL路径
	 * @param maps
	 *            添加到URL的参数
	 * @param pBasiPath
	 *            基本路径
	 * @return 响应内容
	 */
	private static ResponseContentDto doGetNormal(final String path,
			final Map<String, String> maps, final String pBasiPath,
			final long cacheTime, Context context) {
		ResponseContentDto res = null;
		// The full URL built from pBasiPath, path and the parameters is used both to request and
		// as the cache key.
		String refPath = UrlMatchUtil.urlUtilOnPublicP(pBasiPath, path, maps,
				context);

		HbLog.logDebug(TAG, refPath);

		InputStream value = CacheHelp.hasCacheInTime(refPath, cacheTime,
				context);

		if (value == null) {
			InputStream connect = UrlConnectionUtil.getInstance().executeGet(
					refPath);

			// A failed fetch returns null before any caching, so every caller must handle a null
			// result.
			if (connect == null) {
				return null;
			}
			value = CacheHelp.saveCacheFile(refPath, connect, context);
		}
		// Cached and freshly fetched streams are parsed identically. The debug log that follows
		// prints the relative path and the client object, not the full URL.
		ResponseClient bean = new ResponseClient(value);
		res = bean.getResponseContentDto();
		HbLog.logDebug("serverdata", "url--" + path + "--value--" + bean);
		return res;
	}

	/**
	 * 需要解密请求
	 * 
	 * @param path
	 *            URL路径
	 * @param maps
	 *            添加到URL的参数
	 * @return 响应内容
	 */
	private static synchronized ResponseContentDto doGetSecurity(
			final String path, final Map<String, String> maps,
			final String pBasiPath, final long cacheTime, Context context) {
		// Synchronized on the class, so secure fetches run one at a time and also exclude
		// getRsaSecret, which locks the same class.
		ResponseContentDto contentDto = null;
		// The URL from the non-public builder doubles as the cache key, as in doGetNormal.
		String httpPath = UrlMatchUtil.urlUtilUnPublicP(
				UrlMatchUtil.getBasepath(), path, maps);
		HbLog.logDebug(TAG, httpPath);
		InputStream value = CacheHelp.hasCacheInTime(httpPath, cacheTime,
				context);
		if (value == null) {
			InputStream connect = UrlConnectionUtil.getInstance().executeGet(
					httpPath);
			if (connect == null) {
				return contentDto;
			} else {
				value = CacheHelp.saveCacheFile(httpPath, connect, context);
			}
		}
		ResponseClient bean = new ResponseClient(value);

		// A response not flagged secure is parsed directly. A secure one supplies a
		// SercurityInfoDto, whose a.a result is parsed by PeripheryJson. A missing dto or an empty
		// result leaves contentDto null, which the caller sees the same way as a failed fetch.
		if (!bean.isSercurity()) {
			contentDto = bean.getResponseContentDto();
		} else {
			SercurityInfoDto dto = bean.getSercurityInfoDto();
			if (dto != null) {
				String decryptStr = a.a(dto, context);
				if (!TextUtils.isEmpty(decryptStr)) {
					HbLog.logDebug("serverdata", "url--" + path);
					contentDto = PeripheryJson
							.resolveExpressly(decryptStr);
				}
			}
		}
		return contentDto;
	}

	/**
	 * URL集合，查找或者改变时，使用该类型
	 * 
	 */
	public static final class AccessUrl {
		/**
		 * Relative endpoint paths combined with the base path by UrlMatchUtil; editing one changes
		 * both the requested URL and its cache key.
		 */
		public static final String urlGetRsaSecret = "common/getsercuritykey.htm";
		public static final String urlGetBankList = "query/supportBankList.htm";
		public static final String urlGetBankBranchList = "query/branchBankList.htm";
		public static final String urlBindCard = "cust/bindCard.htm";
		public static final String urlCustLoginActive = "cust/loginActive.htm";
		public static final String urlGetBindSatus = "cust/queryBindCardStatus.htm";
	}

	public static synchronized ResponseContentDto getRsaSecret(String tokenId,
			Context context) {
		// Synchronized on the class, so the counter update and this fetch share a lock with
		// doGetSecurity.
		HashMap<String, String> maps = new HashMap<String, String>();
		AccessDataService.addPram(maps, "tokenId", tokenId);
		// Incremented before the request, so later getScrateParm maps carry the advanced value.
		GlobalParams.RequestSum++;
		// The only endpoint here passing a nonzero cache time (10000); all the others pass 0.
		return AccessDataService.doGetNormal(AccessUrl.urlGetRsaSecret, maps,
				UrlMatchUtil.getBasepath(), 10000L,
				context);
	}

	/**
	 * 获取支持的银行列表
	 * 
	 * @param tokenId
	 * @param supportPayChannel
	 * @param context
	 * @return 响应内容
	 */
	public static ResponseContentDto getBankList(String tokenId,
			String supportPayChannel, Context context) {
		// Empty tokenId or channel values are simply omitted; the response goes through the plain
		// helper with no unpacking step.
		HashMap<String, String> maps = new HashMap<String, String>();
		AccessDataService.addPram(maps, "tokenId", tokenId);
		AccessDataService.addPram(maps, "supportPayChannel", supportPayChannel);
		return AccessDataService.doGetNormal(AccessUrl.urlGetBankList, maps,
				UrlMatchUtil.getBasepath(), 0, context);
	}

	/**
	 * 获取下属支行列表
	 * 
	 * @param tokenId
	 * @param bankCode
	 * @param provCode
	 * @param pageSize
	 * @param pageNo
	 * @param query
	 *            支行名称
	 * @param context
	 * @return 响应内容
	 */
	public static ResponseContentDto getBankBranchList(String tokenId,
			String bankCode, String provCode, String pageSize, String pageNo,
			String query, Context context) {
		// The query argument is sent under the key bankName. pageSize and pageNo are passed
		// through as strings, and empty ones are omitted rather than defaulted.
		HashMap<String, String> maps = new HashMap<String, String>();
		AccessDataService.addPram(maps, "tokenId", tokenId);
		AccessDataService.addPram(maps, "bankCode", bankCode);
		AccessDataService.addPram(maps, "provCode", provCode);
		AccessDataService.addPram(maps, "pageSize", pageSize);
		AccessDataService.addPram(maps, "pageNo", pageNo);
		AccessDataService.addPram(maps, "bankName", query);
		return AccessDataService.doGetNormal(AccessUrl.urlGetBankBranchList,
				maps, UrlMatchUtil.getBasepath(), 0, context);
	}

	/**
	 * 银行卡绑定
	 * 
	 * @param context
	 * @param tokenId
	 * @param accountNo
	 *            加密请求参数帐号
	 * @param provinceNo
	 * @param bankCode
	 * @param subBankCode
	 * @param subBankName
	 * @param applyId
	 * @param userId
	 * @param ip
	 * @param acceptTime
	 * @param opType
	 * @param idType
	 * @param idNo
	 * @param name
	 * @param amount
	 * @param other
	 * @param callback
	 * @param phone
	 * @return 响应内容
	 */
	public static ResponseContentDto bindCard(Context context, String tokenId,
			String accountNo, String provinceNo, String bankCode,
			String subBankCode, String subBankName, String applyId,
			String userId, String ip, String acceptTime, String opType,
			String idType, String idNo, String name, String amount,
			String other, String callback, String phone) {

		// Two maps are kept. maps holds the visible query parameters: tokenId plus the two packed
		// results. dataMap holds the requestId and account fields, which travel only inside encMsg
		// and signMsg.
		HashMap<String, String> maps = new HashMap<String, String>();
		AccessDataService.addPram(maps, "tokenId", tokenId);

		Map<String, String> dataMap = getScrateParm();
		AccessDataService.addPram(dataMap, "accountNo", accountNo);
		AccessDataService.addPram(dataMap, "provinceNo", provinceNo);
		AccessDataService.addPram(dataMap, "bankCode", bankCode);
		AccessDataService.addPram(dataMap, "subBankCode", subBankCode);
		AccessDataService.addPram(dataMap, "subBankName", subBankName);
		AccessDataService.addPram(dataMap, "applyId", applyId);
		AccessDataService.addPram(dataMap, "userId", userId);
		AccessDataService.addPram(dataMap, "ip", ip);
		AccessDataService.addPram(dataMap, "acceptTime", acceptTime);
		AccessDataService.addPram(dataMap, "opType", opType);
		AccessDataService.addPram(dataMap, "idType", idType);
		AccessDataService.addPram(dataMap, "idNo", idNo);
		AccessDataService.addPram(dataMap, "name", name);
		AccessDataService.addPram(dataMap, "amount", amount);
		AccessDataService.addPram(dataMap, "other", other);
		AccessDataService.addPram(dataMap, "callback", callback);
		AccessDataService.addPram(dataMap, "phone", phone);

		// Both calls read the finished dataMap, so every field must be added before this point. If
		// either returns empty, addPram drops that key and the request goes out without it.
		String encMsg = a.a(dataMap, context);
		String signMsg = a.a(dataMap);
		AccessDataService.addPram(maps, "encMsg", encMsg);
		AccessDataService.addPram(maps, "signMsg", signMsg);
		// The result may be null when the fetch fails or a secure response yields nothing
		// parseable.
		return doGetSecurity(AccessUrl.urlBindCard, maps,
				UrlMatchUtil.getBasepath(), 0, context);
	}

	/**
	 * 提交注册，注册参数加密为encMsg并签名为signMsg后提交
	 */
	public static ResponseContentDto commitRegistert(Context context,
			String tokenId, String applyId, String userId, String ip,
			String acceptTime, String opType, String idType, String idNo,
			String name, String cardNo, String bankNo, String phone,
			String regDate, String amount, String other, String callback,
			String password) {

		HashMap<String, String> maps = new HashMap<String, String>();
		AccessDataService.addPram(maps, "tokenId", tokenId);

		// Same two-map layout as bindCard; the registration fields, including password and cardNo,
		// stay inside dataMap.
		Map<String, String> dataMap = getScrateParm();
		AccessDataService.addPram(dataMap, "applyId", applyId);
		AccessDataService.addPram(dataMap, "userId", userId);
		AccessDataService.addPram(dataMap, "ip", ip);
		AccessDataService.addPram(dataMap, "acceptTime", acceptTime);
		AccessDataService.addPram(dataMap, "opType", opType);
		AccessDataService.addPram(dataMap, "idType", idType);
		AccessDataService.addPram(dataMap, "idNo", idNo);
		AccessDataService.addPram(dataMap, "name", name);
		AccessDataService.addPram(dataMap, "cardNo", cardNo);// 加密的账号
		AccessDataService.addPram(dataMap, "bankNo", bankNo);
		AccessDataService.addPram(dataMap, "phone", phone);
		AccessDataService.addPram(dataMap, "regDate", regDate);
		AccessDataService.addPram(dataMap, "amount", amount);
		AccessDataService.addPram(dataMap, "other", other);
		AccessDataService.addPram(dataMap, "callback", callback);
		AccessDataService.addPram(dataMap, "password", password);

		// 只记录参数名，避免密码和证件号写入日志
		HbLog.logDebug("AccessDataService", dataMap.keySet().toString());

		// Packing happens after the key-only log, and as in bindCard it depends on dataMap being
		// complete.
		String encMsg = a.a(dataMap, context);
		String signMsg = a.a(dataMap);
		AccessDataService.addPram(maps, "encMsg", encMsg);
		AccessDataService.addPram(maps, "signMsg", signMsg);

		// The registration is sent to the urlCustLoginActive path.
		return doGetSecurity(AccessUrl.urlCustLoginActive, maps,
				UrlMatchUtil.getBasepath(), 0, context);
	}

	/**
	 * 查询银行卡绑定状态，参数加密为encMsg并签名为signMsg后提交
	 */
	public static ResponseContentDto getBindCardStatus(Context context,
			String tokenId, String accountNo, String idNo, String userId,
			String applyId, String ip, String acceptTime, String opType) {
		HashMap<String, String> maps = new HashMap<String, String>();
		AccessDataService.addPram(maps, "tokenId", tokenId);

		// Seeded with the current requestId like the other secure calls; only seven fields are
		// added here.
		Map<String, String> dataMap = getScrateParm();
		AccessDataService.addPram(dataMap, "accountNo", accountNo);
		AccessDataService.addPram(dataMap, "idNo", idNo);
		AccessDataService.addPram(dataMap, "userId", userId);
		AccessDataService.addPram(dataMap, "applyId", applyId);
		AccessDataService.addPram(dataMap, "ip", ip);
		AccessDataService.addPram(dataMap, "acceptTime", acceptTime);
		AccessDataService.addPram(dataMap, "opType", opType);

		// An empty result from either call removes encMsg or signMsg from the query, as addPram
		// skips empty values.
		String encMsg = a.a(dataMap, context);
		String signMsg = a.a(dataMap);
		AccessDataService.addPram(maps, "encMsg", encMsg);
		AccessDataService.addPram(maps, "signMsg", signMsg);

		// A null return covers both a failed fetch and a secure response that yields no parseable
		// content.
		return doGetSecurity(AccessUrl.urlGetBindSatus, maps,
				UrlMatchUtil.getBasepath(), 0, context);
	}

}
