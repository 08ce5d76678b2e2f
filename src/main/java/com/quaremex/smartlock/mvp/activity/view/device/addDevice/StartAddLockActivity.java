/*
 * Runs the lock-binding flow inside one container, lay_container, showing one step fragment at a
 * time: start, network, adding, password entry, success or error. Launch extras give the gateway
 * ID, the gateway flags and KIND_LOCK. initWidget builds StartAddLockPresenter from them and shows
 * the start fragment, and initData then attaches this view to it. The presenter and the step
 * fragments call the step methods here through StartAddLockContract.View and AddLockTrigger; those
 * methods record the shown fragment in mCurFragment and replace the container. Bluetooth results
 * reach onEventMsg on the main thread through EventBus and are passed to the presenter or turned
 * into the error step.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.bean.eventBean.BleConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.StartAddLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.StartAddLockPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddLockNetFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddLockTrigger;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddStartFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddingLockFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.InputPwdFragment;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class StartAddLockActivity extends BaseMvpActivity<StartAddLockPresenter> implements StartAddLockContract.View, AddLockTrigger, Serializable {

    /**
     * These extra keys are shared with the launching screens; GATEWAY_EXIST and GATEWAY_RETURN are
     * also reused as keys in the success fragment's arguments.
     */
    public static final String GATEWAY_ID = "GATEWAY_ID";
    public static final String HOME_ID = "HOME_ID";
    public static final String GATEWAY_EXIST = "GATEWAY_EXIST";
    public static final String KIND_LOCK = "KIND_LOCK";
    public static final String GATEWAY_RETURN = "GATEWAY_RETURN";

    private Fragment mAddStartFragment;
    private Fragment mAddLockNetFragment;
    private Fragment mAddingFragment;
    private Fragment mAddSucceedFragment;
    private Fragment mInputPwdFragment;
    private Fragment mAddErrorFragment;

    /**
     * Holds the fragment now in the container. Step methods and back handling compare it by
     * reference with the fields above, which stay null until their step is first shown.
     */
    private Fragment mCurFragment;

    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    /**
     * Null stands for no gateway here, but adding() turns it back into 0 and leaves the field at 0
     * afterwards.
     */
    private Long mGatewayId;

    /**
     * Starts from the GATEWAY_EXIST extra and is overwritten by a non-null value from
     * onAddLockSuccess before it is handed to the success fragment.
     */
    public int mGatewayExist;

    private String mSC;
    private int mIsGatewayReturn;

    private long mHomeId;

    public static void show(Context pContext, Bundle pBundle) {
        Intent vI = new Intent(pContext, StartAddLockActivity.class);
        vI.putExtras(pBundle);
        pContext.startActivity(vI);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_start_add_lock;
    }

    @Override
    protected boolean initArgs(Bundle pBundle) {

        // getLong returns 0 when the key is missing, so a launch without GATEWAY_ID, such as the
        // skip from SearchNoGatewayActivity, also ends up null.
        mGatewayId = pBundle.getLong(GATEWAY_ID);

        if (mGatewayId == 0) { //网关ID为0时视为没有网关
            mGatewayId = null;
        }

        mHomeId = SaveUtil.loadHomeId();

        LogUtil.d("L-WL","bang绑定开始=====homeid：" + mHomeId);

        // A missing GATEWAY_EXIST or GATEWAY_RETURN reads as 0, and a missing KIND_LOCK reads as
        // null.
        mGatewayExist = pBundle.getInt(GATEWAY_EXIST);

        mSC = pBundle.getString(KIND_LOCK);

        mIsGatewayReturn = pBundle.getInt(GATEWAY_RETURN);

        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The presenter is built below from the gateway ID and return flag read in initArgs, so
        // initArgs must have run first; initData relies on the presenter already existing.
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        //初始化 P 层
        mPresenter = new StartAddLockPresenter(this, mGatewayId, mIsGatewayReturn);

        mAddStartFragment = new AddStartFragment();
        //给fragment传入数据
        Bundle vBundle = new Bundle();
        vBundle.putString(KIND_LOCK, mSC);
        mAddStartFragment.setArguments(vBundle);

        mCurFragment = mAddStartFragment;

        // add is used rather than replace because the container is empty at this point; every
        // later step swaps with replace, and none uses the back stack.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lay_container, mCurFragment)
                .commit();
    }

    @Override
    protected void initData() {
        super.initData();

        // Must follow initWidget, which created mPresenter.
        mPresenter.attachView(this);
    }

    @Override
    public void onAddLockSuccess(long lockId, long lockUserId, String kind, Integer gatewayExist, String pic) {
        // A null gatewayExist keeps the value from the launch extras; for example, an extra of 1
        // and a callback value of null still pass 1 to the success page.
        if (gatewayExist != null) {
            mGatewayExist = gatewayExist;
        }
        LogUtil.d("L-WL","锁绑定成功 gatewayExist："+gatewayExist);


        //展示添加状态
        addSucceed(lockId, lockUserId, kind, pic);
    }

    @Override
    public String onBleError(String errorText) {
        //展示添加失败
        Bundle vBundle = new Bundle();
        vBundle.putString("ERROR_TEXT", errorText);
        // addError records the error fragment as current before the disconnect below, so a
        // disconnect event that follows finds the error page already shown and does not raise it
        // again.
        addError(vBundle);

        BleManager.getManager().disconnect();

        return null;
    }

    @Override
    public void network() {
        addNeting();
    }

    @Override
    public void inputPwdSkip(int pwd) {
        inputPwd(pwd);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        // If the popup exists, it is shown centred over mRootMain unless it is already visible; if
        // it does not exist yet, initLoading from the base class is called instead.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }

        } else {
            initLoading();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void newLockNetwork() {
        addNeting();
    }

    @Override
    public void adding() {
        Bundle vBundle = new Bundle();

        // A null gateway ID is replaced by 0 so that putLong has a value; for example, a
        // no-gateway launch passes gatewayID 0 to AddingLockFragment.
        if (mGatewayId == null) {
            mGatewayId = 0l;
        }

        vBundle.putLong("gatewayID", mGatewayId);//传入gatwayID 为AddingLockFragmnent 调接口准备
        vBundle.putLong("homeID", mHomeId);

        // The cast requires the presenter to implement Serializable, otherwise it throws
        // ClassCastException; the fragment receives the presenter under the key abc.
        Serializable serializable = (Serializable) mPresenter;
        vBundle.putSerializable("abc", serializable);

        // Both branches set fresh arguments and replace the container; the check only decides
        // whether the fragment must be created and recorded in mCurFragment.
        if (mCurFragment != mAddingFragment) {
            if (mAddingFragment == null) {
                mAddingFragment = new AddingLockFragment();
            }
            mAddingFragment.setArguments(vBundle);
            mCurFragment = mAddingFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddingFragment)
                    .commit();
        } else {
            mAddingFragment.setArguments(vBundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddingFragment)
                    .commit();
        }
    }

    @Override
    public void inputPwd(int pwd) {
        // Follows the same pattern as adding: the password value goes in as KEY_PWD alongside the
        // presenter under abc, and the fragment is put in the container again even if it is
        // already current.
        if (mCurFragment != mInputPwdFragment) {
            if (mInputPwdFragment == null) {
                mInputPwdFragment = new InputPwdFragment();
            }

            Bundle vBundle = new Bundle();
            vBundle.putInt("KEY_PWD", pwd);

            Serializable serializable = (Serializable) mPresenter;
            vBundle.putSerializable("abc", serializable);

            mInputPwdFragment.setArguments(vBundle);

            mCurFragment = mInputPwdFragment;

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mInputPwdFragment)
                    .commit();
        } else {
            Bundle vBundle = new Bundle();
            vBundle.putInt("KEY_PWD", pwd);

            Serializable serializable = (Serializable) mPresenter;
            vBundle.putSerializable("abc", serializable);

            mInputPwdFragment.setArguments(vBundle);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mInputPwdFragment)
                    .commit();
        }
    }

    @Override
    public void addNeting() {
        // No arguments are set here, and an already current network fragment is still replaced in
        // the container.
        if (mCurFragment != mAddLockNetFragment) {
            if (mAddLockNetFragment == null) {
                mAddLockNetFragment = new AddLockNetFragment();
            }

            mCurFragment = mAddLockNetFragment;

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddLockNetFragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddLockNetFragment)
                    .commit();
        }
    }

    @Override
    public void addSucceed(long lockId, long lockUserId, String kind, String pic) {
        if (mCurFragment != mAddSucceedFragment) {
            if (mAddSucceedFragment == null) {
                mAddSucceedFragment = new AddSucceedFragment();
            }

            // The arguments carry the current mGatewayExist, possibly updated by onAddLockSuccess,
            // and mIsGatewayReturn from the launch extras.
            Bundle vBundle = new Bundle();
            vBundle.putLong("KEY_LOCK_ID", lockId);
            vBundle.putLong("KEY_LOCK_USER_ID", lockUserId);
            vBundle.putString("KEY_LOCK_KINDS", kind);
            vBundle.putInt(GATEWAY_EXIST, mGatewayExist);
            vBundle.putInt(GATEWAY_RETURN, mIsGatewayReturn);
            vBundle.putString("BUNDLE_PIC_URL", pic);
            mAddSucceedFragment.setArguments(vBundle);
            mCurFragment = mAddSucceedFragment;

            // Both branches dismiss the loading popup before the swap.
            hideLoading();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddSucceedFragment)
                    .commit();
        } else {
            Bundle vBundle = new Bundle();
            vBundle.putLong("KEY_LOCK_ID", lockId);
            vBundle.putLong("KEY_LOCK_USER_ID", lockUserId);
            vBundle.putString("KEY_LOCK_KINDS", kind);
            vBundle.putInt(GATEWAY_EXIST, mGatewayExist);
            vBundle.putInt(GATEWAY_RETURN, mIsGatewayReturn);
            vBundle.putString("BUNDLE_PIC_URL", pic);
            mAddSucceedFragment.setArguments(vBundle);

            hideLoading();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddSucceedFragment)
                    .commit();
        }
    }

    @Override
    public void addError(Bundle pBundle) {
        if (mCurFragment != mAddErrorFragment) {
            if (mAddErrorFragment == null) {
                mAddErrorFragment = new AddErrorFragment();
            }
            // pBundle is used as the arguments unchanged; onBleError supplies one that holds
            // ERROR_TEXT.
            mAddErrorFragment.setArguments(pBundle);
            mCurFragment = mAddErrorFragment;
            hideLoading();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddErrorFragment)
                    .commit();
        } else {
            mAddErrorFragment.setArguments(pBundle);
            hideLoading();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lay_container, mAddErrorFragment)
                    .commit();
        }
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Before a result is shown, the presenter disconnects and the default back runs, which
        // finishes the activity because no back stack entries exist. After success or error,
        // Bluetooth is disconnected directly, the activity finishes, the add status is saved as
        // true and MainActivity2 is opened.
        if (mCurFragment != mAddSucceedFragment && mCurFragment != mAddErrorFragment) {
            mPresenter.disconnect();
            super.onBackPressed();

        } else {
            BleManager.getManager().disconnect();

            finish();
            SaveUtil.saveAddStatue(true);
            MainActivity2.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs after the first back branch above, so the presenter's disconnect can be
        // called a second time on the same exit.
        mPresenter.disconnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object msg) {
        if (msg instanceof BleCommandBean) {
            BleCommandBean vBleCommandBean = (BleCommandBean) msg;
            Log.d("L-WL", "onEventMsg: "+vBleCommandBean.toString());

            //命令结果，10 为绑定锁命令
            if (vBleCommandBean.getCommand() == 10) {
                // State 0 shows the error page, hides loading and reports 0 to the presenter;
                // state 1 only reports 1; any other state is ignored.
                switch (vBleCommandBean.getState()) {
                    case 0:
                        //绑定失败，展示失败页面
                        onBleError("绑定失败");

                        hideLoading();

                        mPresenter.bindLockResult(0);

                        break;
                    case 1:
                        mPresenter.bindLockResult(1);
                        break;
                    default:
                        break;
                }
            }
        }else if (msg instanceof BleConnectBean){
            int connectState = ((BleConnectBean) msg).getConnectState();
            switch (connectState){
                case 16: //已连接
                    break;
                case 32: //已断开
                    // A disconnect during an unfinished step shows the error page. Once success or
                    // error is shown the event is ignored, so a later disconnect does not replace
                    // the result.
                    if (mCurFragment != mAddErrorFragment && mCurFragment != mAddSucceedFragment){
                        onBleError("绑定失败");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result is forwarded only to the success fragment, without calling the superclass.
        mAddSucceedFragment.onActivityResult(requestCode, resultCode, data);
    }
}
