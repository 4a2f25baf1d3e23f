/*
 * Handles the reply to one fund search, using only the reply whose sequence matches the activity's
 * current searchSeq. On success it refills the funds list and shows either the results or a
 * no-match hint. On failure it reports the status with a dialog or a toast.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.baidu.vsfinance.requests.SearchFundRequest.SearchFundParser;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SearchRequestCallback extends ResponseCallback {
	final TabSearchActivity activity;
	final String keyword;

	SearchRequestCallback(TabSearchActivity activity, String seq, String keyword) {
		super(seq);
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Drops replies to older searches. For example, a callback made with seq "4" is ignored
		// once searchSeq has moved to 5.
		if (getSeq().equals(activity.searchSeq + "")) {
			if (result.isSuccess() && result.getData() != null && result.getData() instanceof SearchFundParser.FundSearchedResponse) {
				SearchFundParser.FundSearchedResponse response = (SearchFundParser.FundSearchedResponse) result.getData();
				activity.setResultVisible(false);
				// The list is emptied and the adapter notified before new data is added, so old
				// rows are gone even when the reply carries no list.
				this.activity.funds.clear();
				activity.resultAdapter.notifyDataSetChanged();
				// A null list leaves funds cleared.
				if (response.getList() != null) {
					this.activity.clearAttention(response.getList());
					this.activity.funds.addAll(response.getList());
					if (activity.funds.size() == 0) {
						activity.setResultVisible(true);
						activity.emptyHint.setText("抱歉，未找到与"
								+ this.keyword + "相关联的搜索产品");

						SpannableStringBuilder style = new SpannableStringBuilder(
								activity.emptyHint.getText());
						// Offset 7 is the length of the fixed prefix before the keyword, so the
						// span covers only the keyword. For keyword "abc", characters 7 up to 10
						// (exclusive) are drawn red.
						style.setSpan(
								new ForegroundColorSpan(
										Color.RED),
								7,
								7 + this.keyword.length(),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

						activity.emptyHint.setText(style);

					} else {
						activity.setResultVisible(false);
						activity.resultAdapter.notifyDataSetChanged();
					}
				}
				// The request reference is cleared only on the success path, and the loading
				// progress is dismissed only on the failure path.
				activity.searchRequest = null;
			} else {
				// Status 502 shows a dialog built from the reply's title and message; with no
				// reply data, it finishes all activities and opens the app market instead. Status
				// 401 shows the server's message.
				if(result.getStatus() == 502) {
					SearchFundParser.FundSearchedResponse response = (SearchFundParser.FundSearchedResponse) result.getData();
					if (response != null)
						activity.showPopDialog(response.getTitle(), response.getMessage(), false, new ErrorDialogClickListener2(this));
					else {
						this.activity.finishAllActivities();
						FundUtils.openAppMarket(this.activity);
					}
				}
				else if (result.getStatus() == 401)
					Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(activity, "没有搜索到结果", Toast.LENGTH_SHORT).show();
				activity.dismissLoadingProgress();
			}
		}
	}
}
