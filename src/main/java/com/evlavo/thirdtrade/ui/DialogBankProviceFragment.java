package com.evlavo.thirdtrade.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.evlavo.thirdtrade.api.dto.SupportBankAndProvinceDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户省份
 */
public class DialogBankProviceFragment extends DialogFragment {

	public interface BankAndProvinceCb {
		void onBankProvinceSelect(int priovoceTag, String bankAndProvice, String bankAndProvinceName);
	}

	private int mTag;
	private BankAndProvinceCb mCb;

	/**
	 * @param tag
	 *            选择后原样传回回调
	 */
	public static DialogBankProviceFragment newInstance(int tag, SupportBankAndProvinceDto dto, BankAndProvinceCb cb) {
		DialogBankProviceFragment dialog = new DialogBankProviceFragment();
		Bundle args = new Bundle();
		args.putInt("tag", tag);
		args.putSerializable("provinces", new ArrayList<String[]>(dto.getProvinces()));
		dialog.setArguments(args);
		dialog.mCb = cb;
		if (cb instanceof Fragment) {
			dialog.setTargetFragment((Fragment) cb, 0);
		}
		return dialog;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Tag, provinces and callback are kept by the fragment manager, so a dialog recreated
		// after a configuration change still has them.
		mTag = getArguments().getInt("tag");
		final List<String[]> provinces = (List<String[]>) getArguments().getSerializable("provinces");
		if (mCb == null && getTargetFragment() instanceof BankAndProvinceCb) {
			mCb = (BankAndProvinceCb) getTargetFragment();
		}
		String[] names = new String[provinces.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = provinces.get(i)[1];
		}
		return new AlertDialog.Builder(getActivity()).setTitle("选择开户省份")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mCb.onBankProvinceSelect(mTag, provinces.get(which)[0], provinces.get(which)[1]);
					}
				}).create();
	}
}
