package com.evlavo.thirdtrade;

import android.content.Context;

import com.evlavo.thirdtrade.api.dto.BankBranchDto;
import com.evlavo.thirdtrade.api.dto.BindCardDto;
import com.evlavo.thirdtrade.api.dto.EvlavoException;
import com.evlavo.thirdtrade.api.dto.OneStringDto;
import com.evlavo.thirdtrade.api.dto.ResponseContentDto;
import com.evlavo.thirdtrade.api.dto.SupportBankAndProvinceDto;

import java.io.InputStream;

/**
 * 界面调用的数据接口：带上本机token调用AccessDataService，把响应内容转为各自的dto。请求失败时返回null，
 * OneStringDto除外(内容码为0)。
 */
public class DispatchAccessData {

	private static final DispatchAccessData instance = new DispatchAccessData();

	public static DispatchAccessData getInstance() {
		return instance;
	}

	private static String token(Context context) {
		return new InitParams(context).getToken();
	}

	/**
	 * 获取安全密钥
	 */
	public OneStringDto getRsaSecret(Context context) {
		return new OneStringDto(AccessDataService.getRsaSecret(token(context), context));
	}

	/**
	 * 获取支持的银行和省份
	 */
	public SupportBankAndProvinceDto getBankList(String supportPayChannel, Context context) {
		ResponseContentDto res = AccessDataService.getBankList(token(context), supportPayChannel, context);
		return res == null ? null : new SupportBankAndProvinceDto(res);
	}

	/**
	 * 获取银行在省份下的支行
	 */
	public BankBranchDto getBankBranchList(String bankCode, String provCode, String pageSize,
			String pageNo, String query, Context context) {
		ResponseContentDto res = AccessDataService.getBankBranchList(token(context), bankCode,
				provCode, pageSize, pageNo, query, context);
		return res == null ? null : new BankBranchDto(res);
	}

	/**
	 * 激活(校验)用户，交易密码以md5摘要提交
	 */
	public BindCardDto commitRegistert(String applyId, String userId, String ip,
			String acceptTime, String opType, String idType, String idNo, String name,
			String cardNo, String bankNo, String phone, String regDate, String amount,
			String other, String callback, String pwd, Context context) {
		ResponseContentDto res = AccessDataService.commitRegistert(context, token(context),
				applyId, userId, ip, acceptTime, opType, idType, idNo, name, cardNo, bankNo,
				phone, regDate, amount, other, callback, MD5Utils.toMD5(pwd));
		return res == null ? null : new BindCardDto(res);
	}

	/**
	 * 绑卡
	 */
	public BindCardDto bindCard(Context context, String accountNo, String provinceNo,
			String bankCode, String subBankCode, String subBankName, String applyId,
			String userId, String ip, String acceptTime, String opType, String idType,
			String idNo, String name, String amount, String other, String callback,
			String phone) {
		ResponseContentDto res = AccessDataService.bindCard(context, token(context), accountNo,
				provinceNo, bankCode, subBankCode, subBankName, applyId, userId, ip, acceptTime,
				opType, idType, idNo, name, amount, other, callback, phone);
		return res == null ? null : new BindCardDto(res);
	}

	/**
	 * 查询绑卡状态，绑定成功时oneString为银行卡id
	 */
	public OneStringDto getBindCardStatus(Context context, String accountNo, String idNo,
			String userId, String applyId, String ip, String acceptTime, String opType) {
		return new OneStringDto(AccessDataService.getBindCardStatus(context, token(context),
				accountNo, idNo, userId, applyId, ip, acceptTime, opType));
	}

	/**
	 * 下载图片，在cacheTime毫秒内使用缓存
	 */
	public InputStream getAdImg(String url, long cacheTime, Context context) throws EvlavoException {
		InputStream in = AccessDataService.doGetHbFund(url, null, cacheTime, context);
		if (in == null) {
			throw new EvlavoException("下载失败：" + url);
		}
		return in;
	}
}
