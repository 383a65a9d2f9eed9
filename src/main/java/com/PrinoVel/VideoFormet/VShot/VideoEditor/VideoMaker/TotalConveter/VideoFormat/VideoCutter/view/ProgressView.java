/*
 * Draws a white bar across the view, filled from the left to progress percent.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal bar of the crop screen (pbCropProgress), filled to progress percent.
 */
public class ProgressView extends View {

    public int progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // progress is clamped to 0..100, so 150 fills the whole width; a width of 300 at 40 fills
        // 120 px. Setting the field alone does not redraw; the view must be invalidated.
        canvas.drawRect(0, 0, getWidth() * Math.max(0, Math.min(100, progress)) / 100f, getHeight(), paint);
    }
}
