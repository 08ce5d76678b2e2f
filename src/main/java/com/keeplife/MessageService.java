/*
 * Works as the other half of the service pair with GuardService. When started it binds
 * GuardService with BIND_AUTO_CREATE, so the bind itself brings GuardService up. If GuardService
 * disconnects, it starts GuardService again and rebinds. START_STICKY asks the system to recreate
 * this service after it is killed.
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
 * Keeps the app (and its camera connections) running in the background together with GuardService:
 * each binds the other and starts it again when it goes away. Started by InitPro before Android O.
 */
public class MessageService extends Service {
    private static final String TAG = "MessageService";

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "GuardService bound");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "GuardService gone, starting it again");
            // The explicit start keeps GuardService running on its own, even apart from this
            // binding.
            startService(new Intent(MessageService.this, GuardService.class));
            bindGuard();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindGuard();
        // START_STICKY makes the system recreate this service after it is killed, and
        // onStartCommand then binds GuardService again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }

    private void bindGuard() {
        // BIND_AUTO_CREATE creates GuardService if it is not running; BIND_IMPORTANT raises its
        // priority to match this one.
        bindService(new Intent(this, GuardService.class), mConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    }
}
