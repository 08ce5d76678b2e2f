/*
 * Shows an add-lock failure screen. The message passed in the arguments under ERROR_TEXT fills
 * mTvHint, a failure logo is set, and the submit button leaves for the main screen.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;

public class AddErrorFragment extends BaseFragment {


    /**
     * Bundle key read in initArgs; callers put the error message under it.
     */
    public static final String ERROR_TEXT = "ERROR_TEXT";

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    private  String mErrStr ;



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_error;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

        // A missing key leaves mErrStr null, and initWidget relies on this method having run
        // first.
        mErrStr = bundle.getString(ERROR_TEXT);
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTvHint.setText(mErrStr);


        mIvLogo.setImageResource("smartlock".equals("smartlock")? R.drawable.ic_adddevice_failure_logo
                                :R.drawable.ug_ic_adddevice_failure_logo);



    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        //返回到首页
        getActivity().finish();
        SaveUtil.saveAddStatue(true);
        // finish() above only schedules the activity's destruction, so getActivity() here still
        // returns it.
        MainActivity2.show(getActivity());

    }
}
