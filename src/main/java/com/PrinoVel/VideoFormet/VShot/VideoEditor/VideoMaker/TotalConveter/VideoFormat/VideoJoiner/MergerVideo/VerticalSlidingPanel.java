/*
 * Folds and unfolds a vertical panel. onFinishInflate puts the click listener on the first child.
 * Each tap flips expanded and turns any ExpandIconView found inside the handle. The content is
 * then hidden at once, or made visible and slid up from below over 250 ms. While currentAnimation
 * is non-null, taps are ignored; the PanelAnimationListener given the panel and the content
 * handles the end of the slide.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.joiner.ui.PanelAnimationListener;

/**
 * A vertical panel whose first child is a handle and whose second child is the content. A tap on
 * the handle hides the content or slides it back in; an ExpandIconView in the handle, if any,
 * turns to match. currentAnimation is set while the content slides in.
 */
public class VerticalSlidingPanel extends LinearLayout implements View.OnClickListener {
    public Animation currentAnimation;
    /**
     * The panel starts unfolded.
     */
    public boolean expanded = true;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The panel must already have at least one child when it finishes inflating.
        getChildAt(0).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps during the slide are ignored.
        if (currentAnimation != null) {
            return;
        }
        View content = getChildAt(1);
        expanded = !expanded;
        ExpandIconView icon = findExpandIcon(getChildAt(0));
        if (icon != null) {
            // The icon's fraction is 1 when the panel is unfolded and 0 when it is folded.
            icon.fraction = expanded ? 1.0F : 0.0F;
            icon.updateAngle(true);
        }
        if (!expanded) {
            // Folding has no animation, so currentAnimation stays null.
            content.setVisibility(View.GONE);
            return;
        }
        // Y goes from one content height down to 0, so the content rises from below into place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(250L);
        animation.setAnimationListener(new PanelAnimationListener(this, content));
        currentAnimation = animation;
        // The content is made visible before the slide starts, so the slide is seen.
        content.setVisibility(View.VISIBLE);
        content.startAnimation(animation);
    }

    /**
     * Searches depth-first and returns the first ExpandIconView in child order, or null if there
     * is none.
     */
    public static ExpandIconView findExpandIcon(View view) {
        if (view instanceof ExpandIconView) {
            return (ExpandIconView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ExpandIconView icon = findExpandIcon(group.getChildAt(i));
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }
}
