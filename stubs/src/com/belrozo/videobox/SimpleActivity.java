// Stand-in for the meeting client's SimpleActivity (the client is a host that is not rebuilt), written from
// its callers: an activity that shows one fragment, named by class in the extra "fragmentClass" with the
// bundle of the extra "fragmentArguments" (ZappAppActivity.start writes both), as its main fragment.
package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;

public class SimpleActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentClass = getIntent().getStringExtra("fragmentClass");
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null || fragmentClass == null) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass);
        fragment.setArguments(getIntent().getBundleExtra("fragmentArguments"));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The fragment that this activity shows, or null before it is added. */
    @Nullable
    public Fragment findMainFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
