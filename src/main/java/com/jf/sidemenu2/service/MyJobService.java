/*
 * Job service whose callbacks only log; returning false from onStartJob marks the work as already
 * finished, and returning false from onStopJob asks for no reschedule.
 */
package com.jf.sidemenu2.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";
    @Override
    public boolean onStartJob(JobParameters parameters) {
        Log.i(TAG, "---------onStartJob---------");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        Log.i(TAG, "---------onStopJob---------");
        return false;
    }
}
