package com.belrozo.videobox;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.belrozo.videobox.sip.server.CmmAvayaNosManager;

/**
 * Woken by a phone push while the app is in the background: rings the calls that came in
 * meanwhile.
 */
public class PBXJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        CmmAvayaNosManager.getInstance().handleNewNosCallInBKG();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
