package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.MergerVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * this is a empty recyclerview and you can add a empty view to it.
 * if the adapter's item count is zero,this recyclerview will show empty view
 * else it will work as before.
 */

public class EmptyRecyclerView extends RecyclerView {
    public RecyclerView.AdapterDataObserver observer = new EmptyObserver();
    public View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer leaves the old adapter first, so setting the same adapter again is allowed.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs once per setAdapter so the empty view matches the new adapter's item count at once,
        // without waiting for a data change. With a null adapter it does nothing.
        observer.onChanged();
    }

    /**
     * 设置空view，在adapter.getItemCount()==0时显示
     */
    public void setEmptyView(View empty) {
        emptyView = empty;
    }

    public class EmptyObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            // Visibility is left untouched until both an adapter and an empty view are set.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }
}
