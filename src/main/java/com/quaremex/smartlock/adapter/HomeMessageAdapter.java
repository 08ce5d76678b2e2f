/*
 * Shows a read-only RecyclerView list of messages. Each row has a status icon, a device name, the
 * content, a name field and a formatted creation time. addMessages replaces the whole set of
 * ResMessageListBean items and refreshes every row. Binding reads each bean directly and sets no
 * click handling.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeMessageAdapter extends RecyclerView.Adapter<HomeMessageAdapter.HomeMessageHolder> {

    private List<ResMessageListBean> mList;
    private Context mContext;

    public HomeMessageAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Clears the list created by the constructor and copies the new items into it. The same list
     * object stays in use.
     */
    public void addMessages(List<ResMessageListBean> list) {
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
    public HomeMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_message, parent, false);
        return new HomeMessageHolder(view);
    }

    /**
     * mtype picks the icon background: 1 gives ic_message_ok, 2 gives ic_message_warn and 3 gives
     * ic_message_fail. Any other value sets nothing, so the view keeps the background from the
     * layout or from an earlier bind of this recycled holder.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeMessageHolder holder, int position) {
        ResMessageListBean messagesBean = mList.get(position);
        if (messagesBean.getMtype() == 1) {
            holder.ivDeviceLogo.setBackground(mContext.getResources().getDrawable(R.drawable.ic_message_ok));
        } else if (messagesBean.getMtype() == 2) {
            holder.ivDeviceLogo.setBackground(mContext.getResources().getDrawable(R.drawable.ic_message_warn));
        } else if (messagesBean.getMtype() == 3) {
            holder.ivDeviceLogo.setBackground(mContext.getResources().getDrawable(R.drawable.ic_message_fail));
        }
        holder.tvDeviceName.setText(messagesBean.getDname());
        holder.tvContent.setText(messagesBean.getContent());
        holder.tvCuName.setText(messagesBean.getCuName());
        // ctime is read as milliseconds since the epoch. It is formatted in the device's default
        // time zone with a new formatter on every bind, and the pattern places literal characters
        // after the year, month and day.
        long longTime = messagesBean.getCtime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String date = sdf.format(new Date(longTime));
        holder.tvCtime.setText(date);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HomeMessageHolder extends RecyclerView.ViewHolder {
        TextView tvCuName, tvCtime, tvContent, tvDeviceName;
        ImageView ivDeviceLogo;

        public HomeMessageHolder(View itemView) {
            super(itemView);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            tvCuName = itemView.findViewById(R.id.tv_cu_name);
            tvCtime = itemView.findViewById(R.id.tv_ctime);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
        }
    }
}
