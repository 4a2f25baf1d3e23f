package com.evlavo.thirdtrade.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.evlavo.thirdtrade.DispatchAccessData;
import com.evlavo.thirdtrade.MyAsyncTask;
import com.evlavo.thirdtrade.api.dto.BankBranchDto;
import com.evlavo.thirdtrade.common.JarResUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 选择开户网点：列出银行在省份下的支行，可按支行名称查询
 */
public class DialogBankBanchFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	public interface OnBankBanchLinster {
		void onBankBranchClick(String pBankBranchCode, String pBankBranchName, String branchSp);

		/**
		 * @param type
		 *            true表示按名称查询没有结果
		 */
		void onNoData(boolean type);
	}

	private String mBankNo, mProvCode;
	private OnBankBanchLinster mListener;
	private EditText mEtKeyword;
	private ListView mLvBranch;
	private List<String[]> mBranches = new ArrayList<String[]>();
	private static final ExecutorService BRANCH_EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * @param bankNo
	 *            服务器的银行代码
	 * @param provCode
	 *            省份代码
	 */
	public static DialogBankBanchFragment newInstance(String bankNo, String provCode, OnBankBanchLinster listener) {
		DialogBankBanchFragment dialog = new DialogBankBanchFragment();
		Bundle args = new Bundle();
		args.putString("bankNo", bankNo);
		args.putString("provCode", provCode);
		dialog.setArguments(args);
		dialog.mListener = listener;
		if (listener instanceof Fragment) {
			dialog.setTargetFragment((Fragment) listener, 0);
		}
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		if (getArguments() != null) {
			mBankNo = getArguments().getString("bankNo");
			mProvCode = getArguments().getString("provCode");
		}
		if (mListener == null && getTargetFragment() instanceof OnBankBanchLinster) {
			mListener = (OnBankBanchLinster) getTargetFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(JarResUtil.getLayout(getActivity(), "frag_bankbranch"), container, false);
		mEtKeyword = (EditText) view.findViewById(JarResUtil.getId(getActivity(), "keyword"));
		mLvBranch = (ListView) view.findViewById(JarResUtil.getId(getActivity(), "lv_search"));
		view.findViewById(JarResUtil.getId(getActivity(), "id_search_btn")).setOnClickListener(this);
		mLvBranch.setOnItemClickListener(this);
		new BranchTask().executeOnExecutor(BRANCH_EXECUTOR, "");
		return view;
	}

	@Override
	public void onClick(View v) {
		new BranchTask().executeOnExecutor(BRANCH_EXECUTOR, mEtKeyword.getText().toString().trim());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] branch = mBranches.get(position);
		if (mListener != null) {
			mListener.onBankBranchClick(branch[0], branch[1], branch[2]);
		}
		dismiss();
	}

	class BranchTask extends MyAsyncTask<String, Void, BankBranchDto> {
		String query;

		@Override
		protected BankBranchDto doInBackground(String... params) {
			query = params[0];
			return DispatchAccessData.getInstance().getBankBranchList(mBankNo, mProvCode, "50", "1", query, mLvBranch.getContext());
		}

		@Override
		protected void onPostExecute(BankBranchDto result) {
			super.onPostExecute(result);
			mBranches = result == null ? new ArrayList<String[]>() : result.getBranches();
			List<String> names = new ArrayList<String>();
			for (String[] branch : mBranches) {
				names.add(branch[1]);
			}
			mLvBranch.setAdapter(new ArrayAdapter<String>(mLvBranch.getContext(), android.R.layout.simple_list_item_1, names));
			if (names.isEmpty() && mListener != null) {
				mListener.onNoData(!TextUtils.isEmpty(query));
			}
		}
	}
}
