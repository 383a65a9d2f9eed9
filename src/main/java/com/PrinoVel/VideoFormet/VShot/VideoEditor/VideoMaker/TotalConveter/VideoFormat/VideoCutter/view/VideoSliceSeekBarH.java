package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb trim range over [0, maxValue] milliseconds of the crop screen's clip, with a play
 * marker. The listener hears every range change, from a drag or from setLeftProgress /
 * setRightProgress.
 */
public class VideoSliceSeekBarH extends View {

    public static final int SELECT_THUMB_NONE = 0;
    public static final int SELECT_THUMB_LEFT = 1;
    public static final int SELECT_THUMB_RIGHT = 2;

    public interface SeekBarListener {
        void seekBarValueChanged(long leftThumb, long rightThumb);
    }

    public SeekBarListener listener;
    public long maxValue = 100;
    public long leftProgress = 0;
    public long rightProgress = 100;
    public long progressMinDiff = 0;
    public int selectedThumb = SELECT_THUMB_NONE;
    public boolean sliceBlocked;
    // The play marker: shown while playing, at playPosition (pixels, from progressToPosition).
    public boolean playing;
    public int playPosition;

    public float thumbRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoSliceSeekBarH(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarListener seekBarListener) {
        this.listener = seekBarListener;
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public long getRightProgress() {
        return rightProgress;
    }

    public void setMaxValue(long max) {
        this.maxValue = Math.max(0, max);
        invalidate();
    }

    public void setProgressMinDiff(long minDiff) {
        this.progressMinDiff = Math.max(0, minDiff);
    }

    public void setLeftProgress(long progress) {
        leftProgress = Math.max(0, Math.min(progress, Math.min(maxValue, rightProgress - progressMinDiff)));
        notifyValueChanged();
    }

    public void setRightProgress(long progress) {
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifyValueChanged();
    }

    // While blocked the thumbs can't be dragged.
    public void setSliceBlocked(boolean blocked) {
        this.sliceBlocked = blocked;
        if (blocked) {
            selectedThumb = SELECT_THUMB_NONE;
        }
        invalidate();
    }

    public void notifyValueChanged() {
        invalidate();
        if (listener != null) {
            listener.seekBarValueChanged(leftProgress, rightProgress);
        }
    }

    public float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    public float trackWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    // A time (ms) as an x position on the track.
    public int progressToPosition(long progress) {
        return Math.round(maxValue <= 0 ? trackStart() : trackStart() + trackWidth() * Math.max(0, Math.min(progress, maxValue)) / maxValue);
    }

    public long positionToProgress(float x) {
        float width = trackWidth();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0, Math.min(1, (x - trackStart()) / width));
        return Math.round((double) fraction * maxValue);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = progressToPosition(leftProgress);
        float right = progressToPosition(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(trackStart(), centerY, trackStart() + trackWidth(), centerY, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, centerY, right, centerY, paint);
        paint.setColor(sliceBlocked ? Color.LTGRAY : Color.WHITE);
        canvas.drawCircle(left, centerY, thumbRadius, paint);
        canvas.drawCircle(right, centerY, thumbRadius, paint);
        if (playing) {
            paint.setColor(Color.RED);
            paint.setStrokeWidth(thumbRadius / 4);
            canvas.drawLine(playPosition, centerY - 1.5f * thumbRadius, playPosition, centerY + 1.5f * thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || sliceBlocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - progressToPosition(leftProgress));
                float toRight = Math.abs(x - progressToPosition(rightProgress));
                if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
                    return false;
                }
                // Thumbs on one spot: the side of the touch decides which one is taken.
                if (toLeft < toRight || (toLeft == toRight && x < progressToPosition(leftProgress))) {
                    selectedThumb = SELECT_THUMB_LEFT;
                } else {
                    selectedThumb = SELECT_THUMB_RIGHT;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (selectedThumb == SELECT_THUMB_LEFT) {
                    setLeftProgress(positionToProgress(x));
                } else if (selectedThumb == SELECT_THUMB_RIGHT) {
                    setRightProgress(positionToProgress(x));
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    selectedThumb = SELECT_THUMB_NONE;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = SELECT_THUMB_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
