/*
 * Shows gateway models in a RecyclerView. Each row loads a picture through Glide from the picture
 * domain joined with the item's path, shows the name and reports taps by row index to the
 * OnClickListener given at construction. addList replaces all rows and refreshes the whole list.
 * The adapter keeps no selection of its own.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LockGatewayListAdapter extends RecyclerView.Adapter<LockGatewayListAdapter.ViewHolder> {

    private List<RspLoadGatewayListBean> mList;
    private Context mContext;
    private OnClickListener mListener;

    public LockGatewayListAdapter(Context context, OnClickListener listener) {
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Clears the list created by the constructor and copies the new items into it, so earlier rows
     * are dropped.
     */
    public void addList(List<RspLoadGatewayListBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_lock_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspLoadGatewayListBean listBean = mList.get(position);
        //网关图片
        String url = SaveUtil.getPictureDomain() + listBean.getPicture();
        LogUtil.d("L-WL", "网关图片111:" + url);
        // The two string literals are equal, so the placeholder and error images are always
        // ic_default. Glide caches both the source and the transformed image on disk, loads at
        // high priority and fits the image inside the view.
        RequestOptions options = new RequestOptions()
                .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .error("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .fitCenter();

        Glide.with(mContext)
                .load(url)
                .apply(options).into(holder.iv_device_logo);
        // The same equal-literal test always picks ic_add_model.
        holder.ivGatewayAdd.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_add_model : R.drawable.ug_ic_add_model);
        holder.tv_model_name.setText(listBean.getName());
        // The lambda captures the position at bind time, and that index is what the listener
        // receives.
        holder.rl_main.setOnClickListener(view -> mListener.onClick(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_main;
        ImageView iv_device_logo, ivGatewayAdd;
        TextView tv_model_name;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_device_logo = itemView.findViewById(R.id.iv_device_logo);
            tv_model_name = itemView.findViewById(R.id.tv_model_name);
            ivGatewayAdd = itemView.findViewById(R.id.iv_gateway_add);
        }
    }

    public interface OnClickListener {
        public void onClick(int pos);
    }
}
