/*
 * Runs as a scheduled job that tries to start MessageService; the job finishes as soon as
 * onStartJob returns.
 */
package com.keeplife;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

/**
 * The job InitPro schedules (10 s after, with any network): it wakes the app by starting MessageService,
 * which brings up GuardService.
 */
public class JobWakeUpService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            startService(new Intent(this, MessageService.class));
        } catch (IllegalStateException e) {
            // Android O and later refuse to start a service while the app is in the background.
            Log.w("JobWakeUpService", "MessageService not started: " + e.getMessage());
        }
        // False tells the scheduler that the work is already done, so no job is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a stopped job is not rescheduled.
        return false;
    }
}
