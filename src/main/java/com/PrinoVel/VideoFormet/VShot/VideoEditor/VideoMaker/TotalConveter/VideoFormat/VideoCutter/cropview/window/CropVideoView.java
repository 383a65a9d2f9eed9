/*
 * Keeps the crop frame as fractions in window and maps it onto the fitted picture rectangle on
 * every layout, draw and touch, then maps it back to fractions after each drag step. Everything
 * depends on pictureRect, which needs both the video size (videoWidth, videoHeight, videoRotation)
 * and the view size. Until both are known it is empty, so the texture view gets zero size, only
 * the children are drawn and touches are refused. setFixedAspectRatio and setAspectRatio reset the
 * frame through fitAspectRatio, and resize keeps the ratio while a corner is dragged. getCropRect
 * turns the fractions into pixels of the shown picture.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoCutter.cropview.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import d.d.b.a.w0;

/**
 * The crop screen's picture area: the video (as shown, after its rotation) fitted into the view,
 * with a crop frame the user moves by dragging inside it and resizes by its corners. The frame is
 * kept as fractions of the picture, so it survives layout changes and the video size arriving late.
 * The player's picture shows in a TextureView laid over the picture; the dimming, frame and handles
 * are drawn on top of it.
 */
public class CropVideoView extends FrameLayout {

    /**
     * The corner codes are consecutive and in the order of handleAt's corners array, because
     * handleAt returns HANDLE_LEFT_TOP plus the corner index; resize reads right and bottom from
     * these same codes.
     */
    public static final int HANDLE_NONE = 0;
    public static final int HANDLE_LEFT_TOP = 1;
    public static final int HANDLE_RIGHT_TOP = 2;
    public static final int HANDLE_LEFT_BOTTOM = 3;
    public static final int HANDLE_RIGHT_BOTTOM = 4;
    public static final int HANDLE_MOVE = 5;

    /**
     * Held once setPlayer has handed it the texture view.
     */
    public w0 player;
    // size as stored in the file, and its rotation (degrees) as the activity reads them
    public int videoWidth, videoHeight, videoRotation;
    /**
     * When true, corner drags keep aspectRatioX:aspectRatioY; a move never changes the size, so
     * the ratio holds there too.
     */
    public boolean fixedAspectRatio;
    public int aspectRatioX = 1, aspectRatioY = 1;
    // crop frame: left, top, right, bottom as fractions (0..1) of the picture
    public RectF window = new RectF(0, 0, 1, 1);
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; lastX and lastY hold the
     * previous touch point in view pixels, for the move deltas.
     */
    public int pressedHandle = HANDLE_NONE;
    public float lastX, lastY;
    /**
     * One length sets several sizes: the picture inset, half the touch reach, the smallest frame
     * side while resizing, six times the stroke width and twice the drawn corner dot.
     */
    public float handleRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextureView textureView;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this is 24 px.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        textureView = new TextureView(context);
        // The texture view is the only child, and onLayout alone places it over the picture.
        addView(textureView);
    }

    public void setPlayer(w0 player) {
        this.player = player;
        player.setVideoTextureView(textureView);
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) {
            // Turning the fixed ratio off leaves the current frame where it is.
            fitAspectRatio();
        }
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio) {
            fitAspectRatio();
        }
        invalidate();
    }

    // The shown size: a quarter turn swaps width and height.
    public int displayWidth() {
        // For example, a 1920x1080 file with rotation 90 shows as 1080 wide and 1920 high; 270
        // also swaps, since 270 % 180 is 90.
        return videoRotation % 180 == 0 ? videoWidth : videoHeight;
    }

    public int displayHeight() {
        return videoRotation % 180 == 0 ? videoHeight : videoWidth;
    }

    /**
     * The frame in video pixels, as the crop filter takes it: x, y in left, top and width, height
     * in right, bottom.
     */
    public Rect getCropRect() {
        // Example: shown 1080x1920, window (0.1, 0.25, 0.9, 0.75) gives left 108, top 480, width
        // min(972, 864) = 864, height min(1440, 960) = 960. The min keeps left + width within the
        // picture when rounding would pass its edge.
        int w = displayWidth(), h = displayHeight();
        int left = Math.round(window.left * w), top = Math.round(window.top * h);
        return new Rect(left, top, Math.min(w - left, Math.round(window.width() * w)),
                Math.min(h - top, Math.round(window.height() * h)));
    }

    // The largest frame of the chosen ratio, centred in the picture.
    public void fitAspectRatio() {
        int w = displayWidth(), h = displayHeight();
        // Without a size or a valid ratio the frame is left unchanged.
        if (w <= 0 || h <= 0 || aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        float fw = 1f, fh = 1f;
        // Picture wider than the ratio: full height, narrower width. Example: 1920x1080 with 1:1
        // gives fw = 1080 / 1920 = 0.5625 and fh = 1, so window = (0.21875, 0, 0.78125, 1).
        if ((float) w / h > ratio) {
            fw = h * ratio / w;
        } else {
            fh = w / ratio / h;
        }
        window.set((1 - fw) / 2, (1 - fh) / 2, (1 + fw) / 2, (1 + fh) / 2);
    }

    // The picture fitted into the view, inset so the corner handles stay touchable; empty until the size is known.
    public RectF pictureRect() {
        int w = displayWidth(), h = displayHeight();
        // Example: view 1000x800, handleRadius 24, video 1920x1080. The space is 952x752 and scale
        // = min(0.4958, 0.6963) = 0.4958, giving 952x535.5 placed at left 24, top 132.25.
        float availW = getWidth() - 2 * handleRadius, availH = getHeight() - 2 * handleRadius;
        if (w <= 0 || h <= 0 || availW <= 0 || availH <= 0) {
            return new RectF();
        }
        float scale = Math.min(availW / w, availH / h);
        // Centring uses the full view size, so the limiting side keeps exactly handleRadius of
        // margin and the other side keeps more.
        float left = (getWidth() - w * scale) / 2, top = (getHeight() - h * scale) / 2;
        return new RectF(left, top, left + w * scale, top + h * scale);
    }

    public RectF frameRect(RectF picture) {
        // Fractions times the picture's size, offset by its corner, give view pixels.
        return new RectF(picture.left + window.left * picture.width(), picture.top + window.top * picture.height(),
                picture.left + window.right * picture.width(), picture.top + window.bottom * picture.height());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The texture view is placed only here, so it follows a new video or view size only after
        // a layout pass; an empty picture rounds to a 0x0 child.
        Rect picture = new Rect();
        pictureRect().round(picture);
        textureView.measure(MeasureSpec.makeMeasureSpec(picture.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(picture.height(), MeasureSpec.EXACTLY));
        textureView.layout(picture.left, picture.top, picture.right, picture.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the dimming and frame lie over the video.
        super.dispatchDraw(canvas);
        RectF picture = pictureRect();
        if (picture.isEmpty()) {
            return;
        }
        RectF frame = frameRect(picture);
        paint.setStyle(Paint.Style.FILL);
        // outside the frame is dimmed
        paint.setColor(0x99000000);
        // Above and below span the full picture width; left and right span only the frame's
        // height, so the four strips never overlap and darken twice.
        canvas.drawRect(picture.left, picture.top, picture.right, frame.top, paint);
        canvas.drawRect(picture.left, frame.bottom, picture.right, picture.bottom, paint);
        canvas.drawRect(picture.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, picture.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handleRadius / 6);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        // The dot radius is half handleRadius, while handleAt accepts touches up to four times
        // that distance from a corner.
        float r = handleRadius / 2;
        canvas.drawCircle(frame.left, frame.top, r, paint);
        canvas.drawCircle(frame.right, frame.top, r, paint);
        canvas.drawCircle(frame.left, frame.bottom, r, paint);
        canvas.drawCircle(frame.right, frame.bottom, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF picture = pictureRect();
        // Returning false lets the touch go to other views.
        if (!isEnabled() || picture.isEmpty()) {
            return false;
        }
        RectF frame = frameRect(picture);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that hits neither a corner nor the frame returns false, so the rest of
                // that gesture never reaches this view.
                pressedHandle = handleAt(x, y, frame);
                if (pressedHandle == HANDLE_NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            // ACTION_UP applies the last point exactly as a move does, then releases the handle
            // below.
            case MotionEvent.ACTION_UP:
                if (pressedHandle == HANDLE_MOVE) {
                    // Each delta is clamped to the room between the frame and the picture edge.
                    // Example: frame.left 30, picture.left 24, drag -20 moves the frame only -6.
                    frame.offset(Math.max(picture.left - frame.left, Math.min(x - lastX, picture.right - frame.right)),
                            Math.max(picture.top - frame.top, Math.min(y - lastY, picture.bottom - frame.bottom)));
                } else if (pressedHandle != HANDLE_NONE) {
                    resize(frame, picture, x, y);
                }
                // The raw touch point is stored even when the move was clamped, so reversing the
                // finger moves the frame at once.
                lastX = x;
                lastY = y;
                // The frame stays inside the picture, so the fractions stay within 0..1.
                window.set((frame.left - picture.left) / picture.width(), (frame.top - picture.top) / picture.height(),
                        (frame.right - picture.left) / picture.width(), (frame.bottom - picture.top) / picture.height());
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    pressedHandle = HANDLE_NONE;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the frame as of the last move.
                pressedHandle = HANDLE_NONE;
                return true;
            default:
                return true;
        }
    }

    // A corner within reach is taken first, else a touch inside the frame moves it.
    public int handleAt(float x, float y, RectF frame) {
        // Corners within reach win over a move, even inside the frame. The <= lets a later corner
        // win a tie, and the nearest corner is chosen when the frame is small.
        float reach = 2 * handleRadius;
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        int best = HANDLE_NONE;
        float bestDistance = reach;
        for (int i = 0; i < corners.length; i++) {
            float distance = (float) Math.hypot(x - corners[i][0], y - corners[i][1]);
            if (distance <= bestDistance) {
                bestDistance = distance;
                best = HANDLE_LEFT_TOP + i;
            }
        }
        if (best == HANDLE_NONE && frame.contains(x, y)) {
            best = HANDLE_MOVE;
        }
        return best;
    }

    // The dragged corner follows the touch inside the picture; the opposite corner stays put.
    public void resize(RectF frame, RectF picture, float x, float y) {
        // right and bottom give the dragged corner; ox and oy are the opposite corner, which is
        // the fixed anchor.
        boolean right = pressedHandle == HANDLE_RIGHT_TOP || pressedHandle == HANDLE_RIGHT_BOTTOM;
        boolean bottom = pressedHandle == HANDLE_LEFT_BOTTOM || pressedHandle == HANDLE_RIGHT_BOTTOM;
        float ox = right ? frame.left : frame.right, oy = bottom ? frame.top : frame.bottom;
        // maxW and maxH are the distances from the anchor to the picture edges on the dragged
        // side.
        float maxW = right ? picture.right - ox : ox - picture.left;
        float maxH = bottom ? picture.bottom - oy : oy - picture.top;
        // Each side is clamped between min(handleRadius, maxW) and maxW, so the corner cannot
        // cross the anchor. Example: anchor ox 500, right handle, x 420 gives x - ox = -80, so w =
        // 24 with handleRadius 24.
        float w = Math.min(maxW, Math.max(Math.min(handleRadius, maxW), right ? x - ox : ox - x));
        float h = Math.min(maxH, Math.max(Math.min(handleRadius, maxH), bottom ? y - oy : oy - y));
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            // the picture is scaled evenly, so the ratio in view pixels is the ratio in video pixels
            float ratio = (float) aspectRatioX / aspectRatioY;
            // The ratio is met by shortening the side that is too long, so the frame never grows
            // past maxW or maxH. Example: ratio 1, w 300, h 200 gives w 200.
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        frame.set(right ? ox : ox - w, bottom ? oy : oy - h, right ? ox + w : ox, bottom ? oy + h : oy);
    }
}
