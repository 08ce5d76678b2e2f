/*
 * Shows device beans as a list of selectable rows and highlights the row whose lock id matches the
 * last one tapped. addHomes replaces the rows and redraws them. A tap on a row passes its bean to
 * the registered listener, stores that bean's lock id, and redraws every row so that only the new
 * pick carries the highlight. The selection is kept only in this adapter and starts at -1, so no
 * row is highlighted until the first tap.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DevicesPupAdapter extends RecyclerView.Adapter<DevicesPupAdapter.DevicesPupHolder> {
    private List<ResDeviceBean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Lock id of the row tapped last; -1 means nothing has been picked yet.
     */
    private Long redId = -1L;
    private Context mContext;

    public DevicesPupAdapter(Context mContext) {
        mList = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Clears the current rows and then copies in the given ones, so a second call replaces the
     * rows instead of adding to them.
     */
    public void addHomes(List<ResDeviceBean> mList){
        if(this.mList == null){
            this.mList = new ArrayList<>();
        }
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DevicesPupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list,parent,false);
        return new DevicesPupHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull DevicesPupHolder holder, int position) {
        final ResDeviceBean bean = mList.get(position);
        // The picked row gets the top-bar colour and every other row gets the dark text colour;
        // both branches must set a colour because holders are recycled and would otherwise keep
        // the colour from their last row.
        if(redId == bean.getLockId()){
            holder.tvHomeName.setTextColor(mContext.getResources().getColor(R.color.bg_main_top));
        }else{
            holder.tvHomeName.setTextColor(mContext.getResources().getColor(R.color.textDark));
        }
        holder.tvHomeName.setText(bean.getName());
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before the first tap; the full redraw that follows is what clears the highlight
                // from the row picked before.
                mOnItemClickListener.onItemClick(bean);
                redId = bean.getLockId();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class DevicesPupHolder extends RecyclerView.ViewHolder {
        TextView tvHomeName;
        RelativeLayout rlMain;

        public DevicesPupHolder(View itemView) {
            super(itemView);
            tvHomeName = itemView.findViewById(R.id.tv_home_name);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ResDeviceBean bean);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
