/*
 * Tells whether the calling process is the app's main process: it looks up this process's pid
 * among the running app processes and checks that the process name equals the package name, so any
 * process under another name gets false.
 */
package cn.sylato.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class UbiaUtil {

    /**
     * Push registers only in the app's main process: true when this process is the one named after the
     * package.
     */
    public static boolean shouldInitPush(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list means the system reported no processes, and that counts as not being the
        // main process.
        if (processes == null) {
            return false;
        }
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
