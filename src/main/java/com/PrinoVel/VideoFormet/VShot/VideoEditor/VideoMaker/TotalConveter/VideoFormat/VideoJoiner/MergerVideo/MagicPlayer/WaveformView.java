/*
 * Draws a WaveformLoader's frame levels as vertical columns and converts between pixels, seconds
 * and milliseconds using the loader's sampleRate and samplesPerFrame. setSoundFile clears heights,
 * so nothing is drawn until applyDensity rebuilds them. setParameters and setPlayback store the
 * selection, the scroll offset and the cursor, then redraw. The conversions read soundFile, so
 * they need a loaded file.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.joiner.selected.WaveformLoader;

/**
 * Draws a loaded song's levels, one pixel column per MP3 frame, from offset on. Columns inside
 * the selection are drawn in the selected colour; playbackPos (-1 for none) gets a cursor line.
 */
public class WaveformView extends View {

    public WaveformLoader soundFile;
    /**
     * Half the height of each column in pixels, made by applyDensity.
     */
    public int[] heights;
    public float density = 1.0F;
    public int offset;
    public int selectionStart;
    public int selectionEnd;
    public int playbackPos = -1;
    public Paint linePaint = new Paint();
    public Paint selectedPaint = new Paint();
    public Paint playbackPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF9E9E9E);
        selectedPaint.setColor(0xFF3F51B5);
        playbackPaint.setColor(0xFFE53935);
    }

    public void setSoundFile(WaveformLoader soundFile) {
        this.soundFile = soundFile;
        // Old columns are dropped so a new file never shows the last one's shape.
        this.heights = null;
    }

    /**
     * Scales the levels so that the loudest frame is 40 dp above and below the middle.
     */
    public void applyDensity(float density) {
        this.density = density;
        int count = maxPos();
        // Starting at 1 avoids a division by zero on a silent file.
        int maxLevel = 1;
        for (int i = 0; i < count; i++) {
            maxLevel = Math.max(maxLevel, soundFile.frameLevels[i]);
        }
        heights = new int[count];
        for (int i = 0; i < count; i++) {
            // A level of 50 with a loudest level of 200 at density 2 gives 50 * 40 * 2 / 200 = 20
            // px each way.
            heights[i] = (int) (soundFile.frameLevels[i] * 40 * density / maxLevel);
        }
        invalidate();
    }

    public int maxPos() {
        // 0 frames while no file is set.
        return soundFile == null ? 0 : soundFile.numFrames;
    }

    public int secondsToPixels(double seconds) {
        // Rounds to the nearest frame; 2.0 s at 44100 Hz and 1152 samples per frame gives 76.56,
        // which becomes 77.
        return (int) (seconds * soundFile.sampleRate / soundFile.samplesPerFrame + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels * (double) soundFile.samplesPerFrame / soundFile.sampleRate;
    }

    public int pixelsToMillisecs(int pixels) {
        // Rounds to the nearest ms; 77 frames at the rates above give 2011 ms.
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        this.selectionStart = start;
        this.selectionEnd = end;
        this.offset = offset;
        invalidate();
    }

    public void setPlayback(int pos) {
        this.playbackPos = pos;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (heights == null) {
            return;
        }
        int middle = getMeasuredHeight() / 2;
        // Stops at the view's right edge or at the last frame, whichever comes first.
        for (int x = 0; x < getMeasuredWidth() && offset + x < heights.length; x++) {
            int i = offset + x;
            // The selection is half-open: selectionStart is coloured and selectionEnd is not.
            Paint paint = i >= selectionStart && i < selectionEnd ? selectedPaint : linePaint;
            // The +1 keeps a silent frame visible as a one-pixel line.
            canvas.drawLine(x, middle - heights[i], x, middle + 1 + heights[i], paint);
        }
        // The cursor is drawn only at or right of the left edge; -1 is never drawn.
        if (playbackPos >= offset) {
            canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, getMeasuredHeight(), playbackPaint);
        }
    }
}
