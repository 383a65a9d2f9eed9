/*
 * Receives the clicked view and the item bound to that row.
 */
package app.joiner.ui;

import android.view.View;

public interface ItemClickCallback<T> {
  void onItemClick(View view, T data);
}
