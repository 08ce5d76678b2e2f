/*
 * Lists gateways that can be bound. addList and clean replace or empty the adapter's own list.
 * Each row loads the gateway picture through Glide from the picture domain joined to its path,
 * shows the name, and on tap hands its current position to the listener given to the constructor.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the gateways a lock can be bound to, each with its picture and name; a row tap reports
 * its position.
 */
public class BindGatewayListAdapter extends RecyclerView.Adapter<BindGatewayListAdapter.ViewHolder> {
    private List<RspGatewayInfosBean.GatewaysBean> mList;
    private Context mContext;
    /**
     * Given to the constructor and called without a null check, so it must not be null.
     */
    private OnClickListener mListener;

    public BindGatewayListAdapter(Context context, OnClickListener listener) {
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Replaces the rows with the given list.
     */
    public void addList(List<RspGatewayInfosBean.GatewaysBean> list) {
        // Clearing first makes addList a full replacement.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clean() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_gateway_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspGatewayInfosBean.GatewaysBean bean = mList.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();
        Glide.with(mContext)
                .load(SaveUtil.getPictureDomain() + bean.getPicture())
                .apply(options)
                .into(holder.ivDeviceLogo);
        holder.tvDeviceName.setText(bean.getName());
        // The position is read when the row is tapped, not when it is bound, so it follows moves;
        // it can be -1 (NO_POSITION) if the row is being removed.
        holder.itemView.setOnClickListener(view -> mListener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeviceLogo;
        TextView tvDeviceName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
        }
    }

    /**
     * Receives the tapped row's index in this adapter's list.
     */
    public interface OnClickListener {
        void onClick(int pos);
    }
}
