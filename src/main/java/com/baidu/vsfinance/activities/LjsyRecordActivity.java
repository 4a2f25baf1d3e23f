/*
 * Shows a paged, pull-to-refresh list of cumulative-yield records. A fund_code extra, when
 * present, turns showAll off. onCreate runs three setup steps in a fixed order. initTitleBar
 * builds the shared items list, the adapter, the page state and the request helpers. initTitleBar7
 * sets the title, back button and overlay. initViews inflates the header and footer views, builds
 * the refresh list around the page state and helper listeners, and starts the first load.
 * Responses come back through showResponse, which fills the header date and rate, appends records
 * or footer values, and updates the page total.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.baidu.views.MyRefreshListViewEx;
import com.baidu.views.ExRefreshListener;
import com.baidu.views.RequestConfig;
import com.baidu.views.RequestFactory;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.LjsyParser;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.response.LjsyResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 累计收益记录
 */
public class LjsyRecordActivity extends BaseActivity implements
        OnClickListener, ViewCallback {

    String productType;
    boolean showAll = true;
    // 匹配头部逻辑
    View headerView;
    private TextView dateView;
    private AutoTextView rateView;

    // 匹配底部逻辑
    RelativeLayout footerView;
    private TextView footerDate;
    private TextView footerRate;
    TextView footerTotal;

    // 中间部分
    private MyRefreshListViewEx listView;
    private PageBean pageBean;
    /**
     * Created when the activity is constructed, with this activity passed in; initViews hands this
     * same instance to the list view.
     */
    private ExRefreshListener refreshListener = new LjsyRefreshListener(this);
    LjsyAdapter adapter;
    /**
     * Shared by reference with the adapter built in initTitleBar. Records are only appended to
     * this list afterwards, so reassigning it after that point would leave the adapter showing the
     * old list.
     */
    List<Object> items = new ArrayList<Object>();
    LjsyParser tracker;

    ApiRequest requester;
    RequestConfig statsHelper;
    /**
     * Also passed to the list view constructor, alongside pageBean, whose total size showResponse
     * keeps current.
     */
    private RequestFactory loadListener = new LjsyRequestProvider(this);
    String fundCode;
    private RelativeLayout listContainer;

    /**
     * After the overlay set in initTitleBar7 is hidden, the list is reloaded and the loading
     * indicator is shown again, as on the first load in initViews.
     */
    @Override
    public void hideOverlay() {
        super.hideOverlay();
        listView.reloadData();
        // 展示加载中
        showLoading();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljsy);
        // initTitleBar must run before initViews: it creates pageBean and adapter, which initViews
        // passes to the list view.
        initTitleBar();
        initTitleBar7();
        initViews();
    }

    private void initTitleBar() {
        // A missing or empty product_type extra falls back to "1".
        productType = getIntent().getStringExtra("product_type");
        if (StringUtils.isEmpty(productType)) {
            productType = "1";
        }
        items = new ArrayList<Object>();
        statsHelper = new RequestConfig();
        tracker = new LjsyParser();
        requester = new ApiRequest(ApiRequest.primaryTradeUrl);
        pageBean = new PageBean();
        adapter = new LjsyAdapter(this, items);
        fundCode = this.getIntent().getStringExtra("fund_code");
        // Any non-empty fund_code extra turns showAll off; without the extra it stays true.
        if (!StringUtils.isEmpty(fundCode)) {
            showAll = false;
        }
    }

    /**
     * Called from initViews only once listView exists, since every line here styles it.
     */
    private void initStatusBar() {
        // 列表头
        listView.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderTextColor(Color.rgb(0xff, 0xff, 0xff));
        listView.setHeaderBkgcolor(Color.rgb(0x33, 0x85, 0xff));
        listView.setFooterBacground(Color.rgb(0xff, 0xff, 0xff));
        listView.setFooterTextColor(Color.rgb(0xac, 0xac, 0xac));
        listView.setArrowDrawable(R.drawable.ic_list_arrow);
        // Reads the same "timeKey_ljsy" preference key the list view is constructed with; until a
        // time is stored, the default "还未更新过" is shown.
        listView.setLastUpdated(PreferenceHelper.getInstance(this).getString("timeKey_ljsy",
                "还未更新过"));
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // 列表小抬头
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_ljsy_content, null);
        rateView = (AutoTextView) headerView.findViewById(R.id.fund_monthyeld);
        rateView.setChangeHeight(false);
        rateView.setFitHandler(this, rateView);
        dateView = (TextView) headerView.findViewById(R.id.fund_record_date);

        // 底部逻辑
        footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.fund_record_ljsy_foot, null);
        footerRate = (TextView) footerView.findViewById(R.id.yield);
        footerDate = (TextView) footerView.findViewById(R.id.date);
        footerTotal = (TextView) footerView.findViewById(R.id.total);

        // The key "timeKey_ljsy" must match the one read in initStatusBar.
        listView = new MyRefreshListViewEx("timeKey_ljsy", refreshListener ,
                this, loadListener, pageBean, R.layout.layout_loadmore,
                R.layout.layout_pulldown);
        LayoutParams courseParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(courseParam);
        initStatusBar();
        listContainer = (RelativeLayout) findViewById(R.id.content_container);

        listContainer.addView(listView);
        listView.setAdapter(adapter);
        // Starts the first load and shows the loading indicator.
        listView.reloadData();
        // 展示加载中
        showLoading();
    }

    private void initTitleBar7() {
        super.showTitleText("累计收益");
        this.getLeftButton().setImageResource(R.drawable.ic_back);
        this.getLeftButton().setOnClickListener(this);
        this.setOverlayLayout(R.layout.ljsy_layout);
    }

    /**
     * 显示等待页面
     */
    private void showLoading() {
        showLoadingProgress("正在加载中", new LjsyNoopClickListener(this));
    }

    private void showDate(String date) {
        if (StringUtils.isEmpty(date)) {
            dateView.setText("");
        } else {
            dateView.setText(date);
        }
    }

    private void setTextOrBlank(TextView datev, String date) {
        if (StringUtils.isEmpty(date)) {
            datev.setText("");
        } else {
            datev.setText(date);
        }
    }

    /**
     * Empty input, or text Double.valueOf cannot parse such as "abc", shows "--". A numeric string
     * like "3.456" is parsed and then formatted by FundUtils.formatFixedDouble, with 2 as its
     * first argument.
     */
    private void showRate(String rate) {
        if (StringUtils.isEmpty(rate)) {
            rateView.setText("--");
        } else {
            try {
                Double val = Double.valueOf(rate);
                String show = FundUtils.formatFixedDouble(2, val, true);
                rateView.setText(show);
            } catch (NumberFormatException e) {
                rateView.setText("--");
            }
        }
    }

    /**
     * Applies the same parse-and-format rule as showRate to any TextView; here it is used for the
     * footer yield.
     */
    private void setPercentText(TextView view, String percent) {
        if (StringUtils.isEmpty(percent)) {
            view.setText("--");
        } else {
            try {
                double temp = Double.valueOf(percent);
                String show = FundUtils.formatFixedDouble(2, temp, true);
                view.setText(show);
            } catch (NumberFormatException e) {
                view.setText("--");
            }
        }
    }

    /**
     * A page with a null or empty list only fills the footer date and yield from the response.
     * Otherwise records are appended after the existing items, preceded by the string "title"
     * unless isHead is true. Example: a non-head page of 3 records adds 4 entries, "title"
     * followed by the 3 records; a head page of 3 adds just 3.
     */
    private void appendRecords(LjsyResponse data, boolean isHead) {
        if (data.getList() == null || data.getList().size() <= 0) {
            setTextOrBlank(footerDate, data.getStr_add_time());
            setPercentText(footerRate, data.getLjsy());
        } else {
            if (!isHead) {
                items.add("title");
            }
            for (int i = 0; i < data.getList().size(); i++) {
                items.add(data.getList().get(i));
            }
        }
        // Runs in both branches, so the adapter redraws after either a footer change or a list
        // change.
        adapter.notifyDataSetChanged();
    }

    /**
     * A null response leaves the header and items untouched. It sets the page total to the number
     * of entries already held, which also counts any "title" markers.
     */
    final void showResponse(LjsyResponse data, boolean isHead) {
        if (data != null) {
            showDate(data.getStr_add_time());
            showRate(data.getLjsy());
            appendRecords(data, isHead);
            // With a response, the total comes from the server's total_size rather than from
            // items.size().
            pageBean.setTotalSize(data.getTotal_size());
        } else {
            pageBean.setTotalSize(items.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Only the back button, wired in initTitleBar7, is handled; clicks on other ids do
        // nothing.
        case R.id.left_btn:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Receives text for views registered through setFitHandler in initViews. A null view, or one
     * that is not an AutoTextView, is ignored.
     */
    @Override
    public void onTagChanged(View view, String text) {
        if (view == null
                || !AutoTextView.class.isInstance(view)) {
            return;
        }
        ((AutoTextView) view).setText(text);
    }

    @Override
    public boolean onViewCheck(View view) {
        // Always true, so every view passed in is accepted.
        return true;
    }
}
