/*
 * Removes a selected entry by its bound position, informs the callback, warns when the edit-mode
 * minimum is reached, and redraws the whole list because the later positions shift.
 */
package app.joiner.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

public class ImageRemoveClickListener implements View.OnClickListener {
  public final SelectedImageAdapter adapter;
  public final ImageData data;
  public final int position;

  public ImageRemoveClickListener(SelectedImageAdapter adapter, ImageData data, int position) {
    this.adapter = adapter;
    this.data = data;
    this.position = position;
  }

  @Override
  @SuppressLint("ShowToast")
  public void onClick(View v) {
    if (adapter.activity.isEditMode) {
      // Lowers the earliest changed index to one before the removed slot, never below 0; e.g.
      // removing position 4 with the mark at 10 sets it to 3.
      adapter.globalState.firstChangedPosition = Math.min(adapter.globalState.firstChangedPosition, Math.max(0, position - 1));
    }
    adapter.globalState.removeSelected(position);

    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(v, data);
    }
    if (adapter.isBelowMinimum()) {
      Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
    }
    adapter.notifyDataSetChanged();
  }
}
