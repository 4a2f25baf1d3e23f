/*
 * Backs a ListView with the activity's bankList. Each Bank item becomes a card row showing its
 * logo, name and masked number, and a BankListFooterItem becomes the activity's footer view. In
 * manage mode each row's unbind button sends its clicks here. The click reads the position bound
 * to that row, checks vendorId, and opens a confirm popup whose buttons are
 * UnbindCancelClickListener and UnbindConfirmClickListener.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Bank;
import com.common.util.StringUtils;

class BankListAdapter3 extends BaseAdapter implements View.OnClickListener {

	/**
	 * The activity owns bankList, manageMode, footerView and vendorId; every adapter call reads
	 * them from the activity directly, so the adapter keeps no copy of the list.
	 */
	final VendorBankListActivity activity;

	BankListAdapter3(VendorBankListActivity vendorBankListActivity) {
		activity = vendorBankListActivity;
	}

	public int getCount() {
		return activity.bankList.size();
	}

	public Object getItem(int position) {
		return activity.bankList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep ListView recycling from handing a footer view to a bank row, or a
		// bank row to the footer.
		return 2;
	}

	// type 1 is the footer row, type 0 a bank card row
	@Override
	public int getItemViewType(int position) {
		return activity.bankList.get(position) instanceof BankListFooterItem ? 1 : 0;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (getItemViewType(position) == 0) {
			BankViewHolder3 holder = null;
			// A new row gets a holder stored in the view's tag; recycled rows reuse that tag
			// instead of repeating the findViewById lookups.
			if (view == null) {
				holder = new BankViewHolder3(this);
				view = LayoutInflater.from(activity).inflate(R.layout.bank_list_item, null);
				holder.logoView = (ImageView) view.findViewById(R.id.card_bank_logo);
				holder.nameView = (TextView) view.findViewById(R.id.card_bank_name);
				holder.cardView = (TextView) view.findViewById(R.id.card_bank_number);
				holder.unbindButton = (Button) view.findViewById(R.id.unbind_card_btn);
				view.setTag(holder);
			} else {
				holder = (BankViewHolder3) view.getTag();
			}

			if (holder != null) {
				// Position is rewritten on every bind because a recycled row can move to another
				// index, and the unbind click relies on this value.
				holder.position = position;
				if (activity.bankList.get(position) instanceof Bank) {
					Bank bank = (Bank) activity.bankList.get(position);
					AppRuntime.imageLoader.displayImage(bank.getBank_img(), holder.logoView);
					holder.nameView.setText(bank.getBank_name());
					holder.cardView.setText(maskCardNumber(bank.getBank_card()));
				}

			}

			// The holder goes into the button's tag so onClick can find the row. INVISIBLE rather
			// than GONE keeps the button's space, so row layout does not shift between modes.
			if (activity.manageMode) {
				holder.unbindButton.setTag(holder);
				holder.unbindButton.setOnClickListener(this);
				holder.unbindButton.setVisibility(View.VISIBLE);
			} else {
				holder.unbindButton.setVisibility(View.INVISIBLE);
			}

		} else {
			// The footer row always returns the one shared footerView and ignores the recycled
			// view.
			view = activity.footerView;
		}

		return view;
	}

	private String maskCardNumber(String cardNumber) {
		String mask = "";
		// Example: "1234567812345678" gives "1234 **** **** 5678". A null, empty or shorter-than-8
		// number gives "".
		if (!StringUtils.isEmpty(cardNumber) && cardNumber.length() >= 8) {
			String head = cardNumber.substring(0, 4);
			String tail = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
			mask = head + " **** **** " + tail;
		}

		return mask;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unbind_card_btn:
			showUnbindConfirm(v);
			break;
		default:
			break;
		}
	}

	private void showUnbindConfirm(View v) {
		BankViewHolder3 holder = (BankViewHolder3) v.getTag();
		// Bounds are checked again because bankList may have changed since this row was bound.
		if (holder == null || holder.position < 0 || holder.position >= activity.bankList.size()) {
			return;
		}

		// Without a vendor id no dialog opens; a toast asks the user to refresh and retry.
		if (StringUtils.isEmpty(activity.vendorId)) {
			Toast.makeText(activity.getApplicationContext(), "商家信息错误，请刷新重试...", Toast.LENGTH_SHORT).show();
			return;
		}

		if (activity.bankList.get(holder.position) instanceof Bank) {
			Bank bank = (Bank) activity.bankList.get(holder.position);
			String bcard = bank.getBank_card();
			// Only the last four digits appear in the prompt: "12345678" gives "5678", and a card
			// of four or fewer characters is shown whole.
			String card = bcard.length() > 4 ? bcard.substring(bcard.length() - 4, bcard.length()) : bcard;
			String name = bank.getBank_name();
			// The confirm listener captures this Bank, so the action targets this card even if the
			// list later changes.
			activity.showPopupDialog("取消", "确定", "是否确认对" + name + "卡(尾号为" + card + "),进行解绑处理?",
					new UnbindCancelClickListener(this), new UnbindConfirmClickListener(this, bank),
					false, false, false);
		}
	}

}
