// Stand-in for the Zapp engine's launcher page (the meeting SDK's fragment; the SDK is a host that is not
// rebuilt), written from its callers, ZappLauncherComponent and its collectors: the page with the Zapp
// title bar, opened with the start page in its arguments. No file of the tree opens it.
package us.zoom.zapp.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.TitleBarHost;
import us.zoom.proguard.ZappStartArguments;

public class ZappLauncherFragment extends Fragment implements TitleBarHost {

    @Nullable
    @Override
    @SuppressWarnings("deprecation")
    public ZappStartArguments getStartPageInfo() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getParcelable(ZappStartArguments.KEY);
    }
}
