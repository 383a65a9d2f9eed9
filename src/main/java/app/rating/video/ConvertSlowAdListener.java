/*
 * Subclasses r.a_2, keeps the ConvertSlowVideoActivity it was built with, and overrides a() with
 * an empty body.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;

import d.d.b.b.a.r;

public class ConvertSlowAdListener extends r.a_2 {
        public final ConvertSlowVideoActivity activity;

        public ConvertSlowAdListener(ConvertSlowVideoActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void a() {

        }
    }
