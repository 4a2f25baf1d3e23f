package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.VSFinanceApplication;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.views.FundFilterView;
import com.baidu.vsfinance.views.StockChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FundsTabTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds; the server answers on its own thread. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static List<String> codes(List<Fund> funds) {
        List<String> codes = new ArrayList<String>();
        for (Fund fund : funds) {
            codes.add(fund.getFund_code());
        }
        return codes;
    }

    /** The view under root whose text is the given one. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** The ranking's top fund by 年收益, opened by a tap on its row. */
    static FundDetailActivity openTopFund() throws Exception {
        final MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        waitFor("year ranking", () -> market.fundListAdapters[0].getList().size() == 20);
        market.fundListAdapters[0].getView(0, null, market.ctl.getRefreshRecords().get(0).listView).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        final FundDetailActivity detail = Robolectric.buildActivity(FundDetailActivity.class, next).setup().get();
        waitFor("detail", () -> detail.detailResponse != null);
        return detail;
    }

    /** Taps each row of the detail's facts; answers the intent that opens the given screen. */
    static Intent opened(FundDetailActivity detail, Class<?> screen) {
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.fund_detail_basic_info_layout);
        Intent found = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
            Intent next = shadowOf(detail).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }

    @Test
    public void rankingTabListsTheServersOrderAndTheNextTabSortsAnew() throws Exception {
        // The funds tab of the home screen; the tab host starts no screen under Robolectric.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getTabWidget().getChildAt(1).performClick();
        Intent tab = shadowOf(shadowOf(home.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(MarketActivity.class.getName(), tab.getComponent().getClassName());
        final MarketActivity market = Robolectric.buildActivity(MarketActivity.class, tab).setup().get();
        waitFor("year ranking", () -> market.fundListAdapters[0].getList().size() == 20);
        // 年收益: the best return over the year first, as the server ranks them.
        assertEquals(List.of("000011", "000024", "000019"), codes(market.fundListAdapters[0].getList()).subList(0, 3));

        withText(market.tpv, "三月收益").performClick();
        waitFor("three-month ranking", () -> market.fundListAdapters[1].getList().size() == 20);
        assertEquals(List.of("000011", "000020", "000021"), codes(market.fundListAdapters[1].getList()).subList(0, 3));

        // The rows are kept on the device, and the application sorts them the same way.
        final VSFinanceApplication app = (VSFinanceApplication) market.getApplication();
        waitFor("kept rows", () -> app.getFundsSortedBy1().size() >= 20);
        assertEquals(List.of("000011", "000024", "000019"), codes(app.getFundsSortedBy1()).subList(0, 3));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        final MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        waitFor("first page", () -> market.fundListAdapters[0].getList().size() == 20);
        ListView list = market.ctl.getRefreshRecords().get(0).listView;
        list.setSelection(list.getCount() - 1);
        waitFor("second page", () -> market.fundListAdapters[0].getList().size() == 24);
        assertEquals("000018", market.fundListAdapters[0].getList().get(23).getFund_code());
    }

    @Test
    public void pullingTheRankingDownFetchesItAgainAndShowsTheNewAnswer() throws Exception {
        final MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        waitFor("first page", () -> market.fundListAdapters[0].getList().size() == 20);
        server.find("funds", "fund_code", "000011").addProperty("fund_name", "价值精选股票A");

        ListView list = market.ctl.getRefreshRecords().get(0).listView;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1060; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1060, 0));

        waitFor("new answer", () -> market.fundListAdapters[0].getList().get(0).getJjjc().equals("价值精选股票A"));
        assertEquals(20, market.fundListAdapters[0].getList().size());
    }

    @Test
    public void searchFindsFundsByPartOfTheNameAndNothingForAnUnknownCode() throws Exception {
        final TabSearchActivity search = Robolectric.buildActivity(TabSearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.searchInput);
        input.setText("债券");
        waitFor("bond funds", () -> search.funds.size() == 5);
        for (Fund fund : search.funds) {
            assertTrue(fund.getJjjc().contains("债券"));
        }

        input.setText("999999");
        waitFor("no fund", () -> search.funds.isEmpty());
        assertEquals("抱歉，未找到与999999相关联的搜索产品", search.emptyHint.getText().toString());
    }

    @Test
    public void filterReturnsOnlyTheFundsThatMatch() throws Exception {
        FundFilterActivity filter = Robolectric.buildActivity(FundFilterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // 债券型, and among them the best third over a year.
        touch(((FundFilterView) filter.findViewById(R.id.view_bond)).getResuList().get(1));
        touch(((FundFilterView) filter.findViewById(R.id.view_rate_fee)).getResuList().get(2));
        filter.findViewById(R.id.filter_confirm).performClick();

        Intent next = shadowOf(filter).getNextStartedActivity();
        final FilterResultActivity result = Robolectric.buildActivity(FilterResultActivity.class, next).setup().get();
        waitFor("filtered funds", () -> result.tabLists[0].getList().size() == 2);
        assertEquals(List.of("000014", "000013"), codes(result.tabLists[0].getList()));
    }

    @Test
    public void aFeeRowSetBackToAnyNoLongerNarrowsTheFilter() throws Exception {
        FundFilterActivity filter = Robolectric.buildActivity(FundFilterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        FundFilterView rate = (FundFilterView) filter.findViewById(R.id.view_rate_fee);
        touch(((FundFilterView) filter.findViewById(R.id.view_bond)).getResuList().get(1));
        touch(rate.getResuList().get(2));
        touch(rate.getResuList().get(0));
        filter.findViewById(R.id.filter_confirm).performClick();

        Intent next = shadowOf(filter).getNextStartedActivity();
        final FilterResultActivity result = Robolectric.buildActivity(FilterResultActivity.class, next).setup().get();
        waitFor("every bond fund", () -> result.tabLists[0].getList().size() > 2);
    }

    @Test
    public void fundDetailShowsTheServersFactsAndCurveAndAddsTheFundToTheWatchList() throws Exception {
        Intent intent = new Intent().putExtra("fundCode", "000003").putExtra("vendor_id", "10");
        final FundDetailActivity detail = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        waitFor("detail", () -> detail.detailResponse != null);
        assertEquals("科技先锋股票", ((TextView) detail.findViewById(R.id.fund_detail_name_layout_title_text)).getText().toString());
        assertEquals("0.9980", ((TextView) detail.findViewById(R.id.fund_detail_fund_nav)).getText().toString());

        // The three-month curve, shown first, from the net values of September to December.
        final CurvePageHolder page = (CurvePageHolder) detail.pageViews.get(2).getTag();
        waitFor("curve", () -> page.response != null);
        assertEquals(5, page.response.getDatas().getValues().length);
        ViewGroup chart = (ViewGroup) detail.pageViews.get(2).findViewById(R.id.fund_detail_chart);
        assertTrue(chart.getChildAt(0) instanceof StockChartView);

        detail.findViewById(R.id.fund_detail_attention_layout).performClick();
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.fund_detail_attention_text)).getText().toString());
        Fund fund = new Fund();
        fund.setFund_code("000003");
        new AttentionStore<Fund>(FundDb.class).loadAttentionState(fund);
        assertTrue(fund.getIsAttention());
    }

    @Test
    public void theCurvesAxisReadsTheFundsChangeInPercent() throws Exception {
        FundDetailActivity detail = openTopFund();
        final CurvePageHolder page = (CurvePageHolder) detail.pageViews.get(2).getTag();
        waitFor("curve", () -> page.response != null);
        View chart = ((ViewGroup) detail.pageViews.get(2).findViewById(R.id.fund_detail_chart)).getChildAt(0);
        final List<String> labels = new ArrayList<String>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getMeasuredWidth() + 1, chart.getMeasuredHeight() + 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.endsWith("%")) {
                    labels.add(text);
                }
            }
        });
        // 价值精选股票 rose 21.43% at most over three months (1.078 to 1.309); the top line is an eighth above.
        assertEquals(List.of("24.11%", "18.08%", "12.05%", "6.03%", "0.00%"), labels);
    }

    @Test
    public void historyPageListsTheNetValuesNewestFirst() throws Exception {
        Intent intent = new Intent().putExtra("fund_code", "000003");
        final HistoryJzActivity history = Robolectric.buildActivity(HistoryJzActivity.class, intent).setup().get();
        waitFor("net values", () -> history.historyList.size() == 13);
        assertEquals("2014-12-01", history.historyList.get(0).getDate());
        assertEquals("0.9980", history.historyList.get(0).getDwjz());
        assertEquals("-1.09", history.historyList.get(0).getRzzl());
    }

    @Test
    public void managerPageShowsOneTabPerManager() throws Exception {
        Intent intent = new Intent().putExtra("fund_code", "000003");
        final FundJjjlActivity managers = Robolectric.buildActivity(FundJjjlActivity.class, intent).setup().get();
        waitFor("managers", () -> managers.jjjlResponse != null);
        RadioGroup tabs = (RadioGroup) managers.findViewById(R.id.tabGroup);
        assertEquals(2, tabs.getChildCount());
        assertEquals("王立", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("陈静", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void aFundOnItsManagersPageOpensItsDetail() throws Exception {
        final FundJjjlActivity manager = Robolectric.buildActivity(FundJjjlActivity.class,
                opened(openTopFund(), FundJjjlActivity.class)).setup().get();
        waitFor("manager", () -> manager.jjjlResponse != null);
        ListView funds = (ListView) manager.findViewById(R.id.jjjl_list);
        // Row 0 is the manager's header; the funds follow, 新能源股票 first.
        funds.getAdapter().getView(1, null, funds).performClick();

        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("000010", next.getStringExtra("fundCode"));
    }

    @Test
    public void holdingsPageListsTheFundsStocks() throws Exception {
        Intent intent = new Intent().putExtra("fund_code", "000003").putExtra("key", "重仓持股");
        final ZccgActivity holdings = Robolectric.buildActivity(ZccgActivity.class, intent).setup().get();
        waitFor("holdings", () -> holdings.zccgResponse != null);
        // Three stocks and the line with the date of the holdings.
        assertEquals(4, holdings.items.size());
        assertEquals("2014-12-01", ((ZccgRow) holdings.items.get(3)).text);
    }

    @Test
    public void theFeeAndNoticeRowsOpenTheirPages() throws Exception {
        Intent intent = new Intent().putExtra("fundCode", "000003").putExtra("vendor_id", "10");
        final FundDetailActivity detail = Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
        waitFor("detail", () -> detail.detailResponse != null);

        FundRateListActivity rates = Robolectric.buildActivity(FundRateListActivity.class, opened(detail, FundRateListActivity.class)).setup().get();
        // A title and the two bands for buying, then for redeeming.
        assertEquals(6, rates.feeItems.size());
        FundNoticeActivity notice = Robolectric.buildActivity(FundNoticeActivity.class, opened(detail, FundNoticeActivity.class)).setup().get();
        // The web view shows the page at the address it loaded.
        String url = shadowOf((WebView) notice.findViewById(R.id.fundnotice_webview)).getLastLoadedUrl();
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("科技先锋股票净值公告") && page.contains("2014-12-01 单位净值0.9980元"));
    }
}
