package com.belvarex.community.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.community.client.CommunityClient;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.whisper.FeatureManager;

/**
 * Base for community fragments; subclasses use these fields after super.onCreate.
 */
abstract class CommunityBaseFragment extends BaseFragment {
    protected CommunityClient communityClient;
    protected FragmentActivity baseActivity;
    protected FeatureManager featureManager;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the activity from onCreate; subclasses reach the client, analytics and loading
        // dialogs through it.
        this.baseActivity = getActivity();
        this.communityClient = new CommunityClient(baseActivity);
        this.featureManager = new AuthFeatureManager();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
