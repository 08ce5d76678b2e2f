/*
 * Lets the user name a card the lock has just accepted and reports that add to the server as a
 * success. The lock and lock-user ids come from the fragment arguments, and the host activity is
 * held as a CardTrigger. The presenter is created in initData. A submit tap builds the request
 * from those ids and the trimmed name, and the presenter's success callback hands control back to
 * the host.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.ble.BleAddCardBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.CardMessageContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.card.CardMessagePresenter;

/**
 * Card message step, shown once the lock has taken the new card: the user names the card and the
 * add result is reported to the server (addIDCardResult), then the host shows the success step.
 */
public class CardMessageFragment extends BaseMvpFragment<CardMessagePresenter> implements CardMessageContract.View {
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.et_name)
    EditText mEtName;

    private CardTrigger mCardTrigger;
    private long mLockId;
    private long mLockUserId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_message;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CardTrigger; any other host makes this cast throw
        // ClassCastException on attach.
        mCardTrigger = (CardTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Bundle.getLong gives 0 when a key is absent, so a missing id goes out as 0 rather than
        // failing here.
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new CardMessagePresenter(getActivity());
        mPresenter.attachView(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        ReqAddIDCardResultBean bean = new ReqAddIDCardResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setResult(BleAddCardBean.SUCCEED);
        // Trimmed, so an all-space entry is sent as an empty name.
        bean.setCardName(mEtName.getText().toString().trim());
        mPresenter.addIDCardResult(bean);
    }

    @Override
    public void addIDCardResultOnSuccess(EmptyResponse response) {
        mCardTrigger.triggerSucceed();
    }

    @Override
    public void showLoading() {
        if (mLoadingPop == null) {
            initLoading();
        }
        if (!loadingIsShow()) {
            mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
        }
    }
}
