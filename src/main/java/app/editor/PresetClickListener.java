/*
 * Handles a tap on one row of SongEditActivity's preset list: the row becomes the only selected
 * entry and, when it differs from the previously selected row, its preset is made current and
 * loaded.
 */
package app.editor;

import android.view.View;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

public class PresetClickListener implements View.OnClickListener {
    public final SongEditActivity.PresetAdapter adapter;
    public final int position;

    public PresetClickListener(SongEditActivity.PresetAdapter presetAdapter, int i) {
        this.adapter = presetAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selections.clear();
        this.adapter.selections.put(this.position, true);
        SongEditActivity.updateSelection(this.adapter.activity, -1);
        // Tapping the row that is already selected skips the reload but still sets autoPlay and
        // refreshes the list.
        if (this.adapter.selectedPosition != this.position) {
            this.adapter.activity.selectedPreset = this.adapter.activity.presets.get(this.position);
            SongEditActivity songEditActivity = this.adapter.activity;
            songEditActivity.selectedPath = songEditActivity.selectedPreset.path;
            SongEditActivity.loadSelected(this.adapter.activity);
        }
        // Updated only after the comparison above, so that check sees the previous row.
        this.adapter.selectedPosition = this.position;
        this.adapter.activity.autoPlay = true;
        this.adapter.notifyDataSetChanged();
    }
}
