/*
 * Lets the user pick a bank card for an asset. onCreate reads the intent extras, sets up the title
 * bar and list, and, when an asset was passed, starts a GetCardRequest behind a cancellable
 * loading dialog. refreshCards turns the response held in cardResponse into cardItems: for each
 * vendor that has cards, a CardInfo header, then its MyCard rows with vendor-level fields copied
 * in, then an optional CardSelectState add-card row. showCardFee formats one card's fee line.
 * onDestroy breaks any HTTP task still running.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Assest;
import com.baidu.vsfinance.requests.GetCardRequest;
import com.baidu.vsfinance.requests.GetCardRequest.Business;
import com.baidu.vsfinance.requests.GetCardRequest.CardResponse;
import com.baidu.vsfinance.requests.GetCardRequest.MyCard;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡界面，按flag发起网络请求拉取银行卡数据。
 */
public class SelectCardActivity extends BaseActivity 
{
    /**
     * 资产信息
     */
    Assest asset;
    /**
     * 选择卡的请求标志
     */
    int sourceFlag;

    /**
     * 是否选卡后直接返回
     */
    boolean returnBack;

    /**
     * 基金产品类型
     */
    String productType;
    private ListView cardListView;
    /**
     * Kept as a field so onDestroy can break its HTTP task; requestCards replaces it on each call.
     */
    GetCardRequest cardRequest;
    /**
     * Read by refreshCards, which returns early while it is null or has no list.
     */
    CardResponse cardResponse;
    /**
     * Mixed rows in display order: CardInfo headers, MyCard cards and CardSelectState entries; the
     * same instance is reused across refreshes.
     */
    List<Object> cardItems;
    String cardTypeName;
    private boolean hasAddBankCard;
    /**
     * Built once with the activity; it is attached to the list only when refreshCards produced at
     * least one row.
     */
    private BaseAdapter cardAdapter = new SelectCardAdapter(this);
    ImageButton backButton;

    /**
     * 处理oncreate事件
     * 
     * @param savedInstanceState
     *            保存
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_card_list);

        initTitleBar();
        initStatusBar();

        // requestCards dereferences asset for the fund code, so without the "assest" extra no
        // request is made and the list stays empty.
        if (asset != null) {
            requestCards(sourceFlag);
        }
    }

    /**
     * 通过Intent的Extras来获取参数
     */
    private void initTitleBar() {

        // Extras must be read here before the asset check in onCreate; "flag" defaults to 0 and
        // "back" to false.
        asset = (Assest) getIntent().getParcelableExtra("assest");
        sourceFlag = getIntent().getIntExtra("flag", 0);
        returnBack = getIntent().getBooleanExtra("back", false);
        productType = getIntent().getStringExtra("product_type");
        // Defaults to true, so the add-card row is allowed unless the caller passes false.
        hasAddBankCard = getIntent().getBooleanExtra("hasAddBankCard", true);
    }

    /**
     * 初始化标题栏和银行卡列表
     */
    @SuppressWarnings("deprecation")
    private void initStatusBar()
    {
        showTitleText("选择银行卡");
        backButton = getLeftButton();
        getLeftButton().setImageResource(R.drawable.ask_left);
        hideRightButton();
        backButton.setOnClickListener(new SelectCardConfirmListener(this));
        // Must be found here; refreshCards sets the adapter on it.
        cardListView = (ListView) findViewById(R.id.CardListView);
    }

    /**
     * 退出本视图
     */
    final void exit() 
    {
        finish();
    }

    /**
     * 判断业务列表是否不为空
     * 
     * @param list
     *            业务列表
     * @return boolean
     */
    private boolean hasBusinesses(List<Business> list) 
    {
        // One or more businesses gives true; refreshCards checks that the list is not null before
        // calling this.
        if (list.size() > 0) 
        {
            return true;
        } else 
        {
            return false;
        }
    }

    /**
     * 判断卡列表是否有卡
     * 
     * @param list
     *            卡列表
     * @return true 如果卡列表里面有卡
     */
    private boolean hasCards(List<MyCard> list) 
    {
        // Null and empty both give false, so refreshCards skips vendors with no cards entirely,
        // header included.
        return (list != null) && (list.size() > 0);
    }

    /**
     * 根据请求结果刷新银行卡列表
     */
    final void refreshCards() {
        int i;
        int j;
        // Dismissed first so the dialog closes even when one of the early returns below is taken.
        dismissLoadingProgress();

        if ((cardResponse == null) || (cardResponse.getList() == null)) {
            return;
        }
        // Clearing instead of reallocating keeps one list instance across refreshes.
        if (cardItems == null) {
            cardItems = new ArrayList<Object>();
        } else {
            cardItems.clear();
        }
        // With no businesses the method returns after clearing, leaving the rows empty and showing
        // no toast.
        if (!hasBusinesses(cardResponse.getList()))
        {
            return;
        }

        // Example: vendor A with two cards and vendor B with none gives [CardInfo(A), card1,
        // card2], plus an add-card row if A allows opening; B adds nothing.
        for (i = 0; i < cardResponse.getList().size(); i++) {
            if (hasCards(cardResponse.getList().get(i).getList())) {
                CardInfo cardInfo = new CardInfo(this);
                cardInfo.setName(cardResponse.getList().get(i).getVendor_name());
                cardInfo.setNumber(cardResponse.getList().get(i)
                        .getAvaliable_value());
                cardItems.add(cardInfo);
                for (j = 0; j < cardResponse.getList().get(i).getList().size(); j++) 
                {
                    // The flag decides which limits each card carries: flag 0 gets the minimum
                    // withdraw and minimum hold, any other flag gets the app amount.
                    if (sourceFlag == 0) {
                        cardResponse.getList().get(i).getList()
                                .get(j)
                                .setMinWithdraw(
                                        cardResponse.getList().get(i)
                                                .getMinWithdraw());
                        cardResponse.getList().get(i).getList().get(j)
                                .setMinHold(cardResponse.getList().get(i).getMinHold()
                                );
                    } else {
                        cardResponse.getList().get(i).getList()
                                .get(j)
                                .setAppAmt(cardResponse.getList().get(i).getAppAmt());
                    }

                    // Vendor name, id, error counts, limits and the response phone are copied onto
                    // each card so one row holds everything it needs.
                    cardResponse.getList().get(i).getList().get(j)
                            .setVendor_name(cardResponse.getList().get(i)
                                    .getVendor_name());
                    cardResponse.getList().get(i).getList().get(j)
                            .setVendor_id(cardResponse.getList().get(i).getVendor_id());
                    cardResponse.getList().get(i).getList().get(j)
                            .setDr_error_num(cardResponse.getList().get(i)
                                    .getDr_error_num());
                    cardResponse.getList().get(i).getList().get(j)
                            .setAll_error_num(cardResponse.getList().get(i)
                                    .getAll_error_num());
                    cardResponse.getList().get(i).getList().get(j)
                            .setAll_error_num_limit(cardResponse.getList()
                                    .get(i).getAll_error_num_limit());
                    cardResponse.getList().get(i).getList().get(j)
                            .setDr_error_num_limit(cardResponse.getList()
                                    .get(i).getDr_error_num_limit());
                    cardResponse.getList().get(i).getList().get(j)
                            .setMax_app_limit(cardResponse.getList().get(i)
                                    .getMax_app_limit());
                    cardResponse.getList().get(i).getList().get(j).setPhone_num(cardResponse
                                    .getPhone());

                    cardItems.add(cardResponse.getList().get(i).getList().get(j));
                }// for

                // Created for every vendor with cards but added only when all four conditions
                // below hold.
                CardSelectState cardselectState = new CardSelectState(this);

                // 允许开通时追加添加银行卡项
                if ((sourceFlag == 1)
                        && (hasAddBankCard)
                        && (!StringUtils.isEmpty(cardResponse.getList().get(i)
                                .getAllow_open()))
                        && (cardResponse.getList().get(i).getAllow_open()
                                .equals("1")))
                {
                    // Example: flag 1, hasAddBankCard true and allow_open "1" append a selected
                    // row after that vendor's cards, with pendingCardNo set to the vendor id.
                    cardselectState.selected = true;
                    cardselectState.pendingCardNo = cardResponse.getList()
                            .get(i).getVendor_id();
                    cardItems.add(cardselectState);
                }

            }// if
        }

        // With no rows the adapter is not set and a short toast is shown.
        if (!cardItems.isEmpty()) {
            cardListView.setAdapter(cardAdapter);
        } else {
            Toast.makeText(getApplicationContext(), "没有银行卡信息",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 展示卡费率（判断哪些是删除线的）
     * 
     * @param freeInfoView
     *            显示费率文本信息
     * @param card
     *            银行卡信息
     */
    @SuppressWarnings("deprecation")
    final void showCardFee(TextView freeInfoView, MyCard card) 
    {
        // Empty fees become the "NaH" marker, as does any fee that fails to parse below; either
        // marker leads to a line with only the card's tail number.
        if (StringUtils.isEmpty(card.getHbSubsFee())) {
            card.setHbSubsFee("NaH");
        }
        if (StringUtils.isEmpty(card.getSubsFee())) {
            card.setSubsFee("NaH");
        }
        // These stay 0.0 when parsing fails, but the marker check below runs before either value
        // is used.
        double fee = 0.0;
        double feeHB = 0.0;
        try {
            fee = Double.valueOf(card.getSubsFee());
            feeHB = Double.valueOf(card.getHbSubsFee());
        } catch (NumberFormatException ex) {
            card.setSubsFee("NaH");
            card.setHbSubsFee("NaH");
        }

        if ((card.getHbSubsFee().equals("NaH"))
                || (card.getSubsFee().equals("NaH"))) {
            freeInfoView.setText("尾号：" + card.getCard_no());
        } else if (fee == 0) {
            freeInfoView.setText("尾号：" + card.getCard_no() + "  费率：" + "免费");
        }
        // 有费率的情况
        else if (fee > 0) {

            // Example: card_no "1234", SubsFee "0.6", HbSubsFee "0.3". The head "尾号：1234  费率：" is
            // 12 chars, so "0.6" at indices 12 to 15 is struck through and "0.3%" follows.
            if ((Double.valueOf(card.getHbSubsFee()) > 0)
                    && (feeHB != fee)) {
                String infoStringHead = "尾号：" + card.getCard_no() + "  费率：";

                int infoHeadLen = infoStringHead.length();

                String infoString = "尾号：" + card.getCard_no() + "  费率："
                        + card.getSubsFee() + "%  " + card.getHbSubsFee()
                        + "%";
                SpannableString ss = new SpannableString(infoString);
                int subsFeeLen = card.getSubsFee().length();
                int fromIndex = infoHeadLen;
                int toIndex = fromIndex + subsFeeLen;
                // The span is applied, and the text set, only when the computed range lies inside
                // the string.
                if ((fromIndex < infoString.length())
                        && (subsFeeLen < infoString.length())
                        && fromIndex < toIndex && toIndex <= infoString.length()) {
                    ss.setSpan(new StrikethroughSpan(), fromIndex, toIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    freeInfoView.setText(ss);
                }

            } else {
                // Equal fees show one plain rate with no strikethrough.
                if (feeHB == fee) {
                    freeInfoView.setText("尾号：" + card.getCard_no() + "  费率："
                            + card.getSubsFee() + "%");
                } else {
                    // A zero HB fee against a positive normal fee is shown as free.
                    if (Double.valueOf(card.getHbSubsFee()) == 0) {
                        freeInfoView.setText("尾号：" + card.getCard_no() + "  费率："
                                + "免费");
                    }
                }
            }
        }

    }

    /**
     * 显示等待框，然后请求银行卡列表
     * 
     * @param flag
     *            选择银行卡的标志
     */
    private void requestCards(int flag) 
    {
        // Passing a cancel listener lets the user dismiss the loading dialog.
        showLoadingProgress("正在加载银行卡...", true, null, new SelectCardCancelListener(this));

        // The request is keyed by the account session's "uid", the asset's fund code and the
        // selection flag.
        cardRequest = new GetCardRequest(SapiAccountManager.getInstance()
                .getSession("uid"), asset.getFund_code(), flag);
        cardRequest.setProductType(productType);
        cardRequest.StartRequest(new SelectCardRequestCallback(this));// 监听网络请求结果

    }

    /**
     * 处理OnDestroy事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running HTTP task when the screen goes away, then drops the reference.
        if (cardRequest != null) {
            cardRequest.breakHttpTask();
            cardRequest = null;
        }
    }
}
