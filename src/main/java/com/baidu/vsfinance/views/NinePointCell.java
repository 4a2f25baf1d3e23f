/*
 * Holds the position, selection flag and horizontal drag position of one point drawn by a
 * NinePointLineView. It answers bounds and hit tests by reading that view's width and bitmaps.
 */
package com.baidu.vsfinance.views;

class NinePointCell {

	private int left, top, radius, centerX, centerY;
	/** 是否选中状态 */
	private boolean selected;
	private int currentX, startX, innerLeft;

	public NinePointCell(NinePointLineView lineView, int startX, int paddingLeft, int paddingTop, int left, int top, int innerLeft, int radius) {
		this.lineView = lineView;
		this.startX = startX;
		this.currentX = startX;
		this.centerX = paddingLeft;
		this.centerY = paddingTop;
		this.left = left;
		this.top = top;
		this.innerLeft = left;
		this.radius = radius;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isUnselected() {
		return !isSelected();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getStartX() {
		return startX;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	/**
	 * The right edge is left plus the view's selectedHalfWidth; the bottom edge is built the same
	 * way from top.
	 */
	public int getRight() {         // 真实right
		return left + lineView.selectedHalfWidth;
	}

	public int getBottom() {        // 真实bottom
		return top + lineView.selectedHalfWidth;
	}

	/**
	 * True once setCurrentX has stored a value that differs from the starting x.
	 */
	public boolean isMoved() {
		return currentX != startX;
	}

	public int getCurrentX() {
		return currentX;
	}

	public void setCurrentX(int currentX) {
		this.currentX = currentX;
	}

	/**
	 * Example: a view width of 600 and a selected bitmap 120 wide give (600 - 360) / 4 / 4 = 15.
	 * The hit box is then the normal bitmap's box, starting at (centerX, centerY), grown by 15 px
	 * on each side. Points exactly on an edge miss, because the comparisons are strict.
	 */
	public boolean isHit(int x, int y) {
		// 点击判定区域向四周扩展的边距
		int margin = (lineView.width - lineView.selectedBitmap.getWidth() * 3) / 4 / 4;
		boolean b = x > centerX - margin && x < centerX + lineView.normalBitmap.getWidth() + margin;
		boolean c = y > centerY - margin && y < margin + (centerY + lineView.normalBitmap.getHeight());
		return b && c;
	}

	final NinePointLineView lineView;

}
