/*
 * Puts a camera on Wi-Fi and saves it. The start button checks the UID and the Wi-Fi name, then
 * starts the net config. The registered listener gets progress through CallbackNetconfigStatus and
 * the outcome through CallWifiConfigToAddDevice, and both hand their work to the UI thread. The
 * listener is registered in onCreate and replaced with null in onDestroy.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ubia.IOTC.IRegisterUBIAListener;
import com.ubia.IOTC.WiFiDirectConfig;

import cn.sylato.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.db.DatabaseManager;

/**
 * Adds a camera over Wi-Fi: sends the Wi-Fi name and password to the camera waiting for set-up
 * (WiFiDirectConfig); when the camera reports back, saves it (uid, account "admin", the camera password)
 * in the device table unless it is there already, and returns RESULT_OK with its "dev_uid".
 */
public class WIfiAddDeviceActivity extends BaseActivity {
    /**
     * The timeout handed to StartnetConfig for the whole hand-off.
     */
    private static final int NETCONFIG_TIMEOUT_MS = 120000;
    private EditText mEtUid;
    private EditText mEtViewPwd;
    private EditText mEtSsid;
    private EditText mEtWifiPwd;
    private TextView mTvStatus;

    private final IRegisterUBIAListener mListener = new IRegisterUBIAListener() {
        @Override
        public void CallbackNetconfigStatus(final int typeid, final String errmsg, int engine_id) {
            // Callbacks are posted to the UI thread before touching views, whatever thread
            // delivers them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvStatus.setText(typeid == WiFiDirectConfig.NETCONFIG_SUCCESS ? "Wi-Fi sent to the camera" : "Failed: " + errmsg);
                }
            });
        }

        @Override
        public void CallWifiConfigToAddDevice(final int ret, final Bundle bundle) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any nonzero ret counts as a failure; the screen stays open so the user can
                    // start again.
                    if (ret != 0) {
                        mTvStatus.setText("The camera did not join the Wi-Fi");
                        return;
                    }
                    String uid = bundle.getString("uid");
                    DatabaseManager db = new DatabaseManager(WIfiAddDeviceActivity.this);
                    // A result of 0 means no row has this uid, so an already saved camera is not
                    // added twice. The uid also serves as the nickname, and the password typed
                    // here becomes the view password.
                    if (db.getDBIDbyUID(uid) == 0) {
                        db.addDevice(uid, uid, "admin", mEtViewPwd.getText().toString(), 0);
                    }
                    // The caller gets the uid whether the camera was new or was already saved.
                    setResult(RESULT_OK, new Intent().putExtra("dev_uid", uid));
                    finish();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_wifi_add_device);
        mEtUid = findViewById(R.id.camera_add_uid);
        mEtViewPwd = findViewById(R.id.camera_add_view_pwd);
        mEtSsid = findViewById(R.id.camera_add_ssid);
        mEtWifiPwd = findViewById(R.id.camera_add_wifi_pwd);
        mTvStatus = findViewById(R.id.camera_add_status);
        WiFiDirectConfig.registerUBICListener(mListener);
        findViewById(R.id.camera_add_start).setOnClickListener(v -> startConfig());
    }

    private void startConfig() {
        String uid = mEtUid.getText().toString().trim();
        String ssid = mEtSsid.getText().toString();
        // The Wi-Fi password may be empty. The uid is trimmed, but the SSID is sent exactly as
        // typed, spaces included.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ssid)) {
            mTvStatus.setText("Enter the camera UID and the Wi-Fi name");
            return;
        }
        mTvStatus.setText("Sending the Wi-Fi to the camera...");
        WiFiDirectConfig.StartnetConfig(uid, ssid, mEtWifiPwd.getText().toString(), NETCONFIG_TIMEOUT_MS, 1);
    }

    @Override
    protected void onDestroy() {
        WiFiDirectConfig.registerUBICListener(null);
        super.onDestroy();
    }
}
