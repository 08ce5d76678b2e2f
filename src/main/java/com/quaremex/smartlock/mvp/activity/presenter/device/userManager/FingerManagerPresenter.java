/*
 * Lists and deletes one lock user's fingerprints by relaying server-encrypted commands to the lock
 * over Bluetooth. getFinger asks the server for an encrypted query and sends it through
 * BleManager. The lock's BLE_GET_FINGER reply is split into open, fortify and stress fingerprint
 * numbers for the view, and that step also clears the loading state. deleteFingerprint packs the
 * user id and a finger number into hex, has it encrypted under command 6 and sends it to the lock;
 * a BLE_DEL_FINGER result of 1 runs getFinger again so the list refreshes. The lock and user ids
 * are fixed at construction and used by both getFinger and the delete path.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqObtainFingerprintNumsBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspObtainFingerprintNumsBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelFingerBean;
import com.quaremex.smartlock.bean.eventBean.BleFingerNumsBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.FingerManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.FingerManagerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class FingerManagerPresenter extends BasePresenter<FingerManagerContract.View> implements FingerManagerContract.Presenter {
    private FingerManagerContract.Model mModel = new FingerManagerModel();
    /**
     * Singleton cached once; every Bluetooth send in this class goes through it.
     */
    private BleManager mBleManager;
    private long mLockId, mLockUserId;
    private Context mContext;

    public FingerManagerPresenter(Context context, long id, long userId) {
        this.mContext = context;
        this.mBleManager = BleManager.getManager();
        this.mLockId = id;
        this.mLockUserId = userId;
    }

    /**
     * Builds the query from the stored ids; this is both the first load and the reload after a
     * successful delete.
     */
    @Override
    public void getFinger() {
        ReqObtainFingerprintNumsBean bean = new ReqObtainFingerprintNumsBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        obtainFingerprintNums(bean);
    }

    /**
     * Reports a delete outcome given by the caller to the server; a success tells the view and
     * clears loading.
     */
    @Override
    public void deleteFingerprintResult(ReqDeleteFingerprintResultBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.deleteFingerprintResult(bean), new NetCallBack<RspBean>() {
            @Override
            public void success(RspBean listRspBean) {
                LogUtil.d("L-WL", "listRspBean === " + listRspBean.toString());
                if (mView != null) {
                    mView.deleteFingerprintResultOnSuccess();
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (mView != null) {
                    mView.onError(t);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void obtainFingerprintNums(ReqObtainFingerprintNumsBean bean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // Loading stays up until the BLE_GET_FINGER event is handled or the server request fails.
        NetManager.doHttpPostRequest(mModel.obtainFingerprintNums(bean), new NetCallBack<RspObtainFingerprintNumsBean>() {
            @Override
            public void success(RspObtainFingerprintNumsBean rsp) throws Exception {
                // The query ciphertext goes straight to the lock; the view is updated only by the
                // BLE_GET_FINGER event.
                String ctext = rsp.getCtext();
                mBleManager.sendGetFinger(ctext);
            }


            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (mView != null) {
                    mView.onError(t);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Request layout: the bytes of mLockUserId, then one byte for the finger number. If
     * longToBytes yields 8 bytes, the array is 9 long. The cast keeps only the low 8 bits, so
     * number 3 becomes 0x03 and 258 becomes 0x02.
     */
    @Override
    public void deleteFingerprint(FingerNameAndNumBean fingerNumBean) {
        byte[] lockUserIdBytes = HexUtil.longToBytes(mLockUserId);
        byte num = (byte) fingerNumBean.getNum();
        byte[] requestBytes = new byte[lockUserIdBytes.length + 1];
        for (int i = 0; i < lockUserIdBytes.length; i++) {
            requestBytes[i] = lockUserIdBytes[i];
        }
        requestBytes[lockUserIdBytes.length] = num;
        // Command 6 travels only to the success callback, which uses it to choose sendDelFinger;
        // it is not placed in the hex string.
        encryptForLock((byte) 6, HexUtil.bytes2HexStr(requestBytes));
    }


    /**
     * Encrypts hexStr for mLockId on the server; with no view or network it returns before
     * building the request.
     */
    @Override
    public void encryptForLock(byte cmd, String hexStr) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(mLockId);
        bean.setHexStr(hexStr);
        // Unlike the other requests, this one shows no loading state (the delete tap shows it);
        // failures are reported and clear it.
        NetManager.doHttpPostRequest(mModel.encryptForLock(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean bean) throws Exception {
                LogUtil.d("L-WL", "加密数据：" + bean.toString());
                // 6 为删除指纹指令
                if (cmd == 6) {
                    // Any other cmd value is encrypted but nothing is sent to the lock.
                    mBleManager.sendDelFinger(bean.getCtext());
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (mView != null) {
                    mView.onError(t);
                    mView.hideLoading();
                }
            }
        });
    }


    // 8位十六进制串拆成4个指纹编号；2位串为单个编号，0xFF 视为 0
    private List<FingerNameAndNumBean> bleChangeFingerList(String nums) {
        int rang = nums.length();
        // Lengths other than 8 or 2 return null, which the caller skips. The 8-character case does
        // not apply the 0xFF rule: "01ff0300" gives 1, 255, 3, 0, while "ff" alone gives 0.
        if (rang == 8) {
            String num1 = nums.substring(0, 2).toLowerCase();
            String num2 = nums.substring(2, 4).toLowerCase();
            String num3 = nums.substring(4, 6).toLowerCase();
            String num4 = nums.substring(6, rang).toLowerCase();
            List<String> list = new ArrayList<>();
            list.add(num1);
            list.add(num2);
            list.add(num3);
            list.add(num4);
            return str2List(list);
        } else if (rang == 2) {
            List<FingerNameAndNumBean> list = new ArrayList<>();
            FingerNameAndNumBean fnb = new FingerNameAndNumBean();
            // Integer.valueOf with radix 16 throws NumberFormatException on a non-hex pair such as
            // "zz"; the same holds in str2List.
            int num = Integer.valueOf(nums, 16);
            if (num == 0 || num == 255) {
                num = 0;
            }
            fnb.setNum(num);
            list.add(fnb);
            return list;
        }
        return null;
    }

    /**
     * Parses each two-character hex string into a number, keeping the input order.
     */
    private List<FingerNameAndNumBean> str2List(List<String> strings) {
        List<FingerNameAndNumBean> fingerNumBeen = new ArrayList<>();
        for (String string : strings) {
            FingerNameAndNumBean fnb = new FingerNameAndNumBean();
            fnb.setNum(Integer.valueOf(string, 16));
            fingerNumBeen.add(fnb);
        }
        return fingerNumBeen;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        if (o instanceof BleBean) {
            BleBean bleBean = (BleBean) o;
            if ("BLE_GET_FINGER".equals(bleBean.getCmd())) {
                BleFingerNumsBean bleFingerNumsBean = (BleFingerNumsBean) bleBean.getT();
                String ctext = bleFingerNumsBean.getCtext();
                // Reply layout: characters 0 to 8 hold four open-finger numbers, 8 to 10 the
                // fortify number and the rest the stress number. A ctext shorter than 10
                // characters makes substring throw. The stress part is shown only if its length is
                // 2 or 8, and then only its first number. Example: "0102ff00" + "05" + "ff" gives
                // open 1, 2, 255, 0, fortify 5 and stress 0.
                String openFinger = ctext.substring(0, 8);
                String fortifyFinger = ctext.substring(8, 10);
                String stressFinger = ctext.substring(10);

                // The open list is parsed even with no view attached; the fortify and stress parts
                // are parsed only when a view is attached.
                List<FingerNameAndNumBean> fingerNumBeenOpen = bleChangeFingerList(openFinger);
                if (mView != null) {
                    if (fingerNumBeenOpen != null) {
                        if (!fingerNumBeenOpen.isEmpty()) {
                            mView.showOpenFinger(fingerNumBeenOpen);
                        }
                    }
                    List<FingerNameAndNumBean> fortifyFingerNumBeen = bleChangeFingerList(fortifyFinger);
                    if (fortifyFingerNumBeen != null) {
                        if (!fortifyFingerNumBeen.isEmpty()) {
                            mView.showFortifyFinger(fortifyFingerNumBeen.get(0));
                        }
                    }
                    List<FingerNameAndNumBean> stressFingerNumBeen = bleChangeFingerList(stressFinger);
                    if (stressFingerNumBeen != null) {
                        if (!stressFingerNumBeen.isEmpty()) {
                            mView.showStressFinger(stressFingerNumBeen.get(0));
                        }
                    }
                    // Ends the loading state started in obtainFingerprintNums.
                    mView.hideLoading();
                }

            } else if ("BLE_DEL_FINGER".equals(bleBean.getCmd())) {
                BleDelFingerBean bleDelFingerBean = (BleDelFingerBean) bleBean.getT();
                // Result 1 reloads via getFinger, which shows loading again and repeats the server
                // and lock round trip; 0 shows a failure message; other values are ignored.
                switch (bleDelFingerBean.getResult()) {
                    case 1:
                        getFinger();
                        break;
                    case 0:
                        if (mView != null) {
                            mView.showMsg("删除指纹失败！");
                        }
                        break;
                }
            }
        }
    }


}
