/*
 * Fills cover-flow pages with device cards from a list given through refreshData, where each
 * device's layout type chooses between a hidden page, a device card or a "no device" panel.
 * onBindViewHolder passes straight to setPagerAdapterValue, which for a device card calls separate
 * setters for logo, battery, lock state and online state, each reading the same bean and treating
 * type 1 as a gateway. Until refreshData is called the count is zero, so no page is bound against
 * the unset list.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.widget.ACoverFlowAdapter;
import com.quaremex.smartlock.widget.BatteryView;

import java.util.List;

public class CoverFlowAdapter extends ACoverFlowAdapter<ACoverFlowAdapter.ViewHolder>
{

    private Context mContext;
    /**
     * Null until refreshData runs; each refresh replaces the reference rather than copying the
     * items.
     */
    private List<ResDeviceBean> mResDeviceBeans;


    public CoverFlowAdapter(Context mContext)
    {
        this.mContext = mContext;
    }

    public void refreshData(List<ResDeviceBean> resDeviceBeans){
        this.mResDeviceBeans = resDeviceBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Null and empty both report zero pages, which keeps setPagerAdapterValue from indexing a
        // missing list.
        if (mResDeviceBeans == null || mResDeviceBeans.size() <= 0)
        {
            return 0;
        } else {
            return mResDeviceBeans.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // With a non-null root, View.inflate attaches the item layout to the new LinearLayout and
        // returns that wrapper, so the holder's lookups search inside it; viewType is ignored and
        // every page gets a ViewHolder1.
        View view = View.inflate(parent.getContext(), R.layout.item_home_device_lock1, new LinearLayout(parent.getContext()));
        return new ViewHolder1(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        setPagerAdapterValue(holder, position);
    }

    @Override
    public int getItemViewType(int position)
    {
        // With data present each position reports its own type, e.g. position 3 gives type 3; with
        // no data every position reports 0.
        int type = 0;
        if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
            type = position;
        }
        return type;
    }

    private void setPagerAdapterValue(ViewHolder holder, int position)
    {
        //布局类型，0-空布局，1-设备布局，2-无设备布局

        if (holder instanceof ViewHolder1) {
            ViewHolder1 viewHolder1 = (ViewHolder1) holder;
            ResDeviceBean resDeviceBean = mResDeviceBeans.get(position);
            if (resDeviceBean.getLayoutType() == 0) {
                viewHolder1.rlMain.setVisibility(View.GONE);
                viewHolder1.llNodataDevice.setVisibility(View.GONE);
            } else if (resDeviceBean.getLayoutType() == 1) {
                viewHolder1.rlMain.setVisibility(View.VISIBLE);
                viewHolder1.llNodataDevice.setVisibility(View.GONE);
                // A device type of -1 still shows the card frame but leaves name, logo, battery,
                // lock and online views as they were last set on this holder.
                if ( resDeviceBean.getType() != -1) {

                    String deviceName = resDeviceBean.getName();
                    viewHolder1.tvDeviceName.setText(deviceName);
                    setDevcieLogo(viewHolder1.ivDeviceLogo, resDeviceBean);
                    setBattery(viewHolder1.horizontalBattery, viewHolder1.tvBatteryPrice,viewHolder1.llBattery, resDeviceBean);
                    setLockState(viewHolder1.ivLockState, resDeviceBean);
                    setOnline(viewHolder1.ivOnline, viewHolder1.tvOnline, resDeviceBean);
                }
            } else {
                viewHolder1.rlMain.setVisibility(View.GONE);
                viewHolder1.llNodataDevice.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设备logo
     */
    private void setDevcieLogo(ImageView hiDeviceLogo, ResDeviceBean resDeviceBean)
    {
        // Types other than 1 and 2 keep whatever image the view already had.
        switch (resDeviceBean.getType())
        {
            case 1:// 1-网关
                hiDeviceLogo.setImageResource(R.drawable.ic_gateway);
                break;
            case 2:// 2-智能锁
                hiDeviceLogo.setImageResource(R.drawable.ic_lock);

                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setBattery(BatteryView horizontalBattery,TextView tvBatteryPrice, LinearLayout llBattery, ResDeviceBean resDeviceBean)
    {
        //设备是否是网关
        if (resDeviceBean.getType() == 1) {
            horizontalBattery.setVisibility(View.GONE);
            tvBatteryPrice.setVisibility(View.GONE);
            llBattery.setVisibility(View.GONE);
        } else {
            llBattery.setVisibility(View.GONE);
            horizontalBattery.setVisibility(View.GONE);
            horizontalBattery.setPower(resDeviceBean.getElectricity());
            tvBatteryPrice.setVisibility(View.GONE);
            tvBatteryPrice.setText(String.valueOf(resDeviceBean.getElectricity()));
        }
    }


    private void setLockState(ImageView ivLockState, ResDeviceBean resDeviceBean)
    {
        //设备是否是网关
        if (resDeviceBean.getType() == 1) {
            ivLockState.setVisibility(View.GONE);
        } else {
            ivLockState.setVisibility(View.GONE);
            // Locked 0 picks the unlocked icon and 1 the locked icon; any other value keeps the
            // previous icon.
            switch (resDeviceBean.getLocked()) {
                case 0:
                    ivLockState.setImageResource(R.drawable.ic_state_unlock);
                    break;
                case 1:
                    ivLockState.setImageResource(R.drawable.ic_state_lock);
                    break;
                default:
                    break;
            }
        }
    }

    private void setOnline(ImageView ivOnline, TextView tvOnline, ResDeviceBean resDeviceBean)
    {
        // Online 0 sets the offline icon and label, 1 the online ones; any other value changes
        // neither view's content.
        switch (resDeviceBean.getOnline()) {
            case 0:
                ivOnline.setVisibility(View.GONE);
                tvOnline.setVisibility(View.GONE);
                ivOnline.setImageResource(R.drawable.ic_offline);
                tvOnline.setText("离线");
                break;
            case 1:
                ivOnline.setVisibility(View.GONE);
                tvOnline.setVisibility(View.GONE);
                ivOnline.setImageResource(R.drawable.ic_online);
                tvOnline.setText("在线");
                break;
            default:
                break;
        }
    }


    /**
     * Holds the device card and the empty-state panel together so setPagerAdapterValue can switch
     * between them per page.
     */
    class ViewHolder1 extends ViewHolder
    {
        //获取子控件
        BatteryView horizontalBattery;
        TextView tvBatteryPrice,tvDeviceName,tvOnline;
        ImageView ivDeviceLogo, ivOnline, ivLockState ;
        RelativeLayout rlMain;
        LinearLayout llBattery, llNodataDevice;

        public ViewHolder1(View itemView)
        {
            super(itemView);

            horizontalBattery = itemView.findViewById(R.id.horizontal_battery);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvBatteryPrice = itemView.findViewById(R.id.txv_battery_price);
            tvOnline = itemView.findViewById(R.id.tv_online);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            ivOnline = itemView.findViewById(R.id.iv_online);
            ivLockState = itemView.findViewById(R.id.iv_lock_state);
            rlMain = itemView.findViewById(R.id.rl_main);
            llBattery = itemView.findViewById(R.id.ll_battery);
            llNodataDevice = itemView.findViewById(R.id.ll_nodata_device);


        }
    }

}
