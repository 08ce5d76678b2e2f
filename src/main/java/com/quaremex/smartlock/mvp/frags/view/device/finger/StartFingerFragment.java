/*
 * Lets the user pick which finger to enrol and builds the enrolment command for the lock. The
 * argument bundle supplies the lock, the lock user, the type and the list of fingers already
 * enrolled. initWidget builds an eleven-cell grid of fingers, marks the enrolled ones, and tracks
 * the single selected cell in mSelectedBean. Pressing start packs the user id, finger number and
 * type into ten bytes and passes their hex form to the presenter's encryptForLock. The presenter's
 * addingFinger callback forwards its text to the host's triggerAddHint.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.StartFingerAdapter;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.finger.StartFingerPresenter;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StartFingerFragment extends BaseMvpFragment<StartFingerPresenter> implements StartFingerContract.View {


    @BindView(R.id.rv_finger)
    RecyclerView mRvFinger;
    @BindView(R.id.tv_finger_name)
    TextView mTvFingerName;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    /**
     * Fingers already enrolled on this lock, read from NAME_LIST; initFingerName marks the
     * matching cells by number.
     */
    private List<FingerNameAndNumBean> mExistedFingerList;

    // 上个页面传过来的值
    public static final String NAME_LIST = "NAME_LIST";
    private long mLockId;
    private int mType;
    private long mLockUserId;
    private FingerTrigger mFingerTrigger;
    /**
     * Grid model shared by the adapter and the click handler; a cell's status is 0 when free, 1
     * when selected, 2 when enrolled, and -1 for the placeholder.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();
    private StartFingerAdapter mStartFingerAdapter;
    /**
     * Only a free cell can become the selection; this stays null until the first such tap.
     */
    private FingerNameAndNumBean mSelectedBean;
    @BindView(R.id.root_main)
    LinearLayout mRootmain;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_start_finger;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFingerTrigger = (FingerTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        mType = bundle.getInt("TYPE");
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        // NAME_LIST must be present, because initFingerName iterates this list without a null
        // check.
        mExistedFingerList = bundle.getParcelableArrayList(NAME_LIST);
    }


    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initFingerName();

    }

    private void initFingerName() {
        FingerNameAndNumBean bean1 = new FingerNameAndNumBean(1, "左手大拇指", 0x00);
        FingerNameAndNumBean bean2 = new FingerNameAndNumBean(2, "左手食指", 0x00);
        FingerNameAndNumBean bean3 = new FingerNameAndNumBean(3, "左手中指", 0x00);
        FingerNameAndNumBean bean4 = new FingerNameAndNumBean(4, "左手无名指", 0x00);
        FingerNameAndNumBean bean5 = new FingerNameAndNumBean(5, "左手小拇指", 0x00);
        FingerNameAndNumBean bean6 = new FingerNameAndNumBean(6, "右手大拇指", 0x00);
        FingerNameAndNumBean bean7 = new FingerNameAndNumBean(7, "右手食指", 0x00);
        FingerNameAndNumBean bean8 = new FingerNameAndNumBean(8, "右手中指", 0x00);
        FingerNameAndNumBean bean9 = new FingerNameAndNumBean(9, "右手无名指", 0x00);
        FingerNameAndNumBean bean10 = new FingerNameAndNumBean(10, "右手小拇指", 0x00);

        // 表示空数据
        FingerNameAndNumBean bean11 = new FingerNameAndNumBean(11, "空数据", -1);

        // Insertion order sets the 4-column grid layout: row one holds both thumbs and both index
        // fingers, row two the middle and ring fingers, and row three the left little finger, the
        // placeholder, then the right little finger.
        mFingerNameAndNumBeanList.add(bean1);
        mFingerNameAndNumBeanList.add(bean2);
        mFingerNameAndNumBeanList.add(bean6);
        mFingerNameAndNumBeanList.add(bean7);

        mFingerNameAndNumBeanList.add(bean3);
        mFingerNameAndNumBeanList.add(bean4);
        mFingerNameAndNumBeanList.add(bean8);
        mFingerNameAndNumBeanList.add(bean9);

        mFingerNameAndNumBeanList.add(bean5);
        mFingerNameAndNumBeanList.add(bean11);
        mFingerNameAndNumBeanList.add(bean10);
        for (FingerNameAndNumBean bean : mExistedFingerList) {
            // Each existing finger is compared with all 11 cells by number; for example, an
            // enrolled number 7 marks the right index cell, at grid index 3, as status 2.
            for (int i = 0; i < 11; i++) {
                // 判断已经存在的 fingerID 和手指布局的 fingerID 是否相同，如果相同，设置为已录入指纹的状态
                if (bean.getNum() == mFingerNameAndNumBeanList.get(i).getNum()) {
                    mFingerNameAndNumBeanList.get(i).setStatus(2);
                }
            }
        }
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Four columns over 11 cells give rows of 4, 4 and 3.
        mRvFinger.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mStartFingerAdapter = new StartFingerAdapter(getActivity());
        mRvFinger.setAdapter(mStartFingerAdapter);
        mStartFingerAdapter.addFinger(mFingerNameAndNumBeanList);

        mStartFingerAdapter.setOnItemListener(new StartFingerAdapter.ItemListener() {
            @Override
            public void onClick(int position) {
                //判断是否点击的是加号，加号没有文字名称
                FingerNameAndNumBean clickedBean = mFingerNameAndNumBeanList.get(position);
                // Placeholder and enrolled cells cannot be selected; tapping an enrolled cell only
                // shows a toast, and tapping the placeholder does nothing but refresh.
                if (clickedBean.getStatus() != -1 && clickedBean.getStatus() != 2) {
                    mSelectedBean = clickedBean;
                    for (int i = 0; i < mFingerNameAndNumBeanList.size(); i++) {
                        FingerNameAndNumBean bean = mFingerNameAndNumBeanList.get(i);
                        //设置当前选中手指
                        if (i == position) {
                            bean.setStatus(1);
                            mTvFingerName.setText(bean.getName());
                        } else {
                            //判断是否是加号，加号没有选中状态这一说
                            if (bean.getStatus() != -1 && bean.getStatus() != 2) {
                                bean.setStatus(0);

                            }
                        }
                    }
                } else if (clickedBean.getStatus() == 2) {
                    ToastUtil.showToast("指纹已经被选中过了");
                }
                //刷新布局
                if (mStartFingerAdapter != null) {
                    // The adapter is refreshed after every tap, whichever branch ran.
                    mStartFingerAdapter.notifyFinger(mFingerNameAndNumBeanList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new StartFingerPresenter(getActivity(), mLockId);
        mPresenter.attachView(this);


    }


    @Override
    public void addingFinger(String fingerTextBuilder) {
        // Forwards the presenter's text unchanged to the host's hint-step callback.
        mFingerTrigger.triggerAddHint(fingerTextBuilder);
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // With no selected finger, or with finger number 0, only a prompt toast is shown.
                if (mSelectedBean == null || mSelectedBean.getNum() == 0) {
                    ToastUtil.showToast("请选择一个指纹名字！");
                } else {
                    addFingerprint();
                }

                break;
        }
    }

    @SuppressLint("CheckResult")
    private void addFingerprint() {
        // 10字节
        byte[] bytes = new byte[10];
        // 前8字节的内容
        byte[] userIdSixBytes = HexUtil.longToBytes(mLockUserId);
        // Trigger Attr Id
        byte fingerId = (byte) mSelectedBean.getNum();
        // Trigger Action
        byte response = (byte) mType;
        // Copies as many bytes as longToBytes returns into the front of the buffer; fingerId and
        // response then fill indices 8 and 9.
        for (int i = 0; i < userIdSixBytes.length; i++) {
            bytes[i] = userIdSixBytes[i];
        }
        // The casts keep the low 8 bits: finger number 7 and type 1 give bytes[8] = 0x07 and
        // bytes[9] = 0x01.
        bytes[8] = fingerId;
        bytes[9] = response;
        // The ten bytes are sent as hex text to the presenter's encryptForLock; this method
        // returns without waiting for a result.
        mPresenter.encryptForLock(HexUtil.bytes2HexStr(bytes));


    }

    @Override
    public void addFingerprintOnSuccess(RspAddFingerprintBean rspBean) {
        LogUtil.d("L-WL", "accept: " + rspBean.toString());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Shows an existing popup over the root layout only if it is not already visible; when
        // there is no popup yet, it calls initLoading instead.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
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

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }
}
