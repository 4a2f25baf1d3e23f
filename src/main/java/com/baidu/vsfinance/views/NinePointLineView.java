/*
 * Draws a 3×3 grid of node bitmaps and lets the user trace a pattern across them by touch. When
 * the finger lifts, it reports the traced sequence to a StringInputListener. The two-argument
 * constructor sizes the view from the screen width and builds the nodes with layoutNodes.
 * handleTouch then selects nodes, appends each one's value to passcodeBuffer and links the
 * previous node to the new one through setCurrentX. onDraw reads that shared state: it draws the
 * live line from the last node to the finger, and drawLinkLine walks the chain of links starting
 * at activeNode; resetPattern clears it all after each attempt.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

public class NinePointLineView extends View {


	/**
	 * Gets onCancel when a touch starts and onInput with the traced string when it ends; may stay
	 * null.
	 */
	private StringInputListener listener;

	/** 连接线画笔 */
	Paint linePaint = new Paint();
	/** 点高亮连接线画笔 */
	Paint highlightPaint = new Paint();
	/** 文本画笔 */
	Paint textPaint = new Paint();
	/** 填充画笔 */
	Paint fillPaint = new Paint();

	/** 普通节点背景图标 */
	Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.node_normal);

	/**
	 * The half widths feed the offsets in layoutNodes that centre the normal and small bitmaps
	 * inside the selected bitmap's box.
	 */
	int normalHalfWidth = normalBitmap.getWidth() / 2;
	/** 选中状态节点背景图标 */
	Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.node_selected);
	/** 密码图标 */
	Bitmap smallBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.node_small);
	int smallHalfWidth = smallBitmap.getWidth() / 2;

	int selectedWidth = selectedBitmap.getWidth();

	int selectedHalfWidth = selectedWidth / 2;
	/** 节点集合 */
	NinePointCell[] nodes = new NinePointCell[9];
	/** 活动节点 */
	NinePointCell activeNode = null;
	/** 是否锁定，锁定时不处理触摸事件 */
	boolean locked = false;

	/**
	 * Latest finger position; a zero in either coordinate suppresses the live line in onDraw.
	 */
	int touchX, touchY;

	/**
	 * Holds one appended value per selected node. The MOVE branch reads its last character back as
	 * a digit index into nodes, so each appended value must be a single digit from 0 to 8.
	 */
	StringBuffer passcodeBuffer = new StringBuffer();

	int width, height;

	int spacing;

	/**
	 * The right/bottom of the last selected node, where the live line starts; 0 means no line.
	 */
	private int lineStartX = 0;
	private int lineStartY = 0;

	/**
	 * 方法说明：构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public NinePointLineView(Context context) {
		super(context);
		initPaints();

	}

	public NinePointLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		width = StringUtils.getScreenWidth(context);
		// Keeps the three selected bitmaps plus half of the horizontal leftover; e.g. width 1080
		// with a 200 px bitmap gives (1080 - 600) / 2 + 600 = 840.
		height = (width - selectedBitmap.getWidth() * 3) / 2 + selectedBitmap.getWidth() * 3;
		// Must follow the width and height assignments, because layoutNodes derives every node
		// position from them.
		layoutNodes(nodes);
		spacing = StringUtils.dpToPx(context, 7);
	}

	public void setRealHeight(int height) {
		this.height = height;
		// Rebuilding the nodes drops any current selection, since layoutNodes creates new cells.
		layoutNodes(nodes);
		requestLayout();
		invalidate();
	}

	public void setListener(StringInputListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs; the size is whatever the constructor or
		// setRealHeight stored.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Zero doubles as the "no line" marker, so a start or touch coordinate of exactly 0 also
		// hides the line.
		if (touchX != 0 && touchY != 0 && lineStartX != 0 && lineStartY != 0) {
			drawLine(canvas, lineStartX, lineStartY, touchX, touchY);
		}
		drawNodes(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!locked) {
			handleTouch(event);

		} else {
			// Returning false while locked tells the parent this view takes no part in the
			// gesture.
			return false;
		}
		return true;
	}

	private void handleTouch(MotionEvent event) {
		// Every node slot must be filled before any touch is handled; a single null ends handling.
		if (nodes == null) {
			return;
		}
		if (nodes != null) {
			for (NinePointCell node : nodes) {
				if (node == null) {
					return;
				}
			}
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();
			for (NinePointCell node : nodes) {
				// Only the first node under the finger is taken. A miss leaves the buffer and
				// activeNode unchanged, but onCancel still fires.
				if (node.isHit(x, y)) {
					node.setSelected(true);
					activeNode = node;
					lineStartX = node.getRight();
					lineStartY = node.getBottom();
					passcodeBuffer.append(String.valueOf(node.getStartX()));
					break;
				}
			}
			if (listener != null) {
				listener.onCancel();
			}
			invalidate(0, height - width, width, height);
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = (int) event.getX();
			touchY = (int) event.getY();

			for (NinePointCell node : nodes) {
				// isUnselected keeps a node from being added twice in one pattern.
				if (node.isHit(touchX, touchY) && node.isUnselected()) {
					node.setSelected(true);
					lineStartX = node.getRight();
					lineStartY = node.getBottom();
					// 将上一个选中节点链接到当前节点
					int length = passcodeBuffer.length();
					if (length != 0) {
						// The previous node is found from the buffer's last character, e.g. '4' -
						// '0' = 4. Its link is then pointed at the new node for drawLinkLine to
						// follow.
						int currenNodeIndex = passcodeBuffer.charAt(length - 1) - '0';
						nodes[currenNodeIndex].setCurrentX(node.getStartX());
					} else {
						// An empty buffer means the drag began outside any node, so this node
						// becomes the head of the chain.
						activeNode = node;
					}
					passcodeBuffer.append(String.valueOf(node.getStartX()));
					break;
				}
			}
			invalidate(0, height - width, width, height);
			break;
		case MotionEvent.ACTION_UP:
			touchX = 0;
			touchY = 0;
			lineStartX = 0;
			lineStartY = 0;
			
			// The lock is set before the callback and released by resetPattern right after it
			// returns.
			locked = true;
			if (listener != null) {
				listener.onInput(passcodeBuffer.toString());
			}
			resetPattern();
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			touchX = 0;
			touchY = 0;
			lineStartX = 0;
			lineStartY = 0;
			// Cancel clears the pattern without notifying the listener.
			resetPattern();
			break;

		default:
			break;
		}
	}

	/** 重置手势区域状态 */
	private void resetPattern() {
		for (NinePointCell node : nodes) {
			node.setSelected(false);
			// Restoring currentX to startX undoes the link that handleTouch set.
			node.setCurrentX(node.getStartX());
		}
		passcodeBuffer.delete(0, passcodeBuffer.length());
		LogUtil.verbose("lockString", passcodeBuffer.toString());
		locked = false;
		invalidate();
	}

	private void layoutNodes(NinePointCell[] nodes) {

		int count = nodes.length;
		// Four equal horizontal gaps surround three bitmaps; e.g. width 1080 and a 200 px bitmap
		// give xDelta 120 and column starts of 120, 440 and 760.
		int xDelta = (width - selectedBitmap.getWidth() * 3) / 4;
		// The vertical leftover is split into two gaps between three rows, and the first row
		// starts at 0. With height 840 and a 200 px bitmap, yDelta is 120 and the rows start at 0,
		// 320 and 640.
		int yDelta = (height - selectedBitmap.getHeight() * 3) / 2;
		for (int i = 0; i < count; i++) {
			int rowNumber = i / 3;
			int startX = (xDelta) + (i % 3) * (selectedBitmap.getWidth() + xDelta);
			int startY = rowNumber * (selectedBitmap.getWidth() + yDelta);
			// Offsets the normal bitmap so it sits centred in the selected bitmap's box; drawNodes
			// uses these values as its top-left corner.
			int centerX = startX + (selectedHalfWidth - normalHalfWidth);
			int centerY = startY + (selectedHalfWidth - normalHalfWidth);
			int smallX = centerX + (normalHalfWidth - smallHalfWidth);
			int smallY = centerY + (normalHalfWidth - smallHalfWidth);
			nodes[i] = new NinePointCell(this, i, centerX, centerY, startX,
					startY, smallX, smallY);
		}
	}

	/**
	 * 方法说明：初始化画笔
	 */
	private void initPaints() {
		initLinePaint(linePaint);
		initTextPaint(textPaint);
		initHighlightPaint(highlightPaint);
		initFillPaint(fillPaint);
	}

	/**
	 * 方法说明：初始化文本画笔
	 * 
	 * @param iconPaint
	 *            画笔
	 */
	private void initTextPaint(Paint iconPaint) {
		textPaint.setTextSize(30);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.MONOSPACE);
	}

	/**
	 * 方法说明：初始化连接线画笔
	 * 
	 * @param linePaint
	 *            画笔
	 */
	private void initLinePaint(Paint linePaint) {
		linePaint.setColor(Color.rgb(0, 154, 254));
		linePaint.setStrokeWidth(StringUtils.dpToPx(getContext(), 8.0F));
		linePaint.setAntiAlias(true);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * 方法说明：初始化填充色画笔
	 * 
	 * @param fillPaint
	 *            画笔
	 */
	private void initFillPaint(Paint fillPaint) {
		fillPaint.setColor(Color.argb(100 + 27, 246, 204, 67));
		fillPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * 方法说明：初始化点高亮画笔
	 * 
	 * @param highlightPaint
	 *            画笔
	 */
	private void initHighlightPaint(Paint highlightPaint) {
		highlightPaint.setColor(Color.argb(100 + 27, 246, 204, 67));
		highlightPaint.setStrokeWidth(StringUtils.dpToPx(getContext(), 8.0F));
		highlightPaint.setAntiAlias(true);
		highlightPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/***
	 * 方法说明：绘制所有节点
	 * 
	 * @param canvas
	 *            画布
	 */
	private void drawNodes(Canvas canvas) {
		// 绘制连接线
		if (activeNode != null) {
			// Link lines are drawn first so the node bitmaps cover their ends.
			drawLinkLine(canvas, activeNode);
		}

		for (NinePointCell node : nodes) {
			if (node == null)
				continue;

			if (node.isSelected()) {
				// Selected nodes are drawn from the cell's left and top; unselected ones use the
				// centred offset computed in layoutNodes.
				canvas.drawBitmap(selectedBitmap, node.getLeft(), node.getTop(),
						null);
			} else {
				canvas.drawBitmap(normalBitmap, node.getCenterX(),
						node.getCenterY(), null);
			}
		}
	}

	/***
	 * 方法说明：递归绘制连接线 
	 * @param canvas 画布
	 * @param node 节点
	 */
	private void drawLinkLine(Canvas canvas, NinePointCell node) {
		// Each moved node's getCurrentX is used as the index of the next node. The recursion stops
		// at the first node for which isMoved reports false.
		if (node.isMoved()) {
			int movedNodeIndex = node.getCurrentX();
			drawLine(canvas, node.getRight(), node.getBottom(), nodes[movedNodeIndex].getRight(), nodes[movedNodeIndex].getBottom());
			drawLinkLine(canvas, nodes[movedNodeIndex]);
		}
	}

	/**
	 * 方法说明：绘制连接线
	 * @param canvas 画布
	 * @param startX 线的起点X坐标
	 * @param startY 线的起点Y坐标
	 * @param stopX 线的终点X坐标
	 * @param stopY 线的终点Y坐标
	 */
	private void drawLine(Canvas canvas, float startX, float startY,
			float stopX, float stopY) {
		canvas.save();
		canvas.drawLine(startX, startY, stopX, stopY, linePaint);
		canvas.restore();
	}

}
