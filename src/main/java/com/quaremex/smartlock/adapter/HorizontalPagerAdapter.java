/*
 * Builds the pages of a horizontal ViewPager from a list of ResDeviceBean, one page per bean.
 * instantiateItem inflates a banner page for type -1. Any other type gets a device page, and the
 * private setters fill in its name, logo, battery, lock state and online status. Each page's key
 * is the inflated view itself, which is added to and removed from the container directly. Because
 * getItemPosition always returns POSITION_NONE, every setDeviceListData or clear makes the pager
 * throw away and rebuild all its pages.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.widget.BatteryView;

import java.util.List;

/**
 * 描述：首页横向viewpagerAdapter
 */

public class HorizontalPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<ResDeviceBean> mResDeviceBeans;
    private Context mContext;
    /**
     * These shared view fields are overwritten by setPagerAdapterValue for each page it fills.
     * After a rebuild they point at the views of the last device page that was instantiated.
     */
    RelativeLayout rlMain;
    TextView tvDeviceName, tvBatteryPrice, tvOnline;
    ImageView ivDeviceLogo, ivOnline, ivLockState;
    BatteryView horizontalBattery;
    /**
     * Keeps the caller's list reference instead of a copy. Later changes to that list appear after
     * the next refresh, and clear empties the caller's list as well.
     */
    public HorizontalPagerAdapter(Context context, List<ResDeviceBean> resDeviceBeans) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mResDeviceBeans = resDeviceBeans;
    }

    public void setDeviceListData(List<ResDeviceBean> resDeviceBeans) {
        mResDeviceBeans = resDeviceBeans;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place. With POSITION_NONE the pager then drops every page, and
     * getCount returns 0.
     */
    public void clear() {
        mResDeviceBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * A null list and an empty list both give zero pages.
     */
    @Override
    public int getCount() {
        if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
            return mResDeviceBeans.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Type -1 marks a placeholder entry that is shown as banner_item with no data bound. The
     * returned view is the same object that isViewFromObject compares against.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        //为横向viewPager 添加内容 (如果没有设备加载自定义item)
        if (mResDeviceBeans != null && mResDeviceBeans.size() > 0) {
            if (mResDeviceBeans.get(position).getType() != -1) {
                view = mLayoutInflater.inflate(R.layout.item_home_device_lock2, container, false);
                setPagerAdapterValue(view, position);
            } else if (mResDeviceBeans.get(position).getType() == -1) {
                view = mLayoutInflater.inflate(R.layout.banner_item, container, false);
            }

        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 为PagerAdapter 设置值
     *
     * @param resId 需要设置值的View
     */
    private void setPagerAdapterValue(View resId, int position) {
        horizontalBattery = resId.findViewById(R.id.horizontal_battery);
        tvDeviceName = resId.findViewById(R.id.tv_device_name);
        tvBatteryPrice = resId.findViewById(R.id.txv_battery_price);
        tvOnline = resId.findViewById(R.id.tv_online);
        ivDeviceLogo = resId.findViewById(R.id.iv_device_logo);
        ivOnline = resId.findViewById(R.id.iv_online);
        ivLockState = resId.findViewById(R.id.iv_lock_state);
        rlMain = resId.findViewById(R.id.rl_main);
        ResDeviceBean bean = mResDeviceBeans.get(position);
        String deviceName = bean.getName();

        tvDeviceName.setText(deviceName);
        setDevcieLogo(ivDeviceLogo, bean);
        setBattery(horizontalBattery, tvBatteryPrice, bean);
        setLockState(ivLockState, bean);
        setOnline(ivOnline, tvOnline, bean);
    }

    /**
     * 设置设备logo
     *
     * @param ivDeviceLogo
     * @param bean
     */
    private void setDevcieLogo(ImageView ivDeviceLogo, ResDeviceBean bean) {
        // Type 1 shows the gateway icon and type 2 shows the lock icon. Other types keep the image
        // from the layout.
        switch (bean.getType()) {
            case 1:
                ivDeviceLogo.setImageResource(R.drawable.ic_gateway);
                break;
            case 2:
                ivDeviceLogo.setImageResource(R.drawable.ic_lock);
                break;
        }

    }

    /**
     * 设置电池状态
     *
     * @param horizontalBattery
     * @param tvBatteryPrice
     * @param bean
     */
    @SuppressLint("SetTextI18n")
    private void setBattery(BatteryView horizontalBattery, TextView tvBatteryPrice, ResDeviceBean bean) {
        // Type 1 hides both battery views. Other types get the electricity value in the
        // BatteryView and as text, but these views are also set to GONE in this branch.
        if (bean.getType() == 1) {
            horizontalBattery.setVisibility(View.GONE);
            tvBatteryPrice.setVisibility(View.GONE);
        } else {
            horizontalBattery.setVisibility(View.GONE);
            horizontalBattery.setPower(bean.getElectricity());
            tvBatteryPrice.setVisibility(View.GONE);
            tvBatteryPrice.setText(String.valueOf(bean.getElectricity()));
        }
    }

    /**
     * 设置锁开门lock
     *
     * @param ivLockState
     * @param bean
     */
    private void setLockState(ImageView ivLockState, ResDeviceBean bean) {
        // Type 1 hides the icon. Otherwise locked 0 picks the unlocked icon and 1 picks the locked
        // icon, and the view is still set to GONE.
        if (bean.getType() == 1) {
            ivLockState.setVisibility(View.GONE);
        } else {
            ivLockState.setVisibility(View.GONE);
            switch (bean.getLocked()) {
                case 0:
                    ivLockState.setImageResource(R.drawable.ic_state_unlock);
                    break;
                case 1:
                    ivLockState.setImageResource(R.drawable.ic_state_lock);
                    break;
            }
        }
    }

    /**
     * 设置在线
     *
     * @param ivOnline
     * @param tvOnline
     * @param bean
     */
    private void setOnline(ImageView ivOnline, TextView tvOnline, ResDeviceBean bean) {
        // online 0 shows the offline icon and text, and 1 shows the online ones. Other values
        // leave the layout's defaults.
        switch (bean.getOnline()) {
            case 0:
                ivOnline.setImageResource(R.drawable.ic_offline);
                tvOnline.setText("离线");
                break;
            case 1:
                ivOnline.setImageResource(R.drawable.ic_online);
                tvOnline.setText("在线");
                break;
        }
    }
}
