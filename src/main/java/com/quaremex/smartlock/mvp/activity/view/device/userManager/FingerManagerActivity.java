/*
 * Shows and manages the fingerprints stored for one lock user, in three groups: up to four unlock
 * fingers in a horizontal list, one fortify finger and one stress finger. The ids and lock kind
 * come from the launch Bundle, and the feature switches for that kind can hide the fortify and
 * stress slots. Finger data is requested through FingerManagerPresenter and comes back through the
 * showOpenFinger, showFortifyFinger and showStressFinger callbacks, which fill the shared fields
 * mOpenFingerList, mFortifyBean and mStressBean. The add and delete handlers read those fields,
 * either to open AddFingerActivity with the fingers already taken or to confirm a delete in a
 * popup that calls the presenter.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DelOpenFingerListAdapter;
import com.quaremex.smartlock.adapter.OpenFingerListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.FingerManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.FingerManagerPresenter;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.widget.LoadingPop;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

import org.jetbrains.annotations.Nullable;

/**
 * 指纹管理界面
 *
 * @ClassName:FingerManagerActivity
 */
@BindEventBus
public class FingerManagerActivity extends BaseMvpActivity<FingerManagerPresenter> implements FingerManagerContract.View {
    @BindView(R.id.iv_add_open_finger)
    ImageView mIvAddOpenFinger;
    @BindView(R.id.rv_open_list)
    RecyclerView mRvOpenList;
    @BindView(R.id.root_main)
    RelativeLayout mRootmain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_add_fortify)
    LinearLayout mLlAddFortify;
    @BindView(R.id.iv_add_fortify)
    ImageView mIvAddFortify;
    @BindView(R.id.iv_fortify_finger1)
    ImageView mIvFortifyFinger1;
    @BindView(R.id.tv_fortify_finger1)
    TextView mTvFortifyFinger1;
    @BindView(R.id.iv_fortify_del)
    ImageView mIvFortifyDel;
    @BindView(R.id.ll_stress)
    LinearLayout mLlStress;
    @BindView(R.id.iv_stress_finger1)
    ImageView mIvStressFinger1;
    @BindView(R.id.tv_stress_finger1)
    TextView mTvStressFinger1;
    @BindView(R.id.iv_stress_del)
    ImageView mIvStressDel;
    @BindView(R.id.ll_add_stress)
    LinearLayout mLlAddStress;
    @BindView(R.id.iv_add_stress)
    ImageView ivAddStress;
    @BindView(R.id.ll_fortify)
    LinearLayout mLlFortify;
    /**
     * Bundle key for the lock kind string that initArgs reads and getModelBean matches against the
     * cached feature-switch list.
     */
    public static final String KEY_KINDS = "KEY_KINDS";

    /**
     * Adapter for the horizontal unlock-finger strip. Its click callback is the second entry
     * point, besides ll_add_open_finger, for adding an unlock finger.
     */
    private OpenFingerListAdapter mAdapter;
    /**
     * Unlock fingers now shown. showOpenFinger refills it, and the add handlers read it to enforce
     * the limit of four and to build the existing-finger list.
     */
    private List<FingerNameAndNumBean> mOpenFingerList = new ArrayList<>();
    /**
     * Scratch list that each add path clears and refills just before it is put into the Bundle for
     * AddFingerActivity. It is declared as an ArrayList, so the cast to ArrayList in
     * putParcelableArrayList holds.
     */
    private List<FingerNameAndNumBean> mAddFingerList = new ArrayList<>();
    private String mKinds;

    private EasyPopup mOpenListPopup;
    EasyPopup mOnePopup;
    private Long mLockId;
    private Long mLockUserId;
    /**
     * Null means no fortify finger is set. showFortifyFinger sets it to null when the num is 0 or
     * 255, and the add and delete handlers branch on that.
     */
    private FingerNameAndNumBean mFortifyBean;
    /**
     * Same convention as mFortifyBean, for the single stress finger.
     */
    private FingerNameAndNumBean mStressBean;
    private int mResult = -1;
    /**
     * Set by getFinger and cleared by hideLoading. While it is true, showLoading swaps in a
     * LoadingPop built with a false second argument.
     */
    private boolean isGetFinger = false;
    private Boolean isDemoMode;
    /**
     * Lookup table from finger number to display name, filled by initFingerName. Entry num sits at
     * index num - 1.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();
    private RspGetLockFingerprintBean mDelBean;

    /**
     * Starts this screen with the caller's Bundle, which should carry LOCK_ID, LOCK_USER_ID,
     * KEY_KINDS and BUNDEL_DEMO_MODE for initArgs.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FingerManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finger_manager;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        this.mLockId = bundle.getLong("LOCK_ID");
        this.mLockUserId = bundle.getLong("LOCK_USER_ID");
        this.mKinds = bundle.getString(KEY_KINDS);
        this.isDemoMode = bundle.getBoolean("BUNDEL_DEMO_MODE");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // 状态栏配置
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is built with the ids read in initArgs, so those fields must already be
        // set when this runs.
        mPresenter = new FingerManagerPresenter(this, mLockId, mLockUserId);
        // Hides features the lock kind does not support. A switch value of 0 sets alpha to 0, so
        // the view still takes its space, and disables both the add container and the delete icon
        // of that slot. If no model matches the kind, every slot stays usable.
        RspLockKindsFunSwitcherBean.ModelBean modelBean = getModelBean(mKinds);
        if (modelBean != null) {
            if (modelBean.getOnlineProtection() == 0) {
                mLlFortify.setAlpha(0f);
                mLlAddFortify.setEnabled(false);
                mIvFortifyDel.setEnabled(false);
            }
            if (modelBean.getStress() == 0) {
                mLlStress.setAlpha(0f);
                mLlAddStress.setEnabled(false);
                mIvStressDel.setEnabled(false);
            }
        }
        mIvAddOpenFinger.setImageResource("smartlock".equals("smartlock") ? com.quaremex.smartlock.R.drawable.ic_add_finger : com.quaremex.smartlock.R.drawable.ug_ic_add_finger);
        mIvAddFortify.setImageResource("smartlock".equals("smartlock") ? com.quaremex.smartlock.R.drawable.ic_add_finger : com.quaremex.smartlock.R.drawable.ug_ic_add_finger);
        ivAddStress.setImageResource("smartlock".equals("smartlock") ? com.quaremex.smartlock.R.drawable.ic_add_finger : com.quaremex.smartlock.R.drawable.ug_ic_add_finger);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter = new OpenFingerListAdapter(this, new OpenFingerListAdapter.onClickListener() {
            @Override
            public void onClick() {
                // Rebuilds the same Bundle as the ll_add_open_finger branch of onViewClicked: TYPE
                // 1 plus every finger already in use, so the add screen can see which numbers are
                // taken. Only unlock fingers count toward the limit of four.
                if (mOpenFingerList.size() < 4) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 1);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }
                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("开锁指纹最多4个！");
                }
            }
        });
        // The strip uses the horizontal LinearLayoutManager built above, so its items sit in one
        // row.
        mRvOpenList.setLayoutManager(linearLayoutManager);
        mRvOpenList.setAdapter(mAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // attachView runs before getFinger, so the presenter has its view when results arrive.
        // initFingerName runs before getFinger, so the name table is full by the time the show
        // callbacks look names up.
        super.initData();
        mPresenter.attachView(this);
        LogUtil.d("L-WL", "FingerManagerActivity initData:");
        initFingerName();
        getFinger();
    }

    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String kinds) {
        String kindsFunSwitchShow = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + kindsFunSwitchShow);
        RspLockKindsFunSwitcherBean rspLockKindsFunSwitcherBean = GsonUtil.getGson().fromJson(kindsFunSwitchShow, RspLockKindsFunSwitcherBean.class);
        List<RspLockKindsFunSwitcherBean.ModelBean> lockFunSwitcherBean = rspLockKindsFunSwitcherBean.getModel();
        RspLockKindsFunSwitcherBean.ModelBean modelBean = null;
        for (RspLockKindsFunSwitcherBean.ModelBean bean : lockFunSwitcherBean) {
            if (kinds.equals(bean.getKinds())) {
                modelBean = bean;
                break;
            }
        }
        return modelBean;
    }

    /**
     * Builds the ten display names, left hand thumb to little finger as nums 1 to 5 and right hand
     * as 6 to 10, with a count of 0. Every entry is appended, so this is meant to run once per
     * screen.
     */
    private void initFingerName() {
        FingerNameAndNumBean bean1 = new FingerNameAndNumBean(1, "左手大拇指", 0);
        FingerNameAndNumBean bean2 = new FingerNameAndNumBean(2, "左手食指", 0);
        FingerNameAndNumBean bean3 = new FingerNameAndNumBean(3, "左手中指", 0);
        FingerNameAndNumBean bean4 = new FingerNameAndNumBean(4, "左手无名指", 0);
        FingerNameAndNumBean bean5 = new FingerNameAndNumBean(5, "左手小拇指", 0);
        FingerNameAndNumBean bean6 = new FingerNameAndNumBean(6, "右手大拇指", 0);
        FingerNameAndNumBean bean7 = new FingerNameAndNumBean(7, "右手食指", 0);
        FingerNameAndNumBean bean8 = new FingerNameAndNumBean(8, "右手中指", 0);
        FingerNameAndNumBean bean9 = new FingerNameAndNumBean(9, "右手无名指", 0);
        FingerNameAndNumBean bean10 = new FingerNameAndNumBean(10, "右手小拇指", 0);
        mFingerNameAndNumBeanList.add(bean1);
        mFingerNameAndNumBeanList.add(bean2);
        mFingerNameAndNumBeanList.add(bean3);
        mFingerNameAndNumBeanList.add(bean4);
        mFingerNameAndNumBeanList.add(bean5);
        mFingerNameAndNumBeanList.add(bean6);
        mFingerNameAndNumBeanList.add(bean7);
        mFingerNameAndNumBeanList.add(bean8);
        mFingerNameAndNumBeanList.add(bean9);
        mFingerNameAndNumBeanList.add(bean10);
    }

    @SuppressLint("CheckResult")
    private void getFinger() {
        LogUtil.d(TAG, "蓝牙获取指纹数");
        isGetFinger = true;
        mPresenter.getFinger();
    }

    @OnClick({com.quaremex.smartlock.R.id.fl_back, com.quaremex.smartlock.R.id.ll_add_open_finger, com.quaremex.smartlock.R.id.iv_open_del,
            com.quaremex.smartlock.R.id.ll_add_fortify, com.quaremex.smartlock.R.id.iv_fortify_del, com.quaremex.smartlock.R.id.iv_fortify_finger1,
            com.quaremex.smartlock.R.id.ll_add_stress, com.quaremex.smartlock.R.id.iv_stress_finger1, com.quaremex.smartlock.R.id.iv_stress_del})
    public void onViewClicked(View view) {
        // One handler for back, add, finger icon and delete clicks. The add cases differ only in
        // TYPE (1 unlock, 2 fortify, 3 stress) and in their guard. The delete cases check that a
        // finger exists before opening the confirm popup, and show a toast asking for a finger
        // first when none exists.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_add_open_finger:
                // In demo mode only one unlock finger is allowed: with one already listed the
                // message is shown and nothing opens. Otherwise the usual limit of four applies.
                if (isDemoMode && mOpenFingerList.size() > 0) {
                    showMsg("演示模式，只能添加一个指纹！");
                    return;
                }
                // Example: with three unlock fingers, size 3 < 4 opens the add screen. With four
                // fingers the limit toast shows instead.
                if (mOpenFingerList.size() < 4) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 1);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    // A fortify or stress finger joins the existing list only if it is set and its
                    // num is not 0. This keeps empty slots out of the numbers sent to the add
                    // screen.
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }
                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("开锁指纹最多4个！");
                }
                break;
            case R.id.ll_add_fortify:
                // Only one fortify finger may exist. Since this branch runs only when mFortifyBean
                // is null, the fortify check below adds nothing here, and the list holds only
                // unlock and stress fingers.
                if (mFortifyBean == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 2);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }
                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("只能设置一个设防指纹！");
                }
                break;
            // Tapping the fortify icon acts like the add row: it opens the add screen when empty
            // and shows the one-finger toast when set.
            case R.id.iv_fortify_finger1:
                if (mFortifyBean == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 2);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }
                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("只能设置一个设防指纹！");
                }
                break;
            case R.id.iv_fortify_del:
                // The fortify delete goes straight to the confirm popup with isOpen false, so
                // Cancel just closes it and does not return to a list.
                if (mFortifyBean != null) {
                    showOneDel(mFortifyBean, false);
                } else {
                    Toast.makeText(this, "请添加设防指纹！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_add_stress:
                // Stress add mirrors the fortify add with TYPE 3, and is likewise limited to a
                // single finger.
                if (mStressBean == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 3);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }
                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("只能设置一个胁迫指纹！");
                }
                break;
            case R.id.iv_stress_finger1:
                if (mStressBean == null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("LOCK_USER_ID", mLockUserId);
                    bundle.putInt("TYPE", 3);
                    mAddFingerList.clear();
                    if (!mOpenFingerList.isEmpty()) {
                        mAddFingerList.addAll(mOpenFingerList);
                    }
                    if (mFortifyBean != null && mFortifyBean.getNum() != 0) {
                        mAddFingerList.add(mFortifyBean);
                    }
                    if (mStressBean != null && mStressBean.getNum() != 0) {
                        mAddFingerList.add(mStressBean);
                    }
                    bundle.putParcelableArrayList("EXISTED_FINGER", (ArrayList<? extends Parcelable>) mAddFingerList);
                    AddFingerActivity.show(FingerManagerActivity.this, bundle);
                } else {
                    ToastUtils.show("只能设置一个胁迫指纹！");
                }
                break;
            case R.id.iv_stress_del:
                if (mStressBean != null) {
                    showOneDel(mStressBean, false);
                } else {
                    Toast.makeText(this, "请添加胁迫指纹！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_open_del:
                // Deleting an unlock finger first needs a choice of which one, so a list popup
                // opens instead of the confirm dialog.
                if (mOpenFingerList.size() > 0) {
                    showOpenDel();
                } else {
                    Toast.makeText(this, "请添加开锁指纹！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Shows a 300dp wide popup listing mOpenFingerList. Tapping an entry closes the list and opens
     * the confirm dialog for that finger with isOpen true. Cancelling that dialog calls this
     * method again, so the user returns to the list.
     */
    private void showOpenDel() {
        mOpenListPopup = EasyPopup.create()
                .setContentView(this, com.quaremex.smartlock.R.layout.layout_open_list)
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        RecyclerView rvOpenList = view.findViewById(com.quaremex.smartlock.R.id.rv_open_list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // The adapter is handed mOpenFingerList itself, and the click reads the
                        // same list by position, so the popup and the handler see the same
                        // entries.
                        DelOpenFingerListAdapter adapter = new DelOpenFingerListAdapter(mOpenFingerList, new DelOpenFingerListAdapter.onClickListener() {
                            @Override
                            public void onClick(int position) {
                                mOpenListPopup.dismiss();
                                showOneDel(mOpenFingerList.get(position), true);
                            }
                        });
                        rvOpenList.setLayoutManager(linearLayoutManager);
                        rvOpenList.setAdapter(adapter);

                    }
                })
                //设置触摸外部是否消失
                .setFocusAndOutsideEnable(true)
                //设置屏幕背景是否变暗
                .setBackgroundDimEnable(true)
                .apply();
        // The popup is centred on the root layout and closes on an outside touch.
        mOpenListPopup.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a 330 by 160 dp confirm dialog for deleting bean. isOpen tells Cancel whether to
     * reopen the unlock-finger list. Confirm sends the delete to the presenter, closes the dialog
     * and shows the loading popup. The loading popup goes away when showMsg or hideLoading is
     * called.
     */
    private void showOneDel(FingerNameAndNumBean bean, boolean isOpen) {
        mOnePopup = EasyPopup.create()
                .setContentView(FingerManagerActivity.this, R.layout.pop_double_buttom_and_input)
                .setWidth((int) Ui.dipToPx(getResources(), 330))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置触摸外部是否消失
                .setFocusAndOutsideEnable(true)
                //设置屏幕背景是否变暗
                .setBackgroundDimEnable(true)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        Button btnCancel = view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                                if (isOpen) {
                                    showOpenDel();
                                }
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(TAG, "点击了确认-----------");
                                // The request is sent before the popup closes and the loading
                                // indicator appears.
                                mPresenter.deleteFingerprint(bean);
                                easyPopup.dismiss();
                                showLoading();
                            }
                        });
                    }
                })
                .apply();
        mOnePopup.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("CheckResult")
    private void deleteFingerprint(FingerNameAndNumBean bean) {
    }

    @SuppressLint("CheckResult")
    private void deleteFingerprintResult(int mResult) {
        this.mResult = mResult;
        long lockUserId = mDelBean.getLockUserId();
        long fingerprintId = mDelBean.getFingerprintId();
        ReqDeleteFingerprintResultBean reqDeleteFingerprintResultBean = new ReqDeleteFingerprintResultBean();
        reqDeleteFingerprintResultBean.setLockId(mLockId);
        reqDeleteFingerprintResultBean.setLockUserId(lockUserId);
        reqDeleteFingerprintResultBean.setFingerprintId(fingerprintId);
        reqDeleteFingerprintResultBean.setResult(mResult);
        mPresenter.deleteFingerprintResult(reqDeleteFingerprintResultBean);
    }

    @Override
    public void showOpenFinger(List<FingerNameAndNumBean> openFingerList) {
        LogUtil.d("L-WL", "开锁指纹：" + openFingerList.toString());
        mOpenFingerList.clear();
        for (int i = 0; i < openFingerList.size(); i++) {
            if (openFingerList.get(i).getNum() == 0) {
                openFingerList.remove(i);
            }
        }
        mAdapter.clean();
        mOpenFingerList.addAll(openFingerList);
        if (mOpenFingerList.isEmpty()) {
            mAdapter.clean();
        } else {
            // Walks backward from the end so a removal does not shift items not yet checked.
            // Example: nums [3, 0, 0, 255] end as [3].
            for (int i = mOpenFingerList.size(); i > 0; i--) {
                if (mOpenFingerList.get(i - 1).getNum() == 0
                        || mOpenFingerList.get(i - 1).getNum() == 255) {
                    mOpenFingerList.remove(i - 1);
                }
            }
            // Names come only from the table. A num with no match in 1 to 10 keeps the name it
            // arrived with, and num 7, for instance, takes the right index finger name.
            for (FingerNameAndNumBean bean : mOpenFingerList) {
                for (FingerNameAndNumBean bean1 : mFingerNameAndNumBeanList) {
                    if (bean.getNum() == bean1.getNum()) {
                        bean.setName(bean1.getName());
                    }
                }
            }
            // The adapter is cleared and refilled from mOpenFingerList, so the strip shows only
            // the filtered, renamed entries.
            mAdapter.clean();
            mAdapter.addList(mOpenFingerList);
        }
    }

    @Override
    public void getFingerOnSuccess(List<FingerNameAndNumBean> openFingerList) {


    }

    @Override
    public void deleteFingerprintResultOnSuccess() {
        LogUtil.d("L-WL", "deleteFingerprintResultOnSuccess ");
    }

    @Override
    public void showFortifyFinger(FingerNameAndNumBean fortifyBean) {
        LogUtil.d("L-WL", "设防指纹：" + fortifyBean.toString());
        if (fortifyBean.getNum() == 0 || fortifyBean.getNum() == 255) {
            mFortifyBean = null;
            mIvFortifyFinger1.setImageResource(com.quaremex.smartlock.R.drawable.ic_finger_normal);
            mTvFortifyFinger1.setText(R.string.label_FingerManagerActivity_no_finger);
        } else {
            this.mFortifyBean = fortifyBean;
            if ("smartlock".equals("smartlock")) {
                mIvFortifyFinger1.setImageResource(com.quaremex.smartlock.R.drawable.ic_finger_on);
            } else if ("smartlock".equals("ugogo")) {
                mIvFortifyFinger1.setImageResource(com.quaremex.smartlock.R.drawable.ug_ic_finger_on);
            }
            mTvFortifyFinger1.setText(mFingerNameAndNumBeanList.get(fortifyBean.getNum() - 1).getName());
        }
    }

    @Override
    public void showStressFinger(FingerNameAndNumBean stressBean) {
        LogUtil.d("L-WL", "胁迫指纹：" + stressBean.toString());
        // A num of 0 or 255 clears the stress slot here. Any other value is kept and used for the
        // name lookup.
        if (stressBean.getNum() == 0 || stressBean.getNum() == 255) {
            mStressBean = null;
            mIvStressFinger1.setImageResource(com.quaremex.smartlock.R.drawable.ic_finger_normal);
            mTvStressFinger1.setText(R.string.label_FingerManagerActivity_no_finger);
        } else {
            this.mStressBean = stressBean;
            if ("smartlock".equals("smartlock")) {
                mIvStressFinger1.setImageResource(com.quaremex.smartlock.R.drawable.ic_finger_on);
            } else if ("smartlock".equals("ugogo")) {
                mIvStressFinger1.setImageResource(com.quaremex.smartlock.R.drawable.ug_ic_finger_on);
            }
            // Index num - 1 into the ten-entry table. Example: num 10 reads index 9, the right
            // little finger.
            mTvStressFinger1.setText(mFingerNameAndNumBeanList.get(stressBean.getNum() - 1).getName());
        }
    }

    @Override
    public void showMsg(String msg) {
        hideLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                if (isGetFinger) {
                    mLoadingPop = new LoadingPop(FingerManagerActivity.this, false);
                }
                mLoadingPop.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        isGetFinger = false;
        if (mLoadingPop != null) {
            mLoadingPop = new LoadingPop(FingerManagerActivity.this);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }
}
