/*
 * Manages the one ID card of a lock user. On start it asks the presenter to send an encrypted
 * user-info request to the lock, and the lock's answer arrives in initBle. initBle shows either
 * the add or the delete button and, when a card is bound, fetches its name. Add and delete go to
 * the presenter, whose results come back through the onAddCard and onDelCard methods. A successful
 * add moves on to the card message step, and later steps switch through the CardTrigger methods,
 * each hiding the card panel.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetIDCardBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.CardManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.CardManagerPresenter;
import com.quaremex.smartlock.mvp.frags.view.device.card.AddCardErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardMessageFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.card.CardTrigger;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.ToastUtil;

/**
 * 卡片管理界面. A lock user has at most one ID card: the lock reports whether it is bound (BLE
 * user info), the user adds one (the lock then waits for the card) or deletes it. After the lock
 * has taken a card, the card message, success and error steps are shown in the container.
 */
public class CardManagerActivity extends BaseMvpActivity<CardManagerPresenter> implements CardManagerContract.View, CardTrigger {
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_del)
    Button mBtnDel;

    /**
     * Read from the intent once and sent with every request; getLong gives 0 for a missing key.
     */
    private long mLockId;
    private long mLockUserId;

    /**
     * The bundle carries LOCK_ID and LOCK_USER_ID.
     */
    public static void show(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CardManagerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_card_manager;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new CardManagerPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // Asks the lock for this user's info (0x17); the card state comes back in initBle.
        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(mLockId);
        // The user id is sent as a hex string built from its long value.
        bean.setHexStr(HexUtil.bytes2HexStr(HexUtil.longToBytes(mLockUserId)));
        mPresenter.encryptForLock(bean);
    }

    @OnClick({R.id.fl_back, R.id.btn_add, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_add:
                ReqAddIDCardBean addBean = new ReqAddIDCardBean();
                addBean.setLockId(mLockId);
                addBean.setLockUserId(mLockUserId);
                mPresenter.addIDCard(addBean);
                // The toast is shown as soon as the request is handed to the presenter, before any
                // answer comes back.
                ToastUtil.showToast("请在门锁上刷卡");
                break;
            case R.id.btn_del:
                ReqDeleteIDCardBean delBean = new ReqDeleteIDCardBean();
                delBean.setLockId(mLockId);
                delBean.setLockUserId(mLockUserId);
                mPresenter.deleteIDCard(delBean);
                break;
        }
    }

    /**
     * @param status the lock's card state for this user: 1 bound, 0 not bound
     */
    @Override
    public void initBle(int status) {
        // Any status other than 1 counts as not bound. For example, status 1 shows 已绑定, hides add,
        // shows delete and asks for the card name; status 0 shows 未绑定, shows add and hides delete.
        mTvCard.setText(status == 1 ? "已绑定" : "未绑定");
        mBtnAdd.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        mBtnDel.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // Only a bound card has a name to fetch; the answer comes in getIDCardOnSuccess.
        if (status == 1) {
            ReqGetIDCardBean bean = new ReqGetIDCardBean();
            bean.setLockId(mLockId);
            bean.setLockUserId(mLockUserId);
            mPresenter.getIDCard(bean);
        }
    }

    /**
     * A bound card shows the name it was given.
     */
    @Override
    public void getIDCardOnSuccess(RspGetIDCardBean bean) {
        // The delete button is visible only while the card is bound, so a name that arrives after
        // a delete has reset the panel does not overwrite 未绑定. An empty name leaves the plain
        // bound text.
        if (!TextUtils.isEmpty(bean.getCardName()) && mBtnDel.getVisibility() == View.VISIBLE) {
            mTvCard.setText("已绑定：" + bean.getCardName());
        }
    }

    @Override
    public void onAddCardSuccess() {
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", mLockId);
        bundle.putLong("LOCK_USER_ID", mLockUserId);
        // A successful add reuses the same ids for the card message step.
        triggerMessage(bundle);
    }

    @Override
    public void onAddCardError() {
        triggerError(new Bundle());
    }

    @Override
    public void onAddCardOther(String message) {
        showMsg(message);
    }

    @Override
    public void onDelCardSuccess() {
        showMsg("删除成功");
        // Resets the panel to the unbound state locally without asking the lock again.
        initBle(0);
    }

    @Override
    public void onDelCardError() {
        showMsg("删除失败");
    }

    @Override
    public void triggerMessage(Bundle bundle) {
        showStep(new CardMessageFragment(), bundle);
    }

    @Override
    public void triggerSucceed() {
        // The success step gets no arguments.
        showStep(new CardSucceedFragment(), null);
    }

    @Override
    public void triggerError(Bundle bundle) {
        showStep(new AddCardErrorFragment(), bundle);
    }

    /**
     * A step takes the whole screen below the title bar, so the card panel is hidden.
     */
    private void showStep(Fragment fragment, Bundle bundle) {
        // No method here shows the card panel again.
        mLlCard.setVisibility(View.GONE);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, fragment)
                .commit();
    }

    @Override
    public void showLoading() {
        // The loading popup is created on first use and shown only if it is not already showing,
        // centred on the root view.
        if (mLoadingPop == null) {
            initLoading();
        }
        if (!loadingIsShow()) {
            mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Besides the base handling, the error's message is shown as a toast.
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }
}
