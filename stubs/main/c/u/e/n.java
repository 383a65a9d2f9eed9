// Stand-in for androidx.recyclerview.widget.ItemTouchHelper under its obfuscated name c.u.e.n: only its Callback (d_2), which PreviewDecoration extends.
package c.u.e;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class n {

    /** ItemTouchHelper.Callback with no movement (its only subclass declares no members). */
    public static class d_2 extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }
    }
}
