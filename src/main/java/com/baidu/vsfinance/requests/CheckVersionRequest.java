package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 检查新版本：提交当前版本号，返回是否需要升级
 */
public class CheckVersionRequest extends AsyncHttpTask {

	@Override
	protected ApiRequest createSendData() {
		ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.checkUpdatePath);
		request.putQueryParam("version", AppConfig.versionName);
		return request;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(VersionCheckShortResponse.class);
	}

	public static class VersionCheckShortResponse {
		private boolean need_update;
		private String version;
		private String download_url;
		private String hints;

		public boolean isNeed_update() {
			return need_update;
		}

		public String getVersion() {
			return version;
		}

		public String getDownload_url() {
			return download_url;
		}

		public String getHints() {
			return hints;
		}
	}
}
