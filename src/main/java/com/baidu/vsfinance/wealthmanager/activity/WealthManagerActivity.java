/*
 * Wealth manager homepage screen: each classify page of the response becomes a tab whose list
 * shows an oval chart, a fixed entry, the chunk rows and an evaluation block. onCreate first
 * builds tabs from the local cache, filtered by session uid, and then starts the homepage request.
 * WealthManagerRequestCallback rebuilds the pages from the fresh response, calls setupPager and
 * then cacheHomepageData, which writes the data back through CacheHomepageRunnable on an executor.
 * showLoadingError chooses between a toast and the error overlay, and both hideOverlay and
 * onResume after a re-login restart the same request.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.views.news.OnPagerScrollListener;
import com.baidu.vsfinance.views.news.TabView;
import com.baidu.vsfinance.wealthmanager.adapter.WealthAdapter;
import com.baidu.vsfinance.wealthmanager.adapter.holder.OvalChartData;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellBean;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellChunkBean;
import com.baidu.vsfinance.wealthmanager.bean.LableForOval;
import com.baidu.vsfinance.wealthmanager.bean.OvalPaintParamsMaker;
import com.baidu.vsfinance.wealthmanager.bean.PageAdapterBean;
import com.baidu.vsfinance.wealthmanager.bean.WealthManagerEvaluationData;
import com.baidu.vsfinance.wealthmanager.bean.WealthyManagerPageBean;
import com.baidu.vsfinance.wealthmanager.request.HomepageEvaluationRequest;
import com.baidu.vsfinance.wealthmanager.request.WealthManagerHomepageRequest;
import com.baidu.vsfinance.wealthmanager.response.HomepageGetEvalutionResponse;
import com.baidu.vsfinance.wealthmanager.response.WealthyManagerHomepageResponse;
import com.common.util.DeviceInfoHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WealthManagerActivity extends BaseActivity implements
		View.OnClickListener, OnPagerScrollListener {

	private ImageView backButton;
	/**
	 * Set once cached pages are shown. After that, load errors only show a toast and never cover
	 * the tabs with the error overlay.
	 */
	private boolean dataLoaded = false;
	private ArrayList<Object> pageItems;
	/**
	 * Title passed to each page's oval chart. It is taken from the first cached page's myzc, and
	 * later from the response's myzc.
	 */
	String assetSummary;
	private WealthManagerPagerAdapter pagerAdapter;
	List<ListView> listViews;
	private WealthAdapter adapter;
	WealthyManagerHomepageResponse homepageResponse;
	WealthManagerHomepageRequest homepageRequest;
	HomepageEvaluationRequest evaluationRequest;
	HomepageGetEvalutionResponse evaluationResponse;
	/**
	 * Page list shared with the request callback, which clears it before refilling. addPage only
	 * appends.
	 */
	ArrayList<PageAdapterBean> pages = new ArrayList<PageAdapterBean>();
	/**
	 * Created on the first cache write and shut down in onDestroy.
	 */
	private ExecutorService executor;
	/**
	 * Set from the hasLoginOut flag of a notification and consumed by the next onResume.
	 */
	private boolean loggedOut = false;

	/**
	 * Starts the homepage request only when none is held. The callback nulls homepageRequest on
	 * completion, which lets hideOverlay and onResume call this again.
	 */
	private void initTitleBar() {
		if (homepageRequest == null) {
			showLoadingProgress();
			homepageRequest = new WealthManagerHomepageRequest("all");
			homepageRequest
					.StartRequest(new WealthManagerRequestCallback(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_manager);
		// Cached pages are built before the request starts, so tabs can appear at once. This must
		// follow setContentView, because setupPager looks up the tab view in the layout.
		loadCachedData();
		initStatusBar();
		initTitleBar();
	}

	private void initStatusBar() {
		super.setOverlayLayout(R.layout.view_error_wealth_manager);
		super.showTitleText("财富管家");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
	}

	/**
	 * Builds one tab page from a page bean and appends it to pages. A null bean or a null chunk
	 * list adds nothing and reports the given status through showLoadingError instead.
	 */
	final void addPage(WealthyManagerPageBean bean, int status) {
		if (bean != null && bean.getList() != null) {
			String classifyName = bean.getClassify_name();
			ArrayList<InvestCellChunkBean> listChunk = new ArrayList<InvestCellChunkBean>();
			listChunk.addAll(bean.getList());
			ArrayList<String> percents = new ArrayList<String>(listChunk.size());
			ArrayList<LableForOval> labels = new ArrayList<LableForOval>(listChunk.size());
			// The chart gets one percent string and one label per chunk, in chunk order.
			for(int k = 0; k < listChunk.size(); k ++) {
				percents.add(listChunk.get(k).getPercent());
				labels.add(new LableForOval(listChunk.get(k).getClassify_name(), listChunk.get(k).getPercent()));
			}
			OvalPaintParamsMaker maker = new OvalPaintParamsMaker(percents);
			OvalChartData chart = new OvalChartData(labels, maker.getParamsLists(), assetSummary);
			WealthManagerEvaluationData evaluationData = new WealthManagerEvaluationData();
			evaluationData.setEvaluation(bean.getEvaluation());
			evaluationData.setFundTabName(bean.getFundTabName());
			evaluationData.setFundTabType(bean.getFundTabType());
			evaluationData.setWealthTabName(bean.getWealthTabName());
			evaluationData.setWealthTabType(bean.getWealthTabType());
			evaluationData.setShowRiskTest(bean.isShowRiskTest());
			evaluationData.setShowRiskText(bean.getShowRiskText());
			// listChunk is never null here. An empty chunk list replaces the evaluation text with
			// the bean's no-property text.
			if(listChunk == null || listChunk.size() == 0) {
				evaluationData.setEvaluation(bean.getNoPropertyText());
			}
			// Item order: the chart at index 0, a fixed string marker at 1, then the chunks, with
			// the evaluation data last. With two chunks that makes five items, and the evaluation
			// sits at index 4.
			pageItems = new ArrayList<Object>();
			pageItems.add(chart);
			pageItems.add(new String("显示固定内容"));
			pageItems.addAll(listChunk);
			pageItems.add(evaluationData);
			adapter = new WealthAdapter(
					this, pageItems, bean.getClassify_type());
			PageAdapterBean pageAdapter = new PageAdapterBean();
			pageAdapter.setTitleText(classifyName);
			pageAdapter.setAdapter(adapter);
			pages.add(pageAdapter);
		} else {
			showLoadingError(status);
		}
	}

    /**
     * Does nothing until a response exists. The runnable reads homepageResponse from this activity
     * on a pool thread, so the write uses whatever response the field holds when the runnable
     * runs.
     */
    final void cacheHomepageData() {
        if(homepageResponse != null) {
            if(executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(new CacheHomepageRunnable(this));
            setOverlayVisible(false);
        }
    }
	
	/**
	 * Chooses the failure feedback. With cached data already shown, it shows only a toast. With no
	 * response, it shows a toast plus the error overlay. With a response, status 6000 or a missing
	 * network shows the overlay, and any other status hides the overlay and shows a toast.
	 */
	final void showLoadingError(int status) {
		if (dataLoaded) {
			Toast.makeText(getApplicationContext(), "加载失败，请刷新重试",
					Toast.LENGTH_LONG).show();
		} else {
			if (homepageResponse == null) {
				Toast.makeText(getApplicationContext(), "加载失败，请刷新重试",
						Toast.LENGTH_LONG).show();
				setOverlayVisible(true);
			} else {
				if (status == 6000) {
					setOverlayVisible(true);
				} else {
					if (!DeviceInfoHelper.getInstance().isNetworkAvailable(getApplicationContext())) {
						setOverlayVisible(true);
					} else {
						setOverlayVisible(false);
						Toast.makeText(getApplicationContext(), "加载失败，请刷新重试",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		showLoadingProgress("正在加载中...", null);
		initTitleBar();
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Rebuilds the three cached levels with one query per page and one per chunk, all limited to
	 * the current uid. A null result at any level returns early, before any page is built, and
	 * leaves dataLoaded false.
	 */
	private void loadCachedData() {
		String selection = "user_id='"
				+ escapeSql(SapiAccountManager.getInstance().getSession("uid")) + "'";
		List<WealthyManagerPageBean> list = AppRuntime.database
				.findAllByWhere(WealthyManagerPageBean.class, selection);
		if (list != null && list.size() > 0) {
			assetSummary = list.get(0).getMyzc();
			for (int i = 0; i < list.size(); i++) {
				List<InvestCellChunkBean> listChunkData = AppRuntime.database
						.findAllByWhere(InvestCellChunkBean.class,
								"db_classify_type='"
										+ escapeSql(list.get(i).getClassify_type())
										+ "' and " + selection);
				if (listChunkData == null) {
					return;
				}
				for (int j = 0; j < listChunkData.size(); j++) {
					// Cells are found by their page's classify type plus their chunk's classify
					// name, the pair CacheHomepageRunnable copied onto each cell before saving.
					String selectionBean = "db_pagebean_classify_type='"
							+ escapeSql(list.get(i).getClassify_type())
							+ "'and db_chunkBean_classify_name='"
							+ escapeSql(listChunkData.get(j).getClassify_name()) + "' and "
							+ selection;
					List<InvestCellBean> listData = AppRuntime.database
							.findAllByWhere(InvestCellBean.class, selectionBean);
					if (listData == null) {
						return;
					}
					listChunkData.get(j).setList(listData);
				}
				list.get(i).setList(listChunkData);
			}
			// Pages are added only after every level has loaded.
			for(int i = 0; i < list.size(); i ++) {
				addPage(list.get(i), 200);
			}
			setupPager(pages);
			dataLoaded = true;
		}
	}

	/**
	 * Releases any previous pager adapter, then builds one title and one fresh ListView per page,
	 * in page order, and binds the new adapter to the tab view.
	 */
	void setupPager(ArrayList<PageAdapterBean> pages) {
		if(pagerAdapter != null) {
			pagerAdapter.release();
		}
		String[] titles = new String[pages.size()];
		listViews = new ArrayList<ListView>();
		for(int i = 0; i < pages.size(); i ++) {
			titles[i] = pages.get(i).getTitleText();
			ListView view = new ListView(getApplicationContext());
			listViews.add(view);
		}
		pagerAdapter = new WealthManagerPagerAdapter(this, pages);
		TabView tabView = (TabView) findViewById(R.id.pager_title);
		tabView.setTitles(titles);
		tabView.setOnPagerScrollListener(this);
		tabView.setPagerAdapter(pagerAdapter);
		tabView.setOffscreenPageLimit(3);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == backButton.getId()) {
			onBackPressed();
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Positions beyond pages are ignored. Otherwise the selected page's adapter is refreshed
		// on each selection.
		if(position < pages.size()) {
			pages.get(position).getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

    @Override
    protected void onDestroy() {
        // Stops the cache pool from taking new work and breaks off any held homepage request
        // before destruction. shutdown does not interrupt a cache write that is already running.
        if(executor != null) {
            if(!executor.isShutdown()) {
                executor.shutdown();
            }
            executor = null;
        }
        if(homepageRequest != null) {
            homepageRequest.breakHttpTask();
            homepageRequest = null;
        }
        super.onDestroy();
    }

    @Override
	protected void onNotifiedOpAction(Bundle bd) {
		super.onNotifiedOpAction(bd);
		// Keeps the logout flag for onResume. A notification with updateEvaluation set and a
		// non-empty classifyType refetches that evaluation.
		loggedOut = bd.getBoolean("hasLoginOut");
		boolean updateEvaluation = bd.getBoolean("updateEvaluation");
		String classifyType = bd.getString("classifyType");
		if(updateEvaluation && !StringUtils.isEmpty(classifyType)) {
			requestEvaluation(classifyType);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// After a logout notification, a user who is no longer logged in gets a toast and the
		// screen closes. Otherwise the homepage is reloaded for the new session.
		if(loggedOut) {
			loggedOut = false;
			if(!SapiAccountManager.getInstance().isLogin()) {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				initTitleBar();
			}
		}
	}

	/**
	 * Breaks off any held evaluation request before starting the new one, so this field holds at
	 * most one request.
	 */
	private void requestEvaluation(String classifyType) {
		if(evaluationRequest != null) {
			evaluationRequest.breakHttpTask();
			evaluationRequest = null;
		}
		evaluationRequest = new HomepageEvaluationRequest(classifyType);
		evaluationRequest
				.StartRequest(new EvaluationUpdateCallback(this));
	}
}
