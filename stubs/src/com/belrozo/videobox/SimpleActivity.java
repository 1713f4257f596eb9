// Stand-in for the meeting client's SimpleActivity (the client is a host that is not rebuilt), written from
// its callers: an activity that shows one fragment, named by class in the extra "fragmentClass" with the
// bundle of the extra "fragmentArguments" (ZappAppActivity.start and show write both), as its main fragment.
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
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

    /**
     * Shows the fragment of this class with these arguments from a fragment's activity (for a result
     * when the request code is positive). The animation, flag and mode of the caller are the meeting
     * client's own, not read here.
     */
    public static void show(@NonNull Fragment from, @NonNull String fragmentClass, @Nullable Bundle args,
            int requestCode, int animType, boolean clearTop, int mode) {
        Intent intent = new Intent(from.requireContext(), SimpleActivity.class)
                .putExtra("fragmentClass", fragmentClass)
                .putExtra("fragmentArguments", args);
        if (requestCode > 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }

    /** The fragment that this activity shows, or null before it is added. */
    @Nullable
    public Fragment findMainFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
