// Stand-in for the Zapp engine's app page (the meeting SDK's fragment; the SDK is a host that is not
// rebuilt), written from its callers: ZappAppActivity hands it the arguments of a relaunch.
package us.zoom.zapp.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ZappAppFragment extends Fragment {

    @Nullable
    private Bundle startArguments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startArguments = getArguments();
    }

    /** The arguments that the page was last started with: its own, or those of the latest relaunch. */
    @Nullable
    public Bundle getStartArguments() {
        return startArguments;
    }

    /** A relaunch of the page's activity: the page now starts from these arguments. */
    public void onNewIntent(@Nullable Bundle arguments) {
        startArguments = arguments;
    }
}
