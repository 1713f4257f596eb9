// Stand-in for the meeting SDK's web whiteboard dashboard (a host that is not rebuilt; its pages
// come from the whiteboard's web engine and server), written from its callers: a page over the
// activity's content with its close button.
package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

public class WbDashboardFragment extends Fragment {

    private static final String TAG = "WbDashboardFragment";

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        fragmentManager.beginTransaction().add(android.R.id.content, new WbDashboardFragment(), TAG).commitNow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        Button close = new Button(inflater.getContext());
        close.setId(R.id.btnClose);
        close.setText(R.string.zm_btn_close);
        close.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
