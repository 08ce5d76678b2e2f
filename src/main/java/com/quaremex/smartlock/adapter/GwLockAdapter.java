/*
 * Lists the locks attached to a gateway, with a picture, a name and a bound or unbound state.
 * addDevices replaces the rows. Each bind sets the image and text, wires three touch targets to an
 * optional listener, and then chooses which of the two buttons to show from the bean's bound flag.
 * Until setListener is called, taps do nothing, because each handler checks the listener for null
 * first.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspGetGatewayInfoBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GwLockAdapter extends RecyclerView.Adapter<GwLockAdapter.ViewHolder> {
    private List<RspGetGatewayInfoBean.LocksBean> mList;
    private Context mContext;
    /**
     * May be null; every click handler checks it before calling.
     */
    private onClickListener mListener;
    public GwLockAdapter(Context context){
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * The constructor always creates the list, so the else branch runs: the rows are cleared, the
     * given list is copied in, and everything is redrawn.
     */
    public void addDevices(List<RspGetGatewayInfoBean.LocksBean> list){
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public GwLockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gw_lock,parent,false);
        return new GwLockAdapter.ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull GwLockAdapter.ViewHolder holder, int position) {
        final RspGetGatewayInfoBean.LocksBean bean = mList.get(position);
        RequestOptions options = new RequestOptions();
        // Caches images on disk under Glide's ALL strategy and centre-crops them. The URL logged
        // here is the same domain-plus-path string that is loaded on the next line.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
        LogUtil.d("L-WL","网关页锁图片："+SaveUtil.getPictureDomain() + bean.getPicture());
        Glide.with(mContext)
                .load(SaveUtil.getPictureDomain() + bean.getPicture())
                .apply(options)
                .into(holder.ivDeviceLogo);
        holder.tvLockName.setText(bean.getName());

        holder.rootMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onLayoutClick(bean);
                }

            }
        });
        holder.btnUntied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onUntiedClick(bean);
                }
            }
        });
        holder.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onBindClick(bean);
                }
            }
        });
        // A flag of exactly 1 shows the unbind button and the bound label. Any other value,
        // including 0 or an unexpected code, shows the bind button and the unbound label. Both
        // branches set the visibility of both buttons, since a recycled holder keeps whatever
        // state it had before.
        if(bean.getBeBindGatewy() == 1){
            holder.btnUntied.setVisibility(View.VISIBLE);
            holder.btnBind.setVisibility(View.GONE);
            holder.tvBindStatus.setText("已绑定");
        }else{
            holder.btnUntied.setVisibility(View.GONE);
            holder.btnBind.setVisibility(View.VISIBLE);
            holder.tvBindStatus.setText("未绑定");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * One callback for each touch target; each receives the row's bean rather than its position.
     */
    public interface onClickListener{
        void onUntiedClick(RspGetGatewayInfoBean.LocksBean bean);
        void onBindClick(RspGetGatewayInfoBean.LocksBean bean);
        void onLayoutClick(RspGetGatewayInfoBean.LocksBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivDeviceLogo;
        TextView tvLockName;
        TextView tvBindStatus;
        RelativeLayout rootMain;
        Button btnUntied;
        Button btnBind;

        public ViewHolder(View itemView) {
            super(itemView);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            tvLockName = itemView.findViewById(R.id.tv_lock_name);
            rootMain = itemView.findViewById(R.id.root_main);
            btnUntied = itemView.findViewById(R.id.btn_untied);
            btnBind = itemView.findViewById(R.id.btn_bind);
            tvBindStatus = itemView.findViewById(R.id.tv_bind_status);
        }
    }

    public onClickListener getListener() {
        return mListener;
    }

    public void setListener(onClickListener listener) {
        mListener = listener;
    }
}
