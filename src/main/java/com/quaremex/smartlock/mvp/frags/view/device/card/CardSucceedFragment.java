/*
 * Shows the card-added success screen from fragment_card_succeed; its submit button finishes the
 * host activity, leaving the whole flow.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;

public class CardSucceedFragment extends BaseFragment {

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_succeed;
    }

}
