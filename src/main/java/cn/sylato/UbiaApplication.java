/*
 * Holds the camera module's shared static state: the auto-connect and background flags, the
 * application context, and one-time set-up of preferences, image loading and event subscriptions.
 * setContext must run before anything uses PreferenceUtil. initUBIE covers only the cameras
 * CameraManagerment holds when it is called, so it belongs after the camera list is loaded.
 */
package cn.sylato;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ubia.IOTC.EventNotify;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.util.PreferenceUtil;

/**
 * State of the camera module. The app runs under its own Application (BaseApplication), so the module's
 * set-up is these static calls (com.pro.InitPro).
 */
public class UbiaApplication extends Application {
    /** Whether saved cameras connect as soon as they are loaded. */
    public static boolean isAutoConnect = true;
    /** Set while the app was in the background: the next load reconnects the cameras already known. */
    public static boolean isBackgroundRunning = false;
    private static Context sContext;

    /** Keeps the application context and opens the module's preferences with it. */
    public static void setContext(Context context) {
        // The application context is kept, not the one passed in, so a short-lived activity is not
        // held by this static field.
        sContext = context.getApplicationContext();
        PreferenceUtil.getInstance().init(sContext);
    }

    public static Context getContext() {
        return sContext;
    }

    /** Sets up the image loader (camera pictures, ImageDialog) once. */
    public static void initImageLoader(Context context) {
        // The check makes repeated calls from each screen harmless; only the first one configures
        // the loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /** Subscribes to the event pushes (UBIE) of every camera held. */
    public static void initUBIE() {
        for (MyCamera camera : CameraManagerment.getInstance().CameraList) {
            EventNotify.UBIE_Subscribe(camera.getUID());
        }
    }
}
