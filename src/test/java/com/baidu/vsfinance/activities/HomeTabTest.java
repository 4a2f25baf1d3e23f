package com.baidu.vsfinance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;
import com.baidu.vsfinance.views.StockChartView;
import com.baidu.vsfinance.views.VsWebView;
import com.common.prefs.PreferenceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("NewUserGuideIndexDetailsShape", false);
    }

    @After
    public void stopServer() {
        SapiAccountManager.getInstance().logout();
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homePageFillsFromTheServerAndItsEntriesOpenTheirScreens() throws Exception {
        final NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the home page", () -> home.homePageRequest == null);

        View content = home.refreshScrollView;
        // 2972.40 now against a close of 2977.36.
        assertEquals("上证指数", text(content, R.id.stock_name_0));
        assertEquals("2972.40", text(content, R.id.stock_price_0));
        assertEquals("-0.17%", text(content, R.id.stock_percent_0));
        // Photo first, then the three featured funds.
        assertEquals(4, home.pageItems.size());
        // A fund's card opens the fund, a mixed fund among them.
        bannerCard(home, "稳健成长混合").performClick();
        assertEquals(FundDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The second topic's cell opens the topic pages at its page.
        ((View) withText(content, "科技先锋").getParent()).performClick();
        Intent intent = nextStarted();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("activityId", -1));

        content.findViewById(R.id.stock_card_2).performClick();
        intent = nextStarted();
        assertEquals(StockDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("399006", intent.getStringExtra("stockCode"));
    }

    @Test
    public void aTopicWithoutAnIdOpensTheTopicPagesAtTheStart() throws Exception {
        server.list("topics").get(0).getAsJsonObject().addProperty("activity_id", "");
        final NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the home page", () -> home.homePageRequest == null);

        ((View) withText(home.refreshScrollView, "稳健理财").getParent()).performClick();
        Intent intent = nextStarted();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(-1, intent.getIntExtra("activityId", -1));
    }

    @Test
    public void aFailedHomePageRequestKeepsTheCachedPageAndSaysSo() throws Exception {
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("home_res",
                "{\"fund_list\":[],\"quotation_list\":[{\"stock_code\":\"000001\",\"stock_name\":\"上证指数\","
                        + "\"price\":\"2000\",\"updown\":\"1\",\"percent\":\"0.05\"}]}");
        server.stop();
        final NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the failed request", () -> home.homePageRequest == null);

        assertEquals("载入数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals("2000.00", text(home.refreshScrollView, R.id.stock_price_0));
        server = FinanceServer.start();
    }

    @Test
    public void aSectorOpensItsFundList() throws Exception {
        final HotplateActivity plates = Robolectric.buildActivity(HotplateActivity.class).setup().get();
        waitFor("the sectors", () -> plates.items.size() > 0);
        // The title row, then the sectors best first.
        assertEquals(4, plates.items.size());
        ListView list = (ListView) ((ViewGroup) plates.findViewById(R.id.plate_bottom)).getChildAt(0);
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        row.performClick();
        Intent intent = nextStarted();
        // 消费 holds 30% 稳健成长混合 (+2.47%) and 8.2% 科技先锋股票 (-4.59%): +0.95% in all.
        assertEquals("consume", intent.getStringExtra("plate_code"));

        final HotplateDetailActivity detail = Robolectric.buildActivity(HotplateDetailActivity.class, intent).setup().get();
        waitFor("the sector's funds", () -> detail.funds.size() > 0);
        assertEquals(2, detail.funds.size());
        assertEquals("稳健成长混合", detail.funds.get(0).getJjjc());
        assertEquals("2.47", detail.funds.get(0).getHb());
        assertEquals("近三月回报", detail.titleView.getText().toString());
    }

    @Test
    public void eachTopicPageListsItsFunds() throws Exception {
        final NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the home page", () -> home.homePageRequest == null);
        // The sixth cell opens the last of the six topic pages; a swipe left reaches each other.
        ((View) withText(home.refreshScrollView, "消费医疗").getParent()).performClick();
        final CommonActivity topics = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup().get();
        for (int i = 5; i >= 0; i--) {
            ((ViewPager) topics.findViewById(R.id.viewpager)).setCurrentItem(i);
            final TabPage page = (TabPage) topics.tabViews.get(i).getTag();
            waitFor("topic " + i, () -> page.response != null);
            ListView list = (ListView) ((ViewGroup) topics.tabViews.get(i).findViewById(R.id.content)).getChildAt(0);
            // The first two topics' first tabs hold one fund each, the other four topics two.
            assertEquals(i < 2 ? 1 : 2, list.getAdapter().getCount());
        }
        assertEquals("稳健理财专题", ((TabPage) topics.tabViews.get(0).getTag()).titleView.getText().toString());
    }

    @Test
    public void aChartTabShowsItsCurve() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                .putExtra("stockCode", "000001").putExtra("stockName", "上证指数");
        final StockDetailActivity stock = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        waitFor("the intraday curve", () -> ((StockCurveState) stock.pageHolders.get(0).getTag()).curve != null);
        assertEquals("2972.40", text(stock.findViewById(R.id.topLayout), R.id.priceNow));

        ((RadioButton) stock.tabGroup.getChildAt(2)).performClick();
        final StockCurveState threeMonths = (StockCurveState) stock.pageHolders.get(2).getTag();
        waitFor("the three-month curve", () -> threeMonths.curve != null);
        assertEquals("2014-09-01", threeMonths.curve.getDate()[0]);
        ViewGroup chart = (ViewGroup) stock.pageHolders.get(2).findViewById(R.id.chartContainer);
        assertTrue(chart.getChildAt(0) instanceof StockChartView);
        assertEquals(1, server.hits("/stock/getCurveData"));
    }

    @Test
    public void touchingTheChartInPortraitKeepsTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class)
                .putExtra("stockCode", "000001").putExtra("stockName", "上证指数");
        final StockDetailActivity stock = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
        waitFor("the intraday curve", () -> ((StockCurveState) stock.pageHolders.get(0).getTag()).curve != null);
        View chart = ((ViewGroup) stock.pageHolders.get(0).findViewById(R.id.chartContainer)).getChildAt(0);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getMeasuredWidth() + 1, chart.getMeasuredHeight() + 1, Bitmap.Config.ARGB_8888)));
        // The screen was never turned, so the landscape index line that a touch updates was never built.
        long now = SystemClock.uptimeMillis();
        for (int x = 0; x < chart.getMeasuredWidth(); x++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        }
        assertEquals("2972.40", text(stock.findViewById(R.id.topLayout), R.id.priceNow));
    }

    @Test
    public void theBannersPictureShowsAndOpensItsPage() throws Exception {
        final NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the home page", () -> home.homePageRequest == null);
        final View card = bannerCard(home, null);
        final ImageView picture = (ImageView) card.findViewById(R.id.wealth_card_img);
        waitFor("the picture", () -> picture.getDrawable() != null);

        card.performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
        String url = server.baseUrl() + "/page/topic.html";
        VsWebView view = (VsWebView) web.findViewById(R.id.webview);
        assertEquals(url, shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl());
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>稳健理财专题</h1>"));
        }
    }

    @Test
    public void aRelaunchedHomePageShowsTheFreshBannerFunds() throws Exception {
        final NewHomePageActivity first = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the home page", () -> first.homePageRequest == null);
        server.state.getAsJsonObject("home").getAsJsonArray("featured").set(0, new JsonPrimitive("000008"));

        // The cached page shows first, then the fresh answer replaces it.
        final NewHomePageActivity home = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        waitFor("the fresh page", () -> home.homePageRequest == null);
        assertEquals("股票型", text(bannerCard(home, "消费升级股票"), R.id.wealth_card_vendor_name));
        assertNull(bannerCard(home, "稳健成长混合"));
    }

    /** The banner card on screen or beside it that shows the fund, or the photo for null. */
    static View bannerCard(NewHomePageActivity home, String fund) {
        for (int i = 0; i < home.fundViewPager.getChildCount(); i++) {
            // The fragment's own view, inside the frame that the fragment manager wraps it in.
            View card = ((ViewGroup) home.fundViewPager.getChildAt(i)).getChildAt(0);
            if (fund == null ? card.findViewById(R.id.wealth_card_img).getVisibility() == View.VISIBLE
                    : withText(card, fund) != null) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void theInvitePageCountsTheFriendsWhoOpenedAnAccount() throws Exception {
        MeTabJobsTest.signIn("demo");
        JsonObject friend = new JsonObject();
        friend.addProperty("user", "friend");
        friend.addProperty("phone", "13700137000");
        server.list("accounts").add(friend);
        for (String phone : new String[] {"13700137000", "13900139000"}) {
            JsonObject invite = new JsonObject();
            invite.addProperty("user", "64656d6f");
            invite.addProperty("name", "好友" + phone.substring(9));
            invite.addProperty("phone", phone);
            server.list("invites").add(invite);
        }

        final NewActivity page = Robolectric.buildActivity(NewActivity.class).setup().get();
        waitFor("the invitations", () -> page.inviteResponse != null);
        assertEquals("你已成功邀请1位好友，共获得5元奖励", text(page.headerLayout, R.id.invite_count_reward));
        // The header, the divider, the two friends and the footer.
        assertEquals(5, page.items.size());
        page.headerLayout.findViewById(R.id.invite_button).performClick();
        assertEquals(PhoneNumberActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void friendsPickedFromThePhoneBookAreInvited() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        MeTabJobsTest.signIn("demo");

        final PhoneNumberActivity book = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        waitFor("the phone book", () -> book.adapter != null);
        // The landline is dropped: the # group with Bob, the Z group with 张三, and the footer.
        assertEquals(5, book.contactItems.size());
        for (int position : new int[] {1, 3}) {
            book.adapter.getView(position, null, book.listView).performClick();
        }
        book.findViewById(R.id.invite).performClick();
        waitFor("the invitation", () -> book.inviteRequest == null);

        assertEquals("已向2位好友发送邀请", ShadowToast.getTextOfLatestToast());
        assertEquals("13700137000", server.list("invites").get(1).getAsJsonObject().get("phone").getAsString());
    }

    /** The contacts provider that Robolectric lacks: three numbers, one of them a landline. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Phone.NUMBER, Phone.DISPLAY_NAME});
            cursor.addRow(new Object[] {"13900139000", "Bob"});
            cursor.addRow(new Object[] {"010-62345678", "Ann"});
            cursor.addRow(new Object[] {"+86 137-0013-7000", "张三"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
