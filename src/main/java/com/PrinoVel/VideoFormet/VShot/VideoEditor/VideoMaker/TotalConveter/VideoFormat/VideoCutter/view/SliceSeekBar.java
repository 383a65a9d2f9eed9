/*
 * Holds the range as leftProgress and rightProgress, which are changed only through setLeftMs and
 * setRightMs; each clamps the value and then calls notifyRangeChanged. Drawing and touches go
 * through thumbX and valueAt, which subclasses may override to change the mapping between time and
 * pixels. A touch takes the nearest thumb on down and feeds each later x through valueAt into that
 * thumb's setter. setMaxMs and setMinDiffMs do not re-clamp the current range, so the maximum
 * should be set before the thumbs.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar over [0, maxValue] milliseconds, the part VideoSliceSeekBar (slow, fast and
 * cut screens) and VideoSliceSeekBarH (crop screen) share: the values, their clamping, the track,
 * drawing and dragging. Each subclass keeps its own listener and play marker, and its own way of
 * turning a time into pixels and back.
 */
public abstract class SliceSeekBar extends View {

    /**
     * selectedThumb uses these codes; NONE means no drag is in progress.
     */
    public static final int SELECT_THUMB_NONE = 0;
    public static final int SELECT_THUMB_LEFT = 1;
    public static final int SELECT_THUMB_RIGHT = 2;

    /**
     * The defaults give a 0..100 range; progressMinDiff is the smallest gap the setters keep
     * between the thumbs.
     */
    public long maxValue = 100;
    public long leftProgress = 0;
    public long rightProgress = 100;
    public long progressMinDiff = 0;
    public int selectedThumb = SELECT_THUMB_NONE;
    public boolean sliceBlocked;

    /**
     * 10 dp; the same length sets the track inset, the view height, the touch reach and the stroke
     * widths.
     */
    public float thumbRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Colours of the chosen range, the thumbs and the play marker (the crop screen's by default).
    protected int rangeColor = Color.WHITE;
    protected int thumbColor = Color.WHITE;
    protected int markerColor = Color.RED;

    public SliceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    // Redraws and tells the listener, after every range change.
    protected abstract void notifyRangeChanged();

    // The play marker: whether it shows, and at which x.
    protected abstract boolean markerVisible();

    protected abstract float markerX();

    protected void setMaxMs(long max) {
        // A negative maximum becomes 0; the existing thumbs are not moved.
        this.maxValue = Math.max(0, max);
        invalidate();
    }

    protected void setMinDiffMs(long minDiff) {
        // Negative values become 0, and the current range is not re-checked against the new gap.
        this.progressMinDiff = Math.max(0, minDiff);
    }

    protected void setLeftMs(long progress) {
        // Example: max 10000, right 6000, gap 1000, request 5500 gives min(5500, 5000) = 5000; a
        // negative request gives 0.
        leftProgress = Math.max(0, Math.min(progress, Math.min(maxValue, rightProgress - progressMinDiff)));
        notifyRangeChanged();
    }

    protected void setRightMs(long progress) {
        // Example: left 2000, gap 1000, request 2500 gives 3000. The cap at maxValue is applied
        // last, so it wins over the gap.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifyRangeChanged();
    }

    // While blocked the thumbs can't be dragged.
    public void setSliceBlocked(boolean blocked) {
        this.sliceBlocked = blocked;
        if (blocked) {
            // Blocking drops any drag in progress.
            selectedThumb = SELECT_THUMB_NONE;
        }
        invalidate();
    }

    public float trackStart() {
        // The track starts one thumb radius inside the padding, so a thumb at 0 is drawn whole.
        return getPaddingLeft() + thumbRadius;
    }

    public float trackWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    // A time (ms) as an x position on the track.
    protected float msToX(long value) {
        // Example: track start 20, width 400, max 10000, value 2500 gives 20 + 100 = 120; with max
        // 0 every time sits at the track start.
        return maxValue <= 0 ? trackStart() : trackStart() + trackWidth() * value / maxValue;
    }

    // The share (0..1) of the track left of x; 0 while the track has no width.
    protected float xToFraction(float x) {
        float width = trackWidth();
        if (width <= 0) {
            return 0;
        }
        // Touches past either end give 0 or 1.
        return Math.max(0, Math.min(1, (x - trackStart()) / width));
    }

    // Where a time (ms) is drawn and touched, and the time at a touch.
    protected float thumbX(long value) {
        return msToX(value);
    }

    protected long valueAt(float x) {
        // Example: with the track above, x 120 gives fraction 0.25, which becomes 2500 ms.
        return Math.round(xToFraction(x) * maxValue);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is four thumb radii plus padding, within the parent's limits through
        // resolveSize; the width follows the spec.
        int height = (int) (4 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = thumbX(leftProgress);
        float right = thumbX(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        // The order of drawing is grey track, range line, thumbs, then the marker on top.
        canvas.drawLine(trackStart(), centerY, trackStart() + trackWidth(), centerY, paint);
        paint.setColor(rangeColor);
        canvas.drawLine(left, centerY, right, centerY, paint);
        paint.setColor(sliceBlocked ? Color.LTGRAY : thumbColor);
        canvas.drawCircle(left, centerY, thumbRadius, paint);
        canvas.drawCircle(right, centerY, thumbRadius, paint);
        if (markerVisible()) {
            float x = markerX();
            paint.setColor(markerColor);
            paint.setStrokeWidth(thumbRadius / 4);
            canvas.drawLine(x, centerY - 1.5f * thumbRadius, x, centerY + 1.5f * thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled or blocked, touches are not consumed.
        if (!isEnabled() || sliceBlocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - thumbX(leftProgress));
                float toRight = Math.abs(x - thumbX(rightProgress));
                // A down farther than two radii from both thumbs returns false, so the gesture's
                // later events do not come here.
                if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
                    return false;
                }
                // Thumbs on one spot: the side of the touch decides which one is taken.
                if (toLeft < toRight || (toLeft == toRight && x < thumbX(leftProgress))) {
                    selectedThumb = SELECT_THUMB_LEFT;
                } else {
                    selectedThumb = SELECT_THUMB_RIGHT;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from stealing the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSelectedThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveSelectedThumb(x);
                // The final point is applied before the thumb is released.
                selectedThumb = SELECT_THUMB_NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = SELECT_THUMB_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    protected void moveSelectedThumb(float x) {
        // With no thumb selected, moves change nothing.
        if (selectedThumb == SELECT_THUMB_LEFT) {
            setLeftMs(valueAt(x));
        } else if (selectedThumb == SELECT_THUMB_RIGHT) {
            setRightMs(valueAt(x));
        }
    }
}
