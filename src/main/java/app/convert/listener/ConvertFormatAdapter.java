/*
 * Styles the rows of a string list adapter for the conversion screen: dropdown rows get centered
 * text, and the collapsed view gets 14 sp text in a color read from the activity's resources. The
 * base adapter still inflates and fills each row, and both overrides only adjust the view it
 * returns.
 */
package app.convert.listener;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoConvertFormat.ConvertVideoFormatActivity;

import java.util.List;

public class ConvertFormatAdapter extends ArrayAdapter<String> {

    public final ConvertVideoFormatActivity activity;

    public ConvertFormatAdapter(ConvertVideoFormatActivity activity, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = super.getDropDownView(position, convertView, parent);

        // The cast assumes the resource given to the constructor is a layout whose root is a
        // TextView; any other root throws ClassCastException here and in getDropDownView.
        TextView tv=(TextView)view;
        tv.setGravity(Gravity.CENTER);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view =  super.getView(position, convertView, parent);

        TextView tv=(TextView)view;


        tv.setTextSize(14);

        Resources res = activity.getResources();



        tv.setTextColor(res.getColor(R.color.colorOnSecondary));


        return view;
    }

}
