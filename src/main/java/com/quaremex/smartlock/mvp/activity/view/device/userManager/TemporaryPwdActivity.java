/*
 * Shows a network-synced clock, lets the user pick one of the next four whole hours, asks the
 * presenter for a temporary lock password tied to that hour, and offers to copy or share it. At
 * start an NTP request on an IO thread sets the epoch-millisecond clock mNow. Once that succeeds,
 * a 200 ms ticker advances mNow locally, redraws the clock and rebuilds the hour wheel whenever
 * the hour changes. The wheel labels and mTempPwdBeans are built together, so a wheel position
 * indexes the matching hour and timestamp. The server reply fills the password view and a text
 * template later used for the clipboard and share targets.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqCloudPasswordBean;
import com.quaremex.smartlock.bean.RespondBean.RspCloudPasswordBean;
import com.quaremex.smartlock.bean.TempPwdBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.TemporaryPwdContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.TemporaryPwdPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.NtpClient;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 临时密码界面
 * </pre>
 */
@BindEventBus
public class TemporaryPwdActivity extends BaseMvpActivity<TemporaryPwdPresenter> implements TemporaryPwdContract.View {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.tv_time_now)
    TextView mTvTimeNow;
    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;
    @BindView(R.id.wv_use_time)
    WheelView mWvUseTime;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    /**
     * Epoch milliseconds of the shown clock; written by the NTP task, then advanced by the ticker
     * and by onResume.
     */
    private long mNow = 0;
    /**
     * Hour of day last used to build the wheel; -1 until the first NTP result, so the ticker can
     * detect an hour change.
     */
    private int mNowHour = -1;
    private ClipboardManager clipboard;
    /**
     * Kept parallel to the wheel's four labels: index i holds the hour and the timestamp for wheel
     * position i.
     */
    private List<TempPwdBean> mTempPwdBeans = new ArrayList<>();
    /**
     * Hour chosen at the last generate click, used as the %d argument of the share text; -1 until
     * then.
     */
    private int mNewSelectedHour = -1;
    /**
     * Format string returned with the last password; copyPwd uses it in place of the built-in
     * template when non-empty.
     */
    private String showTextFormat;
    private ColorFilter mFilter;
    private boolean showPwd = false;
    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR_FOR_M = 60 * 60 * 1000L;
    @BindView(R.id.et_admin_pwd)
    EditText mEtAdminPwd;
    @BindView(R.id.iv_show_admin_pwd)
    ImageView mIvShowAdminPwd;
    @BindView(R.id.btn_generate_pwd)
    Button mBtnGeneratePwd;
    private long mLockId, mLockUserId;
    private Disposable mDisposable;
    private Disposable mNtpDisposable;
    /**
     * elapsedRealtime taken at pause, so onResume can add the time spent paused to mNow.
     */
    private long mPauseElapsed;
    private EasyPopup mVolumePopup;
    private String mNetTime;
    /**
     * Null until NTP succeeds, and then the gate the generate button checks.
     */
    private String mNowTime;

    public static void show(Context context, Bundle data) {
        Intent intent = new Intent(context, TemporaryPwdActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Both ids go into every password request built by cloudPassword.
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("NOW_LOCK_USER_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // preent界面留白
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new TemporaryPwdPresenter(this);
        if ("smartlock".equals("smartlock")) {
            mIvShowAdminPwd.setImageResource(R.drawable.ic_gone_pwd);
        } else {
            mIvShowAdminPwd.setImageResource(R.drawable.ug_ic_gone_pwd);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        LogUtil.d("L-WL", "TemporaryPwdActivity initData: ");
        mFilter = mIvShowAdminPwd.getColorFilter();
        //获取当前网络时间
        mNtpDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                NtpClient mClient = new NtpClient();
                if (mClient.requestTime("ntp1.aliyun.com", 30 * 1000)) {
                    // Adds the time passed since the client's reference point to the NTP time:
                    // nanoTime is divided by 1000 before the reference is subtracted and by 1000
                    // again after, so the sum is in milliseconds only if that reference uses the
                    // same microsecond base.
                    mNow = mClient.getNtpTime() + (System.nanoTime() / 1000 - mClient.getNtpTimeReference()) / 1000;
                    // The clock is pulled back by 10 seconds, e.g. an NTP result of 1,000,000 ms
                    // becomes 990,000 ms.
                    mNow = mNow - 10 * 1000;
                    LogUtil.d("L-WL", "initData: now:" + mNow);
                    Date date = new Date();
                    date.setTime(mNow);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mNowTime = sdf.format(date);
                    LogUtil.d("L-WL", "initData: nowTime:" + mNowTime);
                    emitter.onNext(mNowTime);
                    emitter.onComplete();
                } else {
                    LogUtil.d("L-WL", "initData: 获取失败");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String xx_Time) throws Exception {
                mNetTime = xx_Time;
                // Guard for an empty time string: the hint shows and the wheel stays hidden.
                if (TextUtils.isEmpty(mNetTime)) {
                    // 网络时间为空，显示提示，隐藏时间选择
                    mTvUseTime.setVisibility(View.VISIBLE);
                    mWvUseTime.setVisibility(View.GONE);
                    return;
                }
                mTvTimeNow.setText(mNetTime);
                mTvUseTime.setVisibility(View.GONE);
                mWvUseTime.setVisibility(View.VISIBLE);
                // Starts the 200 ms ticker only after mNow holds network time, so the ticker never
                // counts from 0.
                timeAdd();
                Date date = new Date();
                date.setTime(mNow);
                date.setTime(System.currentTimeMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                LogUtil.d("L-WL", "accept: 现在是：" + calendar.get(Calendar.HOUR_OF_DAY));
                // mNow / HOUR_FOR_M * HOUR_FOR_M floors to the whole hour, e.g. 7,250,000 becomes
                // 7,200,000; each wheel timestamp is then that value plus 1 to 4 hours.
                mWvUseTime.setData(initWheelData(calendar.get(Calendar.HOUR_OF_DAY), mNow / HOUR_FOR_M * HOUR_FOR_M));
                // Recorded so the ticker rebuilds the wheel only when the hour actually changes.
                mNowHour = calendar.get(Calendar.HOUR_OF_DAY);
            }
        });
    }

    /**
     * 根据当前时刻初始化wheelView，列出之后的四个整点
     * 当:17点则时间模型为18,19,20,21
     * 当:23点则时间模型为0,1,2,3
     */
    private ArrayList<String> initWheelData(int now, long mill) {
        ArrayList<String> data = new ArrayList<>();
        TempPwdBean one, two, three, four;
        // Hours 21 to 23 need wraparound, e.g. now = 22 gives 23, 0, 1, 2; other hours come from
        // Calendar.HOUR_OF_DAY (0 to 23), so now + 4 stays at or below 24.
        if (now >= 21 && now < 24) {
            int i = now + 1;
            if (i >= 24) {
                i = 0;
            }
            int j = i + 1;
            if (j >= 24) {
                j = 0;
            }
            int k = j + 1;
            if (k >= 24) {
                k = 0;
            }
            int m = k + 1;
            if (m >= 24) {
                m = 0;
            }
            // Timestamps keep growing across midnight even though the hour labels wrap to 0.
            one = new TempPwdBean(i, mill + HOUR_FOR_M);
            two = new TempPwdBean(j, mill + 2 * HOUR_FOR_M);
            three = new TempPwdBean(k, mill + 3 * HOUR_FOR_M);
            four = new TempPwdBean(m, mill + 4 * HOUR_FOR_M);
        } else {
            one = new TempPwdBean((now + 1), mill + HOUR_FOR_M);
            two = new TempPwdBean((now + 2), mill + 2 * HOUR_FOR_M);
            three = new TempPwdBean((now + 3), mill + 3 * HOUR_FOR_M);
            four = new TempPwdBean((now + 4), mill + 4 * HOUR_FOR_M);
        }
        // Cleared rather than replaced, so the list stays index-aligned with the new wheel data
        // returned below.
        mTempPwdBeans.clear();
        mTempPwdBeans.add(one);
        mTempPwdBeans.add(two);
        mTempPwdBeans.add(three);
        mTempPwdBeans.add(four);
        LogUtil.d("L-WL", "initWheelData: mTempPwdBeans:" + mTempPwdBeans.toString());
        Date date = new Date();
        date.setTime(one.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        LogUtil.d("L-WL", "initWheelData: 1小时：" + calendar.get(Calendar.HOUR_OF_DAY));
        String sOne = String.valueOf(one.getHour());
        String sTwo = String.valueOf(two.getHour());
        String sThree = String.valueOf(three.getHour());
        String sFour = String.valueOf(four.getHour());
        // Padding makes labels two digits wide, e.g. 9 shows as "09".
        sOne = initTime(sOne);
        sTwo = initTime(sTwo);
        sThree = initTime(sThree);
        sFour = initTime(sFour);
        LogUtil.d("L-WL", "one:" + sOne + " two:" + sTwo + " three:" + sThree + " four:" + sFour + " mill:" + mill);
        data.add(sOne);
        data.add(sTwo);
        data.add(sThree);
        data.add(sFour);
        return data;
    }

    /**
     * 初始化时间显示，小于10的数字补0
     */
    private String initTime(String s) {
        // Parses the value back to an int only to compare it with 10; callers here pass
        // String.valueOf of an int, so parsing always succeeds.
        int i = Integer.valueOf(s);
        return i < 10 ? "0" + s : s;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("L-WL", "TemporaryPwdActivity onPause: ");
        // The clock ticker stops here and onResume restarts it, adding the time spent paused.
        mPauseElapsed = SystemClock.elapsedRealtime();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDisposable != null && mDisposable.isDisposed()) {
            // Adds the wall time spent paused to mNow, since the ticker did not count then, e.g. a
            // 5,000 ms pause adds 5,000. This runs only after a ticker has existed and been
            // disposed, so the first resume, before NTP returns, does nothing.
            mNow = mNow + (SystemClock.elapsedRealtime() - mPauseElapsed);
            timeAdd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("L-WL", "TemporaryPwdActivity onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("L-WL", "TemporaryPwdActivity onDestroy: ");
        // Both streams are disposed, so neither the NTP callback nor the ticker touches views
        // after destruction.
        if (mNtpDisposable != null) {
            mNtpDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_temporary_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after super.onCreate, which is expected
        // to set the content view from getContentLayoutId.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_generate_pwd, R.id.btn_copy, R.id.btn_share, R.id.fl_back, R.id.iv_show_admin_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();//返回键
                break;
            case R.id.iv_show_admin_pwd: {
                //输入密码
                if (!showPwd) {
                    // Plain text input shows the password; the other branch adds the password
                    // variation to hide it.
                    mEtAdminPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    if ("smartlock".equals("ugogo")) {
                        mIvShowAdminPwd.setImageResource(R.drawable.ug_iv_show_pwd);
                    } else if ("smartlock".equals("smartlock")) {
                        mIvShowAdminPwd.setImageResource(R.drawable.iv_show_pwd);
                    }
                    showPwd = true;
                } else {
                    mEtAdminPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if ("smartlock".equals("ugogo")) {
                        mIvShowAdminPwd.setImageResource(R.drawable.ug_ic_gone_pwd);
                    } else if ("smartlock".equals("smartlock")) {
                        mIvShowAdminPwd.setImageResource(R.drawable.ic_gone_pwd);
                    }
                    showPwd = false;
                }
                //将光标移至文字末尾
                mEtAdminPwd.setSelection(mEtAdminPwd.getText().length());
            }
            break;
            case R.id.btn_generate_pwd: {
                // With no network time, the wheel and mTempPwdBeans were never filled, so
                // generating is refused here.
                if (TextUtils.isEmpty(mNetTime)) {
                    ToastUtil.showToast("当前服务器时间获取失败，请稍后重试！");
                    return;
                }
                String adminPwd = mEtAdminPwd.getText().toString();
                if (checkPassword(adminPwd)) {
                    // The selected wheel position indexes mTempPwdBeans directly because both were
                    // built in the same order.
                    int currentItem = mWvUseTime.getSelectedItemPosition();
                    TempPwdBean tempPwdBean = mTempPwdBeans.get(currentItem);
                    // Stored before the request so the later copy and share text can name the
                    // hour.
                    mNewSelectedHour = tempPwdBean.getHour();
                    cloudPassword(adminPwd, tempPwdBean.getTime());
                }
            }
            break;
            case R.id.btn_copy: {
                // The password view stays empty until a password has been generated, so an empty
                // check stands for "nothing generated yet".
                String cloudPwd = mTvPwd.getText().toString();
                if (!TextUtils.isEmpty(cloudPwd)) {
                    copyPwd(cloudPwd);
                    ToastUtils.show("密码复制成功！");
                } else {
                    ToastUtils.show("请生成临时密码！");
                }
            }
            break;
            case R.id.btn_share: {
                String cloudPwd = mTvPwd.getText().toString();
                if (!TextUtils.isEmpty(cloudPwd)) {
                    // copyPwd also puts the text on the clipboard; the share targets then receive
                    // the same text.
                    String copyText = copyPwd(cloudPwd);
                    openShareDialog(copyText);
                } else {
                    ToastUtils.show("请生成临时密码！");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 检测管理员密码是否符合要求
     */
    public static boolean checkPassword(String userPwd) {
        // Empty input and any length other than exactly six are rejected, each with its own toast;
        // static so it uses the application context for toasts.
        if (TextUtils.isEmpty(userPwd)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (userPwd.length() != 6) {
            Toast.makeText(BaseApplication.getContext(), "管理员密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 分享菜单
     *
     * @param message 分享的内容
     */
    private void openShareDialog(String message) {
        // Each of the three rows dismisses the popup before starting its share target, so it is
        // not left open behind the new screen.
        mVolumePopup = EasyPopup.create()
                .setContentView(this, R.layout.dialog_share)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        LinearLayout llSMS = view.findViewById(R.id.ll_sms);
                        LinearLayout llWX = view.findViewById(R.id.ll_wx);
                        LinearLayout llQQ = view.findViewById(R.id.ll_qq);
                        llSMS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVolumePopup.dismiss();
                                skipSMS(message);
                            }
                        });
                        llWX.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVolumePopup.dismiss();
                                skipWeChat(message);

                            }
                        });
                        llQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVolumePopup.dismiss();
                                skipQQ(message);

                            }
                        });
                    }
                })
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Anchored to the root layout at the bottom, full width.
        mVolumePopup.showAtLocation(mRootMain, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 复制到粘贴板
     */
    @SuppressLint("DefaultLocale")
    private String copyPwd(String cloudPwd) {
        ClipData clipData = null;
        // The server template is used only when present and when an hour was chosen; its arguments
        // are password, hour, password, so it must hold matching specifiers in that order.
        if (!TextUtils.isEmpty(showTextFormat) && mNewSelectedHour >= 0) {
            clipData = ClipData.newPlainText("text", String.format(showTextFormat, cloudPwd, mNewSelectedHour, cloudPwd));
        } else {
            clipData = ClipData.newPlainText("text", String.format("【示例门锁】临时密码：%s，%d点前有效。请用手掌轻拍门锁按键区域，点亮按键灯，输入\"%s#\"开门", cloudPwd, mNewSelectedHour, cloudPwd));
        }
        clipboard.setPrimaryClip(clipData);
        // Returns the text read back from the clipboard, not the string just built.
        return getCopyText();
    }

    private String getCopyText() {
        String pasteText = "";
        // Fetched again if null, so this also works when called before initData has set it.
        if (clipboard == null) {
            clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        if (!(clipboard.hasPrimaryClip())) {
            Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT).show();
        } else {
            ClipData cd = clipboard.getPrimaryClip();
            // Joins every clip item as text; with no primary clip the result is an empty string
            // and a toast is shown.
            for (int i = 0; i < cd.getItemCount(); i++) {
                pasteText += cd.getItemAt(i).coerceToText(this);
            }
        }
        return pasteText;
    }

    /**
     * 跳转到发送短信的界面
     */
    public void skipSMS(String content) {
        // The smsto: URI with an empty recipient opens the SMS composer, prefilled through the
        // sms_body extra.
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", content);
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("检查到您手机没有短信应用");
        }
    }

    /**
     * 跳转到qq对话页面
     */
    private void skipQQ(String content) {
        // Checks the installed package list first, then sends plain text to an explicit activity
        // of that package; the catch covers the case where that activity cannot be started.
        if (isQQClientAvailable(this)) {
            try {
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("text/plain");
                it.putExtra(Intent.EXTRA_SUBJECT, "分享");
                it.putExtra(Intent.EXTRA_TEXT, content);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                it.setComponent(cop);
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("检查到您手机没有安装QQ，请安装后使用该功能");
            }
        } else {
            ToastUtils.show("检查到您手机没有安装QQ，请安装后使用该功能");
        }
    }

    /**
     * Linear scan of every installed package for one exact package name; a null list counts as not
     * installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳转到微信对话页面
     */
    private void skipWeChat(String content) {
        // No install check here: a missing app or activity surfaces only as
        // ActivityNotFoundException, which is caught and shown as a toast.
        try {
            Intent intent = new Intent();
            ComponentName cn;
            cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(cn);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // Sends the content a second time under this extra key, or an empty string when the
            // content is empty.
            intent.putExtra("Kdescription", TextUtils.isEmpty(content) ? "" : content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * <pre>
     *     desc   : 获取临时密码接口
     * </pre>
     *
     */
    @SuppressLint("CheckResult")
    private void cloudPassword(String password, long time) {
        // The time is the timestamp of the selected wheel entry, a whole-hour value plus 1 to 4
        // hours; the reply comes back through cloudPasswordOnSuccess.
        ReqCloudPasswordBean bean = new ReqCloudPasswordBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setDateTime(time);
        bean.setPassword(password);
        LogUtil.d("L-WL", "获取临时密码：lockId=" + mLockId + " lockUserId=" + mLockUserId + " dateTime=" + time);
        mPresenter.cloudPassword(bean);
    }

    @Override
    public void cloudPasswordOnSuccess(RspCloudPasswordBean bean) {
        LogUtil.d("L-WL", "accept: 临时密码获取成功");
        String password = bean.getPassword();
        // Saved for copyPwd; a null or empty template makes copy and share fall back to the
        // built-in text.
        showTextFormat = bean.getShowTextFormat();
        mTvPwd.setText(password);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so it can be called from any thread; an existing popup is shown
        // centered only if not already visible, otherwise initLoading is called instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
    }

    @Override
    public void onError(Throwable e) {
        // Runs the base error handling first, then shows the throwable's message as a toast.
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }

    /**
     * 本地加时间逻辑
     */
    @SuppressLint("CheckResult")
    private void timeAdd() {
        LogUtil.d("L-WL", "timeAdd2: ");
        // Observable.interval runs on RxJava's computation scheduler, so mNow is advanced there
        // while the view updates happen on the main thread.
        mDisposable = Observable.interval(200, TimeUnit.MILLISECONDS).map(new Function<Long, String>() {
            @Override
            public String apply(Long aLong) throws Exception {
                // Adds a fixed 200 ms per tick rather than reading a clock, so the shown time
                // drifts by any delay in tick delivery.
                mNow = mNow + 200;
                Date date = new Date();
                date.setTime(mNow);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return sdf.format(date);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                mTvTimeNow.setText(s);
                Date date = new Date();
                date.setTime(mNow);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Rebuilds the wheel once per hour change: at 17:59:59.900 one tick moves to
                // 18:00:00.100, the hour changes from 17 to 18, and the wheel becomes 19 to 22.
                if (mNowHour != calendar.get(Calendar.HOUR_OF_DAY)) {
                    mNowHour = calendar.get(Calendar.HOUR_OF_DAY);
                    // mNow - mNow % HOUR_FOR_M gives the same whole-hour floor as the division
                    // form used in initData, since mNow is positive.
                    mWvUseTime.setData(initWheelData(calendar.get(Calendar.HOUR_OF_DAY), mNow - mNow % HOUR_FOR_M));
                }
            }
        });
    }

}
