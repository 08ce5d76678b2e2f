/*
 * Drives the account settings screen: it loads the user's profile through the presenter and fills
 * the phone, name, sex and avatar views, and it routes row and button taps to other screens, a sex
 * picker popup, logout or a day/night theme switch. Avatar changes take three steps: the picked,
 * cropped and compressed image is previewed at once and its path saved, then the presenter fetches
 * an upload token and key, and then the file goes to Qiniu cloud storage through its
 * UploadManager. The isUploadFile flag ties these steps to initData so a profile reload cannot
 * replace the preview while the upload runs. Presenter replies come back through the Contract.View
 * callbacks at the end of the class.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AccountSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.AccountSettingPresenter;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

import org.json.JSONObject;

import java.util.List;

@BindEventBus
public class AccountSettingActivity extends BaseTitleMvpActivity<AccountSettingPresenter> implements AccountSettingContract.View {

    @BindView(R.id.iv_user_portraits)
    RoundedImageView mIvUserPortraits;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.txv_set_name)
    TextView mTxvSetName;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.tv_sex)
    TextView mTvSex;

    /**
     * Compressed path of the image being uploaded, kept from the pick until the token reply
     * arrives, because that reply carries only the token and key.
     */
    private String mComPath;

    /**
     * True from the moment an image is picked until the upload finishes; while set,
     * initData skips reloading the user so the server avatar does not overwrite the local preview.
     */
    private boolean isUploadFile = false;
    /**
     * Sex code from the last profile load: 1 is shown as male, any other value as female; it sets
     * which box the popup checks first.
     */
    private int mSex;
    /**
     * Popup built anew on each tap of the sex row.
     */
    EasyPopup mChangeSexPop;

    /**
     * Starts this screen with no extras.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,AccountSettingActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AccountSettingActivity_title));
        mPresenter = new AccountSettingPresenter(this);
        // The condition compares two equal literals, so it is always true and ic_default_head is
        // the drawable used until a real avatar loads.
        mIvUserPortraits.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head);
    }

    /**
     * Bundle key under which the current user name is passed to UpdateUserNameActivity.
     */
    public static final String USER_NAME = "USER_NAME";

    @Override
    protected void initData() {
        super.initData();
        // Attaches this activity to the presenter before any request goes out, so its replies can
        // reach the callbacks below.
        mPresenter.attachView(this);
        if (!isUploadFile) {
            loadUser();
        }
    }

    @SuppressLint("CheckResult")
    private void loadUser() {
        ReqUserBean bean = new ReqUserBean();
        // The request bean is sent with no fields set; the reply arrives in getUserOnSuccess.
        mPresenter.getUser(bean);
    }

    @Override
    protected int childView() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code, so nothing changes and isUploadFile keeps
        // its value.
        if (resultCode == RESULT_OK) {
            LogUtil.d("L-WL", getClass().getName() + "onActivityResult " + "成功");
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    LogUtil.d("L-WL", getClass().getName() + "onActivityResult " + "成功 CHOOSE_REQUEST");
                    // Set before the preview and token request so a reload during the upload
                    // leaves the preview alone.
                    isUploadFile = true;
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection is enforced, so index 0 is the only result; the compressed
                    // path exists because the picker was opened with compress(true).
                    String comPath = selectList.get(0).getCompressPath();
                    LogUtil.d(TAG, "comPath:" + comPath);

                    RequestOptions options = new RequestOptions();
                    options.placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop();

                    // Shows the local file at once, before the upload has even started.
                    Glide.with(this)
                            .load(comPath)
                            .apply(options)
                            .into(mIvUserPortraits);
                    // First step of the upload: the token reply goes to uploadTokenOnSuccess,
                    // which calls uploadPortraits.
                    uploadToken(comPath);
                    break;
                default:
                    break;
            }
        }
    }


    @SuppressLint("CheckResult")
    private void uploadToken(String comPath) {
        // Must be stored before the request, because uploadTokenOnSuccess reads this field rather
        // than taking a path.
        this.mComPath = comPath;
        ReqUploadTokenBean bean = new ReqUploadTokenBean();
        bean.setType(1);
        LogUtil.d("L-WL", "上传头像Bean：" + bean.toString());
        mPresenter.uploadToken(bean);
    }


    /**
     * Sends the file at filePath to storage under the server-issued key and token. The completion
     * handler clears isUploadFile on both outcomes; only failure shows a message and reloads the
     * profile.
     */
    private void uploadPortraits(String token, String key, String filePath) {
        Configuration.Builder builder = new Configuration.Builder();
        // The upload host is the cloud's own unless the Java system property smartlock.qiniu
        // names another one (host[:port][/path], plain http), as the backend stand-in does.
        String upHost = System.getProperty("smartlock.qiniu");
        if (upHost != null) {
            builder.zone(new FixedZone(new String[]{upHost})).useHttps(false);
        }
        Configuration config = builder.build();
        UploadManager uploadManager = new UploadManager(config);
        // The final null means no extra upload options are passed to put.
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if (info.isOK()) {
                    // res is dereferenced only in the success branch; on failure the error is
                    // shown and the server avatar is reloaded.
                    LogUtil.d(TAG, "=====key:" + key + " info:" + info + " res:" + res.toString());
                    // On success the profile is not reloaded, so the local preview stays on
                    // screen.
                    isUploadFile = false;
                } else {
                    LogUtil.d(TAG, "=====key:" + key + " info:" + info);
                    isUploadFile = false;
                    showMsg(info.error);
                    // Reloading puts the server's current avatar back over the preview of the
                    // failed upload.
                    loadUser();
                }
            }
        }, null);
    }

    @OnClick({R.id.iv_user_portraits, R.id.rl_name, R.id.rl_password, R.id.rl_home_manager, R.id.rl_sign_out, R.id.btn_night, R.id.btn_daytime, R.id.rl_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_night: {
                // The local night mode only takes effect once the activity is rebuilt, hence
                // recreate right after setting it.
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                recreate();
                break;
            }
            case R.id.btn_daytime: {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                recreate();
                break;
            }
            case R.id.iv_user_portraits: {// 选择本地相册
                // Opens the gallery for exactly one still image with no camera or GIFs, forces a
                // fixed 1:1 crop and compresses it; the result arrives in onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(AccountSettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_style) // 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮 ture or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            }
            case R.id.rl_name: {
                // Navigation happens only when isFastClick returns true; otherwise the tap is
                // ignored.
                if (CustomClickUtil.isFastClick()) {
                    String name = mTvName.getText().toString();
                    Bundle bundle = new Bundle();
                    // The name currently shown is handed over so the edit screen can start from
                    // it.
                    bundle.putString(USER_NAME, name);
                    UpdateUserNameActivity.show(AccountSettingActivity.this, bundle);
                }
                break;
            }
            case R.id.rl_password: {
                if (CustomClickUtil.isFastClick()) {
                    UpdateLoginPwdActivity.show(AccountSettingActivity.this);
                }
                break;
            }
            case R.id.rl_home_manager: {
                if (CustomClickUtil.isFastClick()) {
                    HomeManageActivity.show(AccountSettingActivity.this);
                }
                break;
            }
            case R.id.rl_sex:{
                // Unlike the other rows, the sex row has no fast-click guard.
                openChangeSexPop();
                break;
            }
            case R.id.rl_sign_out:
                // Logout has no fast-click guard; success is handled in logoutOnSuccess.
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a centred 300×140 dp popup with two checkbox rows. Picking either one
     * dismisses the popup and sends code 1 (male) or 2 (female) to the presenter, whose success
     * reloads the profile.
     */
    private void openChangeSexPop() {
        mChangeSexPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_sex_layout)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        RelativeLayout manLayout = view.findViewById(R.id.rl_man);
                        RelativeLayout womenLayout = view.findViewById(R.id.rl_women);
                        AppCompatCheckBox cb_man = view.findViewById(R.id.cb_man);
                        AppCompatCheckBox cb_women = view.findViewById(R.id.cb_women);

                        // Initial state is set before any listener is attached, so opening the
                        // popup never sends an update.
                        if (mSex == 1){
                            cb_man.setChecked(true);
                            cb_women.setChecked(false);
                        }else {
                            cb_man.setChecked(false);
                            cb_women.setChecked(true);
                        }

                        // Unchecking the other box re-enters that box's listener with isChecked
                        // false, which does nothing, so one tap sends just one update from the
                        // listeners.
                        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked){
                                    cb_women.setChecked(false);
                                    easyPopup.dismiss();
                                    mPresenter.updateUserSex(1);
                                }
                            }
                        });

                        cb_women.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked){
                                    cb_man.setChecked(false);
                                    easyPopup.dismiss();
                                    mPresenter.updateUserSex(2);
                                }
                            }
                        });

                        // Tapping anywhere on a row does the same as ticking its box.
                        manLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cb_man.setChecked(true);
                                cb_women.setChecked(false);
                                easyPopup.dismiss();
                                mPresenter.updateUserSex(1);
                            }
                        });

                        womenLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cb_man.setChecked(false);
                                cb_women.setChecked(true);
                                easyPopup.dismiss();
                                mPresenter.updateUserSex(2);
                            }
                        });
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 140))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        // mRootMain is only the anchor window; Gravity.CENTER with zero offsets places the popup
        // in the middle of the screen.
        mChangeSexPop.showAtLocation(mRootMain, Gravity.CENTER,0,0);
    }


    @SuppressLint("CheckResult")
    private void logout() {
        ReqLogoutBean bean = new ReqLogoutBean();
        mPresenter.logout(bean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserOnSuccess(RspUserBean bean) {
        // Fields are read only when statusHandle accepts the response code; otherwise the server's
        // message is toasted.
        if (Network.statusHandle(bean.getCode())) {
            LogUtil.d(TAG, "AccountSettingActivity 用户信息：" + bean.toString());
            if (bean != null) {
                String phoneNum = bean.getPhoneNum();
                String userName = bean.getUserName();
                String headPortraits = bean.getHeadPortraits();
                // Cached so the next popup opens with the matching box checked.
                mSex = bean.getSex();
                LogUtil.d(TAG, "头像地址：" + headPortraits);
                // Keeps the relative avatar path in SaveUtil for use elsewhere.
                SaveUtil.savePortraitsUrl(headPortraits);
                mTvPhone.setText(phoneNum);
                mTvName.setText(userName);
                mTvSex.setText(mSex == 1 ? "男" : "女");
                mTxvSetName.setText(userName);

                // An empty path keeps whatever drawable the view already shows.
                if (!TextUtils.isEmpty(headPortraits)) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .placeholder("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .error("smartlock".equals("smartlock") ? R.drawable.ic_default_head : R.drawable.ug_ic_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    Glide.with(AccountSettingActivity.this)
                            .load(SaveUtil.getAppUserHeadDomain() + headPortraits)
                            .apply(options)
                            .into(mIvUserPortraits);
                }
            }
        } else {
            Toast.makeText(BaseApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void uploadTokenOnSuccess(RspUploadTokenBean bean) {
        // Second step of the avatar upload; a rejected code ends the chain with a toast, leaving
        // isUploadFile set.
        if (Network.statusHandle(bean.getCode())) {
            LogUtil.d(TAG, "上传头像");
            uploadPortraits(bean.getUploadToken(), bean.getKey(), mComPath);
        } else {
            Toast.makeText(BaseApplication.getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logoutOnSuccess(EmptyResponse response) {
        // Local session state is cleared before going back to the launch screen.
        BaseApplication.getInstance().signOut();
        LaunchActivity.show(this);
    }

    @Override
    public void updateUserSexOnSuccess() {
        // Reloads the profile so the sex label and cached mSex show the saved value.
        loadUser();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Wrapped in runOnUiThread so the popup is touched on the main thread whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An already visible loading popup is not shown again; a missing one is handed to
                // initLoading instead.
                if (mLoadingPop != null) {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs after the base class's own hiding, so the loading popup is dismissed as well.
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }
}
