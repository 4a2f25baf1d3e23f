/*
 * Shows one banner card for either a SelectFund or a PhotoFund item and opens the matching detail
 * screen when the card is tapped. The caller stores the item with setItem, and optionally its slot
 * with setPosition, before the fragment builds its view. onCreateView inflates the layout and
 * shows either the fund panel or the image, and onActivityCreated then fills that panel or loads
 * the image. Both lifecycle steps and onClick branch on the item's runtime type, so an item of any
 * other type leaves the layout's default visibility and a tap only sets the entry source.
 */
package com.baidu.vsfinance.views.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.e;
import com.baidu.vsfinance.AppGlobals;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.FundDetailActivity;
import com.baidu.vsfinance.activities.WebViewActivity;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.PhotoFund;
import com.baidu.vsfinance.models.SelectFund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.wealth.activities.WealthProductDetailActivity;

import java.text.DecimalFormat;

/**
 * @Desc: 焦点图的fragment
 */
public class CardFragment extends Fragment implements View.OnClickListener {
    private TextView valueView;
    private TextView nameView;
    private TextView abbrView;
    private TextView numberView;
    private TextView captionView;
    /**
     * Holds the displayed item, not an index; the code acts only when it is a SelectFund or a
     * PhotoFund, and it stays null until setItem runs.
     */
    private Object position;
    private RelativeLayout selectLayout;
    private ImageView photoView;
    private TextView labelView;
    private TextView typeView;
    private View rootView;
    /**
     * Zero-based slot of this card, read only to build the one-based labels passed to e.a in
     * onClick.
     */
    private int position2;

    public void setPosition(int position) {
        this.position2 = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before onCreateView, because the choice of which panel to show is made there from
     * this value.
     */
    public void setItem(Object position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wealth_card, container, false);

        numberView = (TextView) rootView.findViewById(R.id.wealth_card_number_text);
        captionView = (TextView) rootView.findViewById(R.id.wealth_card_caption);
        abbrView = (TextView) rootView.findViewById(R.id.wealth_card_abbr_name2);
        valueView = (TextView) rootView.findViewById(R.id.wealth_card_value);
        nameView = (TextView) rootView.findViewById(R.id.wealth_card_fund_name);

        photoView = (ImageView) rootView.findViewById(R.id.wealth_card_img);
        selectLayout = (RelativeLayout) rootView.findViewById(R.id.wealth_card_select_relativelayout);
        labelView = (TextView) rootView.findViewById(R.id.scheme_profile_history_value_caption);
        typeView = (TextView) rootView.findViewById(R.id.wealth_card_vendor_name);

        // The whole card is the click target, so a tap anywhere on it runs onClick.
        rootView.setOnClickListener(this);

        if (position != null && position instanceof SelectFund) {
            selectLayout.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
        } else if (position != null && position instanceof PhotoFund) {
            photoView.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Writes value rounded to two decimals, e.g. "5.678" becomes "5.68", and shows labelText. A
     * null or empty value writes "-" and hides labelText. A non-numeric string makes
     * Double.valueOf throw NumberFormatException, which is not caught here.
     */
    private void setFormattedValue(String value, TextView profileLabelValue, TextView labelText) {
        if (value != null && !value.equals("")) {
            labelText.setVisibility(View.VISIBLE);
            DecimalFormat df = null;
            if (df == null) {
                df = new DecimalFormat("0.00");
            }
            value = df.format(Double.valueOf(value));
            labelText.setVisibility(View.VISIBLE);
            profileLabelValue.setText(value);
        } else {
            profileLabelValue.setText("-");
            labelText.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty field becomes "-". A non-percent field is returned unchanged. Only a percent
     * field goes through FundUtils.formatFixedString.
     */
    private String formatField(String field, boolean isPercent) {
        if (field != null && field.length() > 0) {
            if (isPercent) {
                return FundUtils.formatFixedString(4, field, true);
            }
        } else {
            field = "-";
        }
        return field;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (position != null && position instanceof SelectFund) {
            SelectFund fund = (SelectFund) position;

            // display_field chooses which of the six hb values is shown; a number outside 1 to 6
            // yields null, so the value reads "-" and its label is hidden.
            String hbField = getHbField(fund.getDisplay_field(), fund);
            setFormattedValue(hbField, valueView, labelView);

            nameView.setText(fund.getDisplay_name());
            abbrView.setText(fund.getJjjc());
            typeView.setText("" + fund.getZfxz_name());

            // The fund type must be non-null here. "0" shows wfsy as a percent field, "1" shows
            // tzqx unchanged, and any other type shows hb6 as a percent field, each with its own
            // caption.
            if (fund.getFund_type().equals("0")) {
                numberView.setText(formatField(fund.getWfsy(), true));
                captionView.setText("万份收益");
            } else if (fund.getFund_type().equals("1")) {
                numberView.setText(formatField(fund.getTzqx(), false));
                captionView.setText("投资期限");
            } else {
                numberView.setText(formatField(fund.getHb6(), true));
                captionView.setText("最新净值");
            }
        } else if (position != null && position instanceof PhotoFund) {
            PhotoFund photoFund = (PhotoFund) position;
            AppRuntime.imageLoader.displayImage(photoFund.getPhoto_url(), photoView);
        }
    }

    /**
     * Maps display_field 1 to 6 onto getHb1 to getHb6, e.g. 3 returns getHb3(); any other number,
     * or a null fund, returns null.
     */
    private String getHbField(int display_field, SelectFund selectFund) {
        if (selectFund != null) {
            switch (display_field) {
            case 1:
                return selectFund.getHb1();
            case 2:
                return selectFund.getHb2();
            case 3:
                return selectFund.getHb3();
            case 4:
                return selectFund.getHb4();
            case 5:
                return selectFund.getHb5();
            case 6:
                return selectFund.getHb6();
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Set on every tap, before the type check, so it changes even when the item is neither
        // type.
        AppGlobals.entrySource = "banner";

        if (position != null && position instanceof SelectFund) {
            SelectFund fund2 = (SelectFund) position;
            Fund fund = FundUtils.selectFundToFund(fund2);

            // Type "1" opens the wealth product screen and every other type opens the fund detail
            // screen. The vendor extra is keyed "vendorId" for the first and "vendor_id" for the
            // second, so each screen reads its own key.
            if (fund.getFund_type().equals("1")) {
                Intent intent = new Intent(getActivity(), WealthProductDetailActivity.class);
                intent.putExtra("fundCode", fund.getFund_code());
                intent.putExtra("vendorId", fund.getVendor_id());

                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FundDetailActivity.class);
                intent.putExtra("fundCode", fund.getFund_code());
                intent.putExtra("vendor_id", fund.getVendor_id());
                intent.putExtra("isEdit", fund.getIsEdit());
                intent.putExtra("isAttention", fund.getIsAttention());

                // Labels are one-based: setPosition(0) yields "Jingxuan1" and a caption ending in
                // 1. Only the fund detail path makes this call.
                e.a(getActivity(), "Jingxuan" + (position2 + 1), "明星产品" + (position2 + 1));

                startActivity(intent);
            }
        } else if (position != null && position instanceof PhotoFund) {
            PhotoFund photoFund = (PhotoFund) position;

            // The image URL travels as shareUrl, while web_url is the page sent under the url key.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("isShare", photoFund.isShare());
            intent.putExtra("shareContent", photoFund.getShareContent());
            intent.putExtra("shareTitle", photoFund.getShareTitle());
            intent.putExtra("shareUrl", photoFund.getPhoto_url());
            intent.putExtra("url", photoFund.getWeb_url());

            startActivity(intent);
        }
    }
}
