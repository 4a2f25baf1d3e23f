package com.daldato.optimizer.module.paysecurity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PaySecurityRedBlueLight extends View {
    private final int blockWidth = 18;
    private final int blockHeight = 10;
    private final int flashStep = 1;

    private final int redBackgroundColor = 0x66D70000;
    private final int blueBackgroundColor = 0x663D96F8;
    private final int redColor = 0xFFD70000;
    private final int blueColor = 0xFF3D96F8;
    private final int blinkInterval = 500;
    private final int flashInterval = 50;

    private Paint paint;
    private float density;

    private boolean redPhase=false; // status of blink
    private long lastToggleTime; // the toggle time

    private boolean flashEnded;
    private boolean flashBlue;

    private float flashProgress; // the width of the blue or red light when flash

    public PaySecurityRedBlueLight(Context context) {
        super(context);
        initView(context);
    }

    public PaySecurityRedBlueLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        density = getResources().getDisplayMetrics().density;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        lastToggleTime = System.currentTimeMillis() - blinkInterval;
    }

    public void resetFlash() {
        flashEnded = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(redBackgroundColor);
        canvas.drawRect(0, 0, blockWidth*density, blockHeight*density, paint);
        paint.setColor(blueBackgroundColor);
        canvas.drawRect(blockWidth*density, 0, blockWidth*2*density, blockHeight*density, paint);

        if (!flashEnded) {
            if (redPhase) {
                paint.setColor(blueColor);
                canvas.drawRect(blockWidth*density, 0, blockWidth*2*density, blockHeight*density, paint);
            } else {
                paint.setColor(redColor);
                canvas.drawRect(0, 0, blockWidth*density, blockHeight*density, paint);
            }

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastToggleTime > blinkInterval) {
                redPhase = !redPhase;
                lastToggleTime = currentTime;
                postInvalidateDelayed(blinkInterval);
            }
        } else {
            flashProgress += flashStep * density;
            if (flashProgress > blockWidth*density) {
                flashProgress = blockWidth*density;
            }

            if (flashBlue) {
                paint.setColor(blueColor);
                canvas.drawRect(blockWidth*density - flashProgress, 0, blockWidth*2*density, blockHeight*density, paint);
            } else {
                paint.setColor(redColor);
                canvas.drawRect(0, 0, blockWidth*density + flashProgress, blockHeight*density, paint);
            }

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastToggleTime > flashInterval) {
                lastToggleTime = currentTime;
                postInvalidateDelayed(flashInterval);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (2 * blockWidth * density), (int) (blockHeight * density));
    }

    public void setFlashEnd(boolean blue) {
        flashEnded = true;
        flashBlue = blue;
        flashProgress = blockWidth;
        postInvalidate();
    }
}
