/*
 * Builds a wealth-manager list whose row kind depends on position. Row 0 is an oval chart when its
 * item is OvalChartData, row 1 a fixed column header, the last row an evaluation panel with two
 * buttons, and each other row an InvestCellView bound to an InvestCellChunkBean. Items are copied
 * into the adapter's own list, while the shared ItemClickListener gets the caller's original list.
 * The static sPlayAnimation flag lets outside code ask the chart to animate on its next bind.
 * requestRiskQuestions starts the question request at most once, and openRiskRateActivity sends
 * the questions it holds to RiskRateActivity as numbered extras.
 */
package com.baidu.vsfinance.wealthmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.RiskRateActivity;
import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest;
import com.baidu.vsfinance.wealthmanager.adapter.holder.ItemViewHolder;
import com.baidu.vsfinance.wealthmanager.adapter.holder.OvalChartData;
import com.baidu.vsfinance.wealthmanager.adapter.holder.TextViewHolder;
import com.baidu.vsfinance.wealthmanager.bean.InvestCellChunkBean;
import com.baidu.vsfinance.wealthmanager.bean.WealthManagerEvaluationData;
import com.baidu.vsfinance.wealthmanager.view.CiView;
import com.baidu.vsfinance.wealthmanager.view.InvestCellView;
import com.common.util.StringUtils;

import java.util.ArrayList;

public class WealthAdapter extends BaseAdapter {

	private ArrayList<Object> items = new ArrayList<Object>(0);
	Context context;
	/**
	 * Chart animation state: 0 resets rotation and moves to 1, 1 plays the animation and moves to
	 * 2, and 2 or more only resets rotation.
	 */
	private int animStep = 0;

	private View.OnClickListener clickListener;
	private ImageView iconView;
	private String classifyType;
	/**
	 * Static, so it is shared by every adapter instance; the chart bind that sees it true clears
	 * it and sets animStep to 1.
	 */
	public static boolean sPlayAnimation = false;
	
	public WealthAdapter(Context context, ArrayList<Object> items,
			String tabType) {
		super();
		this.context = context;
		if (items != null) {
			this.items.addAll(items);
		}
		classifyType = tabType;
		// The listener gets the constructor argument, not the copy, so it receives null if null
		// was passed.
		clickListener = new ItemClickListener(this, items, context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The chart is chosen only at position 0 with OvalChartData. Otherwise position 0 falls to
		// the later branches; in the cell branch its item is cast to InvestCellChunkBean and
		// getIconResId(-1) returns the default drawable.
		if (position == 0 && items.get(position) instanceof OvalChartData) {
			// 椭圆图
			CiView circleView = null;
			// Chart data is set only when inflating, so a reused chart view keeps the data it was
			// first given.
			if (convertView != null && convertView.getTag() instanceof CiView) {
				circleView = (CiView) convertView.getTag();
			} else {
				LayoutInflater mInflater = LayoutInflater.from(context);
				view = mInflater.inflate(R.layout.wm_circle_view, null);
				circleView = (CiView) view.findViewById(R.id.wm_circle);
				view.setTag(circleView);
				OvalChartData pieChartData = (OvalChartData) items
						.get(position);
				circleView.setData(pieChartData.getParamsList(),
						pieChartData.getLabels(), pieChartData.getTitle());
			}
			
			if (sPlayAnimation) {
				sPlayAnimation = false;
				animStep = 1;
			} 
			// Example: the first chart bind with animStep 0 resets rotation and sets 1, the second
			// plays the animation and sets 2, and later binds only reset; setting sPlayAnimation
			// jumps back to 1, so the next chart bind plays again.
			if (animStep == 0) {
				circleView.resetRotation();
				animStep++;
			}else if (animStep == 1) {
				//播放动画
				circleView.playAnimation();
				animStep++;
			}else {
				circleView.resetRotation();
			}
			
		} else if (position == 1) {

			TextViewHolder holder = null;
			if (convertView != null
					&& convertView.getTag() instanceof TextViewHolder) {
				holder = (TextViewHolder) convertView.getTag();
			} else {
				LayoutInflater mInflater = LayoutInflater.from(context);
				view = mInflater.inflate(R.layout.wm_item_view_header, null);
				holder = new TextViewHolder();
				holder.percentView = (TextView) view
						.findViewById(R.id.invest_chunk_title_tv_money);
				holder.valueView = (TextView) view.findViewById(R.id.wm_value);
				holder.titleView = (TextView) view.findViewById(R.id.wm_title);
				view.setTag(holder);
			}
			// Header texts are fixed literals, so this row reads no item data.
			holder.titleView.setText("投资类型");
			holder.valueView.setText("占比");
			holder.percentView.setText("资产（元）");

		} else if (position == this.getCount() - 1) {

			// The last row returns a null view unless its item is WealthManagerEvaluationData, so
			// that type is expected in the last slot.
			if (!(items.get(position) instanceof WealthManagerEvaluationData)) {
				view = null;
			} else {
				WealthManagerEvaluationData entity = (WealthManagerEvaluationData) items
						.get(position);
				// With a count of 3 there are no cell rows between the header and the last row,
				// and the layout without descView is used; any other count uses evaluation2 with
				// the risk text. Example: chart, header, two cells and evaluation make 5 items,
				// which picks evaluation2.
				if (this.getCount() == 3) {
					ItemViewHolder holder = null;
					if (convertView != null
							&& convertView.getTag() instanceof ItemViewHolder) {
						holder = (ItemViewHolder) convertView.getTag();
					} else {
						LayoutInflater mInflater = LayoutInflater.from(context);
						view = mInflater.inflate(
								R.layout.wm_item_wealth_evaluation3, null);
						holder = new ItemViewHolder();
						holder.nameView = (TextView) view
								.findViewById(R.id.wm_evaluation);
						holder.leftButton = (Button) view
								.findViewById(R.id.wm_invest_manager);
						holder.rightButton = (Button) view
								.findViewById(R.id.wm_wealth_manager);
						holder.leftButton.setOnClickListener(clickListener);
						holder.rightButton.setOnClickListener(clickListener);
						// Position is recorded only when inflating, not on rebind.
						holder.position = position;
						view.setTag(holder);
						// Both buttons carry the holder as their tag, so the shared listener gets
						// the holder from the clicked view.
						holder.leftButton.setTag(holder);
						holder.rightButton.setTag(holder);
					}

					// A null or empty evaluation shows a fixed default text here, while the other
					// layout shows an empty string instead.
					holder.nameView
							.setText(StringUtils.isEmpty(entity.getEvaluation()) ? "巧妇难为无米之炊"
									: entity.getEvaluation());
				} else {
					ItemViewHolder holder = null;
					if (convertView != null
							&& convertView.getTag() instanceof ItemViewHolder) {
						holder = (ItemViewHolder) convertView.getTag();
					} else {
						LayoutInflater mInflater = LayoutInflater.from(context);
						view = mInflater.inflate(
								R.layout.wm_item_wealth_evaluation2, null);
						holder = new ItemViewHolder();
						holder.nameView = (TextView) view
								.findViewById(R.id.wm_evaluation);
						holder.leftButton = (Button) view
								.findViewById(R.id.wm_invest_manager);
						holder.rightButton = (Button) view
								.findViewById(R.id.wm_wealth_manager);
						holder.descView = (TextView) view
								.findViewById(R.id.wm_desc);
						holder.position = position;
						holder.leftButton.setOnClickListener(clickListener);
						holder.rightButton.setOnClickListener(clickListener);
						view.setTag(holder);
						holder.leftButton.setTag(holder);
						holder.rightButton.setTag(holder);
					}

					holder.nameView
							.setText(entity.getEvaluation() == null ? "" : entity
									.getEvaluation());
					// The fixed labels are used only when the tab name is null; an empty string is
					// shown as empty.
					holder.leftButton
							.setText(entity.getFundTabName() == null ? "基金超市"
									: entity.getFundTabName());
					holder.rightButton
							.setText(entity.getWealthTabName() == null ? "理财产品"
									: entity.getWealthTabName());

					// descView is made clickable only when the risk test is shown; GONE removes it
					// from the layout so it takes no space.
					if (entity.isShowRiskTest()) {
						holder.descView.setVisibility(View.VISIBLE);
						holder.descView.setText(entity.getShowRiskText());
						holder.descView.setOnClickListener(clickListener);
						holder.descView.setTag(holder);

					} else {
						holder.descView.setVisibility(View.GONE);
					}
				}
			}
		} else {

			InvestCellView investCellView = null;
			if(convertView != null && convertView instanceof InvestCellView){
				investCellView = (InvestCellView) convertView;
				// iconView is a field reassigned on every bind and used just below; it holds no
				// per-row state.
				iconView = (ImageView) investCellView
						.findViewById(R.id.wm_icon);
			}else{
				LayoutInflater mInflater = LayoutInflater.from(context);
				view = mInflater.inflate(
						R.layout.wm_item_asset_invest, null);
				investCellView = (InvestCellView) view
						.findViewById(R.id.wm_invest_cell);
				iconView = (ImageView) investCellView
						.findViewById(R.id.wm_icon);
				// Returning the inner cell instead of the inflated root is what lets a reused
				// convertView pass the instanceof test above.
				view = investCellView;
			}
			
			InvestCellChunkBean entity = (InvestCellChunkBean) items
					.get(position);
			// The icon index is position minus one: position 2, the first cell after the header,
			// maps to 1 and wm_wealth_gb, and position 12 maps to 11; other positions get the
			// default drawable.
			iconView.setImageResource(this.getIconResId(position - 1));
			investCellView.bind(true, entity);
			// getStatus must return a non-null object here, or this line throws.
			investCellView.setStatus(entity.getStatus().getStatus());

		}
		return view;
	}

	/**
	 * Maps 1 through 11 to fixed drawables; any other index, including 0 and negatives, gets the
	 * default.
	 */
	private int getIconResId(int index) {
		int i;
		switch (index) {
		case 1:
			i = R.drawable.wm_wealth_gb;
			break;
		case 2:
			i = R.drawable.wm_wealth_qb;
			break;
		case 3:
			i = R.drawable.wm_wealth_yb;
			break;
		case 4:
			i = R.drawable.wm_wealth_db;
			break;
		case 5:
			i = R.drawable.wm_wealth_cb;
			break;
		case 6:
			i = R.drawable.wm_wealth_zf;
			break;
		case 7:
			i = R.drawable.wm_wealth_tc;
			break;
		case 8:
			i = R.drawable.wm_wealth_qk;
			break;
		case 9:
			i = R.drawable.wm_wealth_dh;
			break;
		case 10:
			i = R.drawable.wm_wealth_bh;
			break;
		case 11:
			i = R.drawable.wm_wealth_dy;
			break;

		default:
			i = R.drawable.invest_cell_summary_triangle_12;
			break;
		}
		return i;
	}

	/**
	 * The request is held so requestRiskQuestions can tell whether it has already started.
	 */
	GetRiskRateQuestionsRequest riskRateRequest;
	GetRiskRateQuestionsRequest.QuestionResponse riskRateResponse;
	ArrayList<Question> questions = new ArrayList<>();

	/**
	 * riskRateRequest is never cleared in this class, so once the request has started, later calls
	 * do nothing.
	 */
	final void requestRiskQuestions() {
		if (riskRateRequest == null) {
			riskRateRequest = new GetRiskRateQuestionsRequest();
			riskRateRequest.StartRequest(new RiskQuestionCallback(this));
		}
	}

	final void openRiskRateActivity() {

		// Does nothing until questions holds at least one entry, so it has to run after the list
		// has been filled.
		if (questions == null || questions.size() <= 0) {
			return;
		}

		Intent intent = new Intent(context, RiskRateActivity.class);
		// Question i goes in as "question" plus i with its options as "option" plus i; for two
		// questions the extras are question0, option0, question1, option1 and count 2.
		for (int i = 0; i < questions.size(); i++) {
			intent.putExtra("question" + i, questions.get(i).getQuestion());
			ArrayList<String> alist = new ArrayList<>();
			// The options are copied into a new ArrayList because putStringArrayListExtra takes an
			// ArrayList, whatever collection getOptions returns.
			alist.addAll(questions.get(i).getOptions());
			intent.putStringArrayListExtra("option" + i, alist);
		}
		intent.putExtra("count", questions.size());
		// 添加理财类型
		intent.putExtra("classifyType", classifyType);
		context.startActivity(intent);

	}

}
