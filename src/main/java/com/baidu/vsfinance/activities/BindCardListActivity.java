/*
 * Shows the bank cards bound to a store, which the launching intent passes in, in a list whose
 * footer asks to add a card. Tapping the footer finishes with RESULT_OK and an isAddCard flag. The
 * back button goes through a separate listener. bindCardFeeText formats one card's tail number and
 * fee line, and strikes out the normal fee when a different positive promotional fee exists.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Card;
import com.common.util.StringUtils;

import java.util.List;

public class BindCardListActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private BaseAdapter adapter = new BankCardListAdapter(this);
	private RelativeLayout addCardFooter;
	List<Card> cards;
	private String allowOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindcard_list);
		initTitleBar();
	}

	private void initTitleBar() {

		// The footer is inflated without a parent and added before setAdapter, so it sits below
		// every card row; onClick matches it by identity.
		addCardFooter = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_item_card_foot, null);
		cards = getIntent().getParcelableArrayListExtra("cardlist");
		allowOpen = getIntent().getStringExtra("allow_open");
		if (!StringUtils.isEmpty(allowOpen) && allowOpen.equals("1")) {

		}

		((TextView) findViewById(R.id.bottom_tip)).setText("以下是" + getIntent().getStringExtra("store") + "绑定的银行卡");
		showTitleText("银行卡信息");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		hideRightButton();

		backButton.setOnClickListener(new BindCardListAddClickListener(this));

		ListView listview = (ListView) findViewById(R.id.bank_treasures_listview);
		listview.addFooterView(addCardFooter);
		addCardFooter.setOnClickListener(this);
		listview.setAdapter(adapter);

	}

	/**
	 * Finishes without calling setResult, so the caller receives RESULT_CANCELED rather than the
	 * add-card result.
	 */
	final void initStatusBar() {
		finish();
	}

	/**
	 * Empty fees are replaced with the "NaH" marker on the card object itself, so later calls see
	 * the marker too, and either marker gives only the tail number. Example: card_no 1234, subsFee
	 * 0.6 and hbSubsFee 0.3 give "尾号：1234  费率：0.6%  0.3%", with the 12-character prefix as offset
	 * and 0.6 struck through (characters 12 to 15). A negative fee leaves the view's text as it
	 * was.
	 */
	final void bindCardFeeText(TextView view, Card card) {

		if (StringUtils.isEmpty(card.getHbSubsFee())) {
			card.setHbSubsFee("NaH");
		}

		if (StringUtils.isEmpty(card.getSubsFee())) {
			card.setSubsFee("NaH");
		}

		if (card.getHbSubsFee().equals("NaH") || card.getSubsFee().equals("NaH")) {
			view.setText("尾号：" + card.getCard_no());
			return;
		}

		if (Double.valueOf(card.getSubsFee()).doubleValue() == 0) {
			view.setText("尾号：" + card.getCard_no() + "  费率：免费");
		}

		else if (Double.valueOf(card.getSubsFee()).doubleValue() > 0) {
			double hbFee = Double.valueOf(card.getHbSubsFee()).doubleValue();
			double fee = Double.valueOf(card.getSubsFee()).doubleValue();

			if (Double.valueOf(card.getHbSubsFee()).doubleValue() > 0 && hbFee != fee) {
				String presetText = "尾号：" + card.getCard_no() + "  费率：";
				int offset = presetText.length();
				String text = "尾号：" + card.getCard_no() + "  费率：" + card.getSubsFee() + "%" + "  " + card.getHbSubsFee() + "%";
				SpannableString sp = new SpannableString(text);

				int lenfofee = card.getSubsFee().length();

				// Returns without touching the view, instead of throwing, if the struck range
				// would not fit inside the text.
				if (offset >= text.length() || lenfofee >= text.length() || offset >= (offset + lenfofee) || (offset + lenfofee) > text.length()) {
					return;
				}
				sp.setSpan(new StrikethroughSpan(), offset, offset + lenfofee, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(sp);

			} else if (hbFee == fee) {
				view.setText("尾号：" + card.getCard_no() + "  费率：" + card.getSubsFee() + "%");
			} else if (Double.valueOf(card.getHbSubsFee()).doubleValue() == 0) {
				view.setText("尾号：" + card.getCard_no() + "  费率：免费");
			}

		}
	}

	@Override
	public void onClick(View v) {

		if (v == addCardFooter) {
			Intent intent = new Intent();
			intent.putExtra("isAddCard", true);
			setResult(RESULT_OK, intent);
			finish();
		}

	}
}
