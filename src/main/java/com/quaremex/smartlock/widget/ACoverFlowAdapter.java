/*
 * Base adapter for a cover-flow view: subclasses supply the count, holder creation and binding,
 * and one DataSetObservable fans change events out to every registered observer. A caller edits
 * the data, then calls notifyDataSetChanged so each observer's onChanged runs.
 */
package com.quaremex.smartlock.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a cover-flow list, shaped like RecyclerView's: the subclass counts the items, makes a
 * holder per view type and binds an item into a holder. The view that shows the flow registers a
 * {@link DataSetObserver} and rebuilds when {@link #notifyDataSetChanged()} is called.
 */
public abstract class ACoverFlowAdapter<VH extends ACoverFlowAdapter.ViewHolder> {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * Returns 0 for every position, so all items share one holder type unless a subclass overrides
     * this.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
