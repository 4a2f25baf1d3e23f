/*
 * Drives a tabbed pager of pull-to-refresh lists: top-level tabs each carry sub-tab titles, and
 * one RefreshRecord per sub-tab index owns a list view, data list, paging state and in-flight
 * request. Callers add tab records, call build to create the records, then call setRefreshRecord
 * per sub-tab to attach an adapter and data list before the pager asks getViewItem for pages.
 * Refresh and load-next callbacks start a FakeHttpRequest that sleeps about four seconds in the
 * background and then calls httpRequestCompleted, which advances paging, fills the data list and
 * sets status and footer. switchTab resets every record and retitles the pager.
 */
package com.baidu.framework.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.views.ItemSelectListener;
import com.baidu.views.RefreshCallback;
import com.baidu.views.RefreshListView;
import com.baidu.views.TabScrollViewPagerView;
import com.baidu.views.ViewItemProvider;
import com.baidu.vsfinance.models.PageBean;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.AsyncTaskEx;
import com.common.async_http.ResponseParser;
import java.util.Comparator;

public class Org_TabRefreshController implements RefreshCallback, ViewItemProvider, ItemSelectListener {

	/**
	 * Top-level tabs; the largest subTabs count among them decides how many RefreshRecords build
	 * creates.
	 */
	private List<TabRecord> tabRecords = new ArrayList<TabRecord>();
	/**
	 * One record per sub-tab index, shared by every top-level tab; list views are tagged with this
	 * index so callbacks can find their record.
	 */
	List<RefreshRecord> refreshRecords;
	int     currentTab	= 	0;
	/**
	 * Selected position kept under the current tab's index by onItemSelectedCallBack; sized with
	 * zeros to the largest sub-tab count.
	 */
	private List<Integer> subTabs = new ArrayList<Integer>(); 
	private Context context;
	private TabScrollViewPagerView tabScrollViewPagerView;

	private static List<String> mStrings;
	
	
	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Keeps the given list itself, so later addTabRecord calls add to the caller's list; a null
	 * list leaves subTabs as it was.
	 */
	public void setTabRecords(List<TabRecord> records) {
		tabRecords = records;
		if (records != null) {
			subTabs.clear();
			int num = findMaxSubTabsNum();
			for(int i = 0; i < num; i++) {
				subTabs.add(0);
			}
		}
	}

	/**
	 * Ignored unless the tab list exists, the title is non-empty and at least one sub-tab title is
	 * given; Arrays.asList gives a fixed-size view of the array.
	 */
	public void addTabRecord(String tab, String[] subTabs) {
		if( this.tabRecords != null && !StringUtils.isEmpty(tab)
				&& subTabs != null && subTabs.length > 0) {
			TabRecord tabRecord = new TabRecord();
			tabRecord.tab = tab;
			tabRecord.subTabs = Arrays.asList(subTabs);
			this.tabRecords.add(tabRecord);
		}
	}
	
	/**
	 * Must run after build, since it indexes refreshRecords; indexes outside the built range and a
	 * null adapter are ignored. getViewItem reads dataList, so each shown sub-tab needs this call
	 * first.
	 */
	public void setRefreshRecord(int subTab, NetWorkRequestElementCreator requestCreator, RefreshAdapter refreshAdapter, List<String> dataList) {
		if( refreshAdapter != null ){
			if (refreshRecords != null && subTab >= 0 && subTab < refreshRecords.size()) {
				RefreshRecord refreshRecord = refreshRecords.get(subTab);
				if (refreshRecord != null) {
					refreshRecord.adapter = refreshAdapter;
					refreshRecord.dataList = dataList;
					refreshRecord.listView.setAdapter(refreshAdapter);			
					if( refreshRecord.request != null ) {
						refreshRecord.request.requestCreator = requestCreator;
					}
				}
			}				
		}
	}
		
	public Org_TabRefreshController(Context context, TabScrollViewPagerView tabScrollViewPagerView) {
		this.context = context;
		this.tabScrollViewPagerView = tabScrollViewPagerView;
	}
	
	/**
	 * Rebuilds all records from scratch, so any adapters set earlier are dropped and must be
	 * attached again; with no sub-tabs nothing changes.
	 */
	public void build() {
		int num = findMaxSubTabsNum();
		if (num > 0) {
			if (refreshRecords == null) {
				refreshRecords = new ArrayList<RefreshRecord>();
			}
			refreshRecords.clear();
			subTabs.clear();

			// setting property
			for (int i = 0; i < num; i++) {
				RefreshRecord record = new RefreshRecord();
				record.page = new PageBean();

				record.request = new RefreshHttpRequest();
				// Records start under top tab 0; the tab a request carries comes from currentTab
				// when it is created.
				record.request.tab = 0;
				record.request.subTab = i;
				
				record.listView = new RefreshListView(context);
				refreshRecords.add(record);
				subTabs.add(0);
			} 
		}
	}

	/**
	 * Largest subTabs size, skipping tabs whose subTabs is null; 0 when no tabs exist.
	 */
	private int findMaxSubTabsNum() {
		int num = 0;
		if (tabRecords != null) {
			for(TabRecord tabRecord : tabRecords) {
				if (tabRecord.subTabs != null) {
					if (num < tabRecord.subTabs.size()) {
						num = tabRecord.subTabs.size();
					}
				}
			}
		}
		return num;
	}

	static {
		// With subTab -1 fillStrings takes its numbers-only branch, so this holds "0" to "49".
		mStrings = new ArrayList<String>();
		fillStrings(null, -1, mStrings, 50);
	}



	//////////////////////////////////////////////////////////////////////
	/// override ItemSelectListener

	
	@Override
	public void onItemSelectedCallBack(int pos) {
		checkForTab();
		subTabs.set(currentTab, pos);
	}



	//////////////////////////////////////////////////////////////////////
	/// override  ViewItemProvider
	
	@Override
	public void freeViewItem(ViewGroup container, int position, Object obj) {
		// Saves the scroll position so getViewItem can restore it when the page comes back.
		saveRefreshRecord(refreshRecords.get(position));
	}

	@Override
	public Object getViewItem(View parent, int position) {
		checkForTab();
		RefreshRecord record = refreshRecords.get(position);
		// The tag is how the refresh callbacks map a list view back to its record.
		record.listView.setTag(position);
		record.listView.setOnRefreshListener(this);

		// A refresh still running only restores the view; a record never shown or with no data
		// starts a refresh; otherwise saved state is restored.
		if (record.status == RefreshRecord.STATUS_REFRESH) {
				record.listView.setRefresh(false);
				record.listView.setAdapter(record.adapter);
				updateRefreshListView(record);					
		} else	{
			if (record.dataList.size() == 0 || record.hasRefresh == false) {
				record.listView.setAdapter(record.adapter);
				record.listView.setRefresh(true);
			} else {
				record.listView.setAdapter(record.adapter);
				updateRefreshListView(record);
			}			
		}
		
		// Marks the record as shown so later calls restore instead of refreshing again, until
		// resetTabRecord clears it.
		record.hasRefresh	=	true;
		return record.listView;
	}

	//////////////////////////////////////////////////////////////////////
	/// override  RefreshCallback
	
	@Override
	public void onRefresh(RefreshListView listView) {
		Integer tag = (Integer) listView.getTag();
		RefreshRecord record = refreshRecords.get(tag);
		if (record != null) {
			// A second refresh while one is running is ignored.
			if (record.status == RefreshRecord.STATUS_REFRESH) {
				return;
			}

			if (record.request != null && record.request.request != null) {
				// A pending load-next is cancelled so its result cannot append to the list the
				// refresh is about to replace.
				if (record.status == RefreshRecord.STATUS_LOADNEXT) {
					record.request.request.cancel(true);
					listView.setFooterView(0);
				}
			}

			record.status = RefreshRecord.STATUS_REFRESH;
			record.request.request = new FakeHttpRequest(this, currentTab, tag, false);
			
			// Resets paging because the request is not a load-next, so the refresh loads from the
			// first page.
			httpRequestPreStart(record.request.request);
			record.request.request.launchTask();   
			
		}
	}

	@Override
	public void onLoadingNext(RefreshListView listView, boolean force) {
		Integer tag = (Integer) listView.getTag();
		RefreshRecord record = refreshRecords.get(tag);
		if (record != null) {
			// Only starts from idle unless forced; a forced call does not cancel a request already
			// running.
			if (record.status == RefreshRecord.STATUS_IDLE || force) {
				record.status = RefreshRecord.STATUS_LOADNEXT;
				listView.setFooterView(1);

				record.request.request = new FakeHttpRequest(this, currentTab, tag, true);
				
				httpRequestPreStart(record.request.request);
				record.request.request.launchTask();
			}
		}
	}

	@Override
	public boolean isLoadingNext(RefreshListView listView) {
		Integer tag = (Integer) listView.getTag();
		RefreshRecord record = refreshRecords.get(tag);
		if (record != null) {
			if (record.status == RefreshRecord.STATUS_IDLE) {

			}
		}
		return false;
	}

	@Override
	public boolean isRefreshing(RefreshListView listView) {
		Integer tag = (Integer) listView.getTag();
		RefreshRecord record = refreshRecords.get(tag);
		if (record != null) {
			return record.status == RefreshRecord.STATUS_REFRESH;
		}
		return false;
	}

	@Override
	public boolean hasMore(RefreshListView listView) {
		Integer tag = (Integer) listView.getTag();
		RefreshRecord record = refreshRecords.get(tag);
		if (record != null) {
			return record.page.hasMore();
		}
		return false;
	}

	/**
	 * Checks currentTab, not the argument of the caller, against the record count.
	 */
	private void checkForTab() {
		if (refreshRecords == null ||
				currentTab < 0 || currentTab >= refreshRecords.size()) {
			throw new IllegalArgumentException("TabRefreshController checkForTab:illegal parameters.");
		}
	}

	/**
	 * Cancels any pending request and clears scroll, data, paging and hasRefresh, so the next
	 * getViewItem for this record starts a fresh refresh.
	 */
	private void resetTabRecord(RefreshRecord record) {
		if (record != null) {

			if (record.request.request != null) {

				record.request.request.cancel(true);
				record.request.request = null;
			}

			record.firstVisiblePos = 0;
			record.startPosY = 0;
			record.status = RefreshRecord.STATUS_IDLE;
			record.listView.setFooterView(0);
			record.dataList.clear();
			record.page.reset();
			record.hasRefresh		=	false;
		}
	}

	public void switchTab(int tab) {
		checkForTab();
		
		List<String> titles = tabRecords.get(tab).subTabs;
		String[] titleArrays = new String[titles.size()];
		titles.toArray(titleArrays);
		tabScrollViewPagerView.setTitles(titleArrays, true);
		
		for (RefreshRecord record : refreshRecords) {
			resetTabRecord(record);
		}

		// currentTab changes only after the reset, so new requests and completions take the new
		// tab's title as prefix.
		currentTab = tab;
		
		tabScrollViewPagerView.bindAdapter();
	}

	public void updateRefreshListView() {
		checkForTab();
		updateRefreshListView(refreshRecords.get(currentTab));
	}

	/**
	 * Footer codes follow status: idle 0, load-next 1, done 2, error 3, refresh 4; the saved
	 * scroll position is restored last, after the adapter is set.
	 */
	public void updateRefreshListView(RefreshRecord record) {
		RefreshListView listview = record.listView;
		if (listview != null && record != null) {
			if (record.status == RefreshRecord.STATUS_IDLE) {
				listview.finishRefresh();
				listview.setFooterView(0);
			} else if (record.status == RefreshRecord.STATUS_LOADERROR) {
				listview.finishRefresh();
				listview.setFooterView(3);
			} else if (record.status == RefreshRecord.STATUS_REFRESH) {
				listview.setRefresh(false);
				listview.setFooterView(4);
			} else if (record.status == RefreshRecord.STATUS_LOADNEXT) {
				listview.finishRefresh();
				listview.setFooterView(1);
			} else if (record.status == RefreshRecord.STATUS_LOADEDONE) {
				listview.finishRefresh();
				listview.setFooterView(2);
			}

			listview.setAdapter(record.adapter);
			listview.setSelectionFromTop(record.firstVisiblePos, record.startPosY);
		}
	}

	public void saveRefreshRecord(RefreshRecord refreshcontext) {
		if (refreshcontext != null) {
			// With no visible children there is no first child to measure, so the saved position
			// is kept.
			if (null != refreshcontext.listView && refreshcontext.listView.getChildCount() > 0) {
				refreshcontext.firstVisiblePos = refreshcontext.listView.getFirstVisiblePosition();
				refreshcontext.startPosY = refreshcontext.listView.getChildAt(0).getTop();
			}
		}
	}

	/**
	 * Lets onPostExecute report one failure for the first qualifying completion of sub-tab 0.
	 */
	boolean isFirstTime = true;
	
	private void httpRequestPreStart(FakeHttpRequest request) {
		RefreshRecord record = refreshRecords.get(request.subTab);
		if( !record.request.request.isLoadNext) {
			record.page.reset();
		}
	}
	
	static private void fillStrings(
			String prefix,
			int subTab,
			List<String> dataList,
			int arg) {
		// Appends arg items numbered on from the current size; with size 20, prefix "A", subTab 1
		// and arg 2 it adds "A   1   20" and "A   1   21". Zero or negative arg adds nothing.
		if (dataList != null) {
			int curSize = dataList.size();
			for (int i = 0; i < arg; i++) {				
				if( subTab >= 0 ) {
					dataList.add(prefix + "   " + subTab + "   " + (String.valueOf(curSize + i)));
				} else {
					dataList.add(String.valueOf(curSize + i));
				}
			}
		}
	}
	
	final void httpRequestCompleted(FakeHttpRequest request, boolean isOK) {
		RefreshRecord record = refreshRecords.get(request.subTab);

		if (isOK) {

			// Total size is set to 108; a refresh clears the list first so new items are numbered
			// from 0.
			record.page.setCurrentPage(record.page.getCurrentPage() + 1);
			record.page.setTotalSize(35 * 3 + 3);

			if (!request.isLoadNext) {
				record.dataList.clear();
				record.adapter.notifyDataSetChanged();
			}

			RefreshListView listView = record.listView;
			if (listView != null) {
				listView.finishRefresh();
			}

			// While more pages remain a full page is appended; otherwise only the shortfall to the
			// total is, so with 100 items held 8 more are added.
			if (record.page.hasMore()) {
				if (listView != null) {
					listView.setFooterView(0);
				}
				record.status = RefreshRecord.STATUS_IDLE;
				fillStrings(tabRecords.get(this.currentTab).tab, request.subTab, record.dataList, record.page.getPageSize());
				record.adapter.notifyDataSetChanged();
			} else {
				if (listView != null) {
					listView.setFooterView(2);
				}
				record.status = RefreshRecord.STATUS_LOADEDONE;
				fillStrings(tabRecords.get(this.currentTab).tab, request.subTab, record.dataList, record.page.getTotalSize() - record.dataList.size());
				record.adapter.notifyDataSetChanged();
			}

			// Clearing the finished request keeps later resets and refreshes from cancelling it.
			record.request.request = null;

		} else {
			record.status = RefreshRecord.STATUS_LOADERROR;
			RefreshListView listView = record.listView;
			if (listView != null) {
				listView.finishRefresh();
				listView.setFooterView(3);
			}
			record.request.request = null;
		}
	}

	/**
	 * Completion runs on the main thread in onPostExecute and routes the result to the controller.
	 */
	public static class FakeHttpRequest extends AsyncTaskEx<Void, Void, Void> {
		final Org_TabRefreshController controller;

		public int tab;
		public int subTab;
		public boolean isLoadNext;

		public FakeHttpRequest(Org_TabRefreshController controller, int tab, int subTab, boolean isLoadNext) {
			this.controller = controller;
			this.tab	=	tab;
			this.subTab = subTab;
			this.isLoadNext = isLoadNext;
		}

		public int getTab() {
			return tab;
		}

		public int getSubTab() {
			return subTab;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Thread.sleep(4000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The first completion for sub-tab 0 while its page reports current page 1 is reported
			// as a failure, once only.
			if( this.subTab == 0 && controller.refreshRecords.get(this.subTab).page.getCurrentPage() == 1 && controller.isFirstTime == true ) {
				controller.isFirstTime	=	false;
				controller.httpRequestCompleted(this, false);
			} else {
				controller.httpRequestCompleted(this, true);
			}
		}

		public void launchTask() {
			execute(null, null, null);
		}
	}

	public interface HttpRequestCreator {
		public AsyncTaskEx createRequester(int tab, int subTab, PageBean page);
	}

	public static class NetWorkRequestElement<T,V> {
		public ApiRequest requestData;
		public ResponseParser parser;
		public Class<T> classType;
		public Comparator<V> comparator;
	}

	public interface NetWorkRequestElementCreator {
		public NetWorkRequestElement NetWorkRequestElementCreator(int tab, int subTab, PageBean page);
	}

	/**
	 * Per-record holder of the running request and the creator set by setRefreshRecord.
	 */
	public static class RefreshHttpRequest {
		public int tab;
		public int subTab;
		public FakeHttpRequest request;
		public TabRefreshRequest tabRefreshRequest;
		public NetWorkRequestElementCreator requestCreator;
	}

	/**
	 * Per-sub-tab state: status moves between the five values below as refreshes and loads start
	 * and finish.
	 */
	public static class RefreshRecord {
		public static final int STATUS_IDLE = 0;
		public static final int STATUS_REFRESH = 1;
		public static final int STATUS_LOADNEXT = 2;
		public static final int STATUS_LOADERROR = 3;
		public static final int STATUS_LOADEDONE = 4;

		public List<String> dataList;
		public RefreshListView listView;
		public PageBean page;
		public RefreshAdapter adapter;
		public RefreshHttpRequest request;
		public int firstVisiblePos;
		public int startPosY;
		public int status = STATUS_IDLE;
		public boolean hasRefresh;
	}

	public static class TabRecord {
		public String tab;
		public List<String> subTabs;
	}

	/**
	 * createSendData and createParser read element, so it must be set before the task runs.
	 */
	public static class TabRefreshRequest<T, V>	extends AsyncHttpTask {
		public int tab;
		public int subTab;
		public NetWorkRequestElement<T,V> element;
		public boolean isLoadNext;
		@Override
		protected ApiRequest createSendData() {
			return element.requestData;
		}
		@Override
		protected ResponseParser createParser() {
			return element.parser;
		}

	}
}
