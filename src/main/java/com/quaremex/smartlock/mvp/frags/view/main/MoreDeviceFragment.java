/*
 * Side menu screen that shows the user's name, phone number and head image, with rows that open
 * other screens or close the menu. initWidget creates a MorePresenter, and initData attaches this
 * view and requests the user. getUserOnSuccess fills the header and saves the name and image path
 * through SaveUtil. Closing goes through a CloseMoreDeviceFragBean event rather than a direct
 * call, and the presenter is detached in onDestroyView.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.os.Bundle;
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
import com.quaremex.smartlock.bean.eventBean.CloseMoreDeviceFragBean;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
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

public class MoreDeviceFragment extends BaseMvpFragment<MorePresenter> implements MoreContract.View {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_main_head)
    RoundedImageView mIvMainHead;
    @BindView(R.id.txv_username)
    TextView mTxvUsername;
    @BindView(R.id.txv_phone)
    TextView mTxvPhone;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.ll_device_management)
    LinearLayout mLlDeviceManagement;
    @BindView(R.id.ll_device_msg)
    LinearLayout mLlDeviceMsg;
    @BindView(R.id.ll_account_set)
    LinearLayout mLlAccountSet;
    @BindView(R.id.ll_sys_set)
    LinearLayout mLlSysSet;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;


    private MorePresenter mPresenter;

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The presenter is created here and attached in initData, so initWidget must run first.
        mPresenter = new MorePresenter(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);

        // The request is sent without setting any fields on the bean.
        ReqUserBean bean = new ReqUserBean();
        mPresenter.getUser(bean);
    }

    @OnClick({R.id.fl_back, R.id.iv_main_head, R.id.ll_user_set, R.id.ll_device_management, R.id.ll_home, R.id.ll_device_msg, R.id.ll_shop, R.id.ll_sys_set, R.id.ll_about, R.id.ll_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // Closing is left to whichever subscriber handles CloseMoreDeviceFragBean.
                EventBus.getDefault().post(new CloseMoreDeviceFragBean());
                break;
            case R.id.iv_main_head:
                // The screen opens only when isFastClick() returns true; otherwise the tap is
                // ignored. The later rows use the same check.
                if (CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;
            case R.id.ll_user_set:
                if (CustomClickUtil.isFastClick()) {
                    AccountSettingActivity.show(getActivity());
                }
                break;
            //设备管理
            case R.id.ll_device_management:
                // Device management posts the same close event as the back button.
                EventBus.getDefault().post(new CloseMoreDeviceFragBean());
                break;
            case R.id.ll_home:
                // Opens MainActivity2 without the isFastClick check that most other rows use.
                MainActivity2.show(getActivity());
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
            case R.id.ll_device_msg:
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // Passes the saved home name and id under HOME_NAME and HOME_ID, then finishes
                    // the host activity.
                    bundle.putString("HOME_NAME", SaveUtil.loadHomeName());
                    bundle.putLong("HOME_ID", SaveUtil.loadHomeId());
                    MessageActivity.show(getActivity(), bundle);
                    getActivity().finish();
                }
                break;
            case R.id.ll_help:
                if (CustomClickUtil.isFastClick()) {
                    HelpActivity.show(getActivity());
                }
                break;
        }
    }

    @Override
    public void getUserOnSuccess(RspUserBean rspUserBean) {
        // Network.statusHandle decides success from the response code; on false, the server's
        // message is shown as a toast instead.
        if (Network.statusHandle(rspUserBean.getCode())) {
            LogUtil.d(TAG, "MoreDeviceFragment 用户信息：" + rspUserBean.toString());
            if (rspUserBean != null) {
                String phone = rspUserBean.getPhoneNum();
                String name = rspUserBean.getUserName();
                String urlHead = rspUserBean.getHeadPortraits();
                LogUtil.d(TAG, "头像地址：" + urlHead);
                // The image path is saved before the empty check, so an empty path overwrites any
                // earlier one.
                SaveUtil.savePortraitsUrl(urlHead);
                mTxvUsername.setText(name);
                mTxvPhone.setText("手机号:" + phone);
                SaveUtil.saveUserName(name);
                // An empty path leaves the current image untouched. Otherwise the image is loaded
                // from the saved domain plus this path, center-cropped, with a placeholder and
                // error image, and cached on disk.
                if (!TextUtils.isEmpty(urlHead)) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getActivity())
                            .load(SaveUtil.getAppUserHeadDomain() + urlHead)
                            .apply(options)
                            .into(mIvMainHead);
                }
            }
        } else {
            ToastUtil.showToast(rspUserBean.getMsg());
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        // Reports the failure as a toast of the throwable's message.
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Detaches this view from the presenter before the base class tears the view down; the
            // null check covers a view destroyed before initWidget ran.
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_more;
    }


}
