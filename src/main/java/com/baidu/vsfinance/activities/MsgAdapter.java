/*
 * Fills the message list of MsgActivity from a List<Message>, reusing row views through a
 * MsgViewHolder stored as each view's tag. Each row shows a title, brief and time, plus a badge
 * whose label and background come from the numeric msg_type and whose icon is shown while the
 * message's state is false. After setHasData(false) the adapter reports one item and returns the
 * activity's header layout with an empty-list text. Row clicks and title callbacks look the
 * message up again by holder.position, so that field is rewritten on every bind.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Message;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.BadgeView;
import com.baidu.vsfinance.views.ViewCallback;
import com.common.util.StringUtils;

import java.util.List;

public class MsgAdapter extends BaseAdapter implements ViewCallback {
	/**
	 * Supplies the application context, the header views and the messageAttention store used to
	 * read and change each message's state.
	 */
	final MsgActivity activity;
	/**
	 * Holds the list reference given to the constructor; getView and both click listeners read
	 * items from it by position.
	 */
	List<Message> messages;
	/**
	 * True by default; false switches the adapter to the single empty-state row.
	 */
	private boolean hasData = true;
	
	public MsgAdapter(MsgActivity activity,
			Context context, List<Message> results, int type) {
		super();
		this.activity = activity;
		this.messages = results;
	}

	/**
	 * One listener instance serves all rows; it finds the row's message through the view's
	 * MsgViewHolder tag.
	 */
	View.OnClickListener itemClickListener = new MsgItemClickListener(this);

	View.OnClickListener attentionClickListener = new AttentionClickListener4(this);

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		if (hasData) {
			// 当前holder
			MsgViewHolder currentHolder = null;
			if (convertView == null) {
				// 初始化convertView和holder
				convertView = LayoutInflater.from(
						activity.getApplicationContext()).inflate(
						R.layout.gen_activity_msg_item, null);
				currentHolder = new MsgViewHolder(this);
				currentHolder.titleView = (AutoTextView) convertView
						.findViewById(R.id.msg_item_title);
				currentHolder.briefView = (TextView) convertView
						.findViewById(R.id.msg_item_brief);
				currentHolder.badgeView = (BadgeView) convertView
						.findViewById(R.id.msg_item_badge);
				currentHolder.timeView = (TextView) convertView
						.findViewById(R.id.msg_item_time);
				currentHolder.titleView.setFitHandler(this, convertView);
				convertView.setTag(currentHolder);
				convertView.setOnClickListener(itemClickListener);
			} else {
				// A recycled view without a holder tag, such as the header layout returned in the
				// empty state, is not reused; a fresh row is inflated instead.
				MsgViewHolder holder = (MsgViewHolder) convertView.getTag();
				// 初始化holder
				if (holder == null) {
					// 初始化convertView和holder
					convertView = LayoutInflater.from(
							activity.getApplicationContext()).inflate(
							R.layout.gen_activity_msg_item, null);
					currentHolder = new MsgViewHolder(this);
					currentHolder.titleView = (AutoTextView) convertView
							.findViewById(R.id.msg_item_title);
					currentHolder.briefView = (TextView) convertView
							.findViewById(R.id.msg_item_brief);
					currentHolder.badgeView = (BadgeView) convertView
							.findViewById(R.id.msg_item_badge);
					currentHolder.timeView = (TextView) convertView
							.findViewById(R.id.msg_item_time);
					// Passes this adapter and the row view to the AutoTextView, so its
					// ViewCallback methods, such as onTagChanged, receive this row.
					currentHolder.titleView.setFitHandler(this, convertView);
					convertView.setTag(currentHolder);
					convertView.setOnClickListener(itemClickListener);
				} else {
					currentHolder = holder;
				}
			}
			if (currentHolder != null) {
				// Stored on every bind because recycled views move between positions and the
				// listeners use this index.
				currentHolder.position = position;
				currentHolder.titleView.setText(messages.get(position)
						.getMsg_title());
				currentHolder.briefView.setText(messages.get(position)
						.getMsg_brief());
				currentHolder.timeView.setText(messages.get(position).getTime());
				currentHolder.badgeView.setTextColor(Color.rgb(255, 255, 255));
				currentHolder.badgeView.setVisibility(View.VISIBLE);
				// An empty or unparseable msg_type falls back to 0, which shows the same badge as
				// 5; for example "abc" becomes 0 and shows the dividend label, while "9" parses to
				// 9 and hides the badge.
				int typeint = 0;
				if (!StringUtils.isEmpty(messages.get(position).getMsg_type())) {
					try {
						typeint = Integer.parseInt(messages.get(position)
								.getMsg_type());
					} catch (NumberFormatException e) {
						typeint = 0;
					}
				}
				switch (typeint) {
				case 0:
				case 5:
					currentHolder.badgeView.setText("分红");
					currentHolder
							.badgeView
							.setTextBackgroundResource(R.drawable.header_pink);
					break;
				case 3:
					currentHolder.badgeView.setText("交易");
					currentHolder
							.badgeView
							.setTextBackgroundResource(R.drawable.header_pay);
					break;
				case 4:
					currentHolder.badgeView.setText("推荐");
					currentHolder
							.badgeView
							.setTextBackgroundResource(R.drawable.header_recommand);
					break;
				case 1:
					currentHolder.badgeView.setText("系统");
					currentHolder
							.badgeView
							.setTextBackgroundResource(R.drawable.header_sys);
					break;
				case 2:
					currentHolder.badgeView.setText("活动");
					currentHolder
							.badgeView
							.setTextBackgroundResource(R.drawable.header_activity);
					break;
				case 6:
					currentHolder.badgeView.setText("推送");
					currentHolder
							.badgeView
							.setTextBackgroundResource(R.drawable.header_push);
					break;
				default:
					currentHolder.badgeView.setVisibility(View.INVISIBLE);
					break;
				}
				// Padding of 8 dp left and right and 2 dp top and bottom, each converted by
				// dipToPx using the activity.
				currentHolder.badgeView.setTextPadding(
						StringUtils.dipToPx(activity, 8),
						StringUtils.dipToPx(activity, 2),
						StringUtils.dipToPx(activity, 8),
						StringUtils.dipToPx(activity, 2));
				// A null state has not been read yet, so it is loaded through messageAttention
				// before the icon check below.
				if (messages.get(position).getIsAttention() == null) {
					activity.messageAttention.loadAttention(messages.get(position));
				}
				// The icon is shown only when the state is exactly false; a state that is still
				// null, or true, hides it.
				if (messages.get(position).getIsAttention() != null
						&& !messages.get(position).getIsAttention()) {
					currentHolder.badgeView
							.setIconVisibility(View.VISIBLE);
				} else {
					currentHolder.badgeView
							.setIconVisibility(View.INVISIBLE);
				}
			}

		} else {
			// Empty state: the activity's header layout stands in for the single row that getCount
			// reports.
			activity.headerText.setText("目前暂无消息记录");
			return activity.headerLayout;
		}
		return convertView;
	}

	@Override
	public int getCount() {
        // Reports one row in the empty state so that getView can return the header with its text.
        if (!hasData) {
            return 1;
        }
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean onViewCheck(View convertView) {
		return true;
	}

	@Override
	public void onTagChanged(View convertView, String tag) {
		MsgViewHolder holder = (MsgViewHolder) convertView.getTag();
		if (holder != null) {
			holder.titleView.setText(messages.get(holder.position).getMsg_title());
			holder.titleView.setGravity(Gravity.CENTER_VERTICAL);
		}
	}

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
    
    /**
     * True only for a non-empty is_public equal to "0"; AttentionClickListener4 uploads the
     * attention list only for such messages.
     */
    boolean isPublicMessage(Message msg) {
		return !StringUtils.isEmpty(msg.getIs_public())
				&& msg.getIs_public().equals("0");
	}

	/**
	 * Picks the checked or unchecked icon from the message at the holder's position;
	 * getIsAttention must be non-null here because the if unboxes it.
	 */
	public void updateAttentionIcon(View convertView, List<Message> messages) {
		MsgViewHolder holder = (MsgViewHolder) convertView.getTag();
		if (holder != null) {
			if (messages.get(holder.position).getIsAttention()) {
				holder.attentionIcon
						.setImageResource(R.drawable.fund_attention_checked);
			} else {
				holder.attentionIcon
						.setImageResource(R.drawable.fund_attention);
			}
		}
	}

	/**
	 * Reads the login state from the SapiAccountManager singleton on each call.
	 */
	final boolean isLoggedIn() {
		return SapiAccountManager.getInstance().isLogin();
	}

    /**
     * Changes only the header text's visibility; INVISIBLE keeps its space in the layout.
     */
    public void setEmptyVisible(boolean isEmptyVisible) {
		if (isEmptyVisible) {
			activity.headerText.setVisibility(View.VISIBLE);
		} else {
			activity.headerText.setVisibility(View.INVISIBLE);
		}
	}
}
