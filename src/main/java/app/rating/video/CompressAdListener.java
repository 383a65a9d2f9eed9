/*
 * Subclasses r.a_2, keeps the CompressVideoActivity it was constructed with, and overrides a()
 * with an empty body.
 */
package app.rating.video;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

import d.d.b.b.a.r;

public class CompressAdListener extends r.a_2 {
        public final CompressVideoActivity activity;
        public CompressAdListener(CompressVideoActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void a() {

        }
    }
