/*
 * Collects a new lock user's group, name, phone and gender on one screen, checks them, and hands a
 * ReqAddLockUserBean to AddUserPresenter, which answers through the AddUserContract.View callbacks
 * at the bottom. initArgs keeps the lock id, the caller's own group type and a gateway flag from
 * the launch bundle. initWidget builds the presenter from that lock id, and initData attaches this
 * view to it. Picking a group in a popup shows or hides the phone row, and the contact picker can
 * fill name and phone. When the gateway flag is 1, submitting first asks for a password in a
 * second popup before the presenter is called.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddUserContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.AddUserPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

/**
 * 功能描述：添加管理用户界面
 */

@BindEventBus
public class AddUserActivity extends BaseMvpActivity<AddUserPresenter> implements AddUserContract.View {

    /**
     * Request code for the contact picker; onActivityResult switches on it to know the returned
     * Intent carries a picked contact URI.
     */
    private static final int PICK_CONTACT = 0;

    /**
     * 姓名
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    /**
     * 电话
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * 群组
     */
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    /**
     * 男
     */
    @BindView(R.id.cb_man)
    AppCompatCheckBox mCbMan;
    /**
     * 女
     */
    @BindView(R.id.cb_women)
    AppCompatCheckBox mCbWomen;
    /**
     * 根布局
     */
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.rl_username)
    RelativeLayout mRlUserName;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    /**
     * Lock id from the LOCK_ID extra, read as 0 when absent because Bundle.getLong defaults to 0;
     * given to the presenter and copied into each request bean.
     */
    private Long mLockId;
    //弹窗
    private EasyPopup mPopup;
    /**
     * Password popup, rebuilt on every call to showInputPwd.
     */
    private EasyPopup mPwdPop;
    //性别
    private int gender = 0;
    public final static int GENDER_MAN = 1;
    public final static int GENDER_WOMEN = 2;
    private String mComPath;
    private long mAddLockUserId;
    /**
     * Bundle key for the gateway flag; a value of 1 sends submission through the password popup.
     */
    public static final String KEY_HAS_GATEWAY = "KEY_HAS_GATEWAY";
    private int mHasGateway = 0;
    /**
     * Caller's own group type from NOW_GROUP_TYPE; when it is 2, showGroupType hides the admin
     * option.
     */
    private int mGroupType;
    public static final int RUN_BLE = 0;
    public static final int RUN_GATEWAY = 1;

    /**
     * Extras should carry LOCK_ID, NOW_GROUP_TYPE and KEY_HAS_GATEWAY; any missing one reads as 0
     * in initArgs, which means no gateway and no hidden group option.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddUserActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mGroupType = bundle.getInt("NOW_GROUP_TYPE");
        mHasGateway = bundle.getInt(AddUserActivity.KEY_HAS_GATEWAY);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_user;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here rather than earlier because it needs mLockId, which
        // initArgs has already stored.
        mPresenter = new AddUserPresenter(this,mLockId);
        // The two boxes behave as a radio pair: checking one unchecks the other, and only a check,
        // not an uncheck, changes gender.
        mCbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideInput();
                if (isChecked) {
                    mCbWomen.setChecked(false);
                    gender = GENDER_MAN;
                }
            }
        });
        mCbWomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideInput();
                if (isChecked) {
                    mCbMan.setChecked(false);
                    gender = GENDER_WOMEN;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    /**
     * The ButterKnife binding routes all four ids here through a debouncing listener.
     */
    @OnClick({R.id.fl_back, R.id.ll_group, R.id.btn_submit, R.id.iv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_group:
                hideInput();
                showGroupType();
                break;
            case R.id.btn_submit:
                //提交数据
                hideInput();
                addUser();
                break;
            case R.id.iv_contact:
                //跳转到联系人
                hideInput();
                // The picker is refused until a group is chosen; the contact icon is only visible
                // for groups that take a phone number.
                if (!TextUtils.isEmpty(mTvGroup.getText().toString())) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PICK_CONTACT);
                } else {
                    ToastUtil.showToast("请先选择组别");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_CONTACT:
                // A cancelled pick returns no data, so the fields are left untouched.
                if (data == null) {
                    return;
                }
                String[] contacts = getPhoneContacts(data.getData());
                if (contacts == null) {
                    return;
                }
                // Slot 0 is the display name; slot 1 is null when the contact has no phone number,
                // so the phone field is only set when one exists.
                mEtName.setText(contacts[0]);
                mEtName.setSelection(mEtName.length());
                if (contacts[1] != null) {
                    // Spaces are stripped so a formatted number such as "12 34 56" becomes
                    // "123456" before AccountCheckUtil checks it on submit.
                    String phone = contacts[1].replace(" ", "");
                    mEtPhone.setText(phone);
                }
                break;
        }
    }


    /**
     * Reads the display name and _ID from the picked contact URI, then queries the phone table
     * filtered by that contact id and keeps the first number found. Returns null only when the
     * contact query itself yields no cursor; otherwise returns a two-slot array with the number
     * slot left null if no phone row matched.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);

            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Only the first matching phone row is used; further numbers of the same contact are
            // ignored.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /**
     * Checks in a fixed order, each failure returning early: group chosen, name not empty, a valid
     * phone for the groups that need one, then a gender. The chosen label maps to a group code:
     * 管理员 to 2, 手机用户 to 3, 普通用户 to 4, 保姆 to 5; any other text leaves -1.
     */
    private void addUser() {
        ReqAddLockUserBean bean = new ReqAddLockUserBean();
        String nameStr = mEtName.getText().toString();


        String groupType = mTvGroup.getText().toString();
        if (TextUtils.isEmpty(groupType)) {
            Toast.makeText(BaseApplication.getContext(), "请选择用户组别！", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(nameStr)) {
            Toast.makeText(BaseApplication.getContext(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        int groupTypeInt = -1;
        if ("管理员".equals(groupType)) {
            groupTypeInt = 2;
            String phoneStr = mEtPhone.getText().toString();
            // Only groups 2 and 3 need a phone; a failed check returns here without a toast of its
            // own.
            boolean isPhone = AccountCheckUtil.checkPhone(phoneStr);
            if (!isPhone) {
                return;
            }
            // Parsed as a number, so a leading zero is lost, e.g. "0123" is stored as 123.
            bean.setPhone(Long.valueOf(phoneStr));
        } else {
            if ("手机用户".equals(groupType)) {
                groupTypeInt = 3;
                String phoneStr = mEtPhone.getText().toString();
                boolean isPhone = AccountCheckUtil.checkPhone(phoneStr);
                if (!isPhone) {
                    return;
                }
                bean.setPhone(Long.valueOf(phoneStr));
            } else if ("普通用户".equals(groupType)) {
                groupTypeInt = 4;
            } else if ("保姆".equals(groupType)) {
                groupTypeInt = 5;
            }
        }

        if (!mCbMan.isChecked() && !mCbWomen.isChecked()) {
            Toast.makeText(BaseApplication.getContext(), "请选择性别！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Phone is set only for groups 2 and 3, so the bean for groups 4 and 5 carries no phone
        // even if the hidden field still holds text.
        bean.setLockId(mLockId);
        bean.setName(nameStr);
        bean.setGroupType(groupTypeInt);
        bean.setGender(gender);
        LogUtil.d("L-WL","添加用户 mHasGateway："+mHasGateway);
        // With a gateway the password popup takes over and calls the presenter later; otherwise
        // the request goes out at once with no password.
        if (1 == mHasGateway) {
            showInputPwd(bean);
        } else {
            addLockUserByPhone(bean, null);
        }
    }

    /**
     * Builds a centred, dimmed popup that asks for an admin password. Cancel only dismisses it;
     * confirm rejects an input shorter than six characters, then dismisses the popup and calls
     * addLockUserByPhone on the main thread 50 ms later, so the presenter call runs after the
     * popup is gone.
     */
    private void showInputPwd(ReqAddLockUserBean bean) {
        mPwdPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
                        // Declared final so the confirm listener can read it again inside the
                        // timer callback.
                        final EditText et_admin_pwd = (EditText) view.findViewById(R.id.et_admin_pwd);
                        et_admin_pwd.setVisibility(View.VISIBLE);
                        et_admin_pwd.setHint("请输入高级管理员或管理员密码");
                        tvHint.setText("添加新用户，请验证密码");
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                            }
                        });

                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View view) {
                                LogUtil.d(TAG, "点击了确认-----------");
                                if (!checkOnePassword(et_admin_pwd.getText().toString())) {
                                    return;
                                }
                                Observable.timer(50, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                // The password is read from the field again inside
                                                // the callback; the EditText keeps its text after
                                                // the popup is dismissed.
                                                addLockUserByPhone(bean, et_admin_pwd.getText().toString());
                                            }
                                        });

                                easyPopup.dismiss();
                            }
                        });

                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mPwdPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("CheckResult")
    private void addLockUserByPhone(ReqAddLockUserBean bean, String pwd) {
        if (1 == mHasGateway) {
            bean.setPassword(pwd);
        }
        mPresenter.addLockUser(bean);
    }

    /**
     * Accepts any text of six or more characters, showing a toast for the first failure found:
     * "12345" fails on length, "123456" passes. Only length is checked, not content.
     */
    public static boolean checkOnePassword(String pswd) {
        if (TextUtils.isEmpty(pswd)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pswd.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows a centred popup listing four user groups, plus a help panel that swaps with the list.
     * The tapped option's text becomes the group label and sets which phone widgets are visible.
     */
    private void showGroupType() {
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_group_type)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        TextView tvAdmin = (TextView) view.findViewById(R.id.tv_admin);//管理员
                        TextView tvPhoneUser = (TextView) view.findViewById(R.id.tv_phone_user);
                        TextView tvUser = (TextView) view.findViewById(R.id.tv_user);
                        TextView tvBabySitter = (TextView) view.findViewById(R.id.tv_baby_sitter);
                        View vOne = view.findViewById(R.id.v_one);
                        ImageView ivQa = (ImageView) view.findViewById(R.id.iv_qa);
                        FrameLayout flQa = (FrameLayout) view.findViewById(R.id.fl_qa);
                        final RelativeLayout rl_choice = (RelativeLayout) view.findViewById(R.id.rl_choice);
                        FrameLayout flBack = (FrameLayout) view.findViewById(R.id.fl_back);
                        final LinearLayout ll_qa = (LinearLayout) view.findViewById(R.id.ll_qa);

                        if ("smartlock".equals("smartlock")) {
                            ivQa.setImageResource(R.drawable.ic_group_type_qa);
                        } else {
                            ivQa.setImageResource(R.drawable.ic_ug_group_type_qa);
                        }
                        // The help button hides the choice list and shows the explanation panel;
                        // the back button below swaps them back.
                        flQa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rl_choice.setVisibility(View.GONE);
                                ll_qa.setVisibility(View.VISIBLE);
                            }
                        });
                        flBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rl_choice.setVisibility(View.VISIBLE);
                                ll_qa.setVisibility(View.GONE);
                            }
                        });
                        // A caller whose own group type is 2 cannot add another user of the admin
                        // option, so that option and its divider are hidden.
                        if (mGroupType == 2) {
                            tvAdmin.setVisibility(View.GONE);
                            vOne.setVisibility(View.GONE);
                        }

                        // One listener serves all four options and uses the tapped TextView's own
                        // text as the group, so the layout's option texts must match exactly the
                        // strings addUser compares against.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String groupType = ((TextView) view).getText().toString();
                                mTvGroup.setText(groupType);
                                // Groups without a phone hide the phone row, its divider and the
                                // contact icon; the other groups show them again after a previous
                                // hide.
                                if ("保姆".equals(groupType) || "普通用户".equals(groupType)) {
                                    mRlPhone.setVisibility(View.GONE);
                                    mVLine.setVisibility(View.GONE);
                                    mIvContact.setVisibility(View.GONE);
                                } else {
                                    mRlPhone.setVisibility(View.VISIBLE);
                                    mVLine.setVisibility(View.VISIBLE);
                                    mIvContact.setVisibility(View.VISIBLE);
                                }
                                mPopup.dismiss();
                            }
                        };
                        tvAdmin.setOnClickListener(listener);
                        tvPhoneUser.setOnClickListener(listener);
                        tvUser.setOnClickListener(listener);
                        tvBabySitter.setOnClickListener(listener);
                    }
                })
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Gateway success path: stops the loading popup, shows a success toast and closes the screen.
     */
    @Override
    public void addUserForGatewaySucceed() {
        hideLoading();
        showMsg("添加成功");
        finish();
    }

    @Override
    public void addUserErr(String er) {
        showMsg(er);
        finish();
    }

    @Override
    public void addUserSucceedOnSuccess(RspBean rspBean) {
        hideLoading();
        finish();
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * On first use initLoading creates the loading popup; later calls reshow it centred on the
     * root only when it is not already showing.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (mLoadingPop == null) {
            initLoading();
        } else {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }
}
