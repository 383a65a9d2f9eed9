/*
 * Gives the crop screen its own method names, each forwarding to SliceSeekBar's clamped setters.
 * SliceSeekBar's notifyRangeChanged lands in notifyValueChanged, which redraws and reports to the
 * listener. Thumbs and marker both use whole-pixel positions from progressToPosition.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Two-thumb trim range over [0, maxValue] milliseconds of the crop screen's clip, with a play
 * marker. The listener hears every range change, from a drag or from setLeftProgress /
 * setRightProgress. The values, drawing and dragging are SliceSeekBar's.
 */
public class VideoSliceSeekBarH extends SliceSeekBar {

    public interface SeekBarListener {
        void seekBarValueChanged(long leftThumb, long rightThumb);
    }

    /**
     * May be null; changes then only redraw.
     */
    public SeekBarListener listener;
    // The play marker: shown while playing, at playPosition (pixels, from progressToPosition).
    public boolean playing;
    /**
     * Changing playing or playPosition does not redraw by itself; the view must be invalidated.
     */
    public int playPosition;

    public VideoSliceSeekBarH(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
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

    /**
     * Call this before setting the thumbs, since they are clamped against the maximum at the time
     * they are set.
     */
    public void setMaxValue(long max) {
        setMaxMs(max);
    }

    public void setProgressMinDiff(long minDiff) {
        setMinDiffMs(minDiff);
    }

    public void setLeftProgress(long progress) {
        setLeftMs(progress);
    }

    public void setRightProgress(long progress) {
        setRightMs(progress);
    }

    public void notifyValueChanged() {
        invalidate();
        if (listener != null) {
            listener.seekBarValueChanged(leftProgress, rightProgress);
        }
    }

    // A time (ms) as an x position on the track.
    public int progressToPosition(long progress) {
        // The time is clamped to 0..maxValue before mapping and the result is rounded, so thumbs
        // and the marker sit on the same whole pixels.
        return Math.round(msToX(Math.max(0, Math.min(progress, maxValue))));
    }

    public long positionToProgress(float x) {
        // The product is taken in double; for example, fraction 0.5 of 3,600,000 ms gives
        // 1,800,000.
        return Math.round((double) xToFraction(x) * maxValue);
    }

    @Override
    protected void notifyRangeChanged() {
        notifyValueChanged();
    }

    @Override
    protected float thumbX(long value) {
        // Thumbs are drawn at the rounded positions that the marker uses.
        return progressToPosition(value);
    }

    @Override
    protected long valueAt(float x) {
        return positionToProgress(x);
    }

    @Override
    protected boolean markerVisible() {
        return playing;
    }

    @Override
    protected float markerX() {
        return playPosition;
    }
}
