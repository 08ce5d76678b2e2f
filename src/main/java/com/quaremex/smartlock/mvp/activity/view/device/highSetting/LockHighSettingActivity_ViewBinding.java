/*
 * Binds the views of LockHighSettingActivity's layout to that activity's fields and routes clicks
 * on a set of rows and frames to its single onViewClicked handler. The constructor looks up each
 * id under a root view and casts it to the field's declared widget type. For each clickable id it
 * also keeps the untyped View in a private field and attaches a debouncing listener that passes
 * the clicked view on. unbind undoes this: it nulls the activity fields, detaches each listener
 * and drops the kept views. Construction must run on the UI thread after the layout exists, and
 * unbind may succeed only once per instance.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the bound activity plus one View per click target; those views are kept so unbind can
 * remove their listeners after the activity's own fields have been nulled.
 */
public class LockHighSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; null afterwards marks this
     * binding as released and makes any further unbind call throw.
     */
    private LockHighSettingActivity target;
    /**
     * Each of these 22 fields holds one view that got a listener in the constructor, and each is
     * non-null from construction until unbind clears it.
     */
    private View view2131297319;
    private View view2131296704;
    private View view2131296697;
    private View view2131296701;
    private View view2131296696;
    private View view2131296699;
    private View view2131296700;
    private View view2131296702;
    private View view2131296698;
    private View view2131297397;
    private View view2131297321;
    private View view2131297308;
    private View view2131297335;
    private View view2131297361;
    private View view2131297331;
    private View view2131297315;
    private View view2131297399;
    private View view2131297383;
    private View view2131297337;
    private View view2131297405;
    private View view2131297299;
    /**
     * The only reference to the back frame: it gets a listener but no activity field, so unbind
     * can reach it solely through this field.
     */
    private View view2131296660;

    @UiThread
    public LockHighSettingActivity_ViewBinding(LockHighSettingActivity target) {
        // Searches from the window's decor view, so any id in the content view can be found;
        // setContentView must already have run, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root. Every lookup is required, so an id missing under source, or
     * a view of another class, stops binding with an IllegalStateException that names the field;
     * fields assigned before that point stay assigned.
     */
    @UiThread
    public LockHighSettingActivity_ViewBinding(final LockHighSettingActivity target, View source) {
        // Stored before any lookup so unbind can reach the activity later; the listeners below
        // also capture target, which is why the parameter is final.
        this.target = target;

        // Reused for each clickable id, so the untyped view can be both cast into the activity
        // field and kept for unbind without a second lookup.
        View view;
        // Plain bindings like this one find and cast in one call and get no listener; SwitchButton
        // is the toggle widget from the kyleduo SwitchButton library.
        target.mSbDoorBellPush = Utils.findRequiredViewAsType(source, R.id.sb_door_bell_push, "field 'mSbDoorBellPush'", SwitchButton.class);
        target.mRlDoorBellPush = Utils.findRequiredViewAsType(source, R.id.rl_door_bell_push, "field 'mRlDoorBellPush'", RelativeLayout.class);
        // The description names both the field and the handler, so if this id is missing the error
        // message points at both uses.
        view = Utils.findRequiredView(source, R.id.fl_sync_voice, "field 'mFlSyncVoice' and method 'onViewClicked'");
        // castView checks the class apart from the lookup, so a view of the wrong widget type
        // fails here and not at the find.
        target.mFlSyncVoice = Utils.castView(view, R.id.fl_sync_voice, "field 'mFlSyncVoice'", FrameLayout.class);
        // Kept in this class because unbind nulls the activity field before it removes listeners;
        // without this copy the listener could not be detached.
        view2131296704 = view;
        // DebouncingOnClickListener drops clicks that follow each other too quickly, so a rapid
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onViewClicked with the clicked view,
                // so telling the targets apart falls to that method by inspecting v; a new click
                // target needs handling there too.
                target.onViewClicked(v);
            }
        });
        // Same find, cast, keep and listen order as the block above; its kept view is the one
        // unbind clears second.
        view = Utils.findRequiredView(source, R.id.fl_sync_doorbell, "field 'mFlSyncDoorbell' and method 'onViewClicked'");
        target.mFlSyncDoorbell = Utils.castView(view, R.id.fl_sync_doorbell, "field 'mFlSyncDoorbell'", FrameLayout.class);
        view2131296697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sync_open_door_mode, "field 'mFlSyncOpenDoorMode' and method 'onViewClicked'");
        target.mFlSyncOpenDoorMode = Utils.castView(view, R.id.fl_sync_open_door_mode, "field 'mFlSyncOpenDoorMode'", FrameLayout.class);
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sync_close_check, "field 'mFlSyncCloseCheck' and method 'onViewClicked'");
        target.mFlSyncCloseCheck = Utils.castView(view, R.id.fl_sync_close_check, "field 'mFlSyncCloseCheck'", FrameLayout.class);
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sync_id_card, "field 'mFlSyncIdCard' and method 'onViewClicked'");
        target.mFlSyncIdCard = Utils.castView(view, R.id.fl_sync_id_card, "field 'mFlSyncIdCard'", FrameLayout.class);
        view2131296699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // As with the other sync frames, a missing or wrongly typed fl_sync_key_check stops
        // binding before any later field is set.
        view = Utils.findRequiredView(source, R.id.fl_sync_key_check, "field 'mFlSyncKeyCheck' and method 'onViewClicked'");
        target.mFlSyncKeyCheck = Utils.castView(view, R.id.fl_sync_key_check, "field 'mFlSyncKeyCheck'", FrameLayout.class);
        view2131296700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sync_pwd, "field 'mFlSyncPwd' and method 'onViewClicked'");
        target.mFlSyncPwd = Utils.castView(view, R.id.fl_sync_pwd, "field 'mFlSyncPwd'", FrameLayout.class);
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_sync_electronic_lock, "field 'mFlSyncElectronicLock' and method 'onViewClicked'");
        target.mFlSyncElectronicLock = Utils.castView(view, R.id.fl_sync_electronic_lock, "field 'mFlSyncElectronicLock'", FrameLayout.class);
        view2131296698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookups from here to root_main are type-only. Their order matters only for which
        // missing id is reported first, since each call stands alone.
        target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'mEtDeviceName'", EditText.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
        target.mTvVoiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_voice_level, "field 'mTvVoiceLevel'", TextView.class);
        target.mTvDoorbellLevel = Utils.findRequiredViewAsType(source, R.id.tv_doorbell_level, "field 'mTvDoorbellLevel'", TextView.class);
        target.mSbCloseCheck = Utils.findRequiredViewAsType(source, R.id.sb_close_check, "field 'mSbCloseCheck'", SwitchButton.class);
        target.mSbPwd = Utils.findRequiredViewAsType(source, R.id.sb_pwd, "field 'mSbPwd'", SwitchButton.class);
        target.mSbIdCard = Utils.findRequiredViewAsType(source, R.id.sb_id_card, "field 'mSbIdCard'", SwitchButton.class);
        target.mSbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'mSbVideo'", SwitchButton.class);
        target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
        target.mEtEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'mEtEmergencyContact'", EditText.class);
        target.mBtnEmergencySave = Utils.findRequiredViewAsType(source, R.id.btn_emergency_save, "field 'mBtnEmergencySave'", Button.class);
        // root_main must be a LinearLayout in the layout; a wider container type would fail the
        // cast.
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        // From here on listener-bound rows and plain lookups alternate, and each listener row
        // repeats the same four steps.
        view = Utils.findRequiredView(source, R.id.rl_device_info, "field 'mRlDeviceInfo' and method 'onViewClicked'");
        target.mRlDeviceInfo = Utils.castView(view, R.id.rl_device_info, "field 'mRlDeviceInfo'", RelativeLayout.class);
        view2131297319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Its kept view is assigned here although the field is declared later in the list; field
        // order has no effect, only assignment does.
        view = Utils.findRequiredView(source, R.id.rl_bin_version, "field 'mRlBinVersion' and method 'onViewClicked'");
        target.mRlBinVersion = Utils.castView(view, R.id.rl_bin_version, "field 'mRlBinVersion'", RelativeLayout.class);
        view2131297299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_voice, "field 'mRlVoice' and method 'onViewClicked'");
        target.mRlVoice = Utils.castView(view, R.id.rl_voice, "field 'mRlVoice'", RelativeLayout.class);
        view2131297397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_doorbell, "field 'mRlDoorbell' and method 'onViewClicked'");
        target.mRlDoorbell = Utils.castView(view, R.id.rl_doorbell, "field 'mRlDoorbell'", RelativeLayout.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close_check, "field 'mRlCloseCheck' and method 'onViewClicked'");
        target.mRlCloseCheck = Utils.castView(view, R.id.rl_close_check, "field 'mRlCloseCheck'", RelativeLayout.class);
        view2131297308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRlPwd, mRlIdCard and mRlVideo are bound only as fields; no listener is set on them
        // here, unlike the rows around them.
        target.mRlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
        target.mRlIdCard = Utils.findRequiredViewAsType(source, R.id.rl_id_card, "field 'mRlIdCard'", RelativeLayout.class);
        target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_homes, "field 'mRlHomes' and method 'onViewClicked'");
        target.mRlHomes = Utils.castView(view, R.id.rl_homes, "field 'mRlHomes'", RelativeLayout.class);
        view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for access only; the emergency contact row gets no click listener in this class.
        target.mRlEmergencyContact = Utils.findRequiredViewAsType(source, R.id.rl_emergency_contact, "field 'mRlEmergencyContact'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_del_lock, "field 'mRlDelLock' and method 'onViewClicked'");
        target.mRlDelLock = Utils.castView(view, R.id.rl_del_lock, "field 'mRlDelLock'", RelativeLayout.class);
        view2131297315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gateway, "field 'mRlGateway' and method 'onViewClicked'");
        target.mRlGateway = Utils.castView(view, R.id.rl_gateway, "field 'mRlGateway'", RelativeLayout.class);
        view2131297331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The electronic lock row and its switch are plain bindings, while its matching sync frame
        // above received a listener.
        target.mRlElectronicLock = Utils.findRequiredViewAsType(source, R.id.rl_electronic_lock, "field 'mRlElectronicLock'", RelativeLayout.class);
        target.mSbElectronicLock = Utils.findRequiredViewAsType(source, R.id.sb_electronic_lock, "field 'mSbElectronicLock'", SwitchButton.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mSbShareMsg = Utils.findRequiredViewAsType(source, R.id.sb_share_msg, "field 'mSbShareMsg'", SwitchButton.class);
        target.mRlShareMsg = Utils.findRequiredViewAsType(source, R.id.rl_share_msg, "field 'mRlShareMsg'", RelativeLayout.class);
        target.mTvOpenDoorMode = Utils.findRequiredViewAsType(source, R.id.tv_open_door_mode, "field 'mTvOpenDoorMode'", TextView.class);
        // The open door mode row is clickable, and its text view just above is a plain binding.
        view = Utils.findRequiredView(source, R.id.rl_open_door_mode, "field 'mRlOpenDoorMode' and method 'onViewClicked'");
        target.mRlOpenDoorMode = Utils.castView(view, R.id.rl_open_door_mode, "field 'mRlOpenDoorMode'", RelativeLayout.class);
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSbKeyCheck = Utils.findRequiredViewAsType(source, R.id.sb_key_check, "field 'mSbKeyCheck'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'mRlWifi' and method 'onViewClicked'");
        target.mRlWifi = Utils.castView(view, R.id.rl_wifi, "field 'mRlWifi'", RelativeLayout.class);
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sync_setting, "field 'mRlSyncSetting' and method 'onViewClicked'");
        target.mRlSyncSetting = Utils.castView(view, R.id.rl_sync_setting, "field 'mRlSyncSetting'", RelativeLayout.class);
        view2131297383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two containers are bound as LinearLayout, so the layout must declare them with
        // that class or binding stops here.
        target.mLlModuleTwo = Utils.findRequiredViewAsType(source, R.id.ll_module_two, "field 'mLlModuleTwo'", LinearLayout.class);
        target.mLlModuleThree = Utils.findRequiredViewAsType(source, R.id.ll_module_three, "field 'mLlModuleThree'", LinearLayout.class);
        // The sync text views get no listeners; clicks for the sync items go through the fl_sync
        // frames bound earlier.
        target.mTvSyncVoiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_sync_voice_level, "field 'mTvSyncVoiceLevel'", TextView.class);
        target.mTvSyncDoorbellLevel = Utils.findRequiredViewAsType(source, R.id.tv_sync_doorbell_level, "field 'mTvSyncDoorbellLevel'", TextView.class);
        target.mTvSyncOpenDoorMode = Utils.findRequiredViewAsType(source, R.id.tv_sync_open_door_mode, "field 'mTvSyncOpenDoorMode'", TextView.class);
        target.mTvSyncCloseCheck = Utils.findRequiredViewAsType(source, R.id.tv_sync_close_check, "field 'mTvSyncCloseCheck'", TextView.class);
        target.mTvSyncPwd = Utils.findRequiredViewAsType(source, R.id.tv_sync_pwd, "field 'mTvSyncPwd'", TextView.class);
        target.mTvSyncIdCard = Utils.findRequiredViewAsType(source, R.id.tv_sync_id_card, "field 'mTvSyncIdCard'", TextView.class);
        target.mTvSyncElectronicLock = Utils.findRequiredViewAsType(source, R.id.tv_sync_electronic_lock, "field 'mTvSyncElectronicLock'", TextView.class);
        target.mTvSyncKeyCheck = Utils.findRequiredViewAsType(source, R.id.tv_sync_key_check, "field 'mTvSyncKeyCheck'", TextView.class);
        target.mTvCloseCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_close_check_hint, "field 'mTvCloseCheckHint'", TextView.class);
        target.mIvCloseCheckHint = Utils.findRequiredViewAsType(source, R.id.iv_close_check_hint, "field 'mIvCloseCheckHint'", ImageView.class);
        target.mRlCloseCheckHint = Utils.findRequiredViewAsType(source, R.id.rl_close_check_hint, "field 'mRlCloseCheckHint'", RelativeLayout.class);
        // fl_close_check is a plain field, unlike fl_sync_close_check, which received a listener
        // earlier.
        target.mFlCloseCheck = Utils.findRequiredViewAsType(source, R.id.fl_close_check, "field 'mFlCloseCheck'", FrameLayout.class);
        target.mSbAppPush = Utils.findRequiredViewAsType(source, R.id.sb_app_push, "field 'mSbAppPush'", SwitchButton.class);
        target.mRlAppPush = Utils.findRequiredViewAsType(source, R.id.rl_app_push, "field 'mRlAppPush'", RelativeLayout.class);
        // The install option and wx push rows follow the same listener pattern as the other rows.
        view = Utils.findRequiredView(source, R.id.rl_install_option, "field 'mRlInstallOption' and method 'onViewClicked'");
        target.mRlInstallOption = Utils.castView(view, R.id.rl_install_option, "field 'mRlInstallOption'", RelativeLayout.class);
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx_push, "field 'mRlWxPush' and method 'onViewClicked'");
        target.mRlWxPush = Utils.castView(view, R.id.rl_wx_push, "field 'mRlWxPush'", RelativeLayout.class);
        view2131297405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The key check row is a plain field, like the password, id card and video rows.
        target.mRlKeyCheck = Utils.findRequiredViewAsType(source, R.id.rl_key_check, "field 'mRlKeyCheck'", RelativeLayout.class);
        // The back frame is looked up for its click alone: there is no castView and no activity
        // field, so view2131296660 is its only reference.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockHighSettingActivity target = this.target;
        // The guard runs before any clearing, so a repeated call throws without changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so the guard above trips on every later call.
        this.target = null;

        // Nulls each activity field the constructor assigned; code in the activity that reads them
        // after unbind sees null. The back frame has no field, so it appears only in the listener
        // cleanup below.
        target.mSbDoorBellPush = null;
        target.mRlDoorBellPush = null;
        target.mFlSyncVoice = null;
        target.mFlSyncDoorbell = null;
        target.mFlSyncOpenDoorMode = null;
        target.mFlSyncCloseCheck = null;
        target.mFlSyncIdCard = null;
        target.mFlSyncKeyCheck = null;
        target.mFlSyncPwd = null;
        target.mFlSyncElectronicLock = null;
        target.mEtDeviceName = null;
        target.mBtnSave = null;
        target.mTvVoiceLevel = null;
        target.mTvDoorbellLevel = null;
        target.mSbCloseCheck = null;
        target.mSbPwd = null;
        target.mSbIdCard = null;
        target.mSbVideo = null;
        target.mTvHomeName = null;
        target.mEtEmergencyContact = null;
        target.mBtnEmergencySave = null;
        target.mRootMain = null;
        target.mRlDeviceInfo = null;
        target.mRlBinVersion = null;
        target.mRlVoice = null;
        target.mRlDoorbell = null;
        target.mRlCloseCheck = null;
        target.mRlPwd = null;
        target.mRlIdCard = null;
        target.mRlVideo = null;
        target.mRlHomes = null;
        target.mRlEmergencyContact = null;
        target.mRlDelLock = null;
        target.mRlGateway = null;
        target.mRlElectronicLock = null;
        target.mSbElectronicLock = null;
        target.mAppbar = null;
        target.mSbShareMsg = null;
        target.mRlShareMsg = null;
        target.mTvOpenDoorMode = null;
        target.mRlOpenDoorMode = null;
        target.mSbKeyCheck = null;
        target.mRlWifi = null;
        target.mRlSyncSetting = null;
        target.mLlModuleTwo = null;
        target.mLlModuleThree = null;
        target.mTvSyncVoiceLevel = null;
        target.mTvSyncDoorbellLevel = null;
        target.mTvSyncOpenDoorMode = null;
        target.mTvSyncCloseCheck = null;
        target.mTvSyncPwd = null;
        target.mTvSyncIdCard = null;
        target.mTvSyncElectronicLock = null;
        target.mTvSyncKeyCheck = null;
        target.mTvCloseCheckHint = null;
        target.mIvCloseCheckHint = null;
        target.mRlCloseCheckHint = null;
        target.mFlCloseCheck = null;
        target.mSbAppPush = null;
        target.mRlAppPush = null;
        target.mRlInstallOption = null;
        target.mRlWxPush = null;
        target.mRlKeyCheck = null;

        // Listeners are detached through this class's own fields, which still hold the views after
        // the activity fields are gone; passing null drops each anonymous listener and its
        // captured target.
        view2131296704.setOnClickListener(null);
        view2131296704 = null;
        view2131296697.setOnClickListener(null);
        view2131296697 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296699.setOnClickListener(null);
        view2131296699 = null;
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296698.setOnClickListener(null);
        view2131296698 = null;
        view2131297319.setOnClickListener(null);
        view2131297319 = null;
        view2131297299.setOnClickListener(null);
        view2131297299 = null;
        view2131297397.setOnClickListener(null);
        view2131297397 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131297308.setOnClickListener(null);
        view2131297308 = null;
        view2131297335.setOnClickListener(null);
        view2131297335 = null;
        view2131297315.setOnClickListener(null);
        view2131297315 = null;
        view2131297331.setOnClickListener(null);
        view2131297331 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131297383.setOnClickListener(null);
        view2131297383 = null;
        view2131297337.setOnClickListener(null);
        view2131297337 = null;
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
        // The back frame is cleared last, like the other kept views, even though it never had an
        // activity field.
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
    }
}
