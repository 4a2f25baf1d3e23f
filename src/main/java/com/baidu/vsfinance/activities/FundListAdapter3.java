/*
 * Adapts the market fund list to rows showing a name, code, company name, a return value and an
 * attention icon. getView binds each row, stores the current list in funds and stores the row
 * position in a FundViewHolder3. It also attaches two shared listeners: a row click opens details
 * and an icon click toggles attention. The return field shown depends on periodIndex, fixed at
 * construction, and on the activity's cur value at bind time. The listeners and onTagChanged read
 * funds, so they rely on getView having run.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.framework.ui.RefreshAdapter;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.List;

/*市场界面，基金列表适配器*/
class FundListAdapter3 extends
        RefreshAdapter<Fund> implements ViewCallback {
	
	final MarketActivity activity;
	
	/**
	 * Snapshot of getList() taken in getView. It stays null until the first row is bound and is
	 * reassigned on every bind.
	 */
	List<Fund> funds;

    /**
     * Column index 0 to 3 that selects which return field a row displays; any other value binds an
     * empty string.
     */
    private int periodIndex;
    

    public FundListAdapter3(final MarketActivity activity, Context context,
                            int periodIdx) {
        super(context);
        this.activity = activity;
        periodIndex = periodIdx;
    }

    /**
     * One listener instance of each kind serves every row; each finds its row through view tags
     * rather than a captured position.
     */
    View.OnClickListener itemClickListener = new FundItemClickListener2(this);
    
    /*意见关注/取消关注回调*/
    View.OnClickListener attentionClickListener = new AttentionClickListener3(this);

    /*改变关注图标*/
    void updateAttentionIcon(View view, List<Fund> funds) {
        // The view must carry a FundViewHolder3 tag, as both the row and its icon do after
        // getView.
        FundViewHolder3 holder = (FundViewHolder3) view.getTag();
        if (holder == null) {
            return;
        }

        // This uses the list argument, not the field, so the caller decides which list the
        // position indexes.
        Fund fund = funds.get(holder.position);
        if (fund.getIsAttention()) {
            holder.attentionIcon.setImageResource(R.drawable.market_fund_attention_icon_selected);
        } else {
            holder.attentionIcon.setImageResource(R.drawable.market_fund_attention_icon_normal);
        }
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FundViewHolder3 holder = null;
        // A new row inflates the layout and caches its child views in a holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity
                    .getApplicationContext()).inflate(R.layout.fund_view_item,
                    null);
            holder = new FundViewHolder3(this);
            holder.nameView = ((AutoTextView) convertView
                    .findViewById(R.id.text1));
            holder.codeView = ((TextView) convertView.findViewById(R.id.fund_code_txt));
            holder.companyNameView = ((TextView) convertView.findViewById(R.id.jgjc));
            holder.attentionIcon = ((ImageView) convertView.findViewById(R.id.fund_item_attention));
            holder.valueView = ((TextView) convertView.findViewById(R.id.value_txt));
            holder.unitView = ((TextView) convertView.findViewById(R.id.unit));
            // Passes this adapter, which implements ViewCallback, together with the row view to
            // the name view.
            holder.nameView.setFitHandler(this, convertView);
            // Each row is fixed at 72 dp high, converted to pixels by dip2px.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dip2px(
                    activity.getApplicationContext(), 72));
            convertView.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (FundViewHolder3) convertView.getTag();
        }
            // Refreshed on each bind so that the listeners and onTagChanged index the same list
            // the row was drawn from.
            funds = getList();
            // Also updated on recycled rows, because the click listeners use it to find the fund
            // being shown.
            holder.position = position;
            holder.nameView.setText(funds.get(position).getJjjc());
            holder.codeView.setText(funds.get(position).getFund_code());
            holder.companyNameView.setText(funds.get(position).getJgjc());
            // With cur equal to 1, indexes 0 to 3 show Hb6 down to Hb3; otherwise they show Hb4
            // down to Hb1. These match the fields FundComparator sorts by, in their _n form, for
            // sort types 1 to 4.
            if (activity.cur == 1) {
                switch (periodIndex) {
                    case 0:
                        FundUtils.bindChangeText(funds.get(position).getHb6(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    case 1:
                        FundUtils.bindChangeText(funds.get(position).getHb5(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        // Only this column replaces the unit text set by bindChangeText, using the
                        // yuan sign.
                        holder.unitView.setText("元");
                        break;
                    case 2:
                        FundUtils.bindChangeText(funds.get(position).getHb4(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    case 3:
                        FundUtils.bindChangeText(funds.get(position).getHb3(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    default:
                        FundUtils.bindChangeText("",
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                }

            } else {
                switch (periodIndex) {
                    case 0:
                        FundUtils.bindChangeText(funds.get(position).getHb4(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    case 1:
                        FundUtils.bindChangeText(funds.get(position).getHb3(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    case 2:
                        FundUtils.bindChangeText(funds.get(position).getHb2(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    case 3:
                        FundUtils.bindChangeText(funds.get(position).getHb1(),
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                    default:
                        FundUtils.bindChangeText("",
                                holder.valueView, holder.unitView, activity
                                        .getApplicationContext()
                        );
                        break;
                }

            }

        /*绑定关注按钮点击事件*/
        holder.attentionIcon.setTag(holder);
        holder.attentionIcon.setOnClickListener(this.attentionClickListener);
        // The icon has its own listener, so a tap on it goes to the attention handler rather than
        // to the row's detail listener.
        convertView.setOnClickListener(this.itemClickListener);
        // Attention state is loaded lazily, only for funds whose flag is still unset; later binds
        // reuse the stored flag.
        if (funds.get(position).getIsAttention() == null) {
            activity.attention.loadAttentionState(funds.get(position));

        }
        if (funds.get(position).getIsAttention()) {
            holder.attentionIcon.setImageResource(R.drawable.market_fund_attention_icon_selected);
        } else {
            holder.attentionIcon.setImageResource(R.drawable.market_fund_attention_icon_normal);
        }
        return convertView;
    }

    @Override
    public void onTagChanged(View view, String newTag) {
        // Restores the fund name on the row whose view reported a tag change, looking the fund up
        // by the holder's position.
        FundViewHolder3 holder = (FundViewHolder3) view.getTag();
        if (holder != null) {
            holder.nameView.setText(funds.get(holder.position)
                    .getJjjc());
        }

    }

    @Override
    public boolean onViewCheck(View view) {
        return true;
    }

}
