/*
 * Shows the invite-friends page: a header with the rules, the invite count and the date range,
 * above a pull-to-refresh, load-more list of invitees. onCreate inflates the header, sets the
 * title, creates the paging state, the item list and the request objects, then builds the list
 * view and asks it to load. Loaded data arrives through NewActivityListener and
 * NewActivityPageProvider, and updateInviteList rebuilds or extends the shared items list that
 * NewActivityAdapter shows. The invite button checks the last response before opening the next
 * screen.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.views.LoadResultListener;
import com.baidu.views.MyNewRefreshListViewEx;
import com.baidu.views.RequestConfig3;
import com.baidu.views.RequestFactory2;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.InviteResponseParser;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.response.NewActivityResponse;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewActivity extends BaseActivity implements
        OnClickListener {
    // 底边listview 
    private MyNewRefreshListViewEx listView;
    LinearLayout headerLayout;
    RelativeLayout emptyLayout;
    private RelativeLayout container;
    RelativeLayout footerLayout;
    
    // 每次加载多少数据相关
    PageBean pageBean;
    /**
     * Mixed item list for the adapter: headerItem first, then dividerItem, the invitees and
     * footerItem when there are any invitees.
     */
    List<Object> items;
    
    /**
     * Sentinel rows kept as single instances, so updateInviteList can add and remove them by
     * identity.
     */
    private NewActivityFooterItem footerItem = new NewActivityFooterItem(this);
    private EmptyItem headerItem = new EmptyItem(this);
    private NewActivityHeaderItem dividerItem = new NewActivityHeaderItem(this);
    // 邀请规则
    private String inviteText = "邀请新用户体验百度财富APP，新用户开户且绑卡成功，邀请者与被邀请者均可获得5元红包奖励，奖励将在活动结束后10个工作日内发放至开户的银行账户。";
    // 邀请button
    private Button inviteButton;
    private TextView ruleText;
    private TextView dateText;
    private TextView inviteCountText;
    // 邀请规则里面的 xxx元
    private String rewardText = "5元";
    // 后台请求
    ApiRequest inviteRequest;
    // 解析后台json数据为 实体
    NewActivityResponse inviteResponse;
    InviteResponseParser statsHelper;
    RequestConfig3 listHelper;
    
    private NewActivityAdapter adapter;
    
    /**
     * Preference key under which the list view's last-updated time is read.
     */
    private final String timeKey = "timeKey_newActivity";

    /**
     * Builds the list view itself; pageBean and the two listener fields must already be set, and
     * initData and the field initializers see to that.
     */
    private void initTitleBar(){
        listView = new MyNewRefreshListViewEx(timeKey, loadListener, this, refreshListener, pageBean, R.layout.new_activity_list_item, R.layout.load_more_list_item);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.rgb(0xde, 0x2d, 0x01));
        listView.setDividerHeight(0);
        listView.setHeaderBkgcolor(Color.rgb(240,239,244));
        listView.setHeaderTextColor(Color.rgb(172,172,172));
        listView.setFooterBacground(Color.rgb(0xde, 0x2d, 0x01));
        listView.setFooterTextColor(Color.rgb(255,255,255));
        listView.setArrowDrawable(R.drawable.down_arrow_white);
        // Falls back to "还未更新过" when no time is stored under timeKey.
        listView.setLastUpdated(PreferenceHelper.getInstance(this).getString(timeKey, "还未更新过"));
        adapter = new NewActivityAdapter(this);
        listView.setAdapter(adapter);
    }
    
    /*
     * 更新 活动参与者 列表
     * 更新 数量+时间
     */
    final void updateInviteList(boolean isLoadMore) {
        // Refresh example with 3 invitees: the list becomes header, divider, three rows and
        // footer, 6 items. A load-more of 2 removes the footer, appends both and re-adds the
        // footer, 8 items. A load-more of 0 leaves the list unchanged, and an empty refresh leaves
        // only the header.
        if (inviteResponse != null) {
            pageBean.setTotalSize(inviteResponse.getTotal_size());
            if (!isLoadMore) {
                items.clear();
                items.add(headerItem);
            }
            if (inviteResponse.getInvite() != null
                    && inviteResponse.getInvite().size() > 0) {
                if (!isLoadMore) {
                    items.add(dividerItem);
                } else {
                    items.remove(footerItem);
                }

                items.addAll(inviteResponse.getInvite());

                items.add(footerItem);
            }
            
            //更新 数量+日期
            if (StringUtils.isEmpty(inviteResponse.getCountFriend())) {
                // Empty counts are written back into the response as "0" before being shown.
                inviteResponse.setCountFriend("0");
            }
            if (StringUtils.isEmpty(inviteResponse.getCountMoney())) {
                inviteResponse.setCountMoney("0");
            }
            inviteCountText.setText("你已成功邀请" + inviteResponse.getCountFriend()
                    + "位好友，共获得" + inviteResponse.getCountMoney() + "元奖励");
            // The date range is shown only when both dates are present; otherwise the text is
            // cleared.
            if (StringUtils.isEmpty(inviteResponse.getBegin_date())
                    || StringUtils.isEmpty(inviteResponse.getEnd_date())) {
                dateText.setText("");
            } else {
                dateText.setText("活动时间:" + inviteResponse.getBegin_date() + "-"
                        + inviteResponse.getEnd_date());
            }

            adapter.notifyDataSetChanged();
            
        } else {
            // No response yet: the counts read as zero, and the list and dates are left as they
            // are.
            inviteCountText.setText("你已成功邀请0位好友，共获得0元奖励");
        }
    }
    
    @SuppressLint("InflateParams") 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.new_activitys);
        
        // All three layouts are inflated with the application context and no parent.
        headerLayout = (LinearLayout) LayoutInflater.from(
                NewActivity.this.getApplicationContext()).inflate(
                R.layout.invite_header, null);
        emptyLayout = (RelativeLayout) LayoutInflater.from(
                NewActivity.this.getApplicationContext()).inflate(
                R.layout.invite_empty_layer, null);
        footerLayout = (RelativeLayout) LayoutInflater.from(
                NewActivity.this.getApplicationContext()).inflate(
                R.layout.invite_footer, null);
        
        // 初始化 顶部 状态栏 并设置默认提示文字
        initTitleBar11();
        
        //初始化 数据
        initStatusBar();
        
        initViews();
    }
    
    /**
     * Seeds the list with headerItem so the header row appears before any data loads.
     */
    private void initStatusBar() {
        initData();
        items.add(headerItem);
    }
    
    /**
     * Creates the paging state, the item list and the request helpers; the request URL is baseUrl
     * followed by oldToNewPath.
     */
    private void initData() {
        
        pageBean = new PageBean();
        items = new ArrayList<Object>();
        // 解析后台请求json 返回为 实体，以传值
        statsHelper = new InviteResponseParser();
        
        // 请求后台json，并封装为 解析类
        listHelper = new RequestConfig3();
        
        // 拼接 后台+相对路径 = 后台服务器地址 , 并封装请求为 对象
        inviteRequest = new ApiRequest(ApiRequest.baseUrl + ApiRequest.oldToNewPath);
    }
    
    /**
     * 初始化view/ listview  等等
     */
    private void initViews() {
        
        // Header views must be found before the list view is built and added to the container, and
        // the first load is requested last.
        container = (RelativeLayout) findViewById(R.id.more_activity_content);
        initHeaderViews();
        initTitleBar();
        addListView();
        listView.requestLoad(true);
    }
    
    /**
     * 初始化 “邀请好友，赢取现金说明” view
     */
    private void initHeaderViews() {
        inviteButton = (Button) headerLayout.findViewById(R.id.invite_button);
        ruleText = (TextView) headerLayout.findViewById(R.id.invite_rule);
        dateText = (TextView) headerLayout.findViewById(R.id.list_item__layout);
        inviteCountText = (TextView) headerLayout.findViewById(R.id.invite_count_reward);
        
        inviteButton.setOnClickListener(this);
        
        /**
         * 颜色替换
         * 把 奖励金额 标成 黄色
         */
        SpannableString redSpan = new SpannableString(inviteText); 
         
        // Colours only the first occurrence of rewardText, so inviteText must contain it for
        // indexOf to find a start.
        redSpan.setSpan(new ForegroundColorSpan(Color.rgb(0xfd, 0xeb, 0x05)), inviteText.indexOf(rewardText), 
                inviteText.indexOf(rewardText) + rewardText.length(),  
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        
        ruleText.setText(redSpan);
    }
    
    /**
     * 把 listView 加入 容器
     */
    private void addListView() {
        container.addView(listView);
    }

    /**
     * Does nothing until a response has arrived. Otherwise it checks the join window first, then
     * account status, showing a toast or the open-account dialog when either is not "Y".
     */
    private void onInviteClick() {
        if (inviteResponse != null) {
            if (isJoinTimeOpen()) {
                if (isAccountOpen()) {
                    // 跳转页面
                    startActivity(new Intent(this, PhoneNumberActivity.class));
                } else {
                    showOpenAccountDialog();
                }
            } else {
                Toast.makeText(getApplicationContext(), "活动已结束或活动未开始",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.invite_button:
            onInviteClick();
            break;
        case R.id.left_btn:
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * Sets the title and the back icon; clicks on the left button go to onClick.
     */
    private void initTitleBar11() {
        showTitleText("共享财富");
        getLeftButton().setImageResource(R.drawable.icon_back);
        getLeftButton().setOnClickListener(this);
    }
    
    // 开户 状态
    private boolean isAccountOpen() {
        // Open only when is_open is exactly "Y"; callers must make sure inviteResponse is
        // non-null.
        return !StringUtils.isEmpty(inviteResponse.getIs_open())
                && inviteResponse.getIs_open().equals("Y");
    }

    // 活动进行 状态
    private boolean isJoinTimeOpen() {
        // Same "Y" rule, applied to is_join_time.
        return !StringUtils.isEmpty(inviteResponse.getIs_join_time())
                && inviteResponse.getIs_join_time().equals("Y");
    }
    
    /**
     * 当 还未开户时 弹出 开户 提示窗口
     */
    private void showOpenAccountDialog() {            
        showPopupDialog("去开户", "取消", "请您先开户，再邀请其他好友，以便领取顺利现金奖励", new OpenAccountClickListener(this), new PopupCloseClickListener(this), false,false,false);
    }

    /**
     * Field initializers run before onCreate, so both listeners exist when initTitleBar passes
     * them to the list view.
     */
    LoadResultListener loadListener = new NewActivityListener(this);
    private RequestFactory2 refreshListener = new NewActivityPageProvider(this);
}
