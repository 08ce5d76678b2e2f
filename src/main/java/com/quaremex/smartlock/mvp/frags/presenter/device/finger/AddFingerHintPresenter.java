/*
 * Starts fingerprint enrolment on a lock over Bluetooth and moves the screen on once the lock
 * confirms the start. bleAddFinger sends the command. The confirmation arrives later as an
 * EventBus event, which onEventBle turns into the view's jump.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.finger;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.ble.BleStartAddFingerBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerHintContract;
import com.quaremex.smartlock.mvp.frags.model.device.finger.AddFingerHintModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddFingerHintPresenter extends BasePresenter<AddFingerHintContract.View> implements AddFingerHintContract.Presenter {

    private AddFingerHintContract.Model mModel = new AddFingerHintModel();
    private Context mContext;

    public AddFingerHintPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void bleAddFinger(String hardwareId) {
        BleManager.getManager().sendAddFinger(hardwareId);
    }

    /**
     * Delivered on the main thread so the view can be driven directly. Because the parameter is
     * Object, every posted event arrives here, and all but BleStartAddFingerBean are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object t){
        if(t instanceof BleStartAddFingerBean){
            if(mView!=null){
                mView.jump();
            }
        }
    }

}
