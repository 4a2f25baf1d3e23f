package com.baidu.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.views.TabScrollViewPagerView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.PageBean;
import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.requests.ApiRequest;
import com.baidu.vsfinance.server.FinanceServer;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabRefreshControllerTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
        // 25 rows served 20 a page, from the page the request names.
        server.route("/test/rows", call -> {
            int page = Integer.parseInt(call.param("cur_page"));
            JsonObject answer = new JsonObject();
            answer.addProperty("total_size", 25);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(25, page * 20); i++) {
                list.add("row" + i);
            }
            answer.add("list", list);
            return answer;
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static class Rows extends RefreshPageResonse<String> {
    }

    static class RowAdapter extends RefreshAdapter<String> {
        RowAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return new TextView(context);
        }
    }

    @Test
    public void pagesLoadUntilTheServerTotalThenTheListIsDone() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabScrollViewPagerView tabs = new TabScrollViewPagerView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.hintHeight, "3dp").build());
        final PageBean page = new PageBean();
        TabRefreshController<String> controller = new TabRefreshController<String>(activity, tabs,
                (tab, subTab, curPage, pageSize) -> {
                    TabRefreshController.NetWorkRequestElement element =
                            new TabRefreshController.NetWorkRequestElement();
                    element.requestData = new ApiRequest(ApiRequest.primaryTradeUrl + "/test/rows");
                    element.requestData.putQueryParam("cur_page", String.valueOf(curPage));
                    element.parser = new BaseResponseParser() {
                        protected ResponseParser createParser() {
                            return null;
                        }

                        protected Object parseFakeBody(String body) {
                            return null;
                        }

                        protected Object parseBody(String body) {
                            Rows rows = GlobalGSon.getInstance().fromJson(body, Rows.class);
                            page.setTotalSize(rows.getTotal_size());
                            return rows;
                        }
                    };
                    return element;
                }, new TabRefreshController.RefreshListener() {
                    public void onProcessData(int tab, int subTab, boolean next, List rows, List shown) {
                        shown.addAll(rows);
                    }

                    public void onDidRefresh(int tab, int subTab, boolean next, boolean ok, String error) {
                    }
                }, "test");
        tabs.setSelectedListener(controller);
        tabs.setViewPagerDataSource(controller);
        controller.addTabRecord("tab0", new String[] {"rows"});
        controller.build();
        RowAdapter adapter = new RowAdapter(activity);
        controller.setRefreshRecord(page, 0, adapter);
        activity.setContentView(tabs);

        controller.switchTab(0);
        waitForRows(adapter, 20);
        assertTrue(page.hasMore());

        RefreshRecord record = controller.getRefreshRecords().get(0);
        controller.onLoadingNext(record.listView, false);
        waitForRows(adapter, 25);
        assertEquals("row24", adapter.getList().get(24));
        assertFalse(page.hasMore());
        assertEquals(RefreshRecord.STATUS_LOADEDONE, record.status);
    }

    private static void waitForRows(RefreshAdapter<String> adapter, int count) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (adapter.getList().size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, adapter.getList().size());
    }
}
