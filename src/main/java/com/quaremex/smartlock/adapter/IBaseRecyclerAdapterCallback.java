/*
 * Declares a single callback that receives a data item together with the
 * BaseRecyclerAdapter.ViewHolder typed for that data.
 */
package com.quaremex.smartlock.adapter;

public interface IBaseRecyclerAdapterCallback<Data> {
    abstract void update(Data data, BaseRecyclerAdapter.ViewHolder<Data> viewHolder);
}
