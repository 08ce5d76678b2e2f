/*
 * Shows the prompt screen before fingerprint enrolment starts. The host activity is cast to
 * FingerTrigger on attach, and the argument bundle supplies the FINGER_TEXT command string.
 * Tapping start shows a loading popup and hands that string to the presenter's bleAddFinger. The
 * presenter then calls back either jump, which hides the popup and asks the host to show the
 * adding screen with the same string, or onError, which hides it and toasts the message.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerHintContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.finger.AddFingerHintPresenter;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

public class AddFingerHintFragment extends BaseMvpFragment<AddFingerHintPresenter> implements AddFingerHintContract.View {

    @BindView(R.id.btn_start)
    Button mBtnStart;


    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    private String ctext;
    private FingerTrigger mFingerTrigger;

    private long mLockId;
    private long mLockUserId;
    private int mType;
    Unbinder unbinder;
    private String name;

    @Override
    protected int getContentLayoutId() {

        return R.layout.fragment_add_finger_hint;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FingerTrigger; any other host makes this cast throw
        // ClassCastException.
        mFingerTrigger = (FingerTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // The bundle must not be null; absent keys give null for the strings and 0 for the
        // numbers.
        name = bundle.getString("FINGER_NAME");
        ctext = bundle.getString("FINGER_TEXT");
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mType = bundle.getInt("TYPE");

    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);


    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new AddFingerHintPresenter(getActivity());
        mPresenter.attachView(this);

    }

    @OnClick(R.id.btn_start)
    public void onViewClicked(View view) {
        LogUtil.d("L-WL", "指纹点击");
        showLoading();
        mPresenter.bleAddFinger(ctext);
        LogUtil.d("L-WL", "录入指纹："+ctext);
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void showLoading() {
        // Reuses an existing popup and skips showing it again when it is already visible; when
        // there is no popup yet, it only calls initLoading.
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
    public void jump() {

        hideLoading();
        // Passes the same command string onward, so the adding screen receives exactly what was
        // sent from here.
        mFingerTrigger.triggerAdding(ctext);

    }


}
