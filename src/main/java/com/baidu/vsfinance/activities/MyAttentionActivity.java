/*
 * Shows the user's followed funds in four tabs, with an edit mode for deleting several funds at
 * once and a button that opens search. initLists builds four index-matched slots (page bean, load
 * task, request, adapter and lists), which initTitleBar hands to a TabRefreshController that feeds
 * the pager. Tab switches, edit toggling and selection all act on the list of the adapter for the
 * selected tab. Followed funds are queried and removed through a local AttentionStore, and
 * removals are sent to the server with GetAttentionRequest only when the user is logged in.
 * selectedCount and isEditing hold the selection state that refreshBottomBar shows.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.framework.ui.TabRefreshController;
import com.baidu.framework.ui.RefreshPageResonse;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.views.ItemSelectListener;
import com.baidu.views.TabScrollViewPagerView;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MyAttentionActivity extends BaseActivity implements View.OnClickListener, ItemSelectListener {

    /**
     * Built with this activity and passed to the controller in initStatusBar.
     */
    TabRefreshController.NetWorkRequestElementCreator requestCreator = new AttentionRefreshElementCreator(this);

    TextView titleView;
    ImageButton backButton;
    ImageButton editToggleButton;
    ImageButton searchButton;
    TextView editLabelView;
    TabScrollViewPagerView tabPager;
    RelativeLayout emptyView;
    RelativeLayout titleBarView;
    LinearLayout bottomBar;
    Button deleteButton;
    Button selectAllButton;

    /**
     * Index i of these arrays and of pageBeans, pageListeners, productRequests and fundAdapters
     * belongs to tab i; initLists fills all four slots.
     */
    List<Fund>[] fundLists;
    List<FundDb>[] fundDbLists;

    FundListAdapter4[] fundAdapters;
    TabRefreshController<Fund> tabRefresher;
    /**
     * Number of flagged funds in the current tab's list; toggleItemSelected changes it by one, and
     * setAllSelected sets it outright.
     */
    int selectedCount = 0;
    boolean isEditing = false;
    /**
     * A value of 1 makes reloadTab query only rows with fund_type='0'; any other value loads every
     * followed fund.
     */
    int currentFilter = 0;
    String currentKeyword = "";
    PageBean[] pageBeans;
    FundListLoadTask[] pageListeners;
    ApiRequest[] productRequests;
    GetAttentionRequest syncRequest;
    GetAttentionRequest.AttentionResponse attentionResponse;

    /**
     * Rows are stored through the FundDb class, while the queries in reloadTab return Fund
     * objects.
     */
    AttentionStore<Fund> attentionStore = new AttentionStore<Fund>(FundDb.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        initTitleBar10();
        initStatusBar();
        // The title view starts in the pressed state.
        titleView.setPressed(true);
        isResumed = true;
        isFirstLoad = false;
    }

    boolean isFirstLoad = false;
    boolean isResumed = false;
    @Override
    public void onResume() {
        super.onResume();

        // Every adapter is notified again on each resume; the array exists because onCreate built
        // it through initStatusBar.
        for (FundListAdapter4 adapter : this.fundAdapters) {
            adapter.notifyDataSetChanged();
        }

        // When logged in, the pager is shown and AttentionSwitchTabTask is posted 50 ms later only
        // if the isUpdate preference is set, and the flag is then cleared so the next resume skips
        // it. When logged out, AttentionSwitchTabRetryTask is posted on every resume.
        if (SapiAccountManager.getInstance().isLogin()) {
            if (PreferenceHelper.getInstance().getBoolean("isUpdate")) {
                showEmptyView(false);
                AppRuntime.mainHandler.postDelayed(new AttentionSwitchTabTask(this), 50);
                PreferenceHelper.getInstance().putBoolean("isUpdate", false);
            }
        } else {
            showEmptyView(false);
            AppRuntime.mainHandler.postDelayed(new AttentionSwitchTabRetryTask(this), 50);
        }
    }

    void toggleItemSelected(FundViewHolder4 holder) {
        if (holder != null) {
            List<Fund> fundList = this.fundAdapters[this.tabPager.getSelectedIndex()].getList();
            // holder.position indexes the list of the selected tab's adapter, so the holder must
            // come from that tab. The flag is flipped first, and its new value decides the icon
            // and the count step.
            fundList.get(holder.position).setIsflag(!fundList.get(holder.position).getIsflag());

            if (fundList.get(holder.position).getIsflag()) {
                holder.flagIcon.setImageResource(R.drawable.flag_selected_true);
                selectedCount++;
            } else {
                holder.flagIcon.setImageResource(R.drawable.flag_selected_false);
                selectedCount--;
            }
            refreshBottomBar();
        }
    }

    private void initTitleBar() {
        // Registers two tab records with four column labels each and builds the controller, then
        // binds the page bean and adapter for tabs 0 to 3. It needs initLists and tabRefresher to
        // exist first.
        tabRefresher.addTabRecord("tab0", new String[]{"年收益", "三月收益", "月收益", "日收益"});
        tabRefresher.addTabRecord("tab1", new String[]{"七日年化", "万份收益", "年收益", "三月收益"});
        tabRefresher.build();

        for (int i = 0; i < 4; i++) {
            tabRefresher.setRefreshRecord(pageBeans[i], i, this.fundAdapters[i]);
        }
    }

    private void initStatusBar() {
        // The lists must exist before the controller setup below, because initTitleBar reads
        // pageBeans and fundAdapters.
        initLists();

        backButton = (ImageButton) findViewById(R.id.attention_search_btn);
        titleView = (TextView) findViewById(R.id.attention_title);
        editLabelView = (TextView) findViewById(R.id.attention_fund_tab);
        emptyView = (RelativeLayout) findViewById(R.id.my_attention_empty_view);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        selectAllButton = (Button) findViewById(R.id.btn_select_all);
        deleteButton = (Button) findViewById(R.id.btn_delete);

        backButton.setOnClickListener(new AttentionSearchClickListener(this));
        editLabelView.setOnClickListener(new AttentionFundTabClickListener(this));
        titleView.setOnClickListener(new AttentionAllTabClickListener(this));
        selectAllButton.setOnClickListener(new AttentionToggleSelectionClickListener(this));
        deleteButton.setOnClickListener(new AttentionDeleteClickListener(this));

        tabPager = (TabScrollViewPagerView) findViewById(R.id.attention_tab_pager);
        // The controller gets the pager, the request creator and the key "myattention";
        // initTitleBar is called only after this line.
        tabRefresher = new TabRefreshController<Fund>(this, this.tabPager, this.requestCreator, "myattention");

        initTitleBar();

        AttentionRefreshListener refreshListener = new AttentionRefreshListener(this);
        tabRefresher.setRefreshListener(refreshListener);
        tabPager.setViewPagerDataSource(tabRefresher);
        tabPager.setSelectedListener(this);

        // Starts on tab 0 with no filter before the pager binds its adapter.
        tabRefresher.switchTab(0);

        this.currentFilter = 0;
        tabPager.bindAdapter();
    }

    /**
     * Flags or unflags every fund, then sets selectedCount to match: the list size when selecting,
     * 0 when clearing. When clearing, a null list is skipped and the count still becomes 0.
     */
    void setAllSelected(List<Fund> fundList, boolean selected) {
        if (fundList != null) {
            for (Fund item : fundList) {
                item.setIsflag(selected);
            }
        }

        if (selected) {
            assert fundList != null;
            this.selectedCount = fundList.size();
        } else {
            this.selectedCount = 0;
        }
    }

    /**
     * Each flagged fund is toggled in the store and dropped through the iterator, which allows
     * removal during the walk; for example, 5 funds with 2 flagged leave 3. Pending sync items are
     * sent only when there is at least one and the user is logged in.
     */
    void removeSelected(List<Fund> fundList) {

        for (Iterator<Fund> it = fundList.iterator(); it.hasNext(); ) {
            Fund item = it.next();
            if (item.getIsflag()) {
                this.attentionStore.toggleAttention(item);
                it.remove();
            }
        }

        if (this.attentionStore.getSyncItems().size() > 0 && SapiAccountManager.getInstance().isLogin()) {
            this.syncAttention(this.attentionStore.getSyncItems());
        }
    }

    private void syncAttention(List<SyncItem> items) {
        // Each sync replaces the syncRequest field with a new request for the given items.
        this.syncRequest = new GetAttentionRequest(items);
        this.syncRequest.StartRequest(new AttentionRequestCallback4(this));
    }

    final void refreshBottomBar() {
        // For example, a count of 3 gives an enabled red "删除(3)" and "取消选择"; 0 gives a disabled
        // grey "删除" and "全选".
        if (this.selectedCount != 0) {
            deleteButton.setEnabled(true);
            deleteButton.setTextColor(Color.rgb(253, 61, 58));
            deleteButton.setText("删除(" + String.valueOf(this.selectedCount) + ")");
            selectAllButton.setText("取消选择");

        } else {
            deleteButton.setEnabled(false);
            deleteButton.setTextColor(Color.rgb(153, 153, 153));
            deleteButton.setText("删除");
            selectAllButton.setText("全选");
        }
    }

    @SuppressLint("InflateParams")
    private void initTitleBar10() {
        // The custom title is inflated without a parent, so it gets wrap-content params before
        // setTitleView. The left button becomes the edit toggle and the right button the search
        // button, and onClick handles both.
        titleBarView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_my_attent_title, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleBarView.setLayoutParams(lp);
        setTitleView(titleBarView);
        editToggleButton = getLeftButton();
        editToggleButton.setOnClickListener(this);
        searchButton = getRightButton();
        searchButton.setOnClickListener(this);
        getRightButton().setImageResource(R.drawable.search);
        editToggleButton.setImageResource(R.drawable.top_edit_nor);
    }

    private void initLists() {
        this.pageBeans = new PageBean[4];
        this.pageListeners = new FundListLoadTask[4];
        this.fundAdapters = new FundListAdapter4[4];
        this.productRequests = new ApiRequest[4];
        // The arrays are created as raw ArrayList arrays because Java does not allow creating an
        // array of a parameterised type.
        this.fundLists = new ArrayList[4];
        this.fundDbLists = new ArrayList[4];

        for (int i = 0; i < 4; i++) {
            this.pageBeans[i] = new PageBean();
            this.pageListeners[i] = new FundListLoadTask(this, i);
            // Each tab gets its own ApiRequest on primaryTradeUrl.
            this.productRequests[i] = new ApiRequest(ApiRequest.primaryTradeUrl);
            this.fundAdapters[i] = new FundListAdapter4(this, this, i);

            this.fundLists[i] = new ArrayList<Fund>();
            this.fundDbLists[i] = new ArrayList<FundDb>();
        }
    }

    @Override
    public void onItemSelectedCallBack(int position) {
        com.baidu.mobstat.e.a(this, "guanzhushouyileixing", "收益类型TAB标签");
        // Switching tabs always leaves edit mode: the icon goes back to edit, the new tab's flags
        // and the count are cleared, and the bottom bar is hidden.
        this.isEditing = false;
        this.editToggleButton.setImageResource(R.drawable.top_edit_nor);
        setAllSelected(this.fundAdapters[position].getList(), false);
        refreshBottomBar();

        this.bottomBar.setVisibility(View.GONE);
    }

    private void fillHbValues(List<Fund> fundList) {
        // Fills the numeric hb1 to hb6 fields from their strings before sorting: empty becomes 0f,
        // and any other text goes through Float.valueOf, so "2.35" becomes 2.35f and text that is
        // not a number throws NumberFormatException out of this method.
        for (Fund item : fundList) {
            if (StringUtils.isEmpty(item.getHb1())) {
                item.setHb1_n(0f);
            } else {
                item.setHb1_n(Float.valueOf(item.getHb1()));
            }

            if (StringUtils.isEmpty(item.getHb2())) {
                item.setHb2_n(0f);
            } else {
                item.setHb2_n(Float.valueOf(item.getHb2()));
            }

            if (StringUtils.isEmpty(item.getHb3())) {
                item.setHb3_n(0f);
            } else {
                item.setHb3_n(Float.valueOf(item.getHb3()));
            }

            if (StringUtils.isEmpty(item.getHb4())) {
                item.setHb4_n(0f);
            } else {
                item.setHb4_n(Float.valueOf(item.getHb4()));
            }

            if (StringUtils.isEmpty(item.getHb5())) {
                item.setHb5_n(0f);
            } else {
                item.setHb5_n(Float.valueOf(item.getHb5()));
            }

            if (StringUtils.isEmpty(item.getHb6())) {
                item.setHb6_n(0f);
            } else {
                item.setHb6_n(Float.valueOf(item.getHb6()));
            }
        }
    }

    public void sortByColumn(List<Fund> fundList, int colIndex) {
        this.fillHbValues(fundList);
        // The column index is passed to FundComparator2 shifted by one, so column 0 becomes 1; the
        // given list is sorted in place.
        Collections.sort(fundList, new FundComparator2(this, colIndex + 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                List<Fund> selectedList = this.fundAdapters[this.tabPager.getSelectedIndex()].getList();
                // The edit toggle does nothing while the current tab's list is null or empty.
                if (selectedList == null || selectedList.size() <= 0) {
                    return;
                }

                com.baidu.mobstat.e.a(this, "guanzhubianji", "关注列表编辑");

                // Leaving edit mode clears every flag and hides the bottom bar; entering it also
                // clears the flags but shows the bar and a back icon. Either way selectedCount
                // ends at 0.
                if (this.isEditing) {
                    this.editToggleButton.setImageResource(R.drawable.top_edit_nor);
                    this.isEditing = false;
                    selectedCount = 0;
                    setAllSelected(selectedList, false);
                    this.fundAdapters[this.tabPager.getSelectedIndex()].notifyDataSetChanged();
                    bottomBar.setVisibility(View.GONE);
                    refreshBottomBar();

                } else {
                    this.isEditing = true;
                    this.editToggleButton.setImageResource(R.drawable.titlebar_back);
                    this.setAllSelected(selectedList, false);
                    this.fundAdapters[this.tabPager.getSelectedIndex()].notifyDataSetChanged();
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.right_btn:
                com.baidu.mobstat.e.a(this, "tongyongsousuo", "通用搜索-搜索列表");
                // Opens TabSearchActivity with the upward activity animation.
                Intent intent = new Intent(this, TabSearchActivity.class);
                startActivity(intent);
                activityAnimUp();
                break;
        }
    }

    void reloadTab(int position) {
        // Clears the old list at this position and replaces it with a fresh store query, then
        // points all four adapters at that same list, so every tab shows the same funds after a
        // reload.
        this.fundLists[position].clear();

        if (this.currentFilter == 1) {
            fundLists[position] = attentionStore.query(Fund.class, "fund_type='0'");
        } else {
            fundLists[position] = attentionStore.queryAll(Fund.class);
        }

        for (int i = 0; i < 4; i++) {
            this.fundAdapters[i].setList(this.fundLists[position]);
            this.fundAdapters[i].notifyDataSetChanged();
        }
    }

    void showEmptyView(boolean empty) {
        // true hides the pager, shows the empty view and makes the edit toggle invisible; false
        // reverses all three.
        if (empty) {
            this.tabPager.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.editToggleButton.setVisibility(View.INVISIBLE);
        } else {
            this.tabPager.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.editToggleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fixes the generic paged response type to Fund.
     */
    static class FundListResponse extends RefreshPageResonse<Fund> {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean tag = false;
        // The back key is always consumed and replaced by an exit confirmation dialog whose two
        // button handlers are AttentionDismissPopupClickListener and AttentionFinishClickListener;
        // other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tag = true;
            this.showPopupDialog("否", "是", "您是否希望退出百度财富APP？", new AttentionDismissPopupClickListener(this), new AttentionFinishClickListener(this), false, false, true, new AttentionDismissListener(this));
        } else {
            tag = super.onKeyDown(keyCode, event);
        }
        return tag;
    }
}
