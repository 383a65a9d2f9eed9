/*
 * Supplies the string rows of a spinner on the slow-motion screen, centering the text of each
 * drop-down row and giving the closed selection a fixed size and a color read from the activity's
 * resources. Both overrides let ArrayAdapter inflate or recycle the row first and only restyle
 * what it returns.
 */
package app.rating.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.ConvertSlowVideoActivity;

import java.util.List;

public class CenteredSpinnerAdapter extends ArrayAdapter<String> {
    public final ConvertSlowVideoActivity activity;

    public CenteredSpinnerAdapter(ConvertSlowVideoActivity convertSlowVideoActivity, Context context, int i, List<String> list) {
        super(context, i, list);
        this.activity = convertSlowVideoActivity;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        // 17 = Gravity.CENTER
        ((TextView) dropDownView).setGravity(17);
        return dropDownView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        // The cast holds because an ArrayAdapter built with only a layout id expects that layout
        // to be a TextView; the float setTextSize overload counts in scaled pixels, and the color
        // is looked up again on every bind.
        TextView textView = (TextView) view2;
        textView.setTextSize(14.0f);
        textView.setTextColor(this.activity.getResources().getColor(R.color.colorOnSecondary));
        return view2;
    }
}
