/*
 * Lets the user drag or step a selection marker with touch or the D-pad, writing new positions
 * straight into the listener, which must be a SongEditActivity. Touch down records the raw x and
 * the starting startPos and endPos. Each move offsets them by the finger's travel, clamps them
 * with clampPos and calls updateDisplay. Touch up clears touchDragging and reports through
 * onStartMarkerMoved or onEndMarkerMoved. Key presses step the positions by a growing amount and
 * set keyDown, which onKeyUp clears. Whether this view is the start or end marker is decided by
 * comparing it to the activity's startMarker and endMarker fields.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

/**
 * MarkerView is an image view containing either the start or the end marker
 * used for representing and adjusting the current selection.
 */
public class MarkerView extends AppCompatImageView {

    /**
     * Marks the object the marker reports to; the implementing
     * SongEditActivity is updated directly by this view.
     */
    public interface MarkerListener {
    }

    /**
     * Set through setListener before any touch or key input. It must be a SongEditActivity, since
     * every handler casts it to that type.
     */
    public MarkerListener listener = null;
    /**
     * Number of key-down events since the last key up; it drives the step size.
     */
    public int keyPressCount = 0;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so the D-pad can select the marker and send it key events.
        setFocusable(true);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previous) {
        // Only gaining focus is reported, which tells the activity which marker is active.
        if (gainFocus == true && listener != null) {
            ((SongEditActivity) listener).onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previous);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Taking focus sends later D-pad keys to the marker just touched.
                requestFocus();
                float rawX = event.getRawX();
                SongEditActivity activity = (SongEditActivity) listener;
                activity.touchDragging = true;
                activity.touchStartX = rawX;
                activity.touchInitialStartPos = activity.startPos;
                activity.touchInitialEndPos = activity.endPos;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX();
                SongEditActivity activity = (SongEditActivity) listener;
                // Movement is measured from the touch-down point, not the previous move, so
                // positions do not drift. For example, start 100, end 300 and a 50 px drag give
                // 150 and 350.
                float delta = rawX - activity.touchStartX;
                if (this == activity.startMarker) {
                    // Dragging the start marker shifts the whole selection. Each end is clamped on
                    // its own, so at an edge the gap can shrink.
                    activity.startPos = activity.clampPos((int) (activity.touchInitialStartPos + delta));
                    activity.endPos = activity.clampPos((int) (activity.touchInitialEndPos + delta));
                } else {
                    activity.endPos = activity.clampPos((int) (activity.touchInitialEndPos + delta));
                    // The end marker may not pass the start marker
                    if (activity.endPos < activity.startPos) {
                        activity.endPos = activity.startPos;
                    }
                }
                activity.updateDisplay();
                break;
            }
            case MotionEvent.ACTION_UP: {
                SongEditActivity activity = (SongEditActivity) listener;
                activity.touchDragging = false;
                if (this == activity.startMarker) {
                    activity.onStartMarkerMoved();
                } else {
                    activity.onEndMarkerMoved();
                }
                break;
            }
        }
        // Every event is consumed so the marker keeps receiving the rest of the gesture.
        return true;
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyPressCount++;
        // Step grows the longer the key is held
        int nIncrVal = ((int) Math.sqrt(1 + keyPressCount / 2));
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                SongEditActivity activity = (SongEditActivity) listener;
                activity.keyDown = true;
                if (this == activity.startMarker) {
                    int oldStart = activity.startPos;
                    activity.startPos = activity.clampPos(oldStart - nIncrVal);
                    // The end moves by the distance the start actually moved, so if clampPos stops
                    // the start the gap is kept.
                    activity.endPos = activity.clampPos(activity.endPos - (oldStart - activity.startPos));
                    activity.onStartMarkerMoved();
                }
                if (this == activity.endMarker) {
                    // When both markers meet, moving the end left drags the start along with it.
                    if (activity.endPos == activity.startPos) {
                        activity.startPos = activity.clampPos(activity.startPos - nIncrVal);
                        activity.endPos = activity.startPos;
                    } else {
                        activity.endPos = activity.clampPos(activity.endPos - nIncrVal);
                        // A step larger than the gap stops end at start.
                        if (activity.endPos < activity.startPos) {
                            activity.endPos = activity.startPos;
                        }
                    }
                    activity.onEndMarkerMoved();
                }
                activity.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                SongEditActivity activity = (SongEditActivity) listener;
                activity.keyDown = true;
                if (this == activity.startMarker) {
                    int oldStart = activity.startPos;
                    activity.startPos = oldStart + nIncrVal;
                    // Right steps are capped at maxPos directly rather than through clampPos.
                    if (activity.startPos > activity.maxPos) {
                        activity.startPos = activity.maxPos;
                    }
                    // The end shifts by the distance the start really moved. For example, start
                    // 95, end 98, maxPos 100 and step 10 give start 100 and an end capped to 100.
                    activity.endPos = activity.startPos - oldStart + activity.endPos;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.onStartMarkerMoved();
                }
                if (this == activity.endMarker) {
                    activity.endPos += nIncrVal;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.onEndMarkerMoved();
                }
                activity.updateDisplay();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // The center key is consumed without moving anything.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing any key resets the step back to 1 for the next press.
        keyPressCount = 0;
        if (listener != null) {
            SongEditActivity activity = (SongEditActivity) listener;
            activity.keyDown = false;
            // Refreshes so the display leaves its key-held state.
            activity.updateDisplay();
        }
        return super.onKeyUp(keyCode, event);
    }
}
