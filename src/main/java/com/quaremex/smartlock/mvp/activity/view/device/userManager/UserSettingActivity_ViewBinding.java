/*
 * Wires UserSettingActivity to its layout. The constructor resolves every view it needs by id and
 * fills the activity's fields. It hangs one debouncing listener on each tappable view, and every
 * listener calls the single onViewClicked with the tapped view. Views bound only for a tap keep no
 * activity field, and views bound only as fields get no listener. unbind nulls the activity's
 * fields, then detaches and drops every listener view, and a second call throws; a layout edit
 * that removes one of these ids or changes a view's class makes the constructor throw before the
 * screen appears.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the lock user's settings screen and sends every listed tap to onViewClicked. Two of the
 * click ids are the raw numbers the activity's @OnClick holds (2131297375 and 2131297372); public.xml
 * pins them to ids of activity_user_setting so the switch in onViewClicked sees them.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private UserSettingActivity target;

  private View viewFlBack;

  private View viewRlPwd;

  private View viewRlCard;

  private View viewRlFinger;

  private View viewRlDelUser;

  /**
   * These two hold the views found by raw numeric id rather than an R.id constant; they are named
   * after those numbers and handled like the other listener views.
   */
  private View view2131297375;

  private View view2131297372;

  private View viewRlUserLicense;

  private View viewRlPeriod;

  private View viewRlChangeSuperAdmin;

  private View viewRlJurisdiction;

  private View viewVNickName;

  private View viewBtnSaveNickName;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Searches from the activity's decor view, so setContentView must already have run; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // RoundedImageView comes from the roundedimageview library; the lookup casts to it and fails
    // if the layout uses another view class for this id.
    target.mIvUserPortraits = Utils.findRequiredViewAsType(source, R.id.iv_user_portraits, "field 'mIvUserPortraits'", RoundedImageView.class);
    target.mIvSlUser = Utils.findRequiredViewAsType(source, R.id.iv_sl_user, "field 'mIvSlUser'", ImageView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    // mVNickName is typed as a plain View, so no cast is done; the same view is stored on the
    // activity and given a tap listener.
    view = Utils.findRequiredView(source, R.id.v_nick_name, "field 'mVNickName' and method 'onViewClicked'");
    target.mVNickName = view;
    viewVNickName = view;
    // Every listener here only forwards the view, so onViewClicked must tell the taps apart by the
    // view it receives; a repeat tap before the debounce's posted re-enable task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is cast to Button for the field and also wired to onViewClicked, so it is
    // recorded in viewBtnSaveNickName for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save_nick_name, "field 'mBtnSaveNickName' and method 'onViewClicked'");
    target.mBtnSaveNickName = Utils.castView(view, R.id.btn_save_nick_name, "field 'mBtnSaveNickName'", Button.class);
    viewBtnSaveNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are fields only; the rows rl_pwd, rl_card and rl_finger are wired for taps
    // separately further down.
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mTvFinger = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'mTvFinger'", TextView.class);
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mIvCardIn = Utils.findRequiredViewAsType(source, R.id.iv_card_in, "field 'mIvCardIn'", ImageView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    target.mTvJurisdiction = Utils.findRequiredViewAsType(source, R.id.tv_jurisdiction, "field 'mTvJurisdiction'", TextView.class);
    // rl_jurisdiction, rl_period, rl_user_license, rl_change_super_admin and rl_del_user are
    // RelativeLayouts kept as fields and also tapped; changing their layout class breaks castView.
    view = Utils.findRequiredView(source, R.id.rl_jurisdiction, "field 'mRlJurisdiction' and method 'onViewClicked'");
    target.mRlJurisdiction = Utils.castView(view, R.id.rl_jurisdiction, "field 'mRlJurisdiction'", RelativeLayout.class);
    viewRlJurisdiction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_period, "field 'mRlPeriod' and method 'onViewClicked'");
    target.mRlPeriod = Utils.castView(view, R.id.rl_period, "field 'mRlPeriod'", RelativeLayout.class);
    viewRlPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserDate = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'mTvUserDate'", TextView.class);
    target.mTvUserLicense = Utils.findRequiredViewAsType(source, R.id.tv_user_license, "field 'mTvUserLicense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_license, "field 'mRlUserLicense' and method 'onViewClicked'");
    target.mRlUserLicense = Utils.castView(view, R.id.rl_user_license, "field 'mRlUserLicense'", RelativeLayout.class);
    viewRlUserLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_super_admin, "field 'mRlChangeSuperAdmin' and method 'onViewClicked'");
    target.mRlChangeSuperAdmin = Utils.castView(view, R.id.rl_change_super_admin, "field 'mRlChangeSuperAdmin'", RelativeLayout.class);
    viewRlChangeSuperAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_remote is bound as a field only and gets no listener, so taps on it never reach
    // onViewClicked.
    target.mRlRemote = Utils.findRequiredViewAsType(source, R.id.rl_remote, "field 'mRlRemote'", RelativeLayout.class);
    // Here root_main is a NestedScrollView; the class passed must match the layout's view or the
    // cast fails.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", NestedScrollView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_del_user, "field 'mRlDelUser' and method 'onViewClicked'");
    target.mRlDelUser = Utils.castView(view, R.id.rl_del_user, "field 'mRlDelUser'", RelativeLayout.class);
    viewRlDelUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are tap-only: fl_back, rl_pwd, rl_card, rl_finger and the two raw ids
    // get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    viewRlPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    viewRlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finger, "method 'onViewClicked'");
    viewRlFinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A raw number is passed where the other lookups use R.id constants; it is resolved the same
    // way and throws the same way if no view in the tree has it.
    view = Utils.findRequiredView(source, 2131297375, "method 'onViewClicked'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297372, "method 'onViewClicked'");
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of touching
    // fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree; code that reads
    // these fields after unbind gets null.
    target.mIvUserPortraits = null;
    target.mIvSlUser = null;
    target.mEtNickName = null;
    target.mIvGender = null;
    target.mTvUserName = null;
    target.mIvEdit = null;
    target.mVNickName = null;
    target.mBtnSaveNickName = null;
    target.mTvPwd = null;
    target.mTvFinger = null;
    target.mTvCardTitle = null;
    target.mTvCard = null;
    target.mIvCardIn = null;
    target.mTvGroupType = null;
    target.mTvJurisdiction = null;
    target.mRlJurisdiction = null;
    target.mTvPhone = null;
    target.mTvPeriod = null;
    target.mRlPeriod = null;
    target.mTvUserDate = null;
    target.mTvUserLicense = null;
    target.mRlUserLicense = null;
    target.mRlChangeSuperAdmin = null;
    target.mRlRemote = null;
    target.mRootMain = null;
    target.mAppbar = null;
    target.mRlDelUser = null;

    // Detaching the listeners removes the views' references to the anonymous classes, which hold
    // the activity; the order among them does not matter.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewRlPwd.setOnClickListener(null);
    viewRlPwd = null;
    viewRlCard.setOnClickListener(null);
    viewRlCard = null;
    viewRlFinger.setOnClickListener(null);
    viewRlFinger = null;
    viewRlDelUser.setOnClickListener(null);
    viewRlDelUser = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    viewRlUserLicense.setOnClickListener(null);
    viewRlUserLicense = null;
    viewRlPeriod.setOnClickListener(null);
    viewRlPeriod = null;
    viewRlChangeSuperAdmin.setOnClickListener(null);
    viewRlChangeSuperAdmin = null;
    viewRlJurisdiction.setOnClickListener(null);
    viewRlJurisdiction = null;
    viewVNickName.setOnClickListener(null);
    viewVNickName = null;
    viewBtnSaveNickName.setOnClickListener(null);
    viewBtnSaveNickName = null;
  }
}
