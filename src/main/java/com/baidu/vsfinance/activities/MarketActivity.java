/*
 * Shows a fund market screen with four ranking tabs, each backed by its own PageBean, FundParser,
 * FundListAdapter3, ApiRequest and request element, which createBeans builds together at indexes 0
 * to 3. A category popup in the header lists seven fund types, and changeDatas reloads the
 * application-wide fund lists for the chosen type and pushes the four sorted lists into the
 * adapters. TabRefreshController drives paging and refresh. For each page, FundParser converts the
 * response, stores the total size in the matching PageBean and queues the funds for sorting on a
 * background executor. That executor is created in onResume or on first parse and shut down in
 * onDestroy.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.framework.ui.TabRefreshController;
import com.baidu.framework.ui.TabRefreshController.NetWorkRequestElement;
import com.baidu.framework.ui.TabRefreshController.NetWorkRequestElementCreator;
import com.baidu.views.ItemSelectListener;
import com.baidu.views.TabScrollViewPagerView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.VSFinanceApplication;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.GetAttentionRequest.AttentionResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.common.Log.LogUtil;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;
import com.common.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MarketActivity extends RootActivity implements View.OnClickListener, ItemSelectListener {
    /**
     * Tab and pager view; initView registers the controller as its data source before binding the
     * adapter.
     */
    TabScrollViewPagerView tpv;
    TabRefreshController<Fund> ctl;
    /**
     * These parallel arrays all have length 4 and are indexed by tab position; createBeans must
     * fill them before initView or onResume index into them.
     */
    PageBean[] pageBeans;
    FundParser[] fundParsers;

    FundListAdapter3[] fundListAdapters;
    /**
     * Index into popData of the fund category currently shown, not a tab index; initView sets it.
     */
    int cur = 0;
    GetAttentionRequest attentionRequest;
    GetAttentionRequest.AttentionResponse attentionResponse;
    ExecutorService dbExecutorService;
    AttentionStore<Fund> attention = new AttentionStore<Fund>(FundDb.class);
    private boolean jumpFromWealthManager = false;//判断是否是从财富管家跳转来的
    /**
     * The default of -1 equals the type of the first popup entry, so a launch without the extra
     * selects index 0.
     */
    private int fundType = -1;//基金类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.available_main);
        setTitleContent();
        initData();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The bound of 4 matches the array sizes set in createBeans.
        for (int i = 0; i < 4; i++) {
            clearAttention(fundListAdapters[i].getList());
            fundListAdapters[i].notifyDataSetChanged();
        }
        if (dbExecutorService == null || dbExecutorService.isShutdown()) {
            dbExecutorService = Executors.newCachedThreadPool();
        }
    }

    /**
     * Sets the flag to null on each fund; a null list throws.
     */
    final void clearAttention(List<Fund> fs) {
        for (Fund f : fs) {
            f.setIsAttention(null);
        }
    }

    /**
     * The comparator receives mode + 1, so tab 0 sorts with comparator mode 1 and tab 3 with mode
     * 4.
     */
    public void sort(List<Fund> list, final int mode) {

        Collections.sort(list, new FundComparator(this, mode + 1));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        createBeans();
        jumpFromWealthManager = getIntent().getBooleanExtra("jumpFromWealthManager", false);
        // Falls back to -1 when the launching intent carries no fund_type.
        fundType = getIntent().getIntExtra("fund_type", -1);

    }

    /**
     * 关注请求
     */
    final void launchAttentionRequest(List<SyncItem> items) {
        attentionRequest = new GetAttentionRequest(items);
        attentionRequest.StartRequest(new AttentionRequestCallback3(this));
    }

    PopupListAdapter popAdapter;
    List<PopItem> popData;

    /**
     * 初始化模块管理器
     */
    private void initTabRefreshController() {
        // popData is created here, so it exists before initView looks up the selected category.
        initPopData();
        for (int i = 0; i < popData.size(); i++) {
            if (popData.get(i).name.equals("货币型")) {
                ctl.addTabRecord("tab" + i, new String[]{"七日年化", "万份收益", "年收益", "三月收益"});
            } else {
                ctl.addTabRecord("tab" + i, new String[]{"年收益", "三月收益", "月收益", "日收益"});
            }
        }
        ctl.build();

        for (int i = 0; i < 4; i++) {
            ctl.setRefreshRecord(pageBeans[i], i, fundListAdapters[i]);
        }
    }

    RelativeLayout netErrorLayout;

    /**
     * 界面初始化
     */
    private void initView() {
        tpv = (TabScrollViewPagerView) findViewById(R.id.available_viewPager);
        // requestElementCreator is a field initialiser, so it already exists when the controller
        // is built here.
        ctl = new TabRefreshController<Fund>(this, tpv, requestElementCreator, "market");
        netErrorLayout = (RelativeLayout) findViewById(R.id.neterror_relative);//网络异常

        MarketRefreshListener refreshListener = new MarketRefreshListener(this);
        ctl.setRefreshListener(refreshListener);
        tpv.setSelectedListener(this);
        initTabRefreshController();
        // 第一页初始化
        fundListAdapters[0].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy1());
        for (int i = 1; i < 4; i++) {
            if (i == 1) {
                fundListAdapters[i].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy2());
            }
            if (i == 2) {
                fundListAdapters[i].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy3());
            }
            if (i == 3) {
                fundListAdapters[i].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy4());
            }
        }
        // This local shadows the field. The loop picks the first category whose type equals
        // fundType, and no match leaves 0. For example, fund_type 2 selects index 2, the third
        // popup entry.
        int cur = 0;
        for (int j = 0; j < popData.size(); j++) {
            if (popData.get(j).type == fundType) {
                cur = j;
                break;
            }
        }
        tab_text.setText(popData.get(cur).name.trim());
        tpv.setViewPagerDataSource(ctl);
        // The tab is switched before the field is updated and before bindAdapter, so the pager
        // binds with the chosen category already active.
        ctl.switchTab(cur);
        this.cur = cur;
        checkIsSelect(cur);
        tpv.bindAdapter();
        setNetErrorLayout();


    }

    ImageView tab_img;
    TextView tab_text;
    private RelativeLayout tab;

    /**
     * 设置搜索栏
     */
    private void setTitleContent() {
        ImageView iv_guide = (ImageView) this.findViewById(R.id.iv_guide);
        ImageView iv_search = (ImageView) this.findViewById(R.id.iv_search);
        tab_img = (ImageView) this.findViewById(R.id.tab_img);
        tab_text = (TextView) findViewById(R.id.tab_text);
        tab = (RelativeLayout) findViewById(R.id.tab);
        iv_guide.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tab.setOnClickListener(this);
    }

    PopupWindow popupWindow;

    /**
     * 进入搜索页面
     */
    private void gotoSearchActivity() {
        startActivity(new Intent(this, TabSearchActivity.class));
        activityAnimUp();
    }

    /**
     * 改变view中显示的tab数据
     */
    final void changeDatas(int position) {
        if (popData == null) {
            return;
        }
        if (position >= popData.size()) {
            return;
        }

        ((VSFinanceApplication) getApplication()).loadFundsByType(popData.get(position).type);
        fundListAdapters[0].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy1());
        fundListAdapters[0].notifyDataSetChanged();
        com.baidu.mobstat.e.a(this, "jijinchaoshi-quanbu", "基金超市类型-" + popData.get(position).name);
        for (int i = 1; i < 4; i++) {
            if (i == 1) {
                fundListAdapters[i].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy2());
            }
            if (i == 2) {
                fundListAdapters[i].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy3());
            }
            if (i == 3) {
                fundListAdapters[i].setList(((VSFinanceApplication) getApplication()).getFundsSortedBy4());
            }
            fundListAdapters[i].notifyDataSetChanged();
        }
    }

    private int popX;
    private int popY;

    @SuppressLint("InflateParams")
    private void showWindow(View parent) {
        if (popupWindow == null && parent != null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.popup_market, null);
            listView = (ListView) view.findViewById(R.id.popup_market_list);
            if (popAdapter == null) {
                popAdapter = new PopupListAdapter(this);
                listView.setAdapter(popAdapter);
            } else {
                popAdapter.notifyDataSetChanged();
            }

            popupWindow = new PopupWindow(view, StringUtils.dip2px(this, 120), StringUtils.dip2px(getApplicationContext(), 50) * 7);

        }
        assert (popupWindow != null);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        // A non-null background drawable is what lets a PopupWindow close on outside touches and
        // the back key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The offsets are saved in fields so onClick can show the existing popup again at the same
        // place. For example, a 300px-wide tab, a 20px icon and 30dp equal to 90px give popX = 150
        // - 20 - 90 = 40.
        popX = parent.getWidth() / 2 - tab_img.getWidth() - StringUtils.dip2px(getApplicationContext(), 30);
        popY = parent.getHeight() / 2 - tab_img.getHeight();
        popupWindow.showAsDropDown(parent, popX, popY);
        // Both listeners are set again on every call, replacing the previous ones.
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        listView.setOnItemClickListener(new PopupItemClickListener(this));
    }

    private ListView listView;

    /**
     * Marks only the entry at position as selected; a position outside the list clears every flag.
     */
    final void checkIsSelect(int position) {
        for (int i = 0; i < popData.size(); i++) {
            popData.get(i).selected = position == i;
        }
    }

    private void initPopData() {
        // The list is cleared in place rather than replaced, so an adapter that already holds this
        // list sees the new entries.
        if (popData == null) {
            popData = new ArrayList<PopItem>();
        } else {
            popData.clear();
        }
        // Each entry pairs a display name with a type code. That code is passed to loadFundsByType
        // and compared with the fund_type extra; the first entry is preselected.
        PopItem pop1 = new PopItem(this, "全部类型", -1);
        PopItem pop2 = new PopItem(this, "货币型", 0);
        PopItem pop3 = new PopItem(this, "股票型", 2);
        PopItem pop4 = new PopItem(this, "债券型", 3);
        PopItem pop5 = new PopItem(this, "指数型", 5);
        PopItem pop6 = new PopItem(this, "结构型", 8);
        PopItem pop7 = new PopItem(this, "QDII", 6);
        pop1.selected = true;
        popData.add(pop1);
        popData.add(pop2);
        popData.add(pop3);
        popData.add(pop4);
        popData.add(pop5);
        popData.add(pop6);
        popData.add(pop7);
    }

    /**
     * 实现类实现布局里的控件的点击监听
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab:
                com.baidu.mobstat.e.a(this, "jijinleixing", "基金类型筛选");
                tab_img.setImageResource(R.drawable.img_up);
                if (popData == null || popData.size() == 0) {
                    initPopData();
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(tab, popX, popY);
                } else {
                    showWindow(tab);
                }
                break;
            case R.id.iv_guide:
                com.baidu.mobstat.e.a(this, "tongyongsousuo", "通用搜索-搜索列表");
                Intent intent = new Intent(this, FundFilterActivity.class);
                TabSelectionState.save(R.anim.slide_bottom_in, R.anim.slide_bottom);
                startActivity(intent);
                break;
            case R.id.iv_search:
                com.baidu.mobstat.e.a(this, "shaixuanqi", "筛选器-筛选列表");
                gotoSearchActivity();
                break;
            default:
                break;
        }
    }

    private void createBeans() {
        // Every slot of all five arrays is filled, and each parser and adapter receives its index
        // so it reaches its own PageBean.
        pageBeans = new PageBean[4];
        fundParsers = new FundParser[4];
        fundListAdapters = new FundListAdapter3[4];
        requests = new ApiRequest[4];
        requestElements = new TabRefreshController.NetWorkRequestElement[4];

        for (int i = 0; i < 4; i++) {
            requestElements[i] = new TabRefreshController.NetWorkRequestElement();
            pageBeans[i] = new PageBean();
            fundParsers[i] = new FundParser(this, i);
            fundListAdapters[i] = new FundListAdapter3(this, this, i);
            requests[i] = new ApiRequest(ApiRequest.primaryTradeUrl);
        }
    }

    ApiRequest requests[];
    TabRefreshController.NetWorkRequestElementCreator requestElementCreator = new MarketElementCreator(this);
    TabRefreshController.NetWorkRequestElement[] requestElements;

    /**
     * Parses a yyyy-MM-dd string into epoch milliseconds in the default time zone; the lenient
     * parser also accepts single-digit months. A parse failure prints the trace and returns 0.
     */
    final long strToDate(final String date) {
        long l = 0;
        try {
            l = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * split treats its argument as a regular expression; the last piece is parsed as a long, so
     * "x-y-07" yields 7. A non-numeric last piece throws NumberFormatException.
     */
    final long getDayLong(final String jzrq, String split) {
        String[] strs = jzrq.split(split);
        return Long.valueOf(strs[strs.length - 1]);
    }

    /**
     * 网络异常跳转界面
     */
    private void setNetErrorLayout() {
        netErrorLayout.setBackgroundColor(Color.rgb(0x17, 0x25, 0x3f));
        ((TextView) netErrorLayout.findViewById(R.id.neterror_text)).setTextColor(Color.rgb(0x9d, 0xb5, 0xd9));
        ((Button) netErrorLayout.findViewById(R.id.neterror_settings)).setTextColor(Color.rgb(0x9d, 0xb5, 0xd9));

        ((Button) netErrorLayout.findViewById(R.id.neterror_settings)).setBackgroundResource(R.drawable.selector_button_clear_search);
        ((Button) netErrorLayout.findViewById(R.id.neterror_settings)).setOnClickListener(new NetErrorRetryListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is also nulled, so the null checks in onResume and parseBody create a new
        // executor.
        if (dbExecutorService != null && !dbExecutorService.isShutdown()) {
            dbExecutorService.shutdown();
        }
        dbExecutorService = null;
    }

    @Override
    public void onItemSelectedCallBack(int position) {
        // 统计收益类型切换次数
        com.baidu.mobstat.e.a(MarketActivity.this, "shouyileixing", "收益类型TAB标签");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!jumpFromWealthManager) {
                showPopupDialog("否", "是", "您是否希望退出示例理财APP？",
                        new DismissPopupClickListener3(this), new ExitClickListener(this),
                        false, false, true, new DialogDismissListener(this));
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A concrete subclass gives Gson a non-generic class to deserialize the page into.
     */
    public static class FundListResponse extends RefreshPageResonse<Fund> {

    }

    /**
     * One parser per tab; index selects which PageBean gets the total size.
     */
    static class FundParser extends BaseResponseParser {
        final MarketActivity activity;

        int index;

        FundParser(final MarketActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        protected ResponseParser createParser() {
            return null;
        }

        @Override
        protected Object parseBody(String data) {
            FundListResponse mfl = null;
            if (data != null) {
                mfl = GlobalGSon.getInstance().fromJson(data, FundListResponse.class);
                activity.pageBeans[index].setTotalSize(mfl.getTotal_size());
            }
            if (mfl == null) {
                return null;
            }
            List<Fund> funds = mfl.getList();
            if (funds != null) {
                FundUtils.parseHbValuesForAll(funds);
            }
            if (activity.dbExecutorService == null) {
                activity.dbExecutorService = Executors.newCachedThreadPool();
            }
            activity.dbExecutorService.execute(new FundSortRunnable(this, funds));
            return mfl;
        }

        @Override
        protected Object parseFakeBody(String fakedata) {
            RefreshPageResonse<Fund> mfl = new RefreshPageResonse<Fund>();
            List<Fund> funds = new ArrayList<Fund>();
            LogUtil.verbose("parseFakeBody", "index is " + activity.pageBeans[index].getCurrentPage());
            // Replaces the instance created above, so the returned object is a FundListResponse.
            mfl = new FundListResponse();
            mfl.setTotal_size(53);
            activity.pageBeans[index].setTotalSize(mfl.getTotal_size());

            int startIndex = activity.pageBeans[index].getCurrentPage() * 20;
            int end = startIndex + activity.pageBeans[index].getPageSize();
            if (end > mfl.getTotal_size())
                end = mfl.getTotal_size();
            for (int i = startIndex; i < end; i++) {
                Fund fund = new Fund();
                fund.setFundId(i);
                fund.setJzrq("1." + i);
                fund.setFund_code("123312"+i+index);
                fund.setJjjc("年收益 " + index + " " + i);
                funds.add(fund);
                if (i >= 0 && i <= 5) {
                    fund.setTime(activity.strToDate("2014-9-29"));
                    fund.setJzrq("2014-9-29");
                    fund.setDayTime(activity.getDayLong("2014-8-29", "-"));
                } else if (i > 5 && i <= 10) {
                    fund.setTime(activity.strToDate("2014-8-28"));
                    fund.setJzrq("2014-8-28");
                    fund.setDayTime(activity.getDayLong("2014-8-28", "-"));
                } else {
                    fund.setTime(activity.strToDate("2014-8-26"));
                    fund.setJzrq("2014-8-26");
                    fund.setDayTime(activity.getDayLong("2014-8-26", "-"));
                }
                fund.setIsEdit(false);
                fund.setType(String.valueOf(index));
                fund.setFund_type("3");
                fund.setFund_type_name("指数型");
                fund.setVendor_name("好买基金超市" + i);
                fund.setVendor_id(1 + "");
            }


            mfl.setList(funds);
            FundUtils.saveFunds(mfl.getList(), activity.cur, index);
            return mfl;
        }
    }
}
