/*
 * Fund screening screen. FundFilterView rows report each tap to onSelected: one row for no limit,
 * three rows of fund types and three rows of fee rankings. onSelected turns the tapped row's state
 * into query strings and label lists kept in fields. onCreate sets the layout and toolbar first,
 * then posts a FundFilterRunnable to the main handler with a 25 ms delay, so the view lookups done
 * in initStatusBar find the layout already set. The confirm button gets a FilterSubmitListener
 * bound to this activity.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Record;
import com.baidu.vsfinance.views.FundFilterView;
import com.baidu.vsfinance.views.MarqueeButton;
import com.baidu.vsfinance.views.SelectionListener;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

import java.util.ArrayList;

/**
 * 基金筛选
 *
 */
public class FundFilterActivity extends BaseActivity implements
		SelectionListener {
	/**
	 * Two parallel three-slot arrays filled by initTitleBar: A gets types 0 to 2, and B gets the
	 * same labels with types 3 to 5.
	 */
	private FilterOption[] filterItemsA;
	private FilterOption[] filterItemsB;
	/**
	 * Option labels per row; a label's position is the index onSelected receives and the stock row
	 * maps to query codes, so reordering labels changes the generated queries.
	 */
	private String[] currencyOptions = { "全选", "货币型", "" };
	private String[] bondOptions = { "全选", "债券型", "" };
	private String[] stockOptions = { "全选", "股票型", "指数型", "", "结构型", "QDII" };
	private String[] feeOptions = { "不限", "前1/10", "前1/3" };
	private String[] limitOptions = { "不限" };
	/**
	 * The *Choices fields point at the same arrays as the *Options fields; onSelected reads the
	 * labels of selected buttons from these.
	 */
	private String[] currencyChoices = currencyOptions;
	private String[] bondChoices = bondOptions;
	private String[] stockChoices = stockOptions;
	private String[] feeChoices = feeOptions;
	private String[] limitChoices = limitOptions;
	private FundFilterView limitFilterView;
	FundFilterView currencyFilterView;
	FundFilterView bondFilterView;
	FundFilterView stockFilterView;
	FundFilterView subsFeeFilterView;
	FundFilterView redeemFilterView;
	FundFilterView rateFilterView;
	private TextView currencyLabel;
	private TextView bondLabel;
	private TextView stockLabel;
	private TextView feeLabel;
	private TextView rateLabel;
	private TextView redeemLabel;
	private Button confirmButton;
	/**
	 * Labels of the selected buttons for each type row, cleared and rebuilt on every tap in that
	 * row.
	 */
	private ArrayList<String> selectedCurrencies = new ArrayList<String>();
	private ArrayList<String> selectedBonds = new ArrayList<String>();
	private ArrayList<String> selectedStocks = new ArrayList<String>();
	String pendingUrl;
	/**
	 * Comma-terminated code lists built in onSelected; each type row writes to one of these
	 * fields, as its case there shows.
	 */
	String currencyQuery = "";
	String bondQuery = "";
	String stockQuery = "";
	String feeQuery = "";// 筛选获取的查询字符串
	/**
	 * Fee ranking ratios kept as strings: empty for no limit, otherwise "0.1" or "0.33".
	 */
	String subsFeeRatio = "";
	String redeemFeeRatio = "";
	String rateRatio = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundfilter_content);
		setupToolbar();
		// The rest of the setup runs from the posted runnable after onCreate returns, not inline.
		AppRuntime.mainHandler.postDelayed(new FundFilterRunnable(this), 25l);
	}

	/**
	 * Both arrays have exactly three slots, so this loop relies on currencyOptions having three
	 * entries; a longer array would run past them. Example: i = 2 makes an A item of type 2 and a
	 * B item of type 5, both labelled with the third currency label.
	 */
	final void initTitleBar() {
		filterItemsA = new FilterOption[3];
		filterItemsB = new FilterOption[3];
		for (int i = 0; i < currencyOptions.length; i++) {
			FilterOption item = new FilterOption(this);
			item.name = currencyOptions[i];
			item.type = i;
			filterItemsA[i] = item;
			item = new FilterOption(this);
			item.name = currencyOptions[i];
			item.type = i + 3;
			filterItemsB[i] = item;
		}
	}

	/**
	 * Looks up the seven filter rows and six labels, then gives each row the screen width, the
	 * pixel width of its label text, this activity as listener and its option labels. The type
	 * rows pass true and the fee rows pass false as the second setItems argument, and the three
	 * fee rows share one label array.
	 */
	final void initStatusBar() {
		int w = StringUtils.getScreenWidth(this);
		limitFilterView = (FundFilterView) findViewById(R.id.view_unlimit);
		currencyFilterView = (FundFilterView) findViewById(R.id.view_currency);
		bondFilterView = (FundFilterView) findViewById(R.id.view_bond);
		stockFilterView = (FundFilterView) findViewById(R.id.view_stock);
		subsFeeFilterView = (FundFilterView) findViewById(R.id.view_subs_fee);
		redeemFilterView = (FundFilterView) findViewById(R.id.view_redeem_fee);
		rateFilterView = (FundFilterView) findViewById(R.id.view_rate_fee);

		currencyLabel = (TextView) findViewById(R.id.currency_label);
		bondLabel = (TextView) findViewById(R.id.bond_label);
		stockLabel = (TextView) findViewById(R.id.stock_label);
		feeLabel = (TextView) findViewById(R.id.subs_fee_label);
		redeemLabel = (TextView) findViewById(R.id.redeem_fee_label);
		rateLabel = (TextView) findViewById(R.id.rate_fee_label);

		// A default Paint measures the text at its own default size, not the TextView's size, and
		// the width is truncated to int for setTitle; the no-limit row reuses the currency label's
		// width.
		Paint paint = new Paint();
		String txt = currencyLabel.getText().toString();
		float labelWidth = paint.measureText(txt);

		limitFilterView.setWidth(w);
		limitFilterView.setTitle((int) labelWidth);
		limitFilterView.setListener(this);
		limitFilterView.setItems(limitChoices, true);

		currencyFilterView.setWidth(w);
		currencyFilterView.setTitle((int) labelWidth);
		currencyFilterView.setListener(this);
		currencyFilterView.setItems(currencyChoices, true);

		txt = bondLabel.getText().toString();
		labelWidth = paint.measureText(txt);
		bondFilterView.setWidth(w);
		bondFilterView.setTitle((int) labelWidth);
		bondFilterView.setListener(this);
		bondFilterView.setItems(bondChoices, true);

		txt = stockLabel.getText().toString();
		labelWidth = paint.measureText(txt);
		stockFilterView.setWidth(w);
		stockFilterView.setTitle((int) labelWidth);
		stockFilterView.setListener(this);
		stockFilterView.setItems(stockChoices, true);

		txt = feeLabel.getText().toString();
		labelWidth = paint.measureText(txt);
		subsFeeFilterView.setWidth(w);
		subsFeeFilterView.setTitle((int) labelWidth);
		subsFeeFilterView.setListener(this);
		subsFeeFilterView.setItems(feeChoices, false);

		txt = redeemLabel.getText().toString();
		labelWidth = paint.measureText(txt);
		redeemFilterView.setWidth(w);
		redeemFilterView.setTitle((int) labelWidth);
		redeemFilterView.setListener(this);
		redeemFilterView.setItems(feeChoices, false);

		txt = rateLabel.getText().toString();
		labelWidth = paint.measureText(txt);
		rateFilterView.setWidth(w);
		rateFilterView.setTitle((int) labelWidth);
		rateFilterView.setListener(this);
		rateFilterView.setItems(feeChoices, false);

		confirmButton = (Button) findViewById(R.id.filter_confirm);
		confirmButton.setOnClickListener(new FilterSubmitListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSelected(int index, String name, View view) {
		// Dispatch is by the reporting view's id, and the type cases read their row's state
		// through the view fields rather than through index or name.
		switch (view.getId()) {
		case R.id.view_unlimit:
			// currencyQuery is emptied on every tap of this row; when the row ends up off, the
			// three type rows are also switched off.
			this.currencyQuery = "";
			FundFilterView v = (FundFilterView) view;
			if (v.getBoolean()) {

			} else {
				stockFilterView.setBoolean(false);
				bondFilterView.setBoolean(false);
				currencyFilterView.setBoolean(false);
				this.currencyQuery = "";
			}
			break;
		case R.id.view_currency:
			// The no-limit row is switched on only when all three type rows report true, otherwise
			// off; the bond and stock cases open with the same check.
			if (stockFilterView.getBoolean() && bondFilterView.getBoolean()
					&& currencyFilterView.getBoolean()) {
				limitFilterView.setBoolean(true);
			} else {
				limitFilterView.setBoolean(false);
			}
			// Rebuilds the label list and bondQuery from each button's Record tag, skipping
			// buttons without a tag. Only the first button (全选) adds a code, so selecting it
			// yields "0," and any other choice leaves the query empty.
			selectedCurrencies.clear();
			this.bondQuery = "";
			for (int i = 0; i < currencyFilterView.getResuList().size(); i++) {
				MarqueeButton bt = currencyFilterView.getResuList().get(i);
				Record item = (Record) bt.getTag();
				if (item == null)
					continue;
				if (item.isSelected) {
					selectedCurrencies.add(currencyChoices[item.index] + "");
					LogUtil.verbose("button", currencyChoices[item.index] + "");
					if (i == 0) {
						this.bondQuery += "0,";
					}
				}
			}
			break;
		case R.id.view_bond:
			if (stockFilterView.getBoolean() && bondFilterView.getBoolean()
					&& currencyFilterView.getBoolean()) {
				limitFilterView.setBoolean(true);
			} else {
				limitFilterView.setBoolean(false);
			}
			// Same pattern as the currency row, but the result goes into stockQuery and the first
			// button adds "3,".
			selectedBonds.clear();
			this.stockQuery = "";
			for (int i = 0; i < bondFilterView.getResuList().size(); i++) {
				MarqueeButton bt = bondFilterView.getResuList().get(i);

				Record item = (Record) bt.getTag();
					if (item == null)
						continue;
					if (item.isSelected) {
						selectedBonds.add(bondChoices[item.index] + "");
						LogUtil.verbose("button", item.isSelected + "");
						if (i == 0) {
							this.stockQuery += "3,";
						}
					}
			}
			break;
		case R.id.view_stock:
			if (stockFilterView.getBoolean() && bondFilterView.getBoolean()
					&& currencyFilterView.getBoolean()) {
				limitFilterView.setBoolean(true);
			} else {
				limitFilterView.setBoolean(false);
			}
			// Builds feeQuery from the stock row. Button 0 (全选) adds every code at once, and the
			// break ends the loop, so the label list keeps only 全选. Buttons 1, 2, 5 and 4 add 2,
			// 5, 6 and 8, and button 3 has an empty label and adds nothing. Example: 股票型 and QDII
			// selected gives "2,6,".
			selectedStocks.clear();
			this.feeQuery = "";
			for (int i = 0; i < stockFilterView.getResuList().size(); i++) {
				MarqueeButton bt = stockFilterView.getResuList().get(i);
				Record item = (Record) bt.getTag();
				if (item == null)
					continue;
				if (item.isSelected) {
					selectedStocks.add(stockChoices[item.index] + "");
					LogUtil.verbose("button", item.isSelected + "");
					if (i == 0) {
						this.feeQuery += "2,5,6,8,";
						break;
					} else if (i == 1)
						this.feeQuery += "2,";
					if (i == 2)
						this.feeQuery += "5,";
					if (i == 5)
						this.feeQuery += "6,";
					if (i == 4)
						this.feeQuery += "8,";
				}
			}
			break;
		case R.id.view_subs_fee:
			// Index 1 stores "0.1" and index 2 stores "0.33", matching the labels 前1/10 and 前1/3.
			// Index 0 clears the ratio.
			if (index == 0)
				subsFeeRatio = "";
			if (index == 1)
				subsFeeRatio = 0.1 + "";
			if (index == 2)
				subsFeeRatio = 0.33 + "";
			break;
		// Same index mapping as the subscription row; an index outside 0 to 2 leaves the stored
		// ratio unchanged.
		case R.id.view_redeem_fee:
			if (index == 0)
				redeemFeeRatio = "";
			if (index == 1)
				redeemFeeRatio = 0.1 + "";
			if (index == 2)
				redeemFeeRatio = 0.33 + "";
			break;
		case R.id.view_rate_fee:
			if (index == 0)
				rateRatio = "";
			if (index == 1)
				rateRatio = 0.1 + "";
			if (index == 2)
				rateRatio = 0.33 + "";
			break;
		default:
			break;
		}
	}

	/**
	 * The back button gets a FilterCloseListener2 bound to this activity, and the right toolbar
	 * button is hidden.
	 */
	private void setupToolbar() {
		this.getLeftButton().setImageResource(R.drawable.home_bar_back_normal);
		this.hideRightButton();
		this.showTitleText("筛选");
		this.getLeftButton().setOnClickListener(new FilterCloseListener2(this));
	}

	/**
	 * After this the three selection lists are null, so a type row's tap must not reach onSelected
	 * once the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		selectedCurrencies.clear();
		selectedBonds.clear();
		selectedStocks.clear();
		selectedStocks = null;
		selectedBonds = null;
		selectedCurrencies = null;
	}

}
