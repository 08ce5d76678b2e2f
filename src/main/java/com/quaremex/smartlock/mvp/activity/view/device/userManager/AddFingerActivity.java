/*
 * Runs finger enrolment as a chain of steps inside lay_container. initWidget reads the lock, user
 * and type from the intent and shows the first step, and the steps call back through the
 * FingerTrigger methods to move on. Each trigger builds a fresh bundle with the same three values,
 * adds the step's own data and replaces the current step. The final result removes the step and
 * shows the result panel, whose finish button, like back, closes the screen.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.ble.BleAddFingerBean;
import com.quaremex.smartlock.mvp.frags.view.device.finger.AddFingerHintFragment;
import com.quaremex.smartlock.mvp.frags.view.device.finger.AddingFingerFragment;
import com.quaremex.smartlock.mvp.frags.view.device.finger.FingerTrigger;
import com.quaremex.smartlock.mvp.frags.view.device.finger.StartFingerFragment1;
import com.ralnolor.common.utils.AndroidBarUtils;

import java.util.ArrayList;

/**
 * 添加指纹界面. Hosts the enrolment steps in one container: choose a finger (StartFingerFragment1),
 * the hint (AddFingerHintFragment), the presses (AddingFingerFragment), then the lock's result.
 * Each step gets LOCK_ID, LOCK_USER_ID and TYPE (1 unlock, 2 fortify, 3 stress finger); the two
 * later steps also get FINGER_TEXT, the server-encrypted add command.
 */
public class AddFingerActivity extends BaseActivity implements FingerTrigger {
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    /**
     * Read once in initArgs and copied into every step's bundle; Bundle.getLong gives 0 when a key
     * is missing.
     */
    private long mLockId;
    private long mLockUserId;
    private int mType;
    /**
     * Passed only to the first step; null if the caller sent no EXISTED_FINGER list.
     */
    private ArrayList<FingerNameAndNumBean> mExistedFingerList;

    /**
     * The bundle carries LOCK_ID, LOCK_USER_ID, TYPE and EXISTED_FINGER (the fingers already in
     * use, which cannot be chosen again).
     */
    public static void show(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddFingerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_finger;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mType = bundle.getInt("TYPE");
        mExistedFingerList = bundle.getParcelableArrayList("EXISTED_FINGER");
        // Always accepts the arguments, even when keys are missing.
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        Bundle bundle = fingerBundle();
        // Only the first step gets the existing fingers, under that step's own NAME_LIST key.
        bundle.putParcelableArrayList(StartFingerFragment1.NAME_LIST, mExistedFingerList);
        showStep(new StartFingerFragment1(), bundle);
    }

    private Bundle fingerBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", mLockId);
        bundle.putLong("LOCK_USER_ID", mLockUserId);
        bundle.putInt("TYPE", mType);
        return bundle;
    }

    /**
     * Each step replaces the previous one, so the previous step's presenter is detached.
     */
    private void showStep(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        // commit is asynchronous, so the new step appears once the fragment manager runs the
        // transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, fragment)
                .commit();
    }

    /**
     * The finger is chosen and the server has encrypted its add command.
     */
    @Override
    public void triggerAddHint(String fingerText) {
        Bundle bundle = fingerBundle();
        // The same command text is passed on to the hint and then to the pressing step.
        bundle.putString("FINGER_TEXT", fingerText);
        showStep(new AddFingerHintFragment(), bundle);
    }

    /**
     * The lock has started enrolling (AB05).
     */
    @Override
    public void triggerAdding(String fingerText) {
        Bundle bundle = fingerBundle();
        bundle.putString("FINGER_TEXT", fingerText);
        showStep(new AddingFingerFragment(), bundle);
    }

    /**
     * The lock's add-finger result: BleAddFingerBean.SUCCESS or FAIL.
     */
    @Override
    public void triggerAddSucceed(int result) {
        // The result panel is shown in place of the steps, so the current step is removed rather
        // than replaced.
        Fragment step = getSupportFragmentManager().findFragmentById(R.id.lay_container);
        if (step != null) {
            getSupportFragmentManager().beginTransaction().remove(step).commit();
        }
        // Any value other than SUCCESS, not only FAIL, shows the failure text.
        mTvResult.setText(result == BleAddFingerBean.SUCCESS ? "指纹添加成功" : "指纹添加失败");
        mLlResult.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.fl_back, R.id.btn_finish})
    public void onViewClicked() {
        finish();
    }
}
