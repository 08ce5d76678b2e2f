/*
 * Shows the signed-in user's profile and a menu of rows, loads the user when the screen starts,
 * and sends each row tap to another screen or an event. initWidget creates a MorePresenter.
 * initData attaches this view to it and asks for the user with an empty ReqUserBean. The presenter
 * answers through getUserOnSuccess or onError. A successful reply fills the name and phone views,
 * stores the name and portrait path through SaveUtil, and loads the portrait with Glide.
 * onDestroyView detaches the presenter before the base class teardown.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.eventBean.CloseMoreMsgFragBean;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.ShoppingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.SysSetActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.MoreContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.MorePresenter;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class MoreMessageFragment extends BaseMvpFragment<MorePresenter> implements MoreContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_device_management)
    LinearLayout mLlDeviceManagement;
    @BindView(R.id.ll_device_msg)
    LinearLayout mLlDeviceMsg;
    @BindView(R.id.ll_account_set)
    LinearLayout mLlAccountSet;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.ll_sys_set)
    LinearLayout mLlSysSet;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.iv_main_head)
    RoundedImageView mIvMainHead;
    @BindView(R.id.txv_username)
    TextView mTxvUsername;
    @BindView(R.id.txv_phone)
    TextView mTxvPhone;
    /**
     * This presenter reference is set in initWidget, and initData and onDestroyView both use it,
     * so initWidget has to run before initData or attachView is called on null.
     */
    private MorePresenter mPresenter;


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The presenter is built from the host activity; this view is attached to it later, in
        // initData, not here.
        mPresenter = new MorePresenter(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // The request is sent as it is: no field is set on it before getUser is called.
        ReqUserBean bean = new ReqUserBean();
        mPresenter.getUser(bean);
    }

    /**
     * This screen shows no loading indicator, so both loading callbacks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that is torn down before initWidget has created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * One handler serves every clickable id, and the ids listed here must match the layout and the
     * bindings. ll_account_set is bound as a field but is not listed here, while ll_user_set and
     * ll_help take clicks without having a field.
     */
    @OnClick({R.id.fl_back, R.id.ll_home, R.id.ll_device_management, R.id.ll_device_msg, R.id.ll_help, R.id.ll_shop, R.id.ll_sys_set, R.id.ll_about, R
            .id.ll_user_set, R.id.iv_main_head})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control and the device-message row both post CloseMoreMsgFragBean on the
            // default EventBus; whatever subscribes to that event decides how this panel closes.
            case R.id.fl_back:
                EventBus.getDefault().post(new CloseMoreMsgFragBean());
                break;
            case R.id.ll_home:
                // This row opens MainActivity2 with no CustomClickUtil guard and leaves the host
                // activity running.
                MainActivity2.show(getActivity());

                break;
            case R.id.ll_device_management:
                // Each guarded row acts only when CustomClickUtil.isFastClick() returns true; when
                // it returns false, the tap does nothing.
                if (CustomClickUtil.isFastClick()) {
                    DeviceActivity.show(getActivity());
                    // Unlike the other rows, this one finishes the host activity after starting
                    // DeviceActivity, so pressing back from there does not come back here.
                    getActivity().finish();
                }

                break;

            case R.id.ll_device_msg:
                EventBus.getDefault().post(new CloseMoreMsgFragBean());
                break;
            case R.id.ll_help:
                if (CustomClickUtil.isFastClick()) {
                    HelpActivity.show(getActivity());
                }
                break;
            case R.id.ll_shop:
                if (CustomClickUtil.isFastClick()) {
                    ShoppingActivity.show(getActivity());
                }
                break;

            case R.id.ll_sys_set:
                if (CustomClickUtil.isFastClick()) {
                    SysSetActivity.show(getActivity());
                }
                break;
            case R.id.ll_about:
                if (CustomClickUtil.isFastClick()) {
                    AboutActivity.show(getActivity());
                }
                break;
            case R.id.ll_user_set:
            // The head image and the ll_user_set row share one path to AccountSettingActivity.
            case R.id.iv_main_head:
                if (CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getUserOnSuccess(RspUserBean data) {
        // Network.statusHandle decides from the reply code whether the data is used; for any other
        // code, the reply's message is shown as a toast instead.
        if (Network.statusHandle(data.getCode())) {
            LogUtil.d(TAG, "MoreMessageFragment 用户信息：" + data.toString());
            if (data != null) {
                String phoneNum = data.getPhoneNum();
                String userName = data.getUserName();
                String headPortraits = data.getHeadPortraits();
                LogUtil.d(TAG, "头像地址：" + headPortraits);
                // The portrait path and the user name are stored even when they are empty, and
                // this happens before any image load is tried.
                SaveUtil.savePortraitsUrl(headPortraits);
                mTxvUsername.setText(userName);
                // The phone number is shown after a fixed label; a null phone number shows as the
                // text null, because of string concatenation.
                mTxvPhone.setText("手机号:" + phoneNum);
                SaveUtil.saveUserName(userName);
                // A null or empty portrait path skips Glide, so the image view keeps whatever it
                // was already showing.
                if (!TextUtils.isEmpty(headPortraits)) {
                    RequestOptions requestOptions = new RequestOptions();
                    // Both ternaries compare a literal with itself, so ic_default_head is always
                    // both the placeholder and the error image. DiskCacheStrategy.ALL keeps both
                    // the source image and the resized result in the disk cache.
                    requestOptions.centerCrop()
                            .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The stored path is appended straight after SaveUtil.getAppUserHeadDomain(),
                    // with no separator added, and the joined string is what Glide loads.
                    Glide.with(getActivity()).load(SaveUtil.getAppUserHeadDomain()+headPortraits).apply(requestOptions).into(mIvMainHead);
                }
            }
        } else {
            // 错误信息接入
            ToastUtil.showToast(data.getMsg());
        }


    }

    @Override
    public void onError(Throwable msg) {
        // Any request failure only shows the throwable's message; the views keep their previous
        // contents.
        ToastUtil.showToast(msg.getMessage());
    }
}
