package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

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
		return new VersionCheckParser();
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

	static class VersionCheckParser extends BaseResponseParser {

		@Override
		protected ResponseParser createParser() {
			return this;
		}

		@Override
		protected Object parseBody(String body) {
			return GlobalGSon.getInstance().fromJson(body, VersionCheckShortResponse.class);
		}

		@Override
		protected Object parseFakeBody(String mock) {
			return null;
		}
	}
}
