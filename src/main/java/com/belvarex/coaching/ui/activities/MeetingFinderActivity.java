package com.belvarex.coaching.ui.activities;

import android.os.Bundle;

import com.belvarex.coaching.R;
import com.belvarex.coaching.ui.fragments.FindMeetingRecyclerFragment;
import com.belvarex.coaching.ui.fragments.FindMeetingWebViewFragment;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;

public class MeetingFinderActivity extends ToolbarActivity
        implements FindMeetingWebViewFragment.FindMeetingWebViewFragmentActions {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_finder);

        // mode 1 shows the meeting list, any other mode the meeting finder web page
        int mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mf_fragment_container, new FindMeetingRecyclerFragment()).commit();
        }
        else {
            // the webview mode is default
            final Bundle bundle = new Bundle();
            bundle.putString("url", getString(R.string.meeting_url));
            FindMeetingWebViewFragment fragment = new FindMeetingWebViewFragment();
            fragment.setArguments(bundle);
            // Like the list fragment, the web view fragment is committed
            // without a back-stack entry.
            getSupportFragmentManager().beginTransaction().replace(R.id.mf_fragment_container, fragment).commit();
        }
    }

    /**
     * Left empty so the base class does not record its default page name for this screen.
     */
    @Override protected void trackPageName(AbstractAnalytics analytics) {
        // nothing to do here we just want to over ride the default tracking
    }

    @Override
    public void initializeFindMeetingWebViewFragmentView() {
        getSupportActionBar().setTitle(getString(R.string.nav_meeting_finder));
    }
}
