/*
 * Builds a four-tab bottom bar in which each tab hosts its own activity, and keeps the highlighted
 * icon and label colour in step with the chosen tab. onCreate sets the layout and calls setupTabs,
 * which fixes the two label colours and then builds the tabs. A saved tab index is then reapplied
 * through selectTab. selectTab is package-visible and is also handed, through `this`, to each
 * tab's click listener. It returns the tab at currentTab to its normal look before marking the new
 * one.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.vsfinance.R;

@SuppressLint("InflateParams")
public class WealthHomepageActivity extends WealthTabActivity {
	// 底部tab icon图标数组
	private int[] normalIcons2 = { R.drawable.wealth_tab1, R.drawable.wealth_tab2,
			R.drawable.wealth_tab3, R.drawable.wealth_tab4 };

	// 底部tab icon图标选中数组
	private int[] selectedIcons2 = { R.drawable.wealth_tab1_selected, R.drawable.wealth_tab2_selected,
			R.drawable.wealth_tab3_selected, R.drawable.wealth_tab4_selected };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_home_latest);
		setupTabs();
		if (savedInstanceState != null) {
			// getInt returns 0 when "cur" was never saved. This runs after setupTabs, so the
			// indicator views that selectTab looks up already exist.
			final int index = savedInstanceState.getInt("cur");// 获取存储tab索引值
			selectTab(index);
		}
	}
    
	/**
	 * Both colours are filled by setupTabs before initTabs runs, because initTabs already colours
	 * every label as it builds the tab.
	 */
	private int unselectedColor;
	private int selectedColor;
	
	private void setupTabs(){
		//底部tab未选中字体颜色
		unselectedColor = Color.parseColor("#8a9199");  
		//底部tab选中字体颜色
		selectedColor = Color.parseColor("#3386ff");  
		initTabs();
		
	}
	
	private void initTabs() {

		final TabHost mTabHost = getTabHost();

		if (mTabHost != null) {
			mTabHost.setup();

			// 理财精选
			View tempTab1 = LayoutInflater.from(this).inflate(
					R.layout.item_home_tab, null);
			tempTab1.setTag(0);
			ImageView tabImg1 = (ImageView) tempTab1
					.findViewById(R.id.wealth_tab_img);
			TextView tabTxt1 = (TextView) tempTab1
					.findViewById(R.id.wealth_tab_txt);
			tabImg1.setTag("0");
			// Tab 0 is drawn in its selected look from the start, while the other three get normal
			// icons and the unselected colour. selectTab therefore finds exactly one highlighted
			// tab to reset.
			tabImg1.setImageResource(selectedIcons2[0]);
			tabImg1.setScaleType(ScaleType.CENTER_INSIDE);
			tabTxt1.setText("理财精选");
			tabTxt1.setTextColor(selectedColor);
			mTabHost.addTab(mTabHost
					.newTabSpec("0")
					.setIndicator(tempTab1)
					.setContent(
							new Intent(WealthHomepageActivity.this, RecommendProductActivity.class)));

			// 活期理财
			View tempTab2 = LayoutInflater.from(this).inflate(
					R.layout.item_home_tab, null);
			tempTab2.setTag(1);
			ImageView tabImg2 = (ImageView) tempTab2
					.findViewById(R.id.wealth_tab_img);
			TextView tabTxt2 = (TextView) tempTab2
					.findViewById(R.id.wealth_tab_txt);
			tabImg2.setTag("1");
			tabImg2.setImageResource(normalIcons2[1]);
			tabImg2.setScaleType(ScaleType.CENTER_INSIDE);
			tabTxt2.setText("活期理财");
			tabTxt2.setTextColor(unselectedColor);
			mTabHost.addTab(mTabHost
					.newTabSpec("1")
					.setIndicator(tempTab2)
					.setContent(new Intent(this, CurrentProductActivity.class)));

			// 定期理财
			View tempTab3 = LayoutInflater.from(this).inflate(
					R.layout.item_home_tab, null);
			tempTab3.setTag(2);
			ImageView tabImg3 = (ImageView) tempTab3
					.findViewById(R.id.wealth_tab_img);
			TextView tabTxt3 = (TextView) tempTab3
					.findViewById(R.id.wealth_tab_txt);
			tabImg3.setTag("2");
			tabImg3.setImageResource(normalIcons2[2]);
			tabImg3.setScaleType(ScaleType.CENTER_INSIDE);
			tabTxt3.setText("定期理财");
			tabTxt3.setTextColor(unselectedColor);
			mTabHost.addTab(mTabHost
					.newTabSpec("2")
					.setIndicator(tempTab3)
					.setContent(new Intent(this, TermProductActivity.class)));

			// 我的理财
			View tempTab4 = LayoutInflater.from(this).inflate(
					R.layout.item_home_tab, null);
			tempTab4.setTag(3);
			ImageView tabImg4 = (ImageView) tempTab4
					.findViewById(R.id.wealth_tab_img);
			TextView tabTxt4 = (TextView) tempTab4
					.findViewById(R.id.wealth_tab_txt);
			tabImg4.setTag("3");
			tabImg4.setImageResource(normalIcons2[3]);
			tabImg4.setScaleType(ScaleType.CENTER_INSIDE);
			tabTxt4.setText("我的理财");
			tabTxt4.setTextColor(unselectedColor);
			mTabHost.addTab(mTabHost.newTabSpec("3").setIndicator(tempTab4)
					.setContent(new Intent(this, MyWealthActivity.class)));

			// Each indicator gets a listener carrying its position i. That position matches the
			// order in which the tabs were added above, and the indexes into the icon arrays.
			for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
				getTabWidget().getChildAt(i).setOnClickListener(new WealthHomepageTabClickListener(this, i));
			}
		}
	}
	
	/**
	 * Both index and currentTab must be 0 to 3, or the icon lookup throws. The old tab is reset
	 * before the new one is styled, so when index equals currentTab the tab ends up selected, not
	 * normal.
	 */
	void selectTab(int index) {
		TabHost mTabHost = getTabHost();

		// 设置底部tab未选中状态
		View tempTab1 = mTabHost.getTabWidget().getChildAt(currentTab);
		ImageView tabImg1 = (ImageView) tempTab1
				.findViewById(R.id.wealth_tab_img);
		TextView tabTxt1 = (TextView) tempTab1
				.findViewById(R.id.wealth_tab_txt);
		tabImg1.setImageResource(normalIcons2[currentTab]);
		tabTxt1.setTextColor(unselectedColor);

		// 设置底部tab选中状态
		View tempTab2 = mTabHost.getTabWidget().getChildAt(index);
		ImageView tabImg2 = (ImageView) tempTab2
				.findViewById(R.id.wealth_tab_img);
		TextView tabTxt2 = (TextView) tempTab2
				.findViewById(R.id.wealth_tab_txt);
		tabImg2.setImageResource(selectedIcons2[index]);
		tabTxt2.setTextColor(selectedColor);
		// currentTab is recorded so that the next call knows which tab to return to its normal
		// look.
		currentTab = index;
		mTabHost.setCurrentTab(index);
	}
}
