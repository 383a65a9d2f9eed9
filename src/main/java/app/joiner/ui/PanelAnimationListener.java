/*
 * Ties an animation to a VerticalSlidingPanel: the animated view becomes visible when the
 * animation starts, and when it ends the panel is laid out again and its currentAnimation is
 * cleared.
 */
package app.joiner.ui;

import android.view.View;
import android.view.animation.Animation;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo.VerticalSlidingPanel;

public class PanelAnimationListener implements Animation.AnimationListener {
  public final VerticalSlidingPanel panel;
  public final View view;

  public PanelAnimationListener(VerticalSlidingPanel panel, View view) {
    this.panel = panel;
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    view.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    panel.requestLayout();
    // Clearing the field drops the panel's reference to the finished animation.
    panel.currentAnimation = null;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
