/*
 * Shows lock models in a RecyclerView for selection, using the same row layout as the gateway
 * list. An item with a picture loads it through Glide from the picture domain and shows its name.
 * An item whose picture is null shows a fixed unknown-model icon in a 60 dp box and a fixed label
 * instead. Tapping a row reports its index to the OnClickListener from the constructor. addList
 * replaces all rows with a single refresh.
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
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

public class LockModelListAdapter extends RecyclerView.Adapter<LockModelListAdapter.ViewHolder> {

    private List<RspLoadLockListBean.ListBean> mList;
    private Context mContext;
    private OnClickListener mListener;

    public LockModelListAdapter(Context context, OnClickListener listener) {
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Clears the list created by the constructor and copies the new items into it.
     */
    public void addList(List<RspLoadLockListBean.ListBean> list) {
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
        RspLoadLockListBean.ListBean listBean = mList.get(position);
        // url stays null when the bean has no picture, and that null later selects the local
        // fallback branch instead of a network load.
        String url = null;
        if (listBean.getPicture() != null) {
            //门锁图片
            url = SaveUtil.getPictureDomain() + listBean.getPicture();
        }
        // The equal string literals always select ic_add_lock_default for the placeholder and
        // error images. The image is fitted to the view, cached on disk in both source and
        // transformed form, and loaded at high priority.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_add_lock_default : R.drawable.ug_ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error("smartlock".equals("smartlock") ? R.drawable.ic_add_lock_default : R.drawable.ug_ic_default)
                .priority(Priority.HIGH);
        // The fallback options scale the local icon to fit inside a square of 60 dp per side,
        // converted to pixels for the screen. At a density of 2.0 that square is 120 by 120
        // pixels.
        RequestOptions options1 = new RequestOptions()
                .centerInside()
                .override((int) Ui.dipToPx(mContext.getResources(), 60), (int) Ui.dipToPx(mContext.getResources(), 60));
        // Only the branch with a picture uses the bean's name. The fallback row shows its fixed
        // label whatever the name is.
        if (url != null) {
            Glide.with(mContext)
                    .load(url)
                    .apply(options).into(holder.iv_device_logo);
            holder.tv_model_name.setText(listBean.getName());
        } else {
            Glide.with(mContext)
                    .load(R.drawable.ic_addlock_choice_unknown)
                    .apply(options1).into(holder.iv_device_logo);
            holder.tv_model_name.setText("找不到我的门锁型号");
        }
        // The equal-literal test always picks ic_add_model.
        holder.ivGatewayAdd.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_add_model : R.drawable.ug_ic_add_model);
        // The position captured here at bind time is what the listener receives when the row is
        // tapped.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(position);
            }
        });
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
