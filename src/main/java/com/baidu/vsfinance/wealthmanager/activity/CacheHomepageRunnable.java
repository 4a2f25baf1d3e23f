/*
 * Replaces the local cache of the homepage response on a background thread. It deletes every row
 * of the three bean tables, then stamps each page, chunk and cell object with the session uid and
 * with its parent's classify keys. It saves the objects level by level. The keys written here are
 * the ones WealthManagerActivity.loadCachedData filters on, so the two must stay in step.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellBean;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellChunkBean;
import com.baidu.vsfinance.wealthmanager.bean.WealthyManagerPageBean;

import java.util.List;

class CacheHomepageRunnable implements Runnable {

	final WealthManagerActivity activity;
	
	CacheHomepageRunnable(WealthManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String user_id = SapiAccountManager
				.getInstance().getSession("uid");
		// The "1=1" where clause matches every row, so cached data of any user is removed, not
		// only the current user's.
		AppRuntime.database.deleteByWhere(WealthyManagerPageBean.class,
				"1=1");
		AppRuntime.database.deleteByWhere(InvestCellChunkBean.class,
				"1=1");
		AppRuntime.database.deleteByWhere(InvestCellBean.class,
				"1=1");
		List<WealthyManagerPageBean> list = activity.homepageResponse
				.getList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUser_id(user_id);
				// Every page gets the same myzc value from the response, so a reader can take it
				// from any page.
				list.get(i).setMyzc(
						activity.homepageResponse.getMyzc());
				List<InvestCellChunkBean> listChunkData = list
						.get(i).getList();
				if (listChunkData == null) {
					continue;
				}
				for (int j = 0; j < listChunkData.size(); j++) {
					// Parent keys are copied down so the flat tables can be joined back together:
					// a chunk carries its page's classify type, and each cell below carries its
					// chunk's classify name and that copied type.
					listChunkData.get(j).setDb_classify_type(
							list.get(i).getClassify_type());
					listChunkData.get(j).setUser_id(user_id);
					List<InvestCellBean> listData = listChunkData
							.get(j).getList();
					if (listData == null) {
						continue;
					}
					for (int k = 0; k < listData.size(); k++) {
						listData.get(k).setDb_chunkBean_classify_name(
								listChunkData.get(j)
										.getClassify_name());
						listData.get(k)
								.setDb_pagebean_classify_type(
										listChunkData.get(j)
												.getDb_classify_type());
						listData.get(k).setUser_id(user_id);
					}
					// Cells are saved per chunk, and chunks per page, before the pages themselves.
					// A null inner list skips only that one save.
					AppRuntime.database.save(InvestCellBean.class,
							listData);
				}
				AppRuntime.database.save(InvestCellChunkBean.class,
						listChunkData);
			}
			AppRuntime.database.save(WealthyManagerPageBean.class, list);
		}
	}
}
