/*
 * Shows a list of already-bound gateways. addList copies the given items into the adapter's own
 * list. Each row inflates the gateway-list layout, loads the gateway picture through Glide from
 * the picture domain joined to the bean's picture path, and sets the name. Rows have no click
 * handling.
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
 * Shows the gateway a lock is already bound to (picture and name), in the same row layout as
 * {@link BindGatewayListAdapter}. BindGatewayActivity declares a field of this type but shows the
 * bound gateway in its own views.
 */
public class BindGatWayLockAdapter extends RecyclerView.Adapter<BindGatWayLockAdapter.ViewHolder> {
    /**
     * The adapter's own list; addList copies the elements in rather than keeping the caller's
     * list.
     */
    private List<RspGatewayInfosBean.BindedGatewayBean> mList;
    private Context mContext;

    public BindGatWayLockAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the rows with the given list.
     */
    public void addList(List<RspGatewayInfosBean.BindedGatewayBean> list) {
        // Clearing first makes addList a full replacement, not an append.
        mList.clear();
        mList.addAll(list);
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
        RspGatewayInfosBean.BindedGatewayBean bean = mList.get(position);
        // The default head image is shown while loading and on failure; DiskCacheStrategy.ALL
        // caches both the original and the cropped result; centerCrop fills the view and cuts off
        // the overflow.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        Glide.with(mContext)
                .load(SaveUtil.getPictureDomain() + bean.getPicture())
                .apply(options)
                .into(holder.ivDeviceLogo);
        holder.tvDeviceName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeviceLogo;
        TextView tvDeviceName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
        }
    }
}
