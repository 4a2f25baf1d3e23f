/*
 * Animates the cell's collapsible layout height rather than translating it: each frame sets the
 * height from the item count times 43 dp, growing from 1 px when expanded is true and shrinking to
 * 1 px otherwise, then stores the opposite flag in the layout's tag so the next click reverses
 * direction. If 43 dp is 86 px and there are 2 items, growth runs from 1 to 173 px.
 */
package com.baidu.vsfinance.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.common.Log.LogUtil;
import com.common.util.StringUtils;

class ExpandAnimation extends TranslateAnimation {
	
	final ExpandClickListener outer;
	final Boolean expanded;

	ExpandAnimation(ExpandClickListener cl, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,Boolean flag){
		super(fromXDelta,toXDelta,fromYDelta,toYDelta);
		this.outer=cl;
		this.expanded=flag;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) this.outer.cell.collapsibleLayout.getLayoutParams();
		// Clamped so an overshooting interpolator cannot push past full height.
		if(interpolatedTime > 1f){
			interpolatedTime=1f;
		}
		if(this.expanded){
			param.height = (int) ( 1+ interpolatedTime * StringUtils.dipToPx(this.outer.cell.getContext(), 43)*this.outer.cell.items.size());
			this.outer.cell.collapsibleLayout.setTag(false);
		}else{
			param.height = (int) ( this.outer.cell.items.size() * StringUtils.dipToPx(this.outer.cell.getContext(), 43)
					- (this.outer.cell.items.size() * StringUtils.dipToPx(this.outer.cell.getContext(), 43))* interpolatedTime)+1;
			this.outer.cell.collapsibleLayout.setTag(true);
		}
		LogUtil.verbose("animation123", String.valueOf(param.height));

		this.outer.cell.collapsibleLayout.setLayoutParams(param);
	}

}
