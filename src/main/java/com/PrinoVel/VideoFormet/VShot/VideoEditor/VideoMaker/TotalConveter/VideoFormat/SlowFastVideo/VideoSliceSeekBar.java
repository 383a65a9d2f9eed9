/*
 * Subclass of SliceSeekBar that fills in the colours, the play marker (through markerVisible and
 * markerX) and the listener call in notifyRangeChanged. The int getters and setters convert to and
 * from the base class's millisecond values. Marker calls only redraw, while range changes redraw
 * and notify. startPlayback also blocks the thumbs through setSliceBlocked(true). The many marker
 * method names all end in setPlayProgress or clearPlayProgress.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo;

import android.content.Context;
import android.util.AttributeSet;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.view.SliceSeekBar;

/**
 * Two-thumb range bar over [0, maxValue] milliseconds of a clip, with a play marker. The values
 * are held in milliseconds; pixels are only worked out when drawing and touching. The listener is
 * told of every range change, whether it comes from a drag or from setLeftProgress /
 * setRightProgress, because the screens keep their export range only from the listener.
 * The values, drawing and dragging are SliceSeekBar's, shared with VideoSliceSeekBarH.
 */
public class VideoSliceSeekBar extends SliceSeekBar {

    public interface RangeChangeListener {
        void onRangeChanged(int left, int right);
    }

    /**
     * May stay null; range changes then only redraw.
     */
    public RangeChangeListener listener;
    // The play marker: one flag and one position, whatever name a screen calls it by.
    public boolean playVisible;
    /**
     * In milliseconds and not clamped here; markerX clamps it when drawing.
     */
    public int playProgress;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super returns, so these colours replace whatever SliceSeekBar set.
        rangeColor = getResources().getColor(R.color.colorPrimary);
        thumbColor = getResources().getColor(R.color.colorAccent);
        markerColor = getResources().getColor(R.color.myred);
    }

    public void setSeekBarChangeListener(RangeChangeListener rangeChangeListener) {
        this.listener = rangeChangeListener;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public int getLeftProgress() {
        // The cast drops any fraction, for example 1234.9 ms reads as 1234.
        return (int) leftProgress;
    }

    public int getRightProgress() {
        return (int) rightProgress;
    }

    public void setMaxValue(int max) {
        setMaxMs(max);
    }

    public void setProgressMinDiff(int minDiff) {
        setMinDiffMs(minDiff);
    }

    public void setLeftProgress(int progress) {
        setLeftMs(progress);
    }

    public void setRightProgress(int progress) {
        setRightMs(progress);
    }

    @Override
    public void notifyRangeChanged() {
        invalidate();
        if (listener != null) {
            // Receives the same truncated values that getLeftProgress and getRightProgress return.
            listener.onRangeChanged((int) leftProgress, (int) rightProgress);
        }
    }

    // Play marker shown at a time (ms).
    public void setPlayProgress(int progress) {
        // Only the marker changes here; the range and the listener are untouched.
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
        // The block comes first, so a drag between the two calls cannot move a thumb while the
        // marker appears.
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

    public float valueToX(int value) {
        return msToX(value);
    }

    public int xToValue(float x) {
        // Truncates the base class's value towards zero, like the getters.
        return (int) valueAt(x);
    }

    @Override
    protected boolean markerVisible() {
        return playVisible;
    }

    @Override
    protected float markerX() {
        // Clamped to [0, maxValue]: with maxValue 10000, a playProgress of 12000 draws at the
        // right end and -50 draws at the left end.
        return msToX(Math.max(0, Math.min(maxValue, playProgress)));
    }

    @Override
    public void moveSelectedThumb(float x) {
        super.moveSelectedThumb(x);
    }
}
