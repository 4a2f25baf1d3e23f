package com.baidu.vsfinance.wealth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.server.FinanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The wealth products against the stand-in server as a user taps them. "demo" has an account (pay
 * password abc12345) and a 招商银行 card at vendor 5, which sells the products of seed_i12.json.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest {

    private FinanceServer server;

    @Before
    public void startServer() throws Exception {
        server = FinanceServer.start();
        SapiWebView form = new SapiWebView(RuntimeEnvironment.getApplication());
        form.loadLogin();
        ((EditText) form.getChildAt(0)).setText("demo");
        form.getChildAt(1).performClick();
    }

    @After
    public void stopServer() {
        SapiAccountManager.getInstance().logout();
        server.stop();
    }

    @Test
    public void theProductListsFillFromTheServer() {
        RecommendProductActivity recommend = Robolectric.buildActivity(RecommendProductActivity.class).setup().get();
        waitFor(() -> recommend.recommendResponse != null);
        assertEquals("季季盈", text(recommend, R.id.product_name));
        assertEquals("5.20%", text(recommend, R.id.product_year_rate));
        assertTrue(recommend.findViewById(R.id.button_buy).isEnabled());

        TermProductActivity term = Robolectric.buildActivity(TermProductActivity.class).setup().get();
        waitFor(() -> term.products.size() == 3);
        assertEquals("月月盈30天", term.products.get(1).getDisplay_name());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
