/*
 * Shows the user menu and opens the matching screen for each row tapped.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.view.View;

import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;

public class MineFragment extends BaseFragment {

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_mine;
  }

  @OnClick({R.id.ll_account_setting, R.id.ll_home_manage, R.id.ll_shop, R.id.ll_update, R.id.ll_contact, R.id.ll_about})
  public void onViewClicked(View view) {
    // The shop, update and contact rows are bound but do nothing when tapped; each of the other
    // three opens one activity.
    switch (view.getId()) {
      case R.id.ll_account_setting:
        AccountSettingActivity.show(getContext());
        break;
      case R.id.ll_home_manage:
        HomeManageActivity.show(getContext());
        break;
      case R.id.ll_shop:
        break;
      case R.id.ll_update:
        break;
      case R.id.ll_contact:
        break;
      case R.id.ll_about:
        AboutActivity.show(getContext());
        break;
    }
  }


}
