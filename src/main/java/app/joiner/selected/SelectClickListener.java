/*
 * Removes one row's item from the shared selection when that row's remove control is clicked, then
 * tells the optional callback and refreshes the adapter.
 */
package app.joiner.selected;

import android.view.View;

import app.joiner.ui.ImageData;
import app.joiner.ui.ItemClickCallback;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;

public class SelectClickListener implements View.OnClickListener {
    public final SelectedAdapter adapter;
    public final int position;
    public final ImageData imageData;

    public SelectClickListener(SelectedAdapter selectedAdapter, int i, ImageData imageData) {
        this.adapter = selectedAdapter;
        this.position = i;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        GlobalClass globalClass = this.adapter.global;
        // Keeps the lowest index that may have changed, one before the removed item: removing
        // position 3 gives 2, and removing 0 gives 0.
        globalClass.firstChangedPosition = Math.min(globalClass.firstChangedPosition, Math.max(0, this.position - 1));
        GlobalClass.listChanged = true;
        this.adapter.global.removeSelected(this.position);
        ItemClickCallback<Object> itemClickCallback = this.adapter.itemClickListener;
        if (itemClickCallback != null) {
            itemClickCallback.onItemClick(view, this.imageData);
        }
        // A full refresh rebinds every row, replacing listeners whose captured positions are now
        // stale.
        this.adapter.notifyDataSetChanged();
    }
}
