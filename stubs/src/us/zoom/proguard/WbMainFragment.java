// Stand-in for the meeting SDK's web whiteboard page (a host that is not rebuilt; its canvas comes
// from the whiteboard's web engine and server), written from its callers, which only look for it.
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public class WbMainFragment extends Fragment {
}
