/*
 * Opens a full-screen live view for one camera. It reads the launching intent's extras and shows
 * the nickname as the title. It then passes the uid, uuid, password and connection status to a new
 * CameraGlViewFragment as its arguments. After queuing the fragment, it asks it to connect and
 * show video, and sends key presses to it first.
 */
package cn.sylato;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.sylato.base.BaseActivity;
import cn.sylato.fragment.CameraGlViewFragment;

/**
 * Full-screen live view of one saved camera (InitPro.toDeviceCamera): shows CameraGlViewFragment for the
 * extras dev_uid, dev_uuid, dev_nickName, conn_status and view_pwd, connects it and starts the video.
 */
public class LiveViewGLviewActivity extends BaseActivity {
    private CameraGlViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_live_view);
        Bundle extras = getIntent().getExtras();
        String uid = extras.getString("dev_uid");
        String pwd = extras.getString("view_pwd");
        ((TextView) findViewById(R.id.camera_live_title)).setText(extras.getString("dev_nickName"));

        mFragment = new CameraGlViewFragment();
        Bundle args = new Bundle();
        args.putString("conn_status", extras.getString("conn_status"));
        args.putString(CameraGlViewFragment.QUAREMEX_UID, uid);
        args.putString(CameraGlViewFragment.QUAREMEX_UUID, extras.getString("dev_uuid"));
        args.putString(CameraGlViewFragment.QUAREMEX_PWD, pwd);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.camera_live_container, mFragment).commit();
        // commit() only schedules the transaction, so connect and show run on the fragment before
        // it is attached and before its initArgs sees the arguments.
        mFragment.connectCamera(uid, pwd);
        mFragment.showCameraVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees each key first; the activity's default handling, such as Back, runs
        // only when it returns false.
        return mFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
