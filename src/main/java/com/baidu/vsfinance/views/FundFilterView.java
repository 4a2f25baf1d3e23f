/*
 * A vertical grid of selectable MarqueeButtons built from a string array, columnCount buttons per
 * row. Callers set the width and title width first, because setItems runs buildButtons at once and
 * the row height is derived from width minus title width. Each item button carries a Record tag
 * holding its index and selected flag. The item at currentIndex starts highlighted unless
 * noneSelected is set, and one FilterTouchListener is shared by every button. allSelected,
 * getBoolean and setBoolean read or change those Record flags, and setBoolean repaints the buttons
 * to match.
 */
package com.baidu.vsfinance.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Record;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选基金时的，产品系列列表。平铺展开状态。
 */
@SuppressLint("ResourceAsColor")
public class FundFilterView extends LinearLayout {
	/**
	 * Row height as a fraction of one third of the available width; see calcButtonHeight.
	 */
	static float heightRatio = 0.3f;
	MarqueeButton selectedButton;
	/**
	 * Holds one button per array item, including hidden empty-string items, but not the filler
	 * buttons of a short last row, so a list index equals the item index.
	 */
	List<MarqueeButton> buttons;
	String[] items;
	boolean noneSelected;
	int currentIndex;
	SelectionListener listener;
	private int columnCount = 3;
	int totalWidth;
	int width;
	int titleWidth;
	private OnTouchListener touchListener;
	FundFilterView selfView = this;
	int minCount = 1;

	public FundFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configure();
	}

	public int getColNum() {
		return columnCount;
	}

	public void setColNum(int columnCount) {
		this.columnCount = columnCount;
	}

	public List<MarqueeButton> getButtonList() {
		return buttons;
	}

	public void setButtonList(List<MarqueeButton> buttons) {
		this.buttons = buttons;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	public void setItems(String[] items, Boolean noneSelected) {

		// Rejects a null or empty array before any state changes; a null noneSelected throws when
		// it is unboxed.
		if (items == null || items.length == 0) {
			throw new IllegalStateException(
					"setRecharges requires at lease one item!");
		}

		this.items = items;
		this.noneSelected = noneSelected;
		buildButtons();
	}

	private void configure() {
		setOrientation(LinearLayout.VERTICAL);
		setClickable(true);
	}

	final boolean allSelected() {
		boolean selected = true;

		// Starts at 1, so item 0 is ignored, and buttons with a null tag count as selected. A
		// one-item array therefore always reports all selected.
		for (int i = 1; i < items.length; i++) {
			Record r = (Record) buttons.get(i).getTag();
			if (r != null && !r.isSelected) {
				selected = false;
				break;
			}
		}
		return selected;
	}

	@SuppressLint("ResourceAsColor")
	private void buildButtons() {

		buttons = new ArrayList<MarqueeButton>();
		// Available width is the view width minus the title width minus 42dp; for example, 1080 -
		// 200 - 84 at density 2 gives 796.
		totalWidth = width - titleWidth
				- StringUtils.dipToPxInt(getContext(), 42);
		int buttonWidth = totalWidth / 3 - StringUtils.dipToPxInt(getContext(), 16);
		// With the 0.3 ratio, 796 gives (int)(796 * 0.3 / 3) = 79 pixels per row.
		int buttonHeight = calcButtonHeight(heightRatio);

		// Clears the old rows, and buttons was just replaced, so repeated setItems calls rebuild
		// from scratch.
		removeAllViews();

		LinearLayout.LayoutParams firstRowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, buttonHeight);
		LinearLayout.LayoutParams allRowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, buttonHeight);

		// Each row after the first sits 24.5dp below the one above it.
		allRowParams.setMargins(0, StringUtils.dipToPx(getContext(), 24.5f), 0, 0);

		// Zero width with weight 1 makes the buttons share the row width equally, after their 8dp
		// side margins.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		buttonParams.setMargins(StringUtils.dipToPxInt(getContext(), 8), 0,
				StringUtils.dipToPxInt(getContext(), 8), 0);

		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);

		buttonParams.weight = 1;
		dividerParams.weight = 1;
		dividerParams.setMargins(StringUtils.dipToPxInt(getContext(), 8), 0, 0, 0);
		touchListener = new FilterTouchListener(this);

		// The row count is the item count rounded up to whole rows: 7 items in 3 columns give (7 +
		// 2) / 3 = 3 rows.
		for (int i = 0, count = (items.length + columnCount - 1) / columnCount; i < count; i++) {

			LinearLayout line = null;

			// A single item takes the else branch instead: one row with one button, after which
			// the loop ends.
			if (items.length != 1) {
				line = new LinearLayout(getContext());
				line.setOrientation(LinearLayout.HORIZONTAL);

				if (i == 0) {
					line.setLayoutParams(firstRowParams);
				} else {
					line.setLayoutParams(allRowParams);
				}

				for (int j = 0; j < columnCount; j++) {

					// 套上可选项
					MarqueeButton button = new MarqueeButton(getContext());

					// A 1dp vertical divider, added between columns but not after the last one.
					View view = new View(getContext());
					LayoutParams divieder = new LayoutParams(
							StringUtils.dipToPxInt(getContext(), 1),
							LayoutParams.MATCH_PARENT);

					view = LayoutInflater.from(getContext()).inflate(
							R.layout.view_devider_vertical, null);
					view.setLayoutParams(divieder);

					button.setTextSize(15f);
					button.setTextColor(Color.rgb(0x255, 0x255, 0x255));
					button.setLayoutParams(buttonParams);
					int buttonPadding = 5;
					button.setPadding(buttonPadding, 0, buttonPadding, 0);
					// Slots past the end of the array get a blank, invisible button that still
					// takes its share of the row, so the last row's buttons line up with the rows
					// above.
					if (j + (i * columnCount) < items.length) {
						String value = items[j + (i * columnCount)];
						button.setText(value);
						button.setPadding(buttonPadding, 0, buttonPadding, 0);
						Record record = new Record();

						record.index = j + (i * columnCount);
						button.setOnTouchListener(touchListener);

						// The button at currentIndex becomes selectedButton even when noneSelected
						// leaves it unhighlighted.
						if (j + (i * columnCount) == currentIndex) {

							if (noneSelected) {
								record.isSelected = false;
								button.setBackgroundColor(getContext()
										.getResources().getColor(
												R.color.item_background_white));
								button.setTextColor(getContext()
										.getResources().getColor(
												R.color.text_lightgray));
							} else {
								record.isSelected = true;
								button.setBackgroundColor(getContext()
										.getResources().getColor(
												R.color.item_background_green));
								button.setTextColor(getContext().getResources()
										.getColor(R.color.white));
							}

							selectedButton = button;

							selectedButton.setGravity(Gravity.CENTER);
						} else {

							record.isSelected = false;
							button.setBackgroundColor(getContext()
									.getResources().getColor(
											R.color.item_background_white));
							button.setTextColor(getContext().getResources()
									.getColor(R.color.text_lightgray));

						}

						// An empty string keeps its slot but is hidden and gets no tag, so the
						// selection methods skip it.
						if ("".equals(items[j + (i * columnCount)])) {
							button.setVisibility(View.INVISIBLE);
							button.setTag(null);
						} else {
							button.setTag(record);
						}

						button.setSingleLine();
						button.setEllipsize(TextUtils.TruncateAt.MARQUEE);

						buttons.add(button);
					} else {
						button.setText("");
						button.setVisibility(View.INVISIBLE);
					}

					line.addView(button);

					if (j < columnCount - 1) {
						line.addView(view);
					}

				}
				addView(line);

			} else {

				// In the single-item layout, the button always starts green with white text and
				// record index 0, whatever currentIndex or noneSelected say.
				line = new LinearLayout(getContext());
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setLayoutParams(firstRowParams);
				MarqueeButton button = new MarqueeButton(getContext());
				button.setSingleLine();
				button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				button.setTextSize(15f);
				button.setTextColor(Color.rgb(0x255, 0x255, 0x255));
				button.setLayoutParams(buttonParams);
				int buttonPadding = 5;
				button.setPadding(buttonPadding, 0, buttonPadding, 0);

				String value = items[0];
				button.setText(value);
				button.setPadding(buttonPadding, 0, buttonPadding, 0);
				Record record = new Record();
				button.setOnTouchListener(touchListener);

				record.isSelected = false;
				record.index = 0;

				button.setBackgroundColor(getContext().getResources().getColor(
						R.color.item_background_green));
				button.setTextColor(getContext().getResources().getColor(
						R.color.white));

				button.setTag(record);

				button.setPadding(buttonPadding, 0, buttonPadding, 0);

				line.addView(button);
				buttons.add(button);
				addView(line);
				break;
			}

		}
	}

	/**
	 * Reads totalWidth, so it must run after buildButtons has set that field.
	 */
	private int calcButtonHeight(float ratio) {
		return (int) (totalWidth * ratio / 3);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(int titlewidth) {
		this.titleWidth = titlewidth;
	}

	/**
	 * Returns false as soon as any tagged button is selected, and true when none is or when no
	 * buttons exist yet.
	 */
	public boolean getBoolean() {
		boolean result = false;
		if (this.buttons != null) {

			for (int i = 0; i < this.buttons.size(); i++) {
				Record r = (Record) buttons.get(i).getTag();
				if (r != null) {
					if (r.isSelected) {
						return result;
					}

				}
			}
		}

		return true;
	}

	/**
	 * Puts every tagged button's Record and colours into the same state while untagged items stay
	 * untouched; setItems must have run first, since buttons is null until then.
	 */
	public void setBoolean(boolean value) {
		for (int i = 0; i < this.buttons.size(); i++) {
			Button button = this.buttons.get(i);
			Record r = (Record) button.getTag();
			if (r != null) {
				r.isSelected = value;

				if (value) {
					button.setBackgroundColor(getContext().getResources()
							.getColor(R.color.item_background_green));
					button.setTextColor(getContext().getResources().getColor(
							R.color.white));
				} else {

					button.setBackgroundColor(getContext().getResources()
							.getColor(R.color.item_background_white));
					button.setTextColor(getContext().getResources().getColor(
							R.color.text_lightgray));
				}
			}
		}
	}

	public List<MarqueeButton> getResuList() {
		return buttons;
	}
}
