/*
 * Draws a two-stroke chevron whose arms turn around the view center as an angle moves between -45
 * and 45 degrees, and can blend the stroke color between two attribute colors as it turns. The
 * constructor reads styled attributes, sets up the paint and settles the angle from fraction
 * without animation. onMeasure then fixes the center, anchors, padding and stroke width and
 * rebuilds the path. updateAngle either jumps to the target angle or starts a ValueAnimator whose
 * AngleUpdateListener writes each frame's angle back. updatePath and updateColor both read that
 * shared angle field, and onDraw strokes the path shifted by translateY.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.rating.StyleableAttrs;

public class ExpandIconView extends View {

    /**
     * Degrees per millisecond, set once in the constructor from the animation duration.
     */
    public final float speed;
    /**
     * Current arm angle in degrees; fraction 0 maps to -45 and fraction 1 maps to 45.
     */
    public float angle = -45.0F;
    public float translateY = 0.0F;
    public float fraction = 1.0F;
    public boolean animateColor = false;
    public int color = 0xFF000000;
    public final int colorStart;
    public final int colorEnd;
    public final boolean autoPadding;
    /**
     * Pixel inset on each side. An attribute value of -1 means onMeasure recomputes it as a sixth
     * of the width.
     */
    public int padding;

    public ValueAnimator animator;
    public final Paint paint;

    /**
     * Unrotated arm ends, placed left and right of center by onMeasure; leftPoint and rightPoint
     * receive their rotated copies.
     */
    public final Point leftAnchor = new Point();
    public final Point rightAnchor = new Point();
    public final Point center = new Point();
    public final Point leftPoint = new Point();
    public final Point rightPoint = new Point();

    public final Path path = new Path();

    public ExpandIconView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        TypedArray array = this.getContext().getTheme().obtainStyledAttributes(attr, StyleableAttrs.ExpandIconView, 0, 0);

        try {
            boolean roundedCorners = array.getBoolean(6, false);
            this.animateColor = array.getBoolean(7, false);
            this.color = array.getColor(1, -256);
            this.colorStart = array.getColor(4, -256);
            this.colorEnd = array.getColor(3, -256);
            long animationDuration = (long) array.getInteger(0, 150);
            this.padding = array.getDimensionPixelSize(5, -1);

            this.autoPadding = this.padding == -1;
            this.paint = new Paint(1);
            this.paint.setColor(this.color);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setDither(true);
            if (roundedCorners) {
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
            }

            // With the default duration of 150 ms this is 0.6 degrees per ms, so a full 90 degree
            // swing lasts 150 ms.
            this.speed = 90.0F / (float) animationDuration;
            this.fraction = 1.0F;
            this.updateAngle(false);
        } finally {
            array.recycle();
        }

    }

    private int getFinalStateByFraction() {
        return fraction <= 0.5F ? 0 : 1;
    }

    /**
     * Rotates point about center by the given degrees, truncates to int and writes into
     * rotatePoint. For center (0,0) and point (-10,0) at 45 degrees the result is (-7,-7).
     */
    public final void rotatePoint(Point point, double degrees, Point rotatePoint) {
        double angle = Math.toRadians(degrees);
        int dx =
                (int) (Math.cos(angle) * (double) (point.x - this.center.x) + (double) this.center.x - Math.sin(angle) * (double) (point.y - this.center.y));
        int dy =
                (int) (Math.sin(angle) * (double) (point.x - this.center.x) + (double) this.center.y + Math.cos(angle) * (double) (point.y - this.center.y));
        rotatePoint.set(dx, dy);
    }

    public final void updateAngle(boolean animate) {
        // Target angle from fraction; for example, fraction 0.5 gives 0 degrees.
        float nextValue = -45.0F + fraction * 90.0F;
        if (animate) {
            if (animator != null && animator.isRunning()) {
                // Cancelling first keeps two animators from writing angle at the same time.
                animator.cancel();
            }

            ValueAnimator anim = ValueAnimator.ofFloat(new float[]{angle, nextValue});
            anim.addUpdateListener(new AngleUpdateListener());
            anim.setInterpolator(new DecelerateInterpolator());
            // Duration scales with the remaining distance. From -45 to 45 at 0.6 degrees per ms
            // takes 150 ms, while a 45 degree step takes 75 ms.
            anim.setDuration((long) (Math.abs(nextValue - angle) / speed));
            anim.start();
            animator = anim;
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            angle = nextValue;
            ArgbEvaluator evaluator;
            if (animateColor) {
                evaluator = new ArgbEvaluator();
                updateColor(evaluator);
            }

            updatePath();
            invalidate();
        }

    }

    public final void updatePath() {
        path.reset();
        if (leftAnchor != null && rightAnchor != null) {
            // The arms turn in opposite directions. At angle -45 both ends rise above center,
            // giving a downward chevron; at 45 both drop below it.
            rotatePoint(leftAnchor, -angle, leftPoint);
            rotatePoint(rightAnchor, angle, rightPoint);
            // Half the arm height, which onDraw uses to recenter the shape vertically. With arm
            // ends 14 px above center it is 7, shifting the drawing down.
            translateY = (float) ((center.y - leftPoint.y) / 2);
            path.moveTo((float) leftPoint.x, (float) leftPoint.y);
            path.lineTo((float) center.x, (float) center.y);
            path.lineTo((float) rightPoint.x, (float) rightPoint.y);
        }

    }

    public final void updateColor(ArgbEvaluator evaluator) {
        // Maps angle -45 to colorStart and 45 to colorEnd; angle 0 gives the midpoint blend.
        Object object = evaluator.evaluate((45.0F + angle) / 90.0F, colorStart, colorEnd);
        color = ((Integer) object).intValue();
        paint.setColor(((Integer) object).intValue());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts the canvas so the chevron is centered vertically rather than hanging from the
        // center point.
        canvas.translate(0.0F, translateY);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // For example, width 60 gives padding 10.
        if (autoPadding) {
            padding = (int) ((float) width * 0.16666667F);
        }

        // Square drawing area taken from the smaller padded side. A 60x60 view with padding 10
        // gives 40, a stroke width of 5 and anchors at x 10 and 50 on y 30.
        int drawableSize = height - 2 * padding;
        if (drawableSize >= width - 2 * padding) {
            drawableSize = width - 2 * padding;
        }

        paint.setStrokeWidth((int) ((float) drawableSize * 0.1388889F));
        center.set(width / 2, height / 2);
        leftAnchor.set(center.x - drawableSize / 2, center.y);
        rightAnchor.set(center.x + drawableSize / 2, center.y);
        // Rebuilds the path because center and anchors changed; angle stays as it was.
        updatePath();
    }

    public class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * One evaluator is reused for every frame of the animation.
         */
        public final ArgbEvaluator evaluator = new ArgbEvaluator();

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ExpandIconView.this.angle = (Float) animation.getAnimatedValue();
            ExpandIconView.this.updatePath();
            if (ExpandIconView.this.animateColor) {
                ExpandIconView.this.updateColor(this.evaluator);
            }

            // Schedules the redraw for the next animation frame.
            ExpandIconView.this.postInvalidateOnAnimation();
        }
    }
}
