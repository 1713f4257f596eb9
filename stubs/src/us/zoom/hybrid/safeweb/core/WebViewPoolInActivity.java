// Stand-in for the meeting SDK's web view pool (a host that is not rebuilt), written from its
// callers: the pool of one activity's web views for the web whiteboard, which is not run here.
package us.zoom.hybrid.safeweb.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class WebViewPoolInActivity {

    @NonNull
    private final FragmentActivity activity;

    public WebViewPoolInActivity(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }
}
