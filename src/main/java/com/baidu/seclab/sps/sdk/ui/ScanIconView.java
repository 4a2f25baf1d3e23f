/*
 * Draws a fixed center bitmap and, over it, a second bitmap stretched to fill the view and rotated
 * about the center by the rotation field. A background thread running AnimationLoop increases that
 * field and posts invalidates. startAnimation starts the thread, and it is interrupted when the
 * view leaves its window.
 */
package com.baidu.seclab.sps.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

public final class ScanIconView extends View {

	private Thread animationThread;
	private Bitmap rotatingImage = null;
	private Bitmap centerImage;
	private int centerX = 0;
	private int centerY = 0;
	private Matrix matrix;
	
	/**
	 * Rotation in degrees; it keeps growing for as long as the animation loop runs.
	 */
	float rotation = 0;

	/**
	 * 创建 ScanIconView 对象
	 *
	 * @param context the Context
	 */
	public ScanIconView(Context context) {
		super(context);
		matrix = new Matrix();
	}

	public final void startAnimation() {
		// A thread starts only when none is held. onDetachedFromWindow clears the field, so a call
		// made after detaching starts a new thread.
		if (animationThread == null || animationThread.isInterrupted()) {
			Runnable r = new AnimationLoop(this);
			animationThread = new Thread(r);

			animationThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animationThread != null) {
			animationThread.interrupt();
			animationThread = null;
		}
		super.onDetachedFromWindow();
	}
	
	/**
	 * 设置中心静态图片
	 * 
	 */
	public final void setCenterImage(Bitmap image) {
		this.centerImage = image;
	}
	
	public final void setRotatingImage(Bitmap image) {
		this.rotatingImage = image;
	}

	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The center is computed only while centerX is still 0, normally on the first draw after
		// layout.
		if (centerX == 0) {
			centerX = this.getWidth()/2;
			centerY = this.getHeight()/2;
		}
		
		if (centerImage != null) {
			
			// 中心图片固定大小,最长边为控件宽度的一半
			int w = centerImage.getWidth();
			int h = centerImage.getHeight();
			
			w = w > h ? w : h;
			float targetWidth = (float)getWidth()*0.5f;
			
			// The longer side is scaled to half the view width. For example, a 100 x 50 image in a
			// 200 px wide view gets scale 1.0 and is drawn 100 x 50, centered.
			float scale = targetWidth / (float)w;
			
			int halfWidth = (int)((float)centerImage.getWidth()*scale/2.0f);
			int halfHeight = (int)((float)centerImage.getHeight()*scale/2.0f);
			matrix.reset();
			matrix.preTranslate((float) (centerX - halfWidth), (float) (centerY - halfHeight));
			// The pre-scale applies before the translate, so the bitmap is scaled first and then
			// moved into place.
			matrix.preScale(scale, scale);
			canvas.drawBitmap(centerImage, matrix, null);
		}
		
		if (rotatingImage != null) {
			// 旋转中的图片铺满
			matrix.reset();
			// Pre-operations apply in reverse call order: the bitmap is scaled to fill the view,
			// its center moved to the origin, and it is rotated; postTranslate then moves it back
			// to the center.
			matrix.preRotate(rotation);
			matrix.preTranslate(-centerX, -centerY);
			matrix.preScale((float) getWidth()/rotatingImage.getWidth(), (float) getHeight()/rotatingImage.getHeight());
			matrix.postTranslate(centerX, centerY);
			canvas.drawBitmap(rotatingImage, matrix, null);
		}
	}
}
