/*
 * Re-exports two styleable arrays from the generated R class under fixed names, so view code can
 * read its attributes from here.
 */
package app.rating;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;

/**
 * The attribute sets the custom views read (res/values/attrs.xml declares them).
 */
public class StyleableAttrs {
    public static final int[] ExpandIconView = R.styleable.ExpandIconView;
    public static final int[] ResizedImageView = R.styleable.ResizedImageView;
}
