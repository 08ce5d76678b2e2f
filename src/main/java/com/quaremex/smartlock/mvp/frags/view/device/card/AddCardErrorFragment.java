/*
 * Shows the card-enrolment failure screen: it inflates fragment_add_card_error, sets the failure
 * logo once its views are set up, and closes the host activity when the submit button is pressed.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;

public class AddCardErrorFragment extends BaseFragment {
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv_succ_logo)
    ImageView mIvSuccLogo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_card_error;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mIvSuccLogo.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_adddevice_failure_logo : R.drawable.ug_ic_adddevice_failure_logo);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Ends the whole host activity, not only this fragment, so the user leaves the card flow
        // entirely.
        getActivity().finish();
    }
}
