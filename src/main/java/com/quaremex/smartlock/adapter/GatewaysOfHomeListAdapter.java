/*
 * Lists the gateways of a home. Each row shows a Glide-loaded picture and the gateway's name. The
 * row itself and its bind button both report the same two values to the listener: the row position
 * and the mode fixed at construction. The adapter never reads the mode itself, so the caller works
 * out the meaning of a tap from that pair.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class GatewaysOfHomeListAdapter extends RecyclerView.Adapter<GatewaysOfHomeListAdapter.ViewHolder> {
    private List<RspGatewaysOfHomeBean> mList;
    private Context mContext;
    private OnClickListener mListener;
    /**
     * Value stored at construction and passed back unchanged with every click.
     */
    private int mMode;

    public GatewaysOfHomeListAdapter(Context context,OnClickListener listener,int mode){
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
        mMode = mode;
    }

    /**
     * The constructor always creates the list, so in practice the else branch runs: it clears the
     * rows, copies in the given list, and redraws.
     */
    public void addList(List<RspGatewaysOfHomeBean> list){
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
    public GatewaysOfHomeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gateways_of_home_list,parent,false);
        return new GatewaysOfHomeListAdapter.ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull GatewaysOfHomeListAdapter.ViewHolder holder, final int position) {
        final RspGatewaysOfHomeBean bean = mList.get(position);
        // Centre-crop makes pictures of any aspect ratio fill the logo view. The URL is the stored
        // picture domain joined directly to the bean's picture path with no separator added, so
        // one of the two must supply the slash.
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        Glide.with(mContext)
                .load(SaveUtil.getPictureDomain()+bean.getPicture())
                .apply(options)
                .into(holder.iv_device_logo);
        holder.tv_model_name.setText(bean.getName());

        // Both handlers capture the position from bind time, so the listener receives an index
        // into the list last passed to addList.
        holder.root_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(position,mMode);
            }
        });
        holder.btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(position,mMode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout root_main;
        ImageView iv_device_logo;
        TextView tv_model_name;
        Button btn_bind;

        public ViewHolder(View itemView) {
            super(itemView);
            root_main = itemView.findViewById(R.id.root_main);
            iv_device_logo = itemView.findViewById(R.id.iv_device_logo);
            tv_model_name = itemView.findViewById(R.id.tv_model_name);
            btn_bind = itemView.findViewById(R.id.btn_bind);
        }
    }

    public interface OnClickListener{
        void onClick(int position,int mode);
    }
}
