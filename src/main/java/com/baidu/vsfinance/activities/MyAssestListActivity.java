/*
 * Shows the user's fund assets as a pull-to-refresh list, with a footer for the total amount and
 * an empty-state header used when there are no rows. onCreate builds and styles the views, then
 * loadData attaches the adapter and the refresh listener and puts the list into its refreshing
 * state. requestData starts a MyPropertyRequest whose callback is built with the load-more and
 * progress flags. showData turns the stored assestResponse into rows, and handleLoadError chooses
 * between the overlay, a toast and the empty state. items, pageBean, assestResponse and the
 * adapter are shared by these steps, and only the latest request is kept in assestRequest.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.views.MyRefreshListView;
import com.baidu.views.MyRefreshListener;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.MyPropertyRequest;
import com.baidu.vsfinance.response.AssestResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.async_http.HttpResult;
import com.common.prefs.PreferenceHelper;
import com.common.util.DeviceInfoHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产列表
 */
public class MyAssestListActivity extends BaseActivity implements View.OnClickListener, ViewCallback {

    // 业务请求
    MyPropertyRequest assestRequest;
    // 头部View
    RelativeLayout headerView;
    // 头部Title
    TextView headerTitleView;
    // 列表对象
    MyRefreshListView listView;
    // 列表适配器
    AssetListAdapter adapter;
    /**
     * Footer label for the formatted total; initTitleBar sets it not to change height and
     * registers this activity as its fit handler.
     */
    private AutoTextView totalAmountView;

    private TextView updateTimeView;
    // 数据源
    List<Object> items;
    // 业务回应
    AssestResponse assestResponse;
    boolean isRefreshing = false;
    /**
     * Empty-state copies of the update time and total, taken from the header layout; showData
     * fills them only when it ends with no rows and blanks them otherwise.
     */
    private TextView emptyUpdateTimeView;
    private TextView emptyTotalAmountView;
    boolean isLoadingMore = false;
    // 列表FooterView
    View footerView;
    // 分页bean
    private PageBean pageBean;

    /**
     * Created at field initialisation with this activity, so it exists before loadData hands it to
     * the list.
     */
    private MyRefreshListener refreshListener = new AssestListRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_assest_list);
        initTitleBar();
        initTitleBar9();
        loadData();
    }


    @Override
    public void finish() {
        // Breaks the pending request before finishing so it is not left running against a closing
        // activity.
        if (assestRequest != null) {
            assestRequest.breakHttpTask();
            assestRequest = null;
        }
        super.finish();
    }

    @SuppressLint("InflateParams")
    private void initTitleBar() {
        // The header is inflated without a parent; only its title and the two empty-state labels
        // are looked up here.
        headerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_my_assest_list_title, null);
        headerTitleView = (TextView) headerView.findViewById(R.id.attention_title_label);

        listView = (MyRefreshListView) findViewById(R.id.attention_fund_list);
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_my_assest_list_footer_cell, null);
        totalAmountView = (AutoTextView) footerView.findViewById(R.id.myAssest_footer_amount);
        updateTimeView = (TextView) footerView.findViewById(R.id.footer_tips);

        emptyTotalAmountView = (TextView) headerView.findViewById(R.id.myAssest_header_totalAmount);
        emptyUpdateTimeView = (TextView) headerView.findViewById(R.id.myAssest_header_updateTime);
        totalAmountView.setChangeHeight(false);
        totalAmountView.setFitHandler(this, totalAmountView);
        // Styling needs listView, which was found just above.
        initStatusBar();
    }

    /**
     * 初始化列表样式
     */
    private void initStatusBar() {
        listView.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderTextColor(Color.rgb(0xff, 0xff, 0xff));
        listView.setHeaderBkgcolor(Color.rgb(0x33, 0x85, 0xff));
        listView.setFooterBacground(Color.rgb(0xff, 0xff, 0xff));
        listView.setFooterTextColor(Color.rgb(0xac, 0xac, 0xac));
        listView.setArrowDrawable(R.drawable.arrow);
        // Reads the time that updateLastUpdated stores under the same key; before the first
        // refresh the default text is shown.
        listView.setLastUpdated(PreferenceHelper.getInstance(this).getString("timeKey_myAssestList", "还未更新过"));
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Must run after initTitleBar because it uses listView; the adapter, page bean and row
        // list are all recreated here.
        items = new ArrayList<Object>();
        adapter = new AssetListAdapter(this);
        pageBean = new PageBean();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setRefresh(true);
        showLoadingProgress("正在加载中...",null);
    }

    private void initTitleBar9() {
        this.showTitleText("基金资产");
        this.getLeftButton().setImageResource(R.drawable.titlebar_back);
        getLeftButton().setOnClickListener(this);
        setOverlayLayout(R.layout.layout_overlay_empty_assest_list);
    }

    /**
     * Stores the current time under timeKey_myAssestList and reads it back, so the list header and
     * a later initStatusBar show the same value.
     */
    private void updateLastUpdated() {
        PreferenceHelper.getInstance(this).putString("timeKey_myAssestList", StringUtils.getCurrentTime());
        listView.setLastUpdated(PreferenceHelper.getInstance(this).getString("timeKey_myAssestList", "还未更新过"));
    }

    final void showData(boolean isLoadMore) {
        // The page counter advances on every call, even with no response; after a refresh
        // requestData has set it to 1, so a successful refresh leaves it at 2.
        pageBean.setCurrentPage(pageBean.getCurrentPage() + 1);
        if(assestResponse!=null) {
            if (assestResponse.getList() != null) {
                // Rows are rebuilt from scratch: a header row only when not loading more, then the
                // title row, then every fund. For example, 3 funds give 5 rows on a refresh and 4
                // on a load-more.
                items.clear();
                if (assestResponse.getList().size() > 0) {
                    if (!isLoadMore) {
                        HeaderEntry headerEntry = new HeaderEntry(this);
                        headerEntry.label = "title";
                        items.add(headerEntry);
                    }
                    TitleEntry title2 = new TitleEntry(this);
                    title2.title = "我的基金";
                    items.add(title2);
                    for (int i = 0; i < assestResponse.getList().size(); i++) {
                        items.add(assestResponse.getList().get(i));
                    }
                }
                // The total counts the header and title rows as well as the funds.
                pageBean.setTotalSize(items.size());
                if (!StringUtils.isEmpty(assestResponse.getAdd_time())) {
                    updateTimeView.setText(assestResponse.getAdd_time() + "  更新");
                }
                try {
                    // getMyzc is parsed as a double and formatted with 2 as the first argument;
                    // text that is not a number, such as "abc", shows 0.00 instead.
                    totalAmountView.setText(FundUtils.formatFixedDouble(2, Double.valueOf(assestResponse.getMyzc()), true));
                } catch (NumberFormatException e) {
                    totalAmountView.setText("0.00");
                }
                // The adapter update is posted to the main handler 25 ms later rather than run
                // inline.
                AppRuntime.mainHandler.postDelayed(new AssestNotifyRunnable(this), 25);
            }
        }
        // No rows covers a null response, a null list and an empty list; the empty-state header
        // then shows the time and total, and the adapter shows its empty view.
        if (items.size() == 0) {
            if (assestResponse != null && !StringUtils.isEmpty(assestResponse.getAdd_time())) {
                emptyUpdateTimeView.setText(assestResponse.getAdd_time() + "  更新");
            }
            if (assestResponse != null) {
            try {
                emptyTotalAmountView.setText(FundUtils.formatFixedDouble(2, Double.valueOf(assestResponse.getMyzc()), true));
            } catch (NumberFormatException e) {
                emptyTotalAmountView.setText("0.00");
            }
            }
            adapter.setShowList(false);
            adapter.setEmptyVisible(true);
        } else {
            // Clearing the empty-state labels keeps old values from staying on screen once the
            // list has rows.
            emptyUpdateTimeView.setText("");
            emptyTotalAmountView.setText("");
            adapter.setShowList(true);
            adapter.setEmptyVisible(false);
        }


    }

    @Override
    public void hideOverlay() {
        super.hideOverlay();
        // Dismissing the overlay always starts a fresh first-page request with the loading
        // progress shown.
        requestData(false, true);
    }

    /**
     * 处理网络加载错误
     * @param error 网络请求错误描述
     */
    final void handleLoadError(HttpResult error) {
        // With no rows yet, a missing network or status 6000 brings up the overlay, while any
        // other error shows a toast and hides both the list and the empty view. With rows already
        // shown, the list stays and only the toast appears.
        if (items.size() == 0) {
            if (!DeviceInfoHelper.getInstance().isNetworkAvailable(getApplicationContext())) {
                setOverlayVisible(true);
            } else {
                if (error.getStatus() == 6000) {
                    setOverlayVisible(true);
                } else {
                    setOverlayVisible(false);
                    Toast.makeText(getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
                    adapter.setShowList(false);
                    adapter.setEmptyVisible(false);
                }
            }
        } else {
            setOverlayVisible(false);
            adapter.setShowList(true);
            adapter.setEmptyVisible(false);
            Toast.makeText(getApplicationContext(), "加载失败，请刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param isLoadMore 是否是加载更多
     * @param isBanner 是否显示加载进度
     */
    final void requestData(boolean isLoadMore, boolean isBanner) {
        if(isBanner) {
            showLoadingProgress("正在加载中...", null);
        }
        // A refresh restamps the last-updated time and resets the page to 1; a load-more instead
        // sets the list footer to status 1.
        if (!isLoadMore) {
            updateLastUpdated();
            pageBean.setCurrentPage(1);
        } else {
            listView.setFooterStatus(1);
        }

        // Only one request is kept: the old one is broken before the new one starts, so only the
        // callback built with the current flags is left running.
        if (assestRequest != null) {
            assestRequest.breakHttpTask();
            assestRequest = null;
        }
        assestRequest = new MyPropertyRequest();
        assestRequest.StartRequest(new AssestRequestCallback(this, isLoadMore, isBanner));

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                this.finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onTagChanged(View view, String tag) {
        // Writes the given tag into the view only when it is an AutoTextView; other views and null
        // are ignored.
        if (view != null && view instanceof AutoTextView) {
            ((AutoTextView) view).setText(tag);
        }
    }

    @Override
    public boolean onViewCheck(View v) {
        // Always accepts the view.
        return true;
    }
}
