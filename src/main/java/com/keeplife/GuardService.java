/*
 * Works as one half of a service pair with MessageService. When started it binds MessageService.
 * If that connection drops, it starts MessageService again and binds it once more. START_STICKY
 * asks the system to recreate this service after it is killed.
 */
package com.keeplife;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * The partner of MessageService: each binds the other and starts it again when it goes away.
 * Started by InitPro before Android O.
 */
public class GuardService extends Service {
    private static final String TAG = "GuardService";

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "MessageService bound");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "MessageService gone, starting it again");
            // Because bindMessage does not pass BIND_AUTO_CREATE, binding alone does not create
            // MessageService; the explicit start must come before the rebind.
            startService(new Intent(GuardService.this, MessageService.class));
            bindMessage();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindMessage();
        // START_STICKY makes the system recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent, so the bind is redone.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The returned Binder carries no calls; the binding only serves to notice when this
        // service goes away.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        // The connection is released here so the binding does not outlive the service.
        unbindService(mConnection);
        super.onDestroy();
    }

    private void bindMessage() {
        bindService(new Intent(this, MessageService.class), mConnection, Context.BIND_IMPORTANT);
    }
}
