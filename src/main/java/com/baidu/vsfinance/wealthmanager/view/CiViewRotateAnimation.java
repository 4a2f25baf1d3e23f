/*
 * Animation that, on each frame, scales every entry of the view's paramsList toward its full arc
 * and start angle, moves animationOffset toward ringTextOffset, and then redraws the view.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.baidu.vsfinance.wealthmanager.bean.OvalPaintParams;

class CiViewRotateAnimation extends Animation{
	
	final CiView ciView;
	
	CiViewRotateAnimation (CiView ciview){
		super();
		ciView = ciview;
	}

	@Override
	protected void applyTransformation(float f, Transformation transformation) {
		if (f > 1.0F){
			f = 1.0F;
		}
		int i = 0;
		float angle = 0.0F;
		// Start angles build up from the angles before each entry. At f = 0.5 with angles 90, 0
		// and 270, the (arc, start) pairs come out as (46, -2), (0, 0) and (136, 43), because the
		// third entry starts after 90 degrees.
		while(i < ciView.paramsList.size()){
			if(ciView.paramsList.get(i).getAngle() == 0.0F){
				ciView.paramsList.get(i).setRotateArcPreTimePiece(0.0F);
				ciView.paramsList.get(i).setRotateStartAngleTimePiece(0.0F);
			} else {
				ciView.paramsList.get(i).setRotateArcPreTimePiece(f*(2.0F+ciView.paramsList.get(i).getAngle()));
				ciView.paramsList.get(i).setRotateStartAngleTimePiece(angle*f-2.0F);					
			}
			angle = angle + ciView.paramsList.get(i).getAngle();
			i++;
		}
		
		ciView.animationOffset = ciView.ringTextOffset * f;
		ciView.invalidate();
	}
}
