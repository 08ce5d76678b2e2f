/*
 * Drives the fingerprint enrolment screen. It sends the add-finger command over Bluetooth, turns
 * Bluetooth events into progress and finish updates on the view, and posts the final outcome to
 * the server. Progress and result both arrive through onEventBle, keyed by the command string of a
 * BleBean.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.finger;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.ble.BleAddFingerBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.eventBean.BleAddFingerStepBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerContract;
import com.quaremex.smartlock.mvp.frags.model.device.finger.AddFingerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddingFingerPresenter extends BasePresenter<AddFingerContract.View> implements AddFingerContract.Presenter {

    private AddFingerContract.Model mModel = new AddFingerModel();
    private Context mContext;

    public AddingFingerPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void bleAddFinger(String hardwareId) {
        BleManager.getManager().sendAddFinger(hardwareId);
    }

    /**
     * Tells the server how the enrolment ended; the screen shows the lock's result itself, so only a
     * refusal is shown.
     */
    @Override
    public void addFingerprintResult(ReqAddFingerprintResultBean bean) {
        if (!isViewAttached()) {
            return;
        }
        // No loading is shown or hidden here, and success and transport failure leave the view as
        // it is.
        NetManager.doHttpPostRequest(mModel.addFingerprintResult(bean), new NetCallBack<RspAddFingerprintResultBean>() {
            @Override
            public void success(RspAddFingerprintResultBean rsp) {
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object t){
        // Only BleBean events are read; any other object posted on the bus passes through
        // untouched.
        if(t instanceof BleBean){
            BleBean bean = (BleBean) t;
            if("BLE_ADD_FINGER_STEP".equals(bean.getCmd())){
                // The cast assumes the payload type matches the command. A BLE_ADD_FINGER_STEP
                // event carrying another type would throw ClassCastException here on the main
                // thread.
                BleAddFingerStepBean b = (BleAddFingerStepBean) bean.getT();
                if(mView!=null){
                    mView.changeFingerGif(b.getStep());
                }
            }else if("BLE_ADD_FINGER".equals(bean.getCmd())){
                // The same rule holds for the final result: the payload must be a
                // BleAddFingerBean, and its result is handed to the view as given.
                BleAddFingerBean b = (BleAddFingerBean) bean.getT();
                if(mView!=null){
                    mView.addFinish(b.getResult());
                }
            }
        }
    }
}
