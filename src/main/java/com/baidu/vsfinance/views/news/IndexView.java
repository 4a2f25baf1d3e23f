/*
 * Draws a vertical column of index strings over its background and reports which string lies under
 * the finger as a touch moves. setIndeces supplies the strings and sets the text paint,
 * setIndexViewMode picks the day or night look, and onTouchEvent maps the touch Y to an entry and
 * notifies the listener registered through setOnIndexTouchedListener.
 */
package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

import java.util.List;

public class IndexView extends RelativeLayout {
    Paint paint = new Paint();
    private IndexTouchListener listener;
    private Context context = null;

    // 绘制的初始X坐标
    private int textX = 0;

    private List<String> indeces;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listener = null;
        this.context = context;

        // Every instance starts in mode 0; any non-zero mode selects night.
        setIndexViewMode(0);
        this.setClickable(true);
    }

    public IndexView(Context context) {
        this(context, null);
    }

    /**
     * Mode 0 uses the common background, an 18dp left inset and dark gray text; any other mode
     * uses the night background, a 12dp inset and white text.
     */
    public void setIndexViewMode(int viewMode) {
        if (viewMode == 0) {
            setBackgroundResource(R.drawable.index_bg_common);
            textX = StringUtils.dpToPx(getContext(), 18);
            paint.setColor(Color.rgb(49, 49, 49));
        } else {
            setBackgroundResource(R.drawable.index_bg_night);
            textX = StringUtils.dpToPx(getContext(), 12);
            paint.setColor(Color.WHITE);
        }
    }

    // 定义分组索引值
    public void setIndeces(List<String> indeces) {
        this.indeces = indeces;
        // Text size and antialiasing are set only here, which is enough because nothing is drawn
        // until this list is set.
        paint.setTextSize(StringUtils.dpToPx(context, 12));
        paint.setAntiAlias(true);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight();
        List<String> indeces = this.indeces;
        if (indeces != null) {
            int count = indeces.size();
            int sx = textX;

            // Rows are spaced by height / (count + 0.5), so with height 450 and 4 entries the
            // baselines fall at 100, 200, 300 and 400, leaving half a row free at the bottom.
            for (int i = 0; i < count; i++) {
                // 每个字母实际的Y轴坐标
                canvas.drawText(indeces.get(i), sx, (float) ((i + 1) * height / (count + 0.5)), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean b = false;
        // 触摸点的Y坐标
        int sectionMarginY = (int) event.getY();
        int height = getHeight();
        List<String> indeces = this.indeces;

        if (indeces != null && !indeces.isEmpty()) {
            // Touch uses a different row height, height / count in integer division: with height
            // 450 and 4 entries each row is 112px, so y 300 maps to index 2 and y 460 clamps to 3.
            int count = indeces.size();
            // 每个索引所占的高度
            int eachHeight = height / count;
            // 根据Y值/每个字母的像素点行距 得出点击或移动的在indeces数组中对应的索引值
            int size = sectionMarginY / eachHeight;
            // 超出范围时取边界的索引值
            if (size < 0) {
                size = 0;
            }
            if (size >= count) {
                size = count - 1;
            }
            String itemValue = indeces.get(size);
            // The move callback fires for every event of the gesture, including down and up, and
            // before the start or end callback.
            if (listener != null) {
                listener.onIndexTouchMove(itemValue, size);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) {
                        listener.onIndexTouchStart();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) {
                        listener.onIndexTouchEnd();
                    }
                    break;
            }
            // Returning true lets the gesture's later events arrive here; with no entries the
            // method returns false, so a down event does not claim the gesture.
            super.onTouchEvent(event);
            b = true;
        }
        return b;
    }

    public void setOnIndexTouchedListener(IndexTouchListener l) {
        listener = l;
    }
}
