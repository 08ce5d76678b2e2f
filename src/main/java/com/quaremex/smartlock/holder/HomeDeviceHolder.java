/*
 * Binds one device record into a list row. The constructor looks up each child view once by id,
 * and onBind fills them from the record's name, type, battery level, lock flag and online flag.
 * Type 1 rows hide the battery and lock-state groups, and other types show them. When a helper
 * meets a code it does not match, it leaves its views as the previous bind set them.
 */
package com.quaremex.smartlock.holder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.BaseRecyclerAdapter;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;

public class HomeDeviceHolder extends BaseRecyclerAdapter.ViewHolder<ResDeviceBean> {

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

    /**
     * Lookups happen once per holder, so every bind reuses these fields. Every id must exist in
     * the item layout, or its field stays null and the first bind that touches it throws.
     */
    public HomeDeviceHolder(@NonNull View itemView) {
        super(itemView);
        tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
        tvBattery = (TextView) itemView.findViewById(R.id.tv_battery);
        tvOnline = (TextView) itemView.findViewById(R.id.tv_online);
        tvLockState = (TextView) itemView.findViewById(R.id.tv_lock_state);
        ivDeviceLogo = (ImageView) itemView.findViewById(R.id.iv_device_logo);
        ivBattery = (ImageView) itemView.findViewById(R.id.iv_battery);
        ivOnline = (ImageView) itemView.findViewById(R.id.iv_online);
        ivLockState = (ImageView) itemView.findViewById(R.id.iv_lock_state);
        llBattery = (LinearLayout) itemView.findViewById(R.id.ll_battery);
        llLockState = (LinearLayout) itemView.findViewById(R.id.ll_lock_state);
        rlMain = (RelativeLayout) itemView.findViewById(R.id.rl_main);
    }

    @Override
    protected void onBind(ResDeviceBean data) {
        String deviceName = data.getName();
        tvDeviceName.setText(deviceName);
        setDevcieLogo(ivDeviceLogo, data);
        setBattery(llBattery, tvBattery, data);
        setLockState(llLockState, ivLockState, tvLockState, data);
        setOnline(ivOnline, tvOnline, data);

    }

    /**
     * Type 1 gives the gateway icon and type 2 the lock icon; any other code leaves the image
     * unchanged.
     */
    private void setDevcieLogo(ImageView logo, ResDeviceBean mItem){
        int type = mItem.getType();
        switch (type){
            case 1:
                logo.setImageResource(R.drawable.ic_gateway);
                break;
            case 2:
                logo.setImageResource(R.drawable.ic_lock);
                break;
        }
    }

    /**
     * Type 1 collapses the battery group with GONE so it takes no space. Any other type shows the
     * group with the level plus a percent sign, so 85 becomes "85%".
     */
    @SuppressLint("SetTextI18n")
    private void setBattery(LinearLayout layout, TextView text, ResDeviceBean mItem){
        int type = mItem.getType();
        if(type == 1){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
            text.setText(mItem.getElectricity()+"%");
        }
    }

    /**
     * The lock-state group is hidden for type 1, like the battery group. Otherwise locked 0 and 1
     * each pick a matching icon and label, and other values leave both untouched while the group
     * is shown.
     */
    private void setLockState(LinearLayout layout, ImageView img, TextView text, ResDeviceBean mItem){
        int type = mItem.getType();
        if(type == 1){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
            int locked = mItem.getLocked();
            switch (locked){
                case 0:
                    img.setImageResource(R.drawable.ic_state_unlock);
                    text.setText("未反锁");
                    break;
                case 1:
                    img.setImageResource(R.drawable.ic_state_lock);
                    text.setText("已反锁");
                    break;
            }
        }
    }

    /**
     * Unlike battery and lock state, this runs for every type, gateways included: online 0 picks
     * the offline icon and label, 1 the online pair.
     */
    private void setOnline(ImageView img, TextView text, ResDeviceBean mItem){
        int online = mItem.getOnline();
        switch (online){
            case 0:
                img.setImageResource(R.drawable.ic_offline);
                text.setText("离线");
                break;
            case 1:
                img.setImageResource(R.drawable.ic_online);
                text.setText("在线");
                break;
        }
    }
}
