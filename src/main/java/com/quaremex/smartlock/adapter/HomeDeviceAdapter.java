/*
 * Shows a home's gateways and locks as status cards. Devices can be appended one at a time,
 * replaced as a whole, or cleared. Each bind fills in the name and then runs four helpers: one
 * sets the logo from the type, two set the battery and lock-state sections (both hidden for
 * gateways, type 1), and one sets the online indicator. A tap on a card sends only its position to
 * the listener given at construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDeviceAdapter extends RecyclerView.Adapter<HomeDeviceAdapter.HomeDeviceHolder> {
    private List<ResDeviceBean> mList;
    private Context mContext;
    private OnClickListener mListener;

    public HomeDeviceAdapter(Context context,OnClickListener listener){
        mContext = context;
        mList = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Appends a single device but redraws every row, not just the new one.
     */
    public void addDevice(ResDeviceBean bean){
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            mList.add(bean);
            notifyDataSetChanged();
        }
    }

    public void addDevices(List<ResDeviceBean> list){
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the list, so getItemCount returns 0 and the list shows nothing.
     */
    public void removeDevices(){
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HomeDeviceAdapter.HomeDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device_lock,parent,false);
        return new HomeDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDeviceAdapter.HomeDeviceHolder holder, final int position) {
        final ResDeviceBean bean = mList.get(position);
        String deviceName = bean.getName();
        holder.tvDeviceName.setText(deviceName);
        setDevcieLogo(holder, bean);
        setBattery(holder, bean);
        setLockState(holder, bean);
        setOnline(holder, bean);
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the listener receives an index into
                // the current list.
                mListener.onclick(position);
            }
        });
    }

    private void setOnline(@NonNull HomeDeviceAdapter.HomeDeviceHolder holder, ResDeviceBean bean) {
        // 0 = offline, 1 = online
        switch (bean.getOnline()) {
            case 0:
                holder.ivOnline.setImageResource(R.drawable.ic_offline);
                holder.tvOnline.setText("离线");
                break;
            case 1:
                holder.ivOnline.setImageResource(R.drawable.ic_online);
                holder.tvOnline.setText("在线");
                break;
            default:
                break;
        }
        // Setting a listener makes the text clickable, so a tap on it is consumed here and does
        // not also trigger the card's click on rlMain.
        holder.tvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("L-WL","点击Text");
            }
        });
    }

    private void setDevcieLogo(@NonNull HomeDeviceAdapter.HomeDeviceHolder holder, ResDeviceBean bean) {
        // 1 = gateway, 2 = lock
        switch (bean.getType()){
            case 1:
                holder.ivDeviceLogo.setImageResource(R.drawable.ic_gateway);
                break;
            case 2:
                holder.ivDeviceLogo.setImageResource(R.drawable.ic_lock);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setBattery(@NonNull HomeDeviceAdapter.HomeDeviceHolder holder, ResDeviceBean bean) {
        // Gateways (type 1) hide the battery section; every other type shows it with the charge
        // followed by a percent sign, so an electricity value of 85 is shown as "85%".
        if (bean.getType() == 1){
            holder.llBattery.setVisibility(View.GONE);
        }else {
            holder.llBattery.setVisibility(View.VISIBLE);
            String battery = String.valueOf(bean.getElectricity());
            holder.tvBattery.setText(battery + "%");
        }
    }

    private void setLockState(@NonNull HomeDeviceAdapter.HomeDeviceHolder holder, ResDeviceBean bean) {
        // Hidden for gateways. For other types, locked 0 or 1 chooses the icon and label; any
        // other value keeps the icon and label this holder had before.
        if (bean.getType() == 1){
            holder.llLockState.setVisibility(View.GONE);
        }else {
            holder.llLockState.setVisibility(View.VISIBLE);
            switch (bean.getLocked()) {
                case 0:
                    holder.ivLockState.setImageResource(R.drawable.ic_state_unlock);
                    holder.tvLockState.setText("未反锁");
                    break;
                case 1:
                    holder.ivLockState.setImageResource(R.drawable.ic_state_lock);
                    holder.tvLockState.setText("已反锁");
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HomeDeviceHolder extends RecyclerView.ViewHolder{
        TextView tvDeviceName;
        TextView tvBattery;
        TextView tvOnline;
        TextView tvLockState;
        ImageView ivDeviceLogo;
        ImageView ivBattery;
        ImageView ivOnline;
        ImageView ivLockState;
        LinearLayout llBattery;
        LinearLayout llLockState;
        RelativeLayout rlMain;


        public HomeDeviceHolder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvBattery = itemView.findViewById(R.id.tv_battery);
            tvOnline = itemView.findViewById(R.id.tv_online);
            tvLockState = itemView.findViewById(R.id.tv_lock_state);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            ivBattery = itemView.findViewById(R.id.iv_battery);
            ivOnline = itemView.findViewById(R.id.iv_online);
            ivLockState = itemView.findViewById(R.id.iv_lock_state);
            llBattery = itemView.findViewById(R.id.ll_battery);
            llLockState = itemView.findViewById(R.id.ll_lock_state);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }

    public interface OnClickListener{
        void onclick(int position);
    }
}
