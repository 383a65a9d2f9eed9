/*
 * Measures a RelativeLayout from an aspect ratio taken from the first styled attribute. The ratio
 * defaults to the global video height divided by width.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.MagicPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;

import app.rating.StyleableAttrs;

public class ProportionalRelativeLayout extends RelativeLayout {

	
	@SuppressLint("Recycle")
	public ProportionalRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ResizedImageView);
		// The float cast avoids integer division; a 1920x1080 video gives 1080/1920 = 0.5625.
		aspectRatio = ta.getFloat(0, (float)GlobalClass.videoHeight/GlobalClass.videoWidth);
		ta.recycle();
	}
	
	public float aspectRatio; 
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Get the real base proportions.
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight  = View.MeasureSpec.getSize(heightMeasureSpec);
		
		// Measure according to the aspect ratio.
		int width = (int) Math.ceil(parentWidth * aspectRatio);
		int finalWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(heightMeasureSpec));
		
		// A zero height spec skips the height-based size.
		if (parentHeight != 0)
		{
			// For example, a 900 px parent height at 0.5625 gives 1600.
			int height = (int) Math.ceil(parentHeight / aspectRatio);
			int finalHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec));
			if (heightMeasureSpec > finalWidthSpec) 
				super.onMeasure(widthMeasureSpec, finalWidthSpec);
			else 
				super.onMeasure(finalHeightSpec, heightMeasureSpec);
		} 
		else // On exceptional case just measure with our default.
			super.onMeasure(widthMeasureSpec, finalWidthSpec);
	}
}
