/*
 * First step of adding a lock. It shows a guide image for the product code given in the arguments,
 * or the rl_unknown panel when none is given, and asks for Bluetooth to be switched on. The submit
 * button hands over to the host through AddLockTrigger.adding() only while Bluetooth is on.
 * Otherwise it asks again to open Bluetooth, and the user must press once more.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

public class AddStartFragment extends BaseFragment {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;


    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.rl_unknown)
    RelativeLayout mRlUnknown;


    private String mSC;

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * AddLockTrigger fails there with ClassCastException.
     */
    private AddLockTrigger mAddLockTrigger;

    /**
     * 图片拼装成 域名 + 'lock_guide_'+SC+'_1.gif'
     * 静态资源二级域名路径
     */
    private String imgUrl = SaveUtil.getPictureDomain();


    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public AddStartFragment() {
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_start;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        //sc为产品sc
        mSC = bundle.getString("KIND_LOCK");

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mAddLockTrigger = (AddLockTrigger) context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // mSC is null when the arguments lacked KIND_LOCK, which selects the rl_unknown panel
        // instead of the image.
        if (mSC != null) {
            mIvLogo.setVisibility(View.VISIBLE);
            mRlUnknown.setVisibility(View.GONE);

            // With mSC "A1", this appends lock_guide_A1_1.gif to the picture domain read when the
            // fragment was constructed.
            imgUrl = imgUrl + "lock_guide_" + mSC + "_1.gif";
            LogUtil.d("L-WL", "图片地址==== " + imgUrl);
            // Glide shows the placeholder while loading and the error drawable if the URL cannot
            // be loaded.
            final RequestOptions ropt = new RequestOptions()


                    .fitCenter()
                    .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_addlock_default : R.drawable.ug_ic_addlock_default) //预加载图片
                    .error("smartlock".equals("smartlock") ? R.drawable.ic_addlock_default : R.drawable.ug_ic_addlock_default) //异常时候显示的图片

                    .diskCacheStrategy(DiskCacheStrategy.ALL); //缓存全尺寸
            Glide.with(this)
                    .load(imgUrl)
                    .apply(ropt)
                    .into(mIvLogo);
        } else {
            mIvLogo.setVisibility(View.GONE);
            mRlUnknown.setVisibility(View.VISIBLE);

        }


    }

    @Override
    protected void initData() {
        super.initData();


        // Asks for Bluetooth early; onViewClicked checks again because it may still be off when
        // the button is pressed.
        if (!BleManager.getManager().isBleOpen()) {
            BleManager.getManager().openBle();
        }

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        if (BleManager.getManager().isBleOpen()) {
            //监听执行通知
            mAddLockTrigger.adding();
        } else {
            BleManager.getManager().openBle();
        }

    }
}
