/*
 * Shows the user's devices as a list, binding gateways and locks into two sections of the same
 * item layout and making one of them visible. onBindViewHolder builds the picture URL and sets the
 * row click, then hands off to gatewayBind or lockBind by device type. For a lock joined to a
 * gateway, lockBind sets status icons and labels and asks getModelBean which feature panels that
 * lock's model supports, using a feature table stored as JSON through SaveUtil. Row clicks report
 * the row position and device type to the listener from the constructor.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DevicesHolder> {
    private Context mContext;
    /**
     * Created in the constructor and afterwards only cleared and refilled, so the adapter keeps
     * its own list instead of the caller's.
     */
    private List<ResDeviceBean> mList;
    private onitemClickListener mClickListener;

    public interface onitemClickListener {
        void onClick(int position, int type);
    }

    public DevicesAdapter(Context ctx, onitemClickListener listener) {
        this.mContext = ctx;
        mList = new ArrayList<>();
        mClickListener = listener;
    }

    /**
     * Replaces all contents with the given items and redraws every row; the argument list itself
     * is not kept.
     */
    public void addDevices(List<ResDeviceBean> list) {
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
    public DevicesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        DevicesHolder holder = new DevicesHolder(itemView);
        return holder;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull DevicesHolder holder, int i) {
        LogUtil.d("L-WL","onBindViewHolder");
        ResDeviceBean bean = mList.get(i);

        // Captured for the click handler, which reports the index as it was at bind time.
        final int position = i;
        String pictureDomain = SaveUtil.getPictureDomain();
        // The picture path is appended directly to the stored domain with no separator added, e.g.
        // domain "D/" and picture "p.png" give "D/p.png".
        String devicePicUrl = pictureDomain + bean.getPicture();
        LogUtil.d("L-WL", "设备图片：" + devicePicUrl);
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type is read at tap time from the bound bean, so the listener gets 1 for a
                // gateway row and 2 for a lock row.
                int type = bean.getType();
                mClickListener.onClick(position, type);
            }
        });
        // Types other than 1 and 2 bind only the click handler, leaving the row's other views as
        // the recycled holder last had them.
        switch (bean.getType()) {
            case 1:
                //网关
                gatewayBind(holder, bean, devicePicUrl);
                break;
            case 2:
                //锁
                lockBind(holder, bean, devicePicUrl);
                break;
        }
    }

    /**
     * Shows the lock section and hides the gateway section, then loads the picture into the lock
     * image, showing a default drawable while loading and on error and caching every version on
     * disk.
     */
    private void lockBind(@NonNull DevicesHolder holder, ResDeviceBean bean, String devicePicUrl) {
        LogUtil.d("L-WL", "设备页ResDeviceBean："+bean.toString());
        String kinds = bean.getKinds();
        //图片的异步加载
        RequestOptions options = new RequestOptions().centerInside().placeholder("smartlock".equals("smartlock") ? R.drawable.ic_devicelist_default : R.drawable.ug_ic_default).diskCacheStrategy(DiskCacheStrategy.ALL).error("smartlock".equals("smartlock") ? R.drawable.ic_devicelist_default : R.drawable.ug_ic_default).priority(Priority.HIGH);
        Glide.with(mContext).load(devicePicUrl).apply(options).into(holder.iv_device_lock);
        holder.llDevice.setVisibility(View.VISIBLE);
        holder.llGateway.setVisibility(View.GONE);
        holder.tvKinds.setText(bean.getName());
        LogUtil.d("L-WL", "网关：" + bean.getHaveGateway());
        // The status row appears only when haveGateway is 1; for any other value it is hidden and
        // no state is bound.
        if (bean.getHaveGateway() == 1) {
            LogUtil.d("L-WL", "H1W ====" + bean.getName() + " == abc === " + bean.getKinds());
            holder.llWhetherGateway.setVisibility(View.VISIBLE);
            // Offline locks get grey icons whatever their state, while the labels below still
            // follow the state values, e.g. offline with locked 1 shows a grey lock icon labelled
            // as locked.
            if (bean.getOnline() == 0) {
                holder.ivLockLine.setImageResource(R.drawable.ic_lock_line_stated);
                holder.ivLockShutdoor.setImageResource(R.drawable.ic_lock_close_ok_grey);
                holder.ivLockInsurance.setImageResource(R.drawable.ic_lock_bx);
                holder.ivLockLocked.setImageResource(R.drawable.ic_lock_close_grey);
            } else {
                holder.ivLockLine.setImageResource(R.drawable.ic_lock_line_normal);
                //关门
                holder.ivLockShutdoor.setImageResource(bean.getShutDoor() == 0 ? R.drawable.ic_lock_suo : R.drawable.ic_lock_suo_stated);
                holder.ivLockLocked.setImageResource(bean.getLocked() == 0 ? R.drawable.ic_lock_close_normal : R.drawable.ic_lock_close_stated);
                holder.ivLockInsurance.setImageResource(bean.getInsurance() == 0 ? R.drawable.ic_lock_bx_normal : R.drawable.ic_lock_bx_stated);
            }
            holder.tvLockShutdoor.setText(bean.getShutDoor() == 0 ? R.string.label_devicefragment_unshutDoor : R.string.label_devicefragment_shutDoor);
            holder.tvLockLocked.setText(bean.getLocked() == 0 ? R.string.label_devicefragment_unlocked : R.string.label_devicefragment_locked);
            holder.tvLockInsurance.setText(bean.getInsurance() == 0 ? R.string.label_devicefragment_uninsurance : R.string.label_devicefragment_insurance);
            holder.tvLockOnlineProtection.setText(bean.getOnline() == 0 ? R.string.label_devicefragment_offline : R.string.label_devicefragment_online);

            //根据子型号去展示功能项
            RspLockKindsFunSwitcherBean.ModelBean modelBean = getModelBean(kinds);

            // The feature panels are shown or hidden here according to the current model. A
            // missing model leaves them as they were.
            if (modelBean != null) {
                // Each model flag follows the same rule: 0 hides its panel and any other value
                // shows it.
                if (modelBean.getOnline() == 0) {
                    //1-开，0-关
                    holder.flLockOnline.setVisibility(View.GONE);
                } else {
                    holder.flLockOnline.setVisibility(View.VISIBLE);
                }
                if (modelBean.getLocked() == 0) {
                    holder.flLockLocked.setVisibility(View.GONE);
                } else {
                    holder.flLockLocked.setVisibility(View.VISIBLE);
                }
                if (modelBean.getInsurance() == 0) {
                    holder.flLockInsurance.setVisibility(View.GONE);
                } else {
                    holder.flLockInsurance.setVisibility(View.VISIBLE);
                }
                if (modelBean.getShutDoor() == 0) {
                    holder.flShutDoor.setVisibility(View.GONE);
                } else {
                    holder.flShutDoor.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.llWhetherGateway.setVisibility(View.GONE);
        }
    }

    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String kinds) {
        RspLockKindsFunSwitcherBean.ModelBean modelBean = null;
        String kindsFunSwitchShow = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + kindsFunSwitchShow);
        RspLockKindsFunSwitcherBean rspLockKindsFunSwitcherBean = GsonUtil.getGson().fromJson(kindsFunSwitchShow, RspLockKindsFunSwitcherBean.class);
        Iterator<RspLockKindsFunSwitcherBean.ModelBean> iterator = rspLockKindsFunSwitcherBean.getModel().iterator();
        while (iterator.hasNext()){
             modelBean = iterator.next();
            if (kinds.equals(modelBean.getKinds())) {
                return modelBean;
            }
        }
        return null;
    }

    /**
     * Shows the gateway section and hides the lock section; online 0 gives the offline line icon
     * and label, any other value the online ones. The picture goes into the gateway logo with
     * Glide's automatic disk caching.
     */
    private void gatewayBind(@NonNull DevicesHolder holder, ResDeviceBean bean, String devicePicUrl) {
        //图片的异步加载
        RequestOptions options = new RequestOptions().fitCenter().placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error("smartlock".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(devicePicUrl).apply(options).into(holder.ivDeviceLogo);
        holder.llDevice.setVisibility(View.GONE);
        holder.llGateway.setVisibility(View.VISIBLE);
        holder.tvGatewayKinds.setText(bean.getName());
        holder.ivGateWayLine.setImageResource(bean.getOnline() == 0 ? R.drawable.ic_lock_line_stated : R.drawable.ic_lock_line_normal);
        holder.tvGatewayShutdoor.setText(bean.getOnline() == 0 ? R.string.label_devicefragment_offline : R.string.label_devicefragment_online);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * One holder serves both device kinds, so lock and gateway views are all looked up here and
     * the bind methods choose which section is visible.
     */
    class DevicesHolder extends RecyclerView.ViewHolder {
        //获取子控件
        RelativeLayout rlMain;

        LinearLayout llWhetherGateway, llGateway, llDevice;

        TextView tvName, tvKinds, tvBattery, tvLockShutdoor, tvLockLocked, tvLockInsurance, tvGatewayKinds, tvGatewayShutdoor, tvLockOnlineProtection;

        ImageView ivDeviceLogo, iv_device_lock, ivLockLine, ivLockShutdoor, ivLockInsurance, ivLockLocked, ivGateWayLine;

        FrameLayout flLockOnline, flLockLocked, flLockInsurance, flShutDoor;

        public DevicesHolder(View itemView) {
            super(itemView);
            ivDeviceLogo = itemView.findViewById(R.id.iv_device_logo);
            iv_device_lock = itemView.findViewById(R.id.iv_device_lock);
            ivLockLine = itemView.findViewById(R.id.iv_lock_line);
            ivLockShutdoor = itemView.findViewById(R.id.iv_lock_shutdoor);
            ivLockInsurance = itemView.findViewById(R.id.iv_lock_insurance);
            ivLockLocked = itemView.findViewById(R.id.iv_lock_locked);
            tvKinds = itemView.findViewById(R.id.tv_kinds);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLockShutdoor = itemView.findViewById(R.id.tv_lock_shutdoor);
            tvLockLocked = itemView.findViewById(R.id.tv_lock_locked);
            tvLockInsurance = itemView.findViewById(R.id.tv_lock_insurance);
            tvLockOnlineProtection = itemView.findViewById(R.id.tv_lock_onlineProtection);


            rlMain = itemView.findViewById(R.id.rl_main);
            llDevice = itemView.findViewById(R.id.ll_device);

            flLockOnline = itemView.findViewById(R.id.fl_lock_online);
            flLockLocked = itemView.findViewById(R.id.fl_lock_locked);
            flLockInsurance = itemView.findViewById(R.id.fl_lock_insurance);
            flShutDoor = itemView.findViewById(R.id.fl_shut_door);
            //网关
            llWhetherGateway = itemView.findViewById(R.id.ll_whether_gateway);
            llGateway = itemView.findViewById(R.id.ll_gateway);
            tvGatewayKinds = itemView.findViewById(R.id.tv_gateway_kinds);
            tvGatewayShutdoor = itemView.findViewById(R.id.tv_gateway_shutdoor);
            ivGateWayLine = itemView.findViewById(R.id.iv_gateway_line);
        }
    }
}
