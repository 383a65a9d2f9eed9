package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

/**
 * Two-thumb range bar over [0, maxValue] milliseconds of a clip, with a play marker. The values
 * are held in milliseconds; pixels are only worked out when drawing and touching. The listener is
 * told of every range change, whether it comes from a drag or from setLeftProgress /
 * setRightProgress, because the screens keep their export range only from the listener.
 */
public class VideoSliceSeekBar extends View {

    public static final int SELECT_THUMB_NONE = 0;
    public static final int SELECT_THUMB_LEFT = 1;
    public static final int SELECT_THUMB_RIGHT = 2;

    public interface RangeChangeListener {
        void onRangeChanged(int left, int right);
    }

    public RangeChangeListener listener;
    public int maxValue = 100;
    public int leftProgress = 0;
    public int rightProgress = 100;
    public int progressMinDiff = 0;
    public int selectedThumb = SELECT_THUMB_NONE;
    public boolean sliceBlocked;
    // The play marker: one flag and one position, whatever name a screen calls it by.
    public boolean playVisible;
    public int playProgress;

    public float thumbRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(RangeChangeListener rangeChangeListener) {
        this.listener = rangeChangeListener;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setMaxValue(int max) {
        this.maxValue = Math.max(0, max);
        invalidate();
    }

    public void setProgressMinDiff(int minDiff) {
        this.progressMinDiff = Math.max(0, minDiff);
    }

    public void setLeftProgress(int progress) {
        leftProgress = Math.max(0, Math.min(progress, Math.min(maxValue, rightProgress - progressMinDiff)));
        notifyRangeChanged();
    }

    public void setRightProgress(int progress) {
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifyRangeChanged();
    }

    public void setSliceBlocked(boolean blocked) {
        this.sliceBlocked = blocked;
        if (blocked) {
            selectedThumb = SELECT_THUMB_NONE;
        }
        invalidate();
    }

    public void notifyRangeChanged() {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    // Play marker shown at a time (ms).
    public void setPlayProgress(int progress) {
        playProgress = progress;
        playVisible = true;
        invalidate();
    }

    // Play marker hidden.
    public void clearPlayProgress() {
        playVisible = false;
        invalidate();
    }

    // Playback started at a time (ms): the thumbs are held still and the marker shown there.
    public void startPlayback(int progress) {
        setSliceBlocked(true);
        setPlayProgress(progress);
    }

    // The screens call the same three marker operations by their own names.
    public void updatePlaybackProgress(int progress) {
        setPlayProgress(progress);
    }

    public void updatePlayProgress(int progress) {
        setPlayProgress(progress);
    }

    public void stopPlaybackProgress() {
        clearPlayProgress();
    }

    public void stopPlayback() {
        clearPlayProgress();
    }

    public void removePlayProgress() {
        clearPlayProgress();
    }

    public void onPlaybackPaused() {
        clearPlayProgress();
    }

    public void onPlaybackStarted(int progress) {
        startPlayback(progress);
    }

    public float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    public float trackWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    public float valueToX(int value) {
        return maxValue <= 0 ? trackStart() : trackStart() + trackWidth() * value / maxValue;
    }

    public int xToValue(float x) {
        float width = trackWidth();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0, Math.min(1, (x - trackStart()) / width));
        return Math.round(fraction * maxValue);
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
        float left = valueToX(leftProgress);
        float right = valueToX(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(trackStart(), centerY, trackStart() + trackWidth(), centerY, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawLine(left, centerY, right, centerY, paint);
        paint.setColor(sliceBlocked ? Color.LTGRAY : getResources().getColor(R.color.colorAccent));
        canvas.drawCircle(left, centerY, thumbRadius, paint);
        canvas.drawCircle(right, centerY, thumbRadius, paint);
        if (playVisible) {
            float x = valueToX(Math.max(0, Math.min(maxValue, playProgress)));
            paint.setColor(getResources().getColor(R.color.myred));
            paint.setStrokeWidth(thumbRadius / 4);
            canvas.drawLine(x, centerY - 1.5f * thumbRadius, x, centerY + 1.5f * thumbRadius, paint);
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
                float toLeft = Math.abs(x - valueToX(leftProgress));
                float toRight = Math.abs(x - valueToX(rightProgress));
                if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
                    return false;
                }
                // Thumbs on one spot: the side of the touch decides which one is taken.
                if (toLeft < toRight || (toLeft == toRight && x < valueToX(leftProgress))) {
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
                moveSelectedThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveSelectedThumb(x);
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

    public void moveSelectedThumb(float x) {
        if (selectedThumb == SELECT_THUMB_LEFT) {
            setLeftProgress(xToValue(x));
        } else if (selectedThumb == SELECT_THUMB_RIGHT) {
            setRightProgress(xToValue(x));
        }
    }
}
