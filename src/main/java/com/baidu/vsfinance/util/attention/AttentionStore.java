package com.baidu.vsfinance.util.attention;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地的关注基金：FundDb表记下每只基金是否关注，Fund表存基金的展示数据，SyncItem表存尚未同步到服务器的变更。
 */
public class AttentionStore<T extends Fund> {

	public AttentionStore(Class<FundDb> dbClass) {
	}

	public void loadAttentionState(T fund) {
		fund.setIsAttention(followedCodes().contains(fund.getFund_code()));
	}

	/**
	 * 关注改为取消，未关注改为关注，并记一条待同步的变更。
	 */
	public void toggleAttention(T fund) {
		boolean follow = !followedCodes().contains(fund.getFund_code());
		mark(fund, follow);
		AppRuntime.database.save(new SyncItem(fund.getFund_code(), fund.getVendor_id(), follow ? 1 : 0));
	}

	/** 当前关注的全部基金，作为加入关注的变更交给服务器合并 */
	public List<SyncItem> getAttentionList() {
		List<SyncItem> items = new ArrayList<SyncItem>();
		for (FundDb row : AppRuntime.database.findAll(FundDb.class)) {
			if (Boolean.TRUE.equals(row.getIsAttention())) {
				items.add(new SyncItem(row.getFund_code(), row.getVendor_id(), 1));
			}
		}
		return items;
	}

	public List<SyncItem> getSyncItems() {
		return AppRuntime.database.findAll(SyncItem.class);
	}

	/**
	 * 以服务器同步后的列表为准：不在其中的取消关注，待同步的变更清空。
	 */
	public void setAttentionList(List<Fund> funds) {
		Set<String> codes = new HashSet<String>();
		for (Fund fund : funds) {
			codes.add(fund.getFund_code());
		}
		for (Fund row : AppRuntime.database.findAll(Fund.class)) {
			if (!codes.contains(row.getFund_code()) && followedCodes().contains(row.getFund_code())) {
				mark(row, false);
			}
		}
		saveAll(funds);
		AppRuntime.database.deleteByWhere(SyncItem.class, null);
	}

	/** 存下服务器返回的关注基金的最新数据 */
	public void saveAll(List<Fund> funds) {
		for (Fund fund : funds) {
			mark(fund, true);
		}
	}

	public List<T> queryAll(Class<T> clazz) {
		return query(clazz, null);
	}

	/** 满足where的关注基金 */
	public List<T> query(Class<T> clazz, String where) {
		Set<String> followed = followedCodes();
		List<T> funds = new ArrayList<T>();
		for (T fund : AppRuntime.database.findAllByWhere(clazz, where)) {
			if (followed.contains(fund.getFund_code())) {
				fund.setIsAttention(true);
				funds.add(fund);
			}
		}
		return funds;
	}

	/** 退出登录后清空本地关注和待同步的变更 */
	public void clear() {
		for (Fund row : AppRuntime.database.findAll(Fund.class)) {
			if (followedCodes().contains(row.getFund_code())) {
				mark(row, false);
			}
		}
		AppRuntime.database.deleteByWhere(SyncItem.class, null);
	}

	private Set<String> followedCodes() {
		Set<String> codes = new HashSet<String>();
		for (FundDb row : AppRuntime.database.findAll(FundDb.class)) {
			if (Boolean.TRUE.equals(row.getIsAttention())) {
				codes.add(row.getFund_code());
			}
		}
		return codes;
	}

	private void mark(Fund fund, boolean followed) {
		fund.setIsAttention(followed);
		Fund stored = null;
		for (Fund row : AppRuntime.database.findAll(Fund.class)) {
			if (row.getFund_code().equals(fund.getFund_code())) {
				stored = row;
			}
		}
		if (stored == null) {
			AppRuntime.database.save(fund);
		} else {
			fund.setId(stored.getId());
			AppRuntime.database.update(fund);
		}
		FundDb mirror = null;
		for (FundDb row : AppRuntime.database.findAll(FundDb.class)) {
			if (row.getFund_code().equals(fund.getFund_code())) {
				mirror = row;
			}
		}
		if (mirror == null) {
			mirror = new FundDb();
			mirror.setFund_code(fund.getFund_code());
			mirror.setVendor_id(fund.getVendor_id());
			mirror.setIsAttention(followed);
			AppRuntime.database.save(mirror);
		} else {
			mirror.setIsAttention(followed);
			AppRuntime.database.update(mirror);
		}
	}
}
