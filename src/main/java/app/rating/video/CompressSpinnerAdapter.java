/*
 * Spinner adapter for the compress screen's string options. Both overrides take the views
 * ArrayAdapter builds and only restyle them. The layout passed as textViewResourceId must
 * therefore produce a TextView, or the casts throw ClassCastException.
 */
package app.rating.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.SlowFastVideo.CompressVideoActivity;

import java.util.List;

/**
 * Adapter that centers its drop-down items and styles the text of the selected item.
 */
 public class CompressSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Read only in getView, to resolve the colorOnSecondary resource.
         */
        public final CompressVideoActivity activity;

        public CompressSpinnerAdapter(CompressVideoActivity activity, Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            this.activity = activity;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // setTextSize(float) reads 14 as scaled pixels, so the text follows the user's font
            // size setting.
            view.setTextSize(14);
            view.setTextColor(activity.getResources().getColor(R.color.colorOnSecondary));
            return view;
        }
    }
