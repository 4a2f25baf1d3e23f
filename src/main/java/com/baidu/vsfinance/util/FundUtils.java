/*
 * Static helpers that gate activity launches behind an account login check, read and write Fund
 * rows through the shared AppRuntime.database, and turn numeric strings into display text and
 * colours for TextViews. The database helpers build WHERE clauses from a quote-escaped fund_code,
 * so every lookup and upsert is keyed by that column. The formatters build on each other:
 * formatFixedDouble and formatFixedString set the scale, the percent formatters strip trailing
 * zeros and add "%", and setColoredPercent chains formatFixedString with addPlusSign. The class
 * holds no state of its own; persistence goes through the app-wide database object.
 */
package com.baidu.vsfinance.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaiduLoginActivity;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.SelectFund;
import com.baidu.vsfinance.models.ShowFund;
import com.common.util.StringUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.db.sqlite.DbModel;

public class FundUtils {
    public static void startIntentWithLogin(Context context, Intent intent) {
        SapiAccountManager sapiAccountManager = SapiAccountManager
                .getInstance();
        // When logged in, the intent must carry a Class under the "class" extra; otherwise clazz
        // is null and getClassLoader throws. When logged out, the original intent travels inside
        // the login intent as "next_intent", and REORDER_TO_FRONT brings an existing login
        // activity forward instead of stacking a new one.
        if (sapiAccountManager.isLogin()) {
            Class clazz = (Class) intent.getSerializableExtra("class");
            intent.setClass(context, clazz);
            intent.setExtrasClassLoader(clazz.getClassLoader());
            context.startActivity(intent);
        } else {
            Intent i = new Intent(context, BaiduLoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("next_intent", intent);
            context.startActivity(i);
        }
    }

    /**
     * 根据取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The dimension id is read by reflection from the platform's internal R$dimen, then
            // resolved to pixels; any failure along the way is caught and the method returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    // 转义单引号，避免拼接到 SQL 中的值破坏语句
    private static String escapeSqlValue(String value) {
        // Doubling each quote keeps the value inside its SQL literal, e.g. O'Neil becomes O''Neil,
        // so fund_code='O''Neil' is still one string.
        return value == null ? null : value.replace("'", "''");
    }

    public static void loadFundFlags(Fund fund) {
        // Two lookups run on the same fund_code: the raw DbModel map supplies isAttention and
        // isEdit, while the typed list supplies isChecked from the first matching row.
        DbModel dbmodel = AppRuntime.database
                .findDbModelBySQL("select * from Fund where fund_code='"
                        + escapeSqlValue(fund.getFund_code()) + "'", Fund.class);

        //默认部加入到自选基金
        List<Fund> tempList = AppRuntime.database.findAllByWhere(
                Fund.class, "fund_code='" + escapeSqlValue(fund.getFund_code()) + "'");
        if (tempList != null && tempList.size() > 0) {
            fund.setIsChecked(tempList.get(0).getIsChecked());
        } else {
            fund.setIsChecked(false);
        }

        if (dbmodel != null && dbmodel.getDataMap() != null) {
            // A flag is true only when the stored value equals "1"; a missing column, any other
            // value or no row at all leaves it false.
            if (dbmodel.getDataMap().get("isAttention") != null) {
                if (dbmodel.getDataMap().get("isAttention").equals("1")) {
                    fund.setIsAttention(true);
                } else {
                    fund.setIsAttention(false);
                }

            } else {
                fund.setIsAttention(false);
            }
            if (dbmodel.getDataMap().get("isEdit") != null) {
                if (dbmodel.getDataMap().get("isEdit").equals("1")) {
                    fund.setIsEdit(true);
                } else {
                    fund.setIsEdit(false);
                }
            } else {
                fund.setIsEdit(false);
            }
        } else {
            fund.setIsEdit(false);
            fund.setIsAttention(false);
        }
    }

    public static void loadShowFundFlags(ShowFund fund) {
        // Same flag loading as loadFundFlags, but against the FundDb table; "1".equals(...) treats
        // a missing map entry as false without a separate null check.
        final DbModel dbmodel = AppRuntime.database.findDbModelBySQL(
                "select * from FundDb where fund_code='"
                        + escapeSqlValue(fund.getFund_code()) + "'", FundDb.class);

        //默认部加入到自选基金
        List<FundDb> tempList = AppRuntime.database.findAllByWhere(
                FundDb.class, "fund_code='" + escapeSqlValue(fund.getFund_code()) + "'");
        if (tempList != null && tempList.size() > 0) {
            fund.setIsChecked(tempList.get(0).getIsChecked());
        } else {
            fund.setIsChecked(false);
        }

        if (dbmodel != null) {
            if ("1".equals(dbmodel.getDataMap().get("isAttention"))) {
                fund.setIsAttention(true);
            } else {
                fund.setIsAttention(false);
            }
            if ("1".equals(dbmodel.getDataMap().get("isEdit"))) {
                fund.setIsEdit(true);
            } else {
                fund.setIsEdit(false);
            }
        } else {
            fund.setIsEdit(false);
            fund.setIsAttention(false);
        }
    }

    public static void parseHbValuesForAll(List<Fund> funds) {
        for (Fund fund : funds) {
            parseHbValues(fund);
        }
    }

    private static void parseHbValues(Fund fund) {

        // Each empty string becomes 0.0f; a non-empty value that is not a number makes
        // Float.valueOf throw NumberFormatException, which propagates to the caller. Example:
        // "3.5" gives 3.5f.
        if (StringUtils.isEmpty(fund.getHb1())) {
            fund.setHb1_n(0.0f);
        } else {
            fund.setHb1_n(Float.valueOf(fund.getHb1()));
        }
        if (StringUtils.isEmpty(fund.getHb2())) {
            fund.setHb2_n(0.0f);
        } else {
            fund.setHb2_n(Float.valueOf(fund.getHb2()));
        }
        if (StringUtils.isEmpty(fund.getHb3())) {
            fund.setHb3_n(0.0f);
        } else {
            fund.setHb3_n(Float.valueOf(fund.getHb3()));
        }
        if (StringUtils.isEmpty(fund.getHb4())) {
            fund.setHb4_n(0.0f);
        } else {
            fund.setHb4_n(Float.valueOf(fund.getHb4()));
        }
        if (StringUtils.isEmpty(fund.getHb5())) {
            fund.setHb5_n(0.0f);
        } else {
            fund.setHb5_n(Float.valueOf(fund.getHb5()));
        }
        if (StringUtils.isEmpty(fund.getHb6())) {
            fund.setHb6_n(0.0f);
        } else {
            fund.setHb6_n(Float.valueOf(fund.getHb6()));
        }

    }

    /**
     * Synchronized on the class so two concurrent saves cannot both see "no row" for the same code
     * and insert duplicates. A null list is a no-op; each Fund in the list is mutated with the
     * given tab and subTab before it is written.
     */
    public static synchronized void saveFunds(final List<Fund> _list, int mainTab, int subTab) {

        if (_list == null) {
            return;
        }

        for (int i = 0; i < _list.size(); i++) {
            Fund fund = _list.get(i);
            fund.setTab(mainTab);
            fund.setSubTab(subTab);

            final List<Fund> tempList = AppRuntime.database.findAllByWhere(
                    Fund.class, "fund_code='" + escapeSqlValue(fund.getFund_code()) + "'");
            // Upsert by fund_code: an existing row is updated in place, otherwise the fund is
            // inserted.
            if (tempList != null && tempList.size() > 0) {
                AppRuntime.database.update(fund, "fund_code='" + escapeSqlValue(fund.getFund_code()) + "'");
            } else {
                AppRuntime.database.save(fund);
            }
        }

    }

    public static String formatFixedDecimal(int scale,double oldValue) {

        BigDecimal b = null;

            // BigDecimal(double) takes the exact binary value, so 2.675 (stored slightly below)
            // becomes "2.67" at scale 2 even with ROUND_HALF_UP.
            b = new BigDecimal(oldValue);

        return b.setScale(scale, b.ROUND_HALF_UP).toString();
    }

    public static String formatFixedString(int scale,String oldValue, boolean isFuquan) {

        BigDecimal b = null;
         // Empty or unparsable input yields zero at the requested scale, e.g. "0.00" for scale 2.
         if(StringUtils.isEmpty(oldValue)){
             b = new BigDecimal(0);

         }else{
             try {
                 // Parsing from the string keeps the decimal exact: "1.005" at scale 2 gives
                 // "1.01" when isFuquan is true (half up) and "1.00" when false (truncated).
                 if (isFuquan) {
                     b = new BigDecimal(oldValue);
                 } else {
                     b = new BigDecimal(oldValue);
                     return b.setScale(scale, b.ROUND_DOWN).toString();
                 }
             }catch (NumberFormatException e){
                 b = new BigDecimal(0);
             }

         }
        return b.setScale(scale, b.ROUND_HALF_UP).toString();
    }

    public static String formatFixedDouble(int scale,double oldValue, boolean isFuquan) {

        BigDecimal b = null;
        // isFuquan selects half-up rounding; otherwise ROUND_DOWN truncates toward zero, so -1.239
        // at scale 2 gives "-1.23".
        if (isFuquan) {
            b = new BigDecimal(oldValue);
        } else {
            b = new BigDecimal(oldValue);
            return b.setScale(scale, b.ROUND_DOWN).toString();
        }
        return b.setScale(scale, b.ROUND_HALF_UP).toString();
    }

    public static void bindChangeText(String changeTextValue, TextView changeText,
                                      TextView precent, Context context) {
        // Empty input shows "-" in a fixed colour and hides the percent view; otherwise the value
        // is reformatted to two decimals, e.g. "1.5" to "1.50", and a non-numeric value makes
        // Double.valueOf throw.
        if (changeTextValue == null || changeTextValue.equals("")) {
            changeText.setText("-");
            changeText.setTextColor(Color.rgb(158, 181, 215));
            precent.setVisibility(View.GONE);
        } else {
            precent.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.00");
            changeTextValue = df.format(Double.valueOf(changeTextValue));
            precent.setVisibility(View.VISIBLE);
            changeText.setText(changeTextValue);
            // Sign is read from the formatted text: a "-" anywhere picks R.color.blue for both
            // views, anything else R.color.red.
            if (changeTextValue.indexOf("-") >= 0) {
                changeText.setTextColor(context.getResources().getColor(
                        R.color.blue));
                precent.setTextColor(context.getResources().getColor(
                        R.color.blue));
            } else {
                changeText.setTextColor(context.getResources().getColor(
                        R.color.red));
                precent.setTextColor(context.getResources().getColor(
                        R.color.red));
            }
        }
    }

    public static Fund selectFundToFund(SelectFund selectFund) {
        Fund fund = null;
        // Null input returns null; otherwise fields are copied and the flags are then loaded from
        // the database by fund_code.
        if (selectFund != null) {
            fund = new Fund();
            fund.setFund_code(selectFund.getFund_code());
            fund.setFund_type(selectFund.getFund_type());
            fund.setFund_type_name(selectFund.getFund_type_name());
            fund.setJjjc(selectFund.getJjjc());
            fund.setHb1(selectFund.getHb1());
            fund.setHb2(selectFund.getHb2());
            fund.setHb3(selectFund.getHb3());
            fund.setHb4(selectFund.getHb4());
            fund.setHb5(selectFund.getHb5());
            fund.setHb6(selectFund.getHb6());
            fund.setJzrq(selectFund.getJzrq());
            fund.setVendor_name(selectFund.getVendor_name());
            fund.setVendor_id(selectFund.getVendor_id());
            fund.setJgjc(selectFund.getJgjc());
            FundUtils.loadFundFlags(fund);
        }
        return fund;
    }

    public static Fund showFundToFund(ShowFund showFund) {
        Fund fund = new Fund();
        // Unlike selectFundToFund, null input returns an empty Fund whose flags are never loaded
        // from the database.
        if (showFund != null) {

            fund.setFund_code(showFund.getFund_code());
            fund.setFund_type(showFund.getFund_type());
            fund.setFund_type_name(showFund.getFund_type_name());
            fund.setJjjc(showFund.getJjjc());
            fund.setHb1(showFund.getHb1());
            fund.setHb2(showFund.getHb2());
            fund.setHb3(showFund.getHb3());
            fund.setHb4(showFund.getHb4());
            fund.setHb5(showFund.getHb5());
            fund.setHb6(showFund.getHb6());
            fund.setJzrq(showFund.getJzrq());
            fund.setVendor_name(showFund.getVendor_name());
            fund.setVendor_id(showFund.getVendor_id());
            fund.setJgjc(showFund.getJgjc());
            FundUtils.loadFundFlags(fund);
        }
        return fund;
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Throws NameNotFoundException if the package manager cannot find this app's own package.
        PackageInfo packInfo = packageManager.getPackageInfo(
                context.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * 启动到应用商店app详情界面
     * @param mContext 用于获取包名并启动界面的Context
     */
    public static void openAppMarket(Context mContext) {
        if (mContext == null ) {
            return;
        }
        String appPkg = mContext.getPackageName();

        try {
            // The first attempt targets an installed app store; if starting it throws (for
            // instance when nothing handles the scheme), control falls through to a browser page.
            String url = "market://details?id=" + appPkg;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            mContext.startActivity(intent);
            return;
        } catch (Exception e) {
        }

        try {
            //使用应用市场打开失败改为使用浏览器打开应用市场网页
            String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + appPkg;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
            return;
        } catch (Exception e) {
            // A failure of the fallback is swallowed too, so the method never throws to the
            // caller.
            return;
        }
    }
    public static String appendPercentSign(String value) {
        // Empty input gives "--"; "5" becomes "5%", while "5%" is returned unchanged.
        if(StringUtils.isEmpty(value)){
            return "--";
        }
        if (!value.endsWith("%")) {
            value = value + "%";
        }
        return value;
    }

    /**
     * 格式化百分比格式的字符串 0.05    ==》  "5%"
     * @param source 小数形式的数值字符串
     * @param decimalDigits 保留的小数位数
     * @return 百分比字符串
     */

    public static String formatPercentString(String source, int decimalDigits) {
        // Empty input gives "0%", a value already ending in "%" is passed through, and an
        // unparsable string is returned as it came.
        if (StringUtils.isEmpty(source)) {
            return "0%";
        }
        if (source.endsWith("%")) {
            return source;
        }
        try{

            // Trailing zeros are stripped only when a "." is present, so "12.50" becomes "12.5"
            // but "100" keeps its zeros. Example: "0.125" with 2 digits gives 12.5, formatted
            // "12.50", then "12.5%".
            String percentValue = formatFixedDouble(decimalDigits,Double.parseDouble(source) * 100,true);
            if (percentValue.contains(".")) {
                while (percentValue.endsWith("0")) {
                    percentValue = percentValue.substring(0, percentValue.length() - 1);
                }
                if (percentValue.endsWith(".")) {
                    percentValue = percentValue.substring(0, percentValue.length() - 1);
                }
            }
            percentValue = percentValue + "%";

            return percentValue;
        }catch(NumberFormatException e){

        }

       return source;
    }



    public static String formatPercentValue(double direct_rate, int decimalDigits) {
        // Example: 0.125 with 0 digits gives 12.5, rounded half up to "13"; with no "." nothing is
        // stripped, giving "13%".
        String s = formatFixedDouble(decimalDigits,direct_rate * 100,true);
        if (s.contains(".")) {
            while (s.endsWith("0")) {
                s = s.substring(0, s.length() - 1);
            }
            if (s.endsWith(".")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        s = s + "%";
        return s;
    }

    /**
     * 添加数据加号 0.05  ==》  +0.05
     */

    public static String addPlusSign(String value) {
        if (StringUtils.isEmpty(value)) {
            return "--";
        }
        // Zero strings such as "0.00" and negatives stay as they are; any other value, e.g. "1.2",
        // becomes "+1.2".
        if (isZeroValue(value) || value.startsWith("-")) {
            return value;
        }
        return "+" + value;
    }
    public static boolean isZeroValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        // True only when every character is '0' or '.', so "0.00" and "." count as zero while "-0"
        // or " 0" do not.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '0' && value.charAt(i) != '.') {
                return false;
            }
        }
        return true;
    }

    public static void setColoredPercent(TextView tv, String value) {
        // For empty input only the text changes; the current colour is kept.
        if (StringUtils.isEmpty(value)) {
            tv.setText("--");
        } else {
            // The colour depends on a leading "-" in the raw value, not on the formatted text.
            // Example: "-1.234" is truncated to scale 2 half up as "-1.23", keeps its sign in
            // addPlusSign and shows "-1.23%".
            if (isNegativeValue(value)) {
                tv.setTextColor(Color.parseColor("#23b111"));
            } else {
                tv.setTextColor(Color.parseColor("#ff4800"));
            }
            tv.setText(addPlusSign(FundUtils.formatFixedString(2, value, true)) + "%");
        }
    }
    public static boolean isNegativeValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        // Only a leading minus counts, so " -1" is treated as non-negative.
        return value.startsWith("-");
    }
}
