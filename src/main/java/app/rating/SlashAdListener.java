/*
 * Subclasses r.a_2, keeps the Act_Slash instance it was given, and overrides a() with an empty
 * body.
 */
package app.rating;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.Act_Slash;

import d.d.b.b.a.r;

public class SlashAdListener extends r.a_2 {
    public final Act_Slash slash;
    public SlashAdListener(Act_Slash act_slash){
        super();
        this.slash = act_slash;
    }
    @Override
    public void a() {

    }
}
