/*
 * Keeps the rows in one list and lets RecyclerView ask for view types, holders and bindings. The
 * row layout id doubles as the view type, so inflation needs no lookup table. Each holder is given
 * this adapter as its callback. A holder's updateData therefore writes the new item back at its
 * current position and redraws only that row.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generic list adapter: a subclass names the row layout for each item and makes the holder for
 * it; binding hands the item to {@link ViewHolder#onBind}. A holder that changes its item reports
 * it through {@link ViewHolder#updateData}, which this adapter stores and redraws.
 */
public abstract class BaseRecyclerAdapter<Data> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<Data>>
        implements IBaseRecyclerAdapterCallback<Data> {
    /**
     * The single source of rows; every change to it below is followed by the matching notify call.
     */
    private final List<Data> mDataList = new ArrayList<>();

    /**
     * @return the layout id of the row for this item; it is also the view type
     */
    protected abstract int getItemLayoutId(int position, Data data);

    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @Override
    public int getItemViewType(int position) {
        // The view type returned is the layout id itself, which onCreateViewHolder inflates
        // directly.
        return getItemLayoutId(position, mDataList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id, as getItemViewType returns it.
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        // Wiring the callback here means only holders made by this adapter can write changes back.
        holder.mCallback = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must send the notify calls
     * itself.
     */
    public List<Data> getItems() {
        return mDataList;
    }

    public void add(Data data) {
        mDataList.add(data);
        // The new item is at the last index, so only that row is inserted.
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * Replaces every row with the given items.
     */
    public void replace(Collection<Data> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void update(Data data, ViewHolder<Data> viewHolder) {
        // getAdapterPosition is -1 (NO_POSITION) while a row is being removed or laid out; the
        // update is then dropped.
        int pos = viewHolder.getAdapterPosition();
        if (pos >= 0) {
            mDataList.set(pos, data);
            notifyItemChanged(pos);
        }
    }

    /**
     * One row; {@link #onBind} fills the views from the item each time the row is bound.
     */
    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        protected Data mData;
        private IBaseRecyclerAdapterCallback<Data> mCallback;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * mData is set before onBind, so subclasses can read it there.
         */
        void bind(Data data) {
            mData = data;
            onBind(data);
        }

        protected abstract void onBind(Data data);

        /**
         * Hands a changed item back to the adapter, which stores it at this row and rebinds it.
         */
        public void updateData(Data data) {
            // The callback is null for a holder that was not created by this adapter, and then the
            // change is not stored anywhere.
            if (mCallback != null) {
                mCallback.update(data, this);
            }
        }
    }
}
