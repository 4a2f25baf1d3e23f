/*
 * Turns fund list responses for one filter result tab into page responses and records the total
 * size in activity.pageBeans[tabIndex]. parseBody reads real JSON with Gson and fills in the Hb
 * values through FundUtils. parseFakeBody builds a generated page whose window comes from the page
 * bean's current page and page size, against a fixed total of 53. The page bean for tabIndex must
 * exist, because every path that builds a response writes its total there before returning.
 */
package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.util.FundUtils;
import com.common.Log.LogUtil;
import com.common.async_http.BaseHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

import java.util.ArrayList;
import java.util.List;

public class FundListParser extends BaseResponseParser{
	final FilterResultActivity activity;
	/**
	 * Index into activity.pageBeans; in parseFakeBody it also becomes part of each generated
	 * fund's code, name and type.
	 */
	int tabIndex;
	FundListParser(FilterResultActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseBody(String body) {
		FundPageResponse res = null;
		LogUtil.verbose("http_data_out", body);
		// A null body returns null without touching the page bean, and a body that Gson maps to
		// null also returns null early.
		if (body != null) {
			res = GlobalGSon.getInstance().fromJson(body, FundPageResponse.class);
			if (null == res) {
				return null;
			}
			List<Fund> fundsList = res.getList();
			
			// Hb values are derived only for a non-empty list, but the total size is recorded
			// either way.
			if (null != fundsList && fundsList.size() > 0) {
				FundUtils.parseHbValuesForAll(fundsList);
			}
			
			activity.pageBeans[tabIndex].setTotalSize(res.getTotal_size());
		}
		return res;
	}
	
	
	@Override
	protected Object parseFakeBody(String body) {
		RefreshPageResonse<Fund> res;
		// In local mode the page holds generated funds with distinct ids, codes and names.
		// Otherwise tabs 0 to 3 get copies of one fixed fund, and any other tabIndex gets an empty
		// response with no list and no page bean update.
		if (BaseHttpTask.localMode) {
			res = new RefreshPageResonse<Fund>();
			List<Fund> fundList = new ArrayList<Fund>();
			
			res = new FundPageResponse();
			res.setTotal_size(53);
			
			activity.pageBeans[tabIndex].setTotalSize(res.getTotal_size());
			
			List<Fund> funds = new ArrayList<Fund>();
			int pageSize = activity.pageBeans[tabIndex].getPageSize();
			// The window is clamped to the total: with a page size of 20 on page 2, start is 40
			// and end 60 becomes 53, giving 13 funds numbered 40 to 52.
			int start = activity.pageBeans[tabIndex].getCurrentPage() * pageSize;
			int end = start + activity.pageBeans[tabIndex].getPageSize();
			if (end > res.getTotal_size())
				end = res.getTotal_size();
			LogUtil.verbose("parseFakeBody", "index is " + tabIndex + " start is " + start + " end is " + end);
			for (int i = start; i < end; i++) {
				Fund fund = new Fund();
				fund.setFundId(i);
				fund.setJzrq("1." + i);
				// The code joins the prefix, i and tabIndex as text, so i = 7 on tab 2 gives a
				// code ending in 72.
				fund.setFund_code("123312" + i + tabIndex);
				fund.setJjjc("年收益 " + tabIndex + " " + i);
				fundList.add(fund);
				// Funds 0 to 5, 6 to 10 and all the rest fall into three groups, each with its own
				// time, jzrq and dayTime values from activity.parseDateMillis and
				// activity.parseLastNumber.
				if (i >= 0 && i <= 5) {
					fund.setTime(activity.parseDateMillis("2014-9-29"));
					fund.setJzrq("2014-9-29");
					fund.setDayTime(activity.parseLastNumber("2014-8-29", "-"));
				} else if (i > 5 && i <= 10) {
					fund.setTime(activity.parseDateMillis("2014-8-28"));
					fund.setJzrq("2014-8-28");
					fund.setDayTime(activity.parseLastNumber("2014-8-28", "-"));
				} else {
					fund.setTime(activity.parseDateMillis("2014-8-26"));
					fund.setJzrq("2014-8-26");
					fund.setDayTime(activity.parseLastNumber("2014-8-26", "-"));
				}
				fund.setIsEdit(false);
				fund.setType(String.valueOf(tabIndex));
				fund.setFund_type("3");
				fund.setFund_type_name("指数型");
				fund.setVendor_name("好买基金超市" + i);
				fund.setVendor_id("1");

			}

			res.setList(fundList);
		} else {
			res = new RefreshPageResonse<Fund>();
			List<Fund> fundList = new ArrayList<Fund>();
			switch (tabIndex) {
			case 0:
				res = new FundPageResponse();
				res.setTotal_size(53);
				// Cases 0 to 3 repeat the same steps; only the tab index used to reach the page
				// bean differs.
				activity.pageBeans[tabIndex].setTotalSize(res.getTotal_size());
				List<Fund> funds0 = new ArrayList<Fund>();
				int pageSize = activity.pageBeans[tabIndex].getPageSize();
				int start = activity.pageBeans[tabIndex].getCurrentPage() * pageSize;
				int end = start + activity.pageBeans[tabIndex].getPageSize();
				if (end > res.getTotal_size())
					end = res.getTotal_size();
				LogUtil.verbose("parseFakeBody", "index is " + tabIndex + " start is " + start + " end is " + end);
				// Every fund in the window is identical, so pages differ only in their count, and
				// with 53 in total the last page is short.
				for (int i = start; i < end; i++) {
					Fund fund = new Fund();				
					
					fund.setFund_code("12331231");
					fund.setJjjc("年收益");
					fund.setIsEdit(false);
					fund.setIsChecked(false);
					// Attention is set to false explicitly, so the adapter never looks these funds
					// up in the attention store.
					fund.setIsAttention(false);
					fund.setType("理财型");
					fund.setMarket("好买基金超市");
					fundList.add(fund);
				}

				res.setList(fundList);
				break;
			case 1:
				res = new FundPageResponse();
				res.setTotal_size(53);
				activity.pageBeans[tabIndex].setTotalSize(res.getTotal_size());
				List<Fund> funds1 = new ArrayList<Fund>();
				int pageSize1 = activity.pageBeans[tabIndex].getPageSize();
				int start1 = activity.pageBeans[tabIndex].getCurrentPage() * pageSize1;
				int end1 = start1 + activity.pageBeans[tabIndex].getPageSize();
				if (end1 > res.getTotal_size())
					end1 = res.getTotal_size();

				LogUtil.verbose("parseFakeBody", "index is " + tabIndex + " start is " + start1 + " end is " + end1);
				for (int i = start1; i < end1; i++) {
					Fund fund = new Fund();
	
					fund.setFund_code("12331231");
					fund.setJjjc("年收益");
					fund.setIsEdit(false);
					fund.setIsChecked(false);
					fund.setIsAttention(false);
					fund.setType("理财型");
					fund.setMarket("好买基金超市");
					fundList.add(fund);
				}

				res.setList(fundList);
				break;
			case 2:
				res = new FundPageResponse();
				res.setTotal_size(53);
				activity.pageBeans[tabIndex].setTotalSize(res.getTotal_size());
				List<Fund> funds2 = new ArrayList<Fund>();
				int pageSize2 = activity.pageBeans[tabIndex].getPageSize();
				int start2 = activity.pageBeans[tabIndex].getCurrentPage() * pageSize2;
				int end2 = start2 + activity.pageBeans[tabIndex].getPageSize();
				if (end2 > res.getTotal_size())
					end2 = res.getTotal_size();

				LogUtil.verbose("parseFakeBody", "index is " + tabIndex + " start is " + start2 + " end is " + end2);
				for (int i = start2; i < end2; i++) {
					Fund fund = new Fund();
					
					
					fund.setFund_code("12331231");
					fund.setJjjc("年收益");
					fund.setIsEdit(false);
					fund.setIsChecked(false);
					fund.setIsAttention(false);
					fund.setType("理财型");
					fund.setMarket("好买基金超市");
					fundList.add(fund);
				}

				res.setList(fundList);
				break;
			case 3:
				res = new FundPageResponse();
				res.setTotal_size(53);
				activity.pageBeans[tabIndex].setTotalSize(res.getTotal_size());
				List<Fund> funds3 = new ArrayList<Fund>();
				int pageSize3 = activity.pageBeans[tabIndex].getPageSize();
				int start3 = activity.pageBeans[tabIndex].getCurrentPage() * pageSize3;
				int end3 = start3 + activity.pageBeans[tabIndex].getPageSize();
				if (end3 > res.getTotal_size())
					end3 = res.getTotal_size();

				LogUtil.verbose("parseFakeBody", "index is " + tabIndex + " start is " + start3 + " end is " + end3);
				for (int i = start3; i < end3; i++) {
					Fund fund = new Fund();
					
					fund.setFund_code("12331231");
					fund.setJjjc("年收益");
					fund.setIsEdit(false);
					fund.setIsChecked(false);
					fund.setIsAttention(false);
					fund.setType("理财型");
					fund.setMarket("好买基金超市");
					fundList.add(fund);
				}

				res.setList(fundList);
				break;
			}
		}
		return res;
	}
	
}
