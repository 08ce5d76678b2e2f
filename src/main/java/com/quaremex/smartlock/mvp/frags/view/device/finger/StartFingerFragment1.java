/*
 * Lets the user pick one of ten fingers on a lock user's enrolment screen and starts adding that
 * fingerprint. initArgs reads the lock, user, type and already-enrolled list, and initWidget
 * builds ten finger entries, marking the enrolled ones. Tile taps record the finger number and
 * repaint the tiles through setTxvFingerShowStatus. Start checks the choice and packs user id,
 * finger number and type into a byte payload for the presenter's encryptForLock. addingFinger
 * stores the string it receives and asks the presenter to register the enrolment, and
 * addFingerprintOnSuccess hands that stored string to the host activity through FingerTrigger.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.finger.StartFingerPresenter;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StartFingerFragment1 extends BaseMvpFragment<StartFingerPresenter> implements StartFingerContract.View {

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.root_main)
    LinearLayout mRootmain;

    @BindView(R.id.txv_finger_left1)
    TextView mTxvFingerLeft1;
    @BindView(R.id.txv_finger_left2)
    TextView mTxvFingerLeft2;
    @BindView(R.id.txv_finger_left3)
    TextView mTxvFingerLeft3;
    @BindView(R.id.txv_finger_left4)
    TextView mTxvFingerLeft4;
    @BindView(R.id.txv_finger_left5)
    TextView mTxvFingerLeft5;

    @BindView(R.id.txv_finger_right1)
    TextView mTxvFingerRight1;
    @BindView(R.id.txv_finger_right2)
    TextView mTxvFingerRight2;
    @BindView(R.id.txv_finger_right3)
    TextView mTxvFingerRight3;
    @BindView(R.id.txv_finger_right4)
    TextView mTxvFingerRight4;
    @BindView(R.id.txv_finger_right5)
    TextView mTxvFingerRight5;
    /**
     * Argument key for the list of fingers already enrolled, read in initArgs and matched by
     * number in initFingerName.
     */
    public static final String NAME_LIST = "NAME_LIST";
    /**
     * Only the Start handler writes this flag, and only ever to true, once it sees any entry with
     * status 1.
     */
    private boolean isSelectStatus = false;
    /**
     * Comes from the TYPE argument and becomes the last byte of the payload built in
     * addFingerprint.
     */
    private int mType;
    /**
     * Number (1 to 10) of the last tapped tile, 0 until a tile is tapped; its list index is
     * mFingerNum - 1, because the list holds numbers 1..10 in order.
     */
    private int mFingerNum = 0;
    /**
     * Lock id from the arguments; it is passed to the presenter and set on the enrolment request.
     */
    private long mLockId;
    /**
     * Lock user id from the arguments; it fills the front of the payload and is also set on the
     * request.
     */
    private long mLockUserId;
    /**
     * Status per entry: 0 not chosen, 1 tapped at some point, 2 already enrolled and not
     * selectable.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();//页面默认显示的所有名字和num
    /**
     * Must be non-null when initFingerName runs, because it is iterated directly; a missing
     * argument reads as null.
     */
    private List<FingerNameAndNumBean> mExistedFingerList;//已存在的指纹名字和num
    /**
     * Scratch reference reused by setTxvFingerShowStatus for the entry its loop is checking.
     */
    FingerNameAndNumBean beNumBean;
    /**
     * Host activity, set in onAttach; it receives the stored command once the server accepts the
     * enrolment.
     */
    private FingerTrigger mFingerTrigger;
    /**
     * The lock's add command for the chosen finger, handed on once the server has started the
     * enrolment.
     */
    private String mFingerText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFingerTrigger = (FingerTrigger) context;
    }

    @Override
    protected void initArgs(Bundle arguments) {
        super.initArgs(arguments);
        mType = arguments.getInt("TYPE");
        mLockId = arguments.getLong("LOCK_ID");
        mLockUserId = arguments.getLong("LOCK_USER_ID");
        mExistedFingerList = arguments.getParcelableArrayList(NAME_LIST);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_start_finger1;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initFingerName();
    }

    /**
     * Builds entries 1..10 in tile order, left thumb through left little finger then right thumb
     * through right little finger, all with status 0. For each already-enrolled entry with a
     * matching number, it sets status 2 and greys that tile. Example: existing numbers 3 and 7
     * mark indexes 2 and 6 and grey mTxvFingerLeft3 and mTxvFingerRight2. An existing number
     * outside 1..10 matches nothing and is ignored.
     */
    private void initFingerName() {
        FingerNameAndNumBean fingerName1 = new FingerNameAndNumBean(1, "左手大拇指", 0);
        FingerNameAndNumBean fingerName2 = new FingerNameAndNumBean(2, "左手食指", 0);
        FingerNameAndNumBean fingerName3 = new FingerNameAndNumBean(3, "左手中指", 0);
        FingerNameAndNumBean fingerName4 = new FingerNameAndNumBean(4, "左手无名指", 0);
        FingerNameAndNumBean fingerName5 = new FingerNameAndNumBean(5, "左手小指", 0);
        FingerNameAndNumBean fingerName6 = new FingerNameAndNumBean(6, "右手大拇指", 0);
        FingerNameAndNumBean fingerName7 = new FingerNameAndNumBean(7, "右手食指", 0);
        FingerNameAndNumBean fingerName8 = new FingerNameAndNumBean(8, "右手中指", 0);
        FingerNameAndNumBean fingerName9 = new FingerNameAndNumBean(9, "右手无名指", 0);
        FingerNameAndNumBean fingerName10 = new FingerNameAndNumBean(10, "右手小指", 0);


        mFingerNameAndNumBeanList.add(fingerName1);
        mFingerNameAndNumBeanList.add(fingerName2);
        mFingerNameAndNumBeanList.add(fingerName3);
        mFingerNameAndNumBeanList.add(fingerName4);
        mFingerNameAndNumBeanList.add(fingerName5);
        mFingerNameAndNumBeanList.add(fingerName6);
        mFingerNameAndNumBeanList.add(fingerName7);
        mFingerNameAndNumBeanList.add(fingerName8);
        mFingerNameAndNumBeanList.add(fingerName9);
        mFingerNameAndNumBeanList.add(fingerName10);


        // Matching is by number only, so names in the passed list do not matter.
        for (FingerNameAndNumBean existBean : mExistedFingerList
                ) {
            for (int i = 0; i < mFingerNameAndNumBeanList.size(); i++) {
                if (existBean.getNum() == mFingerNameAndNumBeanList.get(i).getNum()) {
                    mFingerNameAndNumBeanList.get(i).setStatus(2);//已经录入过
                    switch (existBean.getNum()) {
                        case 1:
                            mTxvFingerLeft1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 2:
                            mTxvFingerLeft2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 3:
                            mTxvFingerLeft3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 4:
                            mTxvFingerLeft4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 5:
                            mTxvFingerLeft5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 6:
                            mTxvFingerRight1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 7:
                            mTxvFingerRight2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 8:
                            mTxvFingerRight3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 9:
                            mTxvFingerRight4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                        case 10:
                            mTxvFingerRight5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created here with the lock id, so mPresenter is unset until initData
        // has run.
        mPresenter = new StartFingerPresenter(getActivity(), mLockId);
        mPresenter.attachView(this);
    }

    @OnClick({R.id.txv_finger_left1, R.id.txv_finger_left2, R.id.txv_finger_left3, R.id.txv_finger_left4, R.id.txv_finger_left5, R.id.txv_finger_right1, R.id.txv_finger_right2, R.id.txv_finger_right3, R.id.txv_finger_right4, R.id.txv_finger_right5, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start://开始录入指纹
                // Looks for any entry with status 1, including tiles that were tapped earlier and
                // then left for another tile.
                if (mFingerNameAndNumBeanList.size() > 0) {
                    for (int i = 0; i < mFingerNameAndNumBeanList.size(); i++) {
                        if (mFingerNameAndNumBeanList.get(i).getStatus() == 1) {
                            isSelectStatus = true;
                        }
                    }
                }
                // Both conditions must hold: some tile has been tapped, and the last tapped finger
                // itself is status 1. Example: tap left thumb and then right index, and right
                // index's status is 0→1, so Start sends finger 7. If right index was enrolled
                // (status 2), the toast asks for a choice instead.
                if (isSelectStatus && mFingerNameAndNumBeanList.get(mFingerNum - 1).getStatus() == 1) {
                    addFingerprint();
                } else {
                    ToastUtil.showToast("请选择一个指纹录入");
                }
                break;
            case R.id.txv_finger_left1:
                mFingerNum = 1;
                // mFingerNum is set even when the tapped finger is already enrolled (status 2). A
                // later Start does not send it, because Start checks that finger's own status.
                setTxvFingerShowStatus(0, mTxvFingerLeft1);

                break;
            // Each tile passes its list index, one less than its finger number.
            case R.id.txv_finger_left2:
                mFingerNum = 2;
                setTxvFingerShowStatus(1, mTxvFingerLeft2);
                break;
            case R.id.txv_finger_left3:
                mFingerNum = 3;
                setTxvFingerShowStatus(2, mTxvFingerLeft3);
                break;
            case R.id.txv_finger_left4:
                mFingerNum = 4;
                setTxvFingerShowStatus(3, mTxvFingerLeft4);
                break;
            case R.id.txv_finger_left5:
                mFingerNum = 5;
                setTxvFingerShowStatus(4, mTxvFingerLeft5);
                break;
            case R.id.txv_finger_right1:
                mFingerNum = 6;
                setTxvFingerShowStatus(5, mTxvFingerRight1);
                break;
            case R.id.txv_finger_right2:
                mFingerNum = 7;
                setTxvFingerShowStatus(6, mTxvFingerRight2);
                break;
            case R.id.txv_finger_right3:
                mFingerNum = 8;
                setTxvFingerShowStatus(7, mTxvFingerRight3);
                break;
            case R.id.txv_finger_right4:
                mFingerNum = 9;
                setTxvFingerShowStatus(8, mTxvFingerRight4);
                break;
            case R.id.txv_finger_right5:
                mFingerNum = 10;
                setTxvFingerShowStatus(9, mTxvFingerRight5);
                break;
        }
    }

    /**
     * i is the list index of the tapped tile and text is that tile. The loop updates the tapped
     * tile by its status and repaints every other tile from that tile's own status.
     */
    public void setTxvFingerShowStatus(int i, TextView text) {
        if (mFingerNameAndNumBeanList.size() > 0) {
            for (int j = 0; j < mFingerNameAndNumBeanList.size(); j++) {
                beNumBean = mFingerNameAndNumBeanList.get(j);
                // For the tapped tile, status 0 is highlighted and becomes 1, status 1 is
                // highlighted again, and status 2 only shows a toast and keeps its greyed look.
                if (i == j) {//说明点的是相同的
                    if (mFingerNameAndNumBeanList.get(i).getStatus() == 0) {
                        text.setBackground(getResources().getDrawable(R.drawable.btn_finger_select_bg));
                        text.setTextColor(getResources().getColor(R.color.white));
                        mFingerNameAndNumBeanList.get(i).setStatus(1);//设置成点击了
                    } else if (mFingerNameAndNumBeanList.get(i).getStatus() == 1) {//说明点击过
                        text.setBackground(getResources().getDrawable(R.drawable.btn_finger_select_bg));
                        text.setTextColor(getResources().getColor(R.color.white));
                    } else if (mFingerNameAndNumBeanList.get(i).getStatus() == 2) {//说明已经录入过了
                        ToastUtil.showToast("指纹已经录入过了");
                    }

                } else {//有的指纹录入过，有的没有录入过（状态为2）
                    // Enrolled tiles are greyed again on every tap, so they keep their look
                    // whatever is tapped.
                    if (beNumBean.getStatus() == 2) {//说明有录入过的
                        switch (beNumBean.getNum()) {
                            case 1:
                                mTxvFingerLeft1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 2:
                                mTxvFingerLeft2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 3:
                                mTxvFingerLeft3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 4:
                                mTxvFingerLeft4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 5:
                                mTxvFingerLeft5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 6:
                                mTxvFingerRight1.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 7:
                                mTxvFingerRight2.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 8:
                                mTxvFingerRight3.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 9:
                                mTxvFingerRight4.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                            case 10:
                                mTxvFingerRight5.setBackground(getResources().getDrawable(R.drawable.btn_finger_noclick_bg));
                                break;
                        }
                    } else if (beNumBean.getStatus() == 1) {//说明有触发过点击的（手指一直在点其他指纹）
                        switch (beNumBean.getNum()) {
                            case 1:
                                mTxvFingerLeft1.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft1.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 2:
                                mTxvFingerLeft2.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft2.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 3:
                                mTxvFingerLeft3.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft3.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 4:
                                mTxvFingerLeft4.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft4.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 5:
                                mTxvFingerLeft5.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerLeft5.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 6:
                                mTxvFingerRight1.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight1.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 7:
                                mTxvFingerRight2.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight2.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 8:
                                mTxvFingerRight3.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight3.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 9:
                                mTxvFingerRight4.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight4.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                            case 10:
                                mTxvFingerRight5.setBackground(getResources().getDrawable(R.drawable.btn_finger_bg));
                                mTxvFingerRight5.setTextColor(getResources().getColor(R.color.textDark));
                                break;
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    private void addFingerprint() {
        byte[] b = new byte[10];
        byte[] user = HexUtil.longToBytes(mLockUserId);
        // Narrowing to byte keeps the low eight bits; finger numbers 1..10 fit unchanged.
        byte num = (byte) mFingerNum;
        byte type = (byte) mType;
        for (int i = 0; i < user.length; i++) {
            b[i] = user[i];
        }
        b[8] = num;
        b[9] = type;
        LogUtil.d("L-WL", "addFingerprint:" + HexUtil.bytes2HexStr(b));
        mPresenter.encryptForLock(HexUtil.bytes2HexStr(b));
    }


    @Override
    public void addFingerprintOnSuccess(RspAddFingerprintBean addFingerprintBean) {
        LogUtil.d("L-WL", "accept: " + addFingerprintBean.toString());
        mFingerTrigger.triggerAddHint(mFingerText);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void addingFinger(String byteNum) {
        // The encrypted add command is kept for the host; the server is then told that the
        // enrolment starts (type 1), and its answer moves on to the hint.
        mFingerText = byteNum;
        ReqAddFingerprintBean bean = new ReqAddFingerprintBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setType(1);
        mPresenter.addFingerprint(bean);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void showLoading() {
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                //  渲染 PopupWindow背景
                mLoadingPop.showAtLocation(mRootmain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
