/*
 * Assigns VersionUpdateActivity's view fields and click handlers from views found by id, and
 * undoes that on unbind. The constructor looks up each view the activity declares with @BindView,
 * casts it to the declared type and routes clicks on the update button and back area to
 * onViewClicked. unbind clears the same fields and listeners and may be called only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.CustomHorizontalProgresNoNum;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
    private VersionUpdateActivity target;
    /**
     * Kept so unbind can detach the two click listeners after the activity's fields are cleared.
     */
    private View viewBtnUpdate, viewFlBack;

    @UiThread
    public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
        // Searches the window's whole decor view, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target, View view) {
        // Each findRequiredViewAsType throws if the id is missing from the view tree or the view
        // has another type, and the message names the field.
        this.target = target;
        //固件版本
        target.mTvFirmwareRevision = Utils.findRequiredViewAsType(view, R.id.tv_FirmwareRevision, "field 'mTvFirmwareRevision'", TextView.class);
        target.mTvAvailableAppVersion = Utils.findRequiredViewAsType(view, R.id.tv_availableAppVersion, "field 'mTvAvailableAppVersion'", TextView.class);
        target.mRlUpdate = Utils.findRequiredViewAsType(view, R.id.rl_update, "field 'mRlUpdate'", RelativeLayout.class);
        target.mTvNull = Utils.findRequiredViewAsType(view, R.id.tv_null, "field 'mTvNull'", TextView.class);
        //升级
        viewBtnUpdate = Utils.findRequiredView(view, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
        target.mBtnUpdate = Utils.castView(viewBtnUpdate, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not send two requests through onViewClicked.
        viewBtnUpdate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRootMain = Utils.findRequiredViewAsType(view, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mTvHardware = Utils.findRequiredViewAsType(view, R.id.tv_hardware, "field 'mTvHardware'", TextView.class);
        target.mLayContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'mLayContainer'", LinearLayout.class);
        target.mIvLoading = Utils.findRequiredViewAsType(view, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mFlLoading = Utils.findRequiredViewAsType(view, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mRlLoading = Utils.findRequiredViewAsType(view, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
        target.mTvPercent = Utils.findRequiredViewAsType(view, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
        target.mPbDownload = Utils.findRequiredViewAsType(view, R.id.pb_download, "field 'mPbDownload'", CustomHorizontalProgresNoNum.class);
        target.mTvPbProgress = Utils.findRequiredViewAsType(view, R.id.tv_pb_progress, "field 'mTvPbProgress'", TextView.class);
        target.mLlProgress = Utils.findRequiredViewAsType(view, R.id.ll_progress, "field 'mLlProgress'", FrameLayout.class);
        target.mTvDeviceModel = Utils.findRequiredViewAsType(view, R.id.tv_device_model, "field 'mTvDeviceModel'", TextView.class);
        // fl_back has no matching field and is looked up only to attach the click listener.
        viewFlBack = Utils.findRequiredView(view, R.id.fl_back, "method 'onViewClicked'");
        viewFlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionUpdateActivity target = this.target;
        // A second unbind finds target null and throws, because the fields were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvFirmwareRevision = null;
        target.mTvAvailableAppVersion = null;
        target.mRlUpdate = null;
        target.mTvNull = null;
        target.mBtnUpdate = null;
        target.mRootMain = null;
        target.mAppbar = null;
        target.mTvHardware = null;
        target.mLayContainer = null;
        target.mIvLoading = null;
        target.mFlLoading = null;
        target.mTvTime = null;
        target.mRlLoading = null;
        target.mTvPercent = null;
        target.mPbDownload = null;
        target.mTvPbProgress = null;
        target.mLlProgress = null;
        target.mTvDeviceModel = null;

        // The listeners hold the activity through the constructor argument they captured, so they
        // are removed from the views as well.
        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;
        viewFlBack.setOnClickListener(null);
        viewFlBack = null;
    }
}
