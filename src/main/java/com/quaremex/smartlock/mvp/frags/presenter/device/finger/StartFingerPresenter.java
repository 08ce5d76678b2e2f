/*
 * Handles the two server calls made before fingerprint enrolment starts: registering a fingerprint
 * entry, and asking the server to encrypt the lock's hardware id for that lock. Both follow the
 * same pattern: attached-view check, network check with a toast, loading, then a NetManager post.
 * The reply either reaches the view or becomes a message or error. The lock id is fixed per
 * presenter by the constructor and is sent with every encryption request.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.finger;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.mvp.frags.model.device.finger.StartFingerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class StartFingerPresenter extends BasePresenter<StartFingerContract.View> implements StartFingerContract.Presenter {

    private StartFingerContract.Model mModel = new StartFingerModel();
    private Context mContext;
    /**
     * Set once in the constructor and copied into each ReqEncryptForLockBean.
     */
    private long mLockId;

    public StartFingerPresenter(Context context,long lockId){
        this.mContext = context;
        this.mLockId = lockId;
    }

    @Override
    public void addFingerprint(ReqAddFingerprintBean bean) {
        // A detached view makes the call a no-op, with no toast.
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Loading is shown only after both guards pass, so an early return never leaves it on
        // screen.
        if (mView != null) mView.showLoading();
        NetManager.doHttpPostRequest(mModel.addFingerprint(bean), new NetCallBack<RspAddFingerprintBean>() {

            @Override
            public void success(RspAddFingerprintBean rspAddFingerprintBean) {
                // Loading is hidden before the result is handed on, here and in both failure
                // paths.
                if (mView != null) {
                    mView.hideLoading();
                    mView.addFingerprintOnSuccess(rspAddFingerprintBean);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    @Override
    public void encryptForLock(String hardwareId) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) mView.showLoading();
        // The caller supplies only the hardware id, which is stored as the hex string; the lock id
        // always comes from the field.
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(mLockId);
        bean.setHexStr(hardwareId);
        NetManager.doHttpPostRequest(mModel.encryptForLock(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean rspEncryptForLockBean) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    // Only the ctext field of the reply reaches the view, through addingFinger.
                    mView.addingFinger(rspEncryptForLockBean.getCtext());
                }
            }

            // On server or network failure the loading shown above is hidden and the view gets
            // the message or error.
            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }


}
