/*
 * Base for the community fragments. Its onCreate stores the host activity, builds a
 * CommunityClient bound to that activity and fetches the FeatureManager from the application
 * component, so subclasses must call super.onCreate before using these fields. Page tracking does
 * nothing unless overridden, and onDestroy only delegates to the parent.
 */
package com.belvarex.community.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belvarex.community.client.CommunityClient;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.FeatureManager;

abstract class CommunityBaseFragment extends BaseFragment {
    protected CommunityClient communityClient;
    protected FragmentActivity baseActivity;
    protected FeatureManager featureManager;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.baseActivity = getActivity();
        this.communityClient = new CommunityClient(baseActivity);
        this.featureManager = BaseApplicationKt.appComponent(baseActivity).featureManager();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
