/*
 * Shows the animated, step-by-step fingerprint enrolment screen. Widget setup plays the first
 * step's animation. The presenter then reports progress through changeFingerGif, which updates a
 * step counter and swaps the animation, and reports completion through addFinish. addFinish sends
 * the enrolment result for this lock user to the presenter and tells the host, cast to
 * FingerTrigger on attach, that adding succeeded. The lock ids, finger name and command string
 * come from the argument bundle.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintResultBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.finger.AddingFingerPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.ToastUtil;

public class AddingFingerFragment extends BaseMvpFragment<AddingFingerPresenter> implements AddFingerContract.View {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    private FingerTrigger mFingerTrigger;
    @BindView(R.id.tv_finger_step)
    TextView mTvFingerStep;
    private String name;
    private String ctext;
    private long mLockId;
    private long mLockUserId;
    private int mType;

    /**
     * -1 means no result is pending; initData forwards any other value to the host.
     */
    private int mWakeUpResult=-1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_adding_finger;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFingerTrigger = (FingerTrigger) context;

    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        name = bundle.getString("FINGER_NAME");
        ctext = bundle.getString("FINGER_TEXT");
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mType = bundle.getInt("TYPE");

    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Step one's animation is loaded here because changeFingerGif maps only steps 2 to 9.
        Glide.with(this).asGif().load(R.drawable.gif_addingfinger_1).apply(requestOptions).into(mIvLogo);


    }

    @Override
    protected void initData() {

        super.initData();
        mPresenter = new AddingFingerPresenter(getActivity());
        mPresenter.attachView(this);
        // Runs right after the presenter is attached; with the initial -1, nothing is forwarded.
        if (mWakeUpResult!=-1){
            mFingerTrigger.triggerAddSucceed(mWakeUpResult);
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void changeFingerGif(int gif) {
        // The label is updated for every value, including values outside 2 to 9; for 5 it reads
        // step 5 of 9 in total, and gif_addingfinger_5 is loaded.
        mTvFingerStep.setText("现在是第"+gif+"步，总共有9步");
        switch (gif) {
            case 2:
                realChangeFingerGif(R.drawable.gif_addingfinger_2);
                break;
            case 3:
                realChangeFingerGif(R.drawable.gif_addingfinger_3);
                break;
            case 4:
                realChangeFingerGif(R.drawable.gif_addingfinger_4);
                break;
            case 5:
                realChangeFingerGif(R.drawable.gif_addingfinger_5);
                break;
            case 6:
                realChangeFingerGif(R.drawable.gif_addingfinger_6);
                break;
            case 7:
                realChangeFingerGif(R.drawable.gif_addingfinger_7);
                break;
            case 8:
                realChangeFingerGif(R.drawable.gif_addingfinger_8);
                break;
            case 9:
                realChangeFingerGif(R.drawable.gif_addingfinger_9);
                break;
                // Values outside 2 to 9 keep whichever animation is currently shown.
                default:break;
        }
    }

    @Override
    public void addFinish(int addResult) {
        // 录入完最后一步
        ReqAddFingerprintResultBean bean = new ReqAddFingerprintResultBean();
        // The request carries the lock id, the lock user id, the result code and the finger name
        // read from the arguments.
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setResult(addResult);
        bean.setName(name);
        mPresenter.addFingerprintResult(bean);
        // The host is told of success right after the report is handed to the presenter, without
        // waiting for the presenter's response.
        mFingerTrigger.triggerAddSucceed(addResult);
    }
    private void realChangeFingerGif(@DrawableRes @Nullable @RawRes Integer raw){
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                ;
        // Unlike the first animation, these loads set no disk cache strategy, so Glide's default
        // applies.
        Glide.with(this).asGif().load(raw).apply(requestOptions).into(mIvLogo);
    }
}
