/*
 * Drives a pager of pull-to-refresh lists, with one RefreshRecord per sub-tab position shared by
 * all top-level tabs. The setup order is: give the tabs through setTabRecords or addTabRecord,
 * call build to create the records and list views, then call setRefreshRecord for each index to
 * attach an adapter and a PageBean. After that, the pager callbacks save and restore each list's
 * scroll position and start its first load. The list callbacks onRefresh and onLoadingNext ask the
 * NetWorkRequestElementCreator for a page request and start a TabRefreshRequest.
 * httpRequestCompleted then sets the record's status and footer, informs the RefreshListener and
 * notifies the adapter. switchTab changes the titles and resets every record, because records are
 * reused across tabs.
 */
package com.baidu.framework.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.e;
import com.baidu.views.ItemSelectListener;
import com.baidu.views.RefreshCallback;
import com.baidu.views.RefreshListView;
import com.baidu.views.TabScrollViewPagerView;
import com.baidu.views.ViewItemProvider;
import com.baidu.vsfinance.models.PageBean;
import com.common.Log.LogUtil;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TabRefreshController <T> implements RefreshCallback,ViewItemProvider,ItemSelectListener{
  
	/**
	 * Filled once when the class loads with the 50 strings "0" through "49", because fillStrings
	 * is called with index -1.
	 */
	private static List<String> mStrings=new ArrayList<String>();
	
	static{
		fillStrings(null,-1,mStrings,50);
	}
	
	private Context context;
	
	private TabScrollViewPagerView tabScrollViewPagerView;
	private NetWorkRequestElementCreator requestCreator;
	/**
	 * Prefix of the preference key that stores each list's last update time; the key is timeKey
	 * plus the sub-tab index, so all top-level tabs share one time per position.
	 */
	private String timeKey;
	
	/**
	 * Indexed by pager position, which is also the Integer tag of each list view; created by
	 * build, so it is null until then.
	 */
	List<RefreshRecord> refreshRecords;
	private List<TabRecord> tabRecords=new ArrayList<TabRecord>();
	/*
	 * 当前各个tab面板的index记录 
	 */
	private int currentTab=0;
	/*
	 * 各个面板在当前子tab中的index
	 */
	private List<Integer> subTabs=new ArrayList<Integer>();
	
	/**
	 * Only stores its arguments; no records exist until tabs are given and build runs.
	 */
	public TabRefreshController(Context context,TabScrollViewPagerView tabScrollViewPagerView
			,NetWorkRequestElementCreator requestCreator
			,RefreshListener refreshListener,String timeKey
			){
		this.context=context;
		this.tabScrollViewPagerView=tabScrollViewPagerView;
		this.requestCreator=requestCreator;
		this.refreshListener=refreshListener;
		this.timeKey=timeKey;
	}
	
	public TabRefreshController(Context context,TabScrollViewPagerView tabScrollViewPagerView
			,NetWorkRequestElementCreator requestCreator
			,String timeKey
			){
		this(context, tabScrollViewPagerView, requestCreator,null,timeKey);
	}
	
	/*
	 * 向list追加count个编号字符串；index小于0时只写编号
	 */
	private static void fillStrings(String prefix,int index,List<String> list,int count){
		if(list!=null){
			int size=list.size();
			for(int i=0;i<count;i++){
				if(index>=0){
					list.add(prefix+"   "+index+"   "+String.valueOf(size+i));
				}else{
					list.add(String.valueOf(size+i));
				}
			}
		}
	}
	
	public List<RefreshRecord> getRefreshRecords() {
		return refreshRecords;
	}
	
	public void setRefreshRecords(List<RefreshRecord> refreshRecords) {
		this.refreshRecords = refreshRecords;
	}
	
	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	/**
	 * Rebuilds the per-position index list with one zero for each position of the tab that has the
	 * most sub-tabs; a null list leaves the old indexes in place.
	 */
	public void setTabRecords(List<TabRecord> tabRecords) {
		this.tabRecords = tabRecords;
		if(this.tabRecords!=null){
			subTabs.clear();
			int max=findMaxSubTabsNum();
			for(int i=0;i<max;i++){
				subTabs.add(0);
			}
		}
	}
	/**
	 * Ignored when tabRecords is null, the tab name is empty, or the sub-tab array is null or
	 * empty; the array is wrapped by Arrays.asList, so the resulting list is fixed-size and backed
	 * by that array.
	 */
	public void addTabRecord(String tab,String[] subTabs){
		if(tabRecords!=null&&!StringUtils.isEmpty(tab)&&subTabs!=null&&subTabs.length>0){
			TabRecord record=new TabRecord();
			record.tab=tab;
			record.subTabs=Arrays.asList(subTabs);
			tabRecords.add(record);
		}
	}
	
	
	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Must run after build, because it uses the record's list view; it gives the adapter a new
	 * empty list and stores the page, which later loads read for the page size and number. An
	 * out-of-range index or a null adapter is ignored.
	 */
	public void setRefreshRecord(PageBean page,int index,RefreshAdapter<T> adapter){
		if(adapter!=null&&refreshRecords!=null&&
			index>=0&&index<refreshRecords.size()){
			RefreshRecord record=refreshRecords.get(index);
			if(record!=null){
				record.adapter=adapter;
				record.adapter.setList(new ArrayList<T>());
				record.listView.setAdapter(record.adapter);
				record.page=page;
			}
		}
	}
	
	/**
	 * Clears any earlier records, so adapters and pages must be set again with setRefreshRecord;
	 * with no sub-tabs at all, nothing is created.
	 */
	public void build(){
		int max=findMaxSubTabsNum();
		if(max>0){
			if(refreshRecords==null){
				refreshRecords=new ArrayList<RefreshRecord>();
			}
			refreshRecords.clear();
			for(int i=0;i<max;i++){
				RefreshRecord record=new RefreshRecord(this);
				record.request=new RefreshHttpRequest(this);
				record.request.tab=0;
				record.request.subTab=i;
				record.request.seqTag=""+i+"request";
				RefreshListView lv=new RefreshListView(context);
				// With timeKey "fund" and i = 2, the label is read from key "fund2", and a fixed
				// default text is shown when that key is absent.
				lv.setLastUpdated(PreferenceHelper.getInstance(context).getString(timeKey+i, "还未更新过"));	
				record.listView=lv;
				refreshRecords.add(record);
			}
		}
	}
	
	/**
	 * The record count is the longest sub-tab list, e.g. tabs with 3 and 5 sub-tabs give 5
	 * records, and tabs with null sub-tabs are skipped.
	 */
	private int findMaxSubTabsNum(){
		int max=0;
		if(tabRecords!=null){
			Iterator<TabRecord> itt=tabRecords.iterator();
			while(itt.hasNext()){
				TabRecord tabRecord=itt.next();
				if(tabRecord.subTabs!=null&&max<tabRecord.subTabs.size()){
					max=tabRecord.subTabs.size();
				}
			}
		}
		return max;
	}

	@Override
	public void onItemSelectedCallBack(int position) {
		checkForTab();
		checkForrefresh(refreshRecords.get(position));
	}

	@Override
	public void freeViewItem(ViewGroup view, int position, Object object) {
		saveRefreshRecord(refreshRecords.get(position));
	}
	
	/**
	 * A record still refreshing is only redrawn. A record with an empty list, or one not shown
	 * since its last reset, is rebound and gets setRefresh(true). Other records are redrawn at
	 * their saved position. The adapter must already be set through setRefreshRecord.
	 */
	private void checkForrefresh(RefreshRecord record){
		if(record!=null){
			if(record.status==RefreshRecord.STATUS_REFRESH){
				updateRefreshListView(record);
			}else{
				if(record.adapter.getList().size()==0||!record.hasRefresh){//第一次加载,或者重新加载
					record.listView.setAdapter(record.adapter);
					record.listView.setRefresh(true); 
				}else{
					updateRefreshListView(record);
				}
			}
		}
	}
	@Override
	public Object getViewItem(View contentView, int position) {
		checkForTab();
		LogUtil.verbose("getViewItem", "arg1 is "+position);
		RefreshRecord record=refreshRecords.get(position);
		record.listView.setTag(position);
		record.listView.setOnRefreshListener(this);
		checkForrefresh(record);
		// Set after checkForrefresh, so the first showing after build or reset starts a load and
		// later showings only restore the list.
		record.hasRefresh=true;
		return record.listView;
	}

	@Override
	public void onRefresh(final RefreshListView view) {
		final int tag=(Integer)view.getTag();
		final RefreshRecord record=refreshRecords.get(tag);
		//确认是否已经开始刷新
		if(record!=null&&record.status!=RefreshRecord.STATUS_REFRESH){
			//取消之前加载更多的请求
			if(record.request!=null){
				// A pending load-next is cancelled, so a next page cannot arrive after the list
				// restarts from page 1.
				if(record.request.tabRefreshRequest!=null&&record.status==RefreshRecord.STATUS_LOADNEXT){
					record.request.tabRefreshRequest.breakHttpTask();
				}
			}
			record.status=RefreshRecord.STATUS_REFRESH;
			view.setFooterView(0);
			LogUtil.verbose("launchTask", "onRefresh getTag is "+tag);
			e.a(context, "jijinchaoshishuaxin"+tag,"基金超市(全部)-刷新");
			record.request.tabRefreshRequest=new TabRefreshRequest(this,""+tag);
			record.request.tabRefreshRequest.isLoadNext=false;
			record.request.tabRefreshRequest.tab=currentTab;
			record.request.tabRefreshRequest.subTab=tag;
			//请求第一页的数据
			record.request.tabRefreshRequest.element = requestCreator.creatElement(
					currentTab,tag,1,record.page.getPageSize());
			// Each new request raises seq, and the callback carries seqTag plus seq, e.g.
			// "2request5"; if another request on sub-tab 2 raises it to 6 first, the reply tagged
			// 5 no longer matches and is dropped.
			record.request.seq++;
			record.request.tabRefreshRequest.StartRequest(new ResponseCallback(record.request.seqTag+record.request.seq)  {
				@Override
				public void onRequestComplete(final HttpResult result) {
					RefreshRecord record_local=refreshRecords.get(tag);
					if(this.getSeq().equals(record_local.request.seqTag+record_local.request.seq)){
					    if(result.isSuccess()&&result.getData()!=null&&result.getData() instanceof RefreshPageResonse){
								@SuppressWarnings("unchecked")
								RefreshPageResonse<T> pageResonse=(RefreshPageResonse<T>) result.getData();
								RefreshRecord recordtemp=refreshRecords.get(tag);
								// The page counter goes back to 1 before the reply is handled, so
								// the next load-next asks for page 2.
								recordtemp.page.setCurrentPage(1);
								httpRequestCompleted(pageResonse.getList(),recordtemp.request.tabRefreshRequest,true);
								recordtemp.request.tabRefreshRequest=null;
						}else{
								RefreshRecord recordtemp=refreshRecords.get(tag);
								recordtemp.status=RefreshRecord.STATUS_LOADERROR;
								RefreshListView refreshListView=recordtemp.listView;
								if(refreshListView!=null){
									refreshListView.finishRefresh();
									refreshListView.setFooterView(3);
								}
								if(refreshListener!=null){
									// On failure the errCode is the HTTP result status as text; on
									// success onDidRefresh is sent from httpRequestCompleted
									// instead.
									refreshListener.onDidRefresh(recordtemp.request.tabRefreshRequest.tab,
											recordtemp.request.tabRefreshRequest.subTab, false, false
											 , String.valueOf(result.getStatus()));
								}
								
								recordtemp.request.tabRefreshRequest=null;
						}
					}
				}
			});
		}
		
	}
	
	
	@Override
	public void onLoadingNext(final RefreshListView view,boolean isRefreshLoad) {
		final int tag=(Integer)view.getTag();
		final RefreshRecord record=refreshRecords.get(tag);
		if(record!=null&&(record.status==RefreshRecord.STATUS_IDLE||isRefreshLoad)){
			record.status=RefreshRecord.STATUS_LOADNEXT;
			view.setFooterView(1);
			view.setFooterStatus(1);
			record.request.tabRefreshRequest=new TabRefreshRequest(this,""+tag);
			record.request.tabRefreshRequest.isLoadNext=true;
			record.request.tabRefreshRequest.tab=currentTab;
			record.request.tabRefreshRequest.subTab=tag;
			//请求下一页的数据
			record.request.tabRefreshRequest.element = requestCreator.creatElement(
					currentTab,tag,record.page.getCurrentPage()+1,record.page.getPageSize());
			record.request.seq++;
			record.request.tabRefreshRequest.StartRequest(new ResponseCallback(record.request.seqTag+record.request.seq) {
				@Override
					public void onRequestComplete(final HttpResult result) {
					RefreshRecord record_local=refreshRecords.get(tag);
					if(this.getSeq().equals(record_local.request.seqTag+record_local.request.seq)){
					    if(result.isSuccess()&&result.getData()!=null&&result.getData() instanceof RefreshPageResonse){
								@SuppressWarnings("unchecked")
								RefreshPageResonse<T> pageResonse=(RefreshPageResonse<T>) result.getData();
								RefreshRecord recordtemp=refreshRecords.get(tag);
								// The counter advances only on success, so after a failed load the
								// same page is asked for again.
								recordtemp.page.setCurrentPage(recordtemp.page.getCurrentPage()+1);
								httpRequestCompleted(pageResonse.getList(),recordtemp.request.tabRefreshRequest,true);
								if(refreshListener!=null){
									refreshListener.onDidRefresh(recordtemp.request.tabRefreshRequest.tab,
											recordtemp.request.tabRefreshRequest.subTab, true, true
											 , "");
								}
								
								recordtemp.request.tabRefreshRequest=null;
						}else{
								RefreshRecord recordtemp=refreshRecords.get(tag);
								recordtemp.status=RefreshRecord.STATUS_LOADERROR;
								RefreshListView refreshListView=recordtemp.listView;
								if(refreshListener!=null){
									refreshListener.onDidRefresh(recordtemp.request.tabRefreshRequest.tab,
											recordtemp.request.tabRefreshRequest.subTab, true, false
											 , String.valueOf(result.getStatus()));
								}
								if(refreshListView!=null){
									refreshListView.setFooterView(3);
								}
								recordtemp.request.tabRefreshRequest=null;
						}
					}
				}
			});
		}
	}
	@Override
	public boolean isLoadingNext(RefreshListView view) {
		boolean ret=false;
		Integer tag=(Integer)view.getTag();
		RefreshRecord record=refreshRecords.get(tag);
		if(record==null||record.status!=RefreshRecord.STATUS_IDLE){
			ret=true;
		}
		return ret;
	}
   
	@Override
	public boolean isRefreshing(RefreshListView view) {
		boolean ret=false;;
		Integer tag=(Integer)view.getTag();
		RefreshRecord record=refreshRecords.get(tag);
		if(record!=null){
			ret=record.status==RefreshRecord.STATUS_REFRESH;
		}
		return ret;
	}
    
	@Override
	public boolean hasMore(RefreshListView view) {
		boolean ret=false;
		Integer tag=(Integer)view.getTag();
		RefreshRecord record=refreshRecords.get(tag);
		if(record!=null){
			ret=record.page.hasMore();
		}
		return ret;
	}

	/**
	 * Checks only that build has run and that the current tab is within tabRecords; it throws when
	 * either check fails.
	 */
	private void checkForTab(){
		if(refreshRecords==null||currentTab<0||currentTab>=tabRecords.size()){
			throw new IllegalArgumentException("TabRefreshController checkForTab:illegal parameters.");
		}
	}
	/**
	 * Cancels any request still running and returns the record to a clean IDLE state at the top of
	 * page one. Clearing hasRefresh makes the next showing load again.
	 */
	private void resetTabRecord(RefreshRecord record){
		if(record!=null){
			if(record.request.tabRefreshRequest!=null){
				record.request.tabRefreshRequest.breakHttpTask();
			}
			record.firstVisiblePos=0;
			record.startPosY=0;
            record.status=RefreshRecord.STATUS_IDLE;;
            record.listView.setFooterView(0);
            record.page.reset();
            record.hasRefresh=false;
		}
	}
	/**
	 * The validity check runs on the current tab before the switch. Every record is reset because
	 * the same lists serve every tab. bindAdapter is only called when isRefresh is true, so with
	 * false the pages are not rebuilt.
	 */
	public void switchTab(int tab,boolean isRefresh){
		checkForTab();
		List<String> arrayList=tabRecords.get(tab).subTabs;
		String[] array=new String[arrayList.size()];
		arrayList.toArray(array);
		tabScrollViewPagerView.setTitles(array,true);
		Iterator<RefreshRecord> it=refreshRecords.iterator();
		while(it.hasNext()){
			RefreshRecord record=it.next();
			resetTabRecord(record);
		}
		currentTab=tab;
		if(isRefresh){
			tabScrollViewPagerView.bindAdapter();
		}
	}
	
	public void switchTab(int tab){
		switchTab(tab,true);
	}
	
	/**
	 * Footer values follow the status: IDLE and REFRESH use 0, LOADNEXT uses 1, LOADEDONE uses 2
	 * and LOADERROR uses 3. A refresh in progress keeps its indicator through setRefresh(false)
	 * instead of finishRefresh.
	 */
	public void updateRefreshListView(RefreshRecord record){
		RefreshListView listView=record.listView;
		if(listView!=null&&record!=null){
			if(record.status==RefreshRecord.STATUS_IDLE){
				listView.finishRefresh();
				listView.setFooterView(0);
			}else if(record.status==RefreshRecord.STATUS_LOADERROR){
				listView.finishRefresh();
				listView.setFooterView(3);
			}
			else if(record.status==RefreshRecord.STATUS_REFRESH){
				listView.setRefresh(false);
				listView.setFooterView(0);
			}else if(record.status==RefreshRecord.STATUS_LOADNEXT){
				listView.finishRefresh();
				listView.setFooterView(1);
			}
			else if(record.status==RefreshRecord.STATUS_LOADEDONE){
				listView.finishRefresh();
				listView.setFooterView(2);
			}
			listView.setAdapter(record.adapter);
			// Puts back the position stored by saveRefreshRecord, which is the first visible row
			// and its pixel offset.
			listView.setSelectionFromTop(record.firstVisiblePos, record.startPosY);
		}
	}
	
	/**
	 * Stores the first visible row and the top of the first child, which is negative when that row
	 * is partly scrolled off; an empty list keeps the old values.
	 */
	public void saveRefreshRecord(RefreshRecord record){
		if(record!=null){
			if(record.listView!=null&&record.listView.getChildCount()>0){
				record.firstVisiblePos=record.listView.getFirstVisiblePosition();
				record.startPosY=record.listView.getChildAt(0).getTop();
			}
		}
	}
	
	/**
	 * Optional; every call to it checks for null.
	 */
	RefreshListener refreshListener;
	boolean isFirstTime = true;
	
	/**
	 * Looks up the record through the request's subTab. A null list counts as a failure and leads
	 * to LOADERROR with footer 3. On success the status becomes IDLE when the page has more data,
	 * or LOADEDONE when it does not.
	 */
	final void httpRequestCompleted(List<T> list,TabRefreshRequest tabRefreshRequest,boolean success) {
		if(tabRefreshRequest==null){
			LogUtil.verbose("httpRequestCompleted", "httpRequestCompleted");
		}
		RefreshRecord record=refreshRecords.get(tabRefreshRequest.subTab);
		if(success&&list!=null){
			RefreshListView listView=record.listView;
			if(!tabRefreshRequest.isLoadNext){//如果是刷新表明第一次加载完毕，先关闭list的刷新控件
				if(listView!=null){
					listView.finishRefresh(); 
				}
				// Only a full refresh updates the stored and shown last-update time; load-next
				// leaves it unchanged.
				PreferenceHelper.getInstance(context).putString(timeKey+tabRefreshRequest.subTab, StringUtils.getCurrentTimeString());
				listView.setLastUpdated(StringUtils.getCurrentTimeString());
			}
			LogUtil.verbose("httpRequestCompleted","index is "+tabRefreshRequest.subTab+" current page is "+record.page.getCurrentPage()+
					" total size is "+record.page.getTotalSize()+" page size is "+record.page.getPageSize()+
					" has more is "+record.page.hasMore()+" url "+tabRefreshRequest.element.requestData.getUrl());
			if(record.page.hasMore()){
				if(listView!=null){
					listView.setFooterView(0);//如果有更多数据重新开始加载更多的动画
				}
				record.status=RefreshRecord.STATUS_IDLE;
			}else{
				if(listView!=null){
					listView.setFooterView(2);//否则结束加载更多的状态，然后停留在“没有更多”的界面
				}
				record.status=RefreshRecord.STATUS_LOADEDONE;
			}
			if(refreshListener!=null){
				// The controller never copies the new rows into the adapter, so any merge into the
				// adapter's list must happen in onProcessData, which gets both lists before
				// notifyDataSetChanged.
				refreshListener.onProcessData(record.request.tabRefreshRequest.tab,
						record.request.tabRefreshRequest.subTab, tabRefreshRequest.isLoadNext, list,
						record.adapter.getList());
				LogUtil.verbose("httpRequestCompleted","index is "+tabRefreshRequest.subTab+" current page is "+record.page.getCurrentPage()+
						" total size is "+record.page.getTotalSize()+" page size is "+record.page.getPageSize()+
						" has more is "+record.page.hasMore()+" url "+tabRefreshRequest.element.requestData.getUrl());
				if(refreshListener!=null&&!tabRefreshRequest.isLoadNext){
					refreshListener.onDidRefresh(record.request.tabRefreshRequest.tab,
							record.request.tabRefreshRequest.subTab,
							false, true
							, "");
				}
			}
			record.adapter.notifyDataSetChanged();//这个方法是希望通知adapter进行刷新
		}else{
            record.status=RefreshRecord.STATUS_LOADERROR;
            RefreshListView refreshListView=record.listView;
            if(refreshListView!=null){
            	refreshListView.finishRefresh();
            	refreshListView.setFooterView(3);
            }
		}
	}

	/**
	 * The request data and parser of one page load, made by a NetWorkRequestElementCreator.
	 */
	public static class NetWorkRequestElement extends com.baidu.framework.ui.NetWorkRequestElement {
	}

	/**
	 * Builds the request of a page: tab and sub-tab, the page number (from 1) and its size.
	 */
	public interface NetWorkRequestElementCreator {
		/**
		 * Called for both refresh (curPage 1) and load-next; the returned element's requestData
		 * and parser are what the task sends and uses to read the reply.
		 */
		NetWorkRequestElement creatElement(int tab, int subTab, int curPage, int pageSize);
	}

	/**
	 * Told of each loaded page before the adapter is notified, and of each load's outcome.
	 */
	public interface RefreshListener {
		/**
		 * The new page's rows and the adapter's current list are both passed, so the receiver
		 * decides how to combine them.
		 */
		void onProcessData(int tab, int subTab, boolean isLoadNext, List newList, List oldList);

		/**
		 * errCode is empty on success and holds the HTTP result status on failure; isLoadNext
		 * tells a next-page load apart from a refresh.
		 */
		void onDidRefresh(int tab, int subTab, boolean isLoadNext, boolean success, String errCode);
	}
}
