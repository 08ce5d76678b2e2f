/*
 * Collects the advanced administrator password twice and passes it to the shared
 * StartAddLockPresenter once both entries pass validation. initArgs reads the mode under KEY_PWD
 * and the presenter under "abc". initWidget uses the mode to pick the hint text.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.StartAddLockPresenter;

public class InputPwdFragment extends BaseFragment {

    public static final String KEY_PWD = "KEY_PWD";
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_hint1)
    TextView mTvHint1;


    private StartAddLockPresenter mPresenter;
    /**
     * Hint mode: 0 asks to set the password, 1 asks to enter it, and 2 or any other value keeps
     * the layout's own text.
     */
    private int mResult;

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        mResult = bundle.getInt(KEY_PWD);
        mPresenter = (StartAddLockPresenter) bundle.getSerializable("abc");

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_input_pwd;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        switch (mResult) {
            case 0:
                mTvHint1.setText("请设置高级管理员密码");
                break;
            case 1:
                mTvHint1.setText("请输入高级管理员密码");
                break;
            case 2:
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        // Entries are trimmed before validation, so surrounding spaces do not count toward length;
        // "  12345 " becomes "12345" and fails the 6-character minimum.
        String pwd1 = mEtPwd.getText().toString().trim();
        String pwd2 = mEtPwd2.getText().toString().trim();

        if (!checkOnePassword(pwd1, pwd2)) {
            return;
        }else {
            // Only the first entry is sent, because validation has already required both entries
            // to be equal.
            mPresenter.checkSuperPwd(pwd1);
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: empty first,
     * then empty second, then length of each, then equality. For example, "123456" and "123457"
     * pass every length check and fail only on equality.
     */
    public static boolean checkOnePassword(String pwd,String pwd2){
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            Toast.makeText(BaseApplication.getContext(), "请输入确认密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwd.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwd2.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "确认密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!pwd.equals(pwd2)) {
            Toast.makeText(BaseApplication.getContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
