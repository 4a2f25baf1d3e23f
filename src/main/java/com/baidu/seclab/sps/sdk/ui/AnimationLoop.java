/*
 * Loops until its thread is interrupted, raising the icon's rotation by one degree after each 3 ms
 * sleep and posting a redraw; an interrupted sleep sets the flag again, so the loop ends.
 */
package com.baidu.seclab.sps.sdk.ui;

final class AnimationLoop implements Runnable {
	final ScanIconView view;

	AnimationLoop(ScanIconView siv) {
		this.view = siv;
	}

	public final void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(3L);
				view.rotation++;
			} catch (Exception ex) {
				Thread.currentThread().interrupt();
			}
			this.view.postInvalidate();
		}
	}
}
