/*
 * Subclasses r.a_2, keeps the ConvertFastVideoActivity it was built with, and overrides a() with
 * an empty body.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertFastVideoActivity;

import d.d.b.b.a.r;

public class ConvertAdListener extends r.a_2 {
        public final ConvertFastVideoActivity activity;

        public ConvertAdListener(ConvertFastVideoActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void a() {

        }
    }
