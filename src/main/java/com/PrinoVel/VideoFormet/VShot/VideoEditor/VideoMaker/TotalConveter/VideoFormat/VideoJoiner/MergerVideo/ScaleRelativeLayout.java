/*
 * Fits a box with the design width-to-height ratio inside the parent and forces that exact size on
 * the layout.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;

import app.rating.StyleableAttrs;

public class ScaleRelativeLayout extends RelativeLayout {

    /**
     * Static, so each new instance's attributes overwrite the size used by every instance.
     */
    public static int designWidth = 640;
    public static int designHeight = 360;

    public ScaleRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ResizedImageView);
        ScaleRelativeLayout.designWidth = ta.getInt(1, GlobalClass.videoWidth);
        ScaleRelativeLayout.designHeight = ta.getInt(0, GlobalClass.videoHeight);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if(ScaleRelativeLayout.designHeight == ScaleRelativeLayout.designWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthNew = parentWidth;
	    // Fits to width first: a 640x360 design in a 1080 px wide parent gives height 607.
	    int heightNew = (int) ((float) (ScaleRelativeLayout.designHeight * parentWidth) / ScaleRelativeLayout.designWidth);
	    if(heightNew > parentHeight) {
		    // If that is too tall, fits to height instead: a 500 px high parent gives width 888.
		    heightNew = parentHeight;
		    widthNew = (int) ((float) (ScaleRelativeLayout.designWidth * heightNew) / ScaleRelativeLayout.designHeight);
	    }
        // EXACTLY makes children measure against the fitted box whatever mode the parent passed.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthNew, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(heightNew, View.MeasureSpec.EXACTLY));
    }


}
