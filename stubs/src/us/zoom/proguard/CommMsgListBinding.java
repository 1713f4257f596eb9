// Stand-in for the meeting SDK's chat client (not rebuilt): the view binding of its message list layout
// (res/layout/comm_msg_list: title bar with back and close buttons, the list in a swipe-to-refresh
// layout, and the stub of the empty view).
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.videomeetings.R;

public final class CommMsgListBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout cmlTitleBar;
    @NonNull
    public final TextView cmlTitle;
    @NonNull
    public final ImageButton cmlBtnBack;
    @NonNull
    public final Button cmlBtnClose;
    @NonNull
    public final SwipeRefreshLayout cmlSwipeRefresh;
    @NonNull
    public final RecyclerView cmlListView;
    @NonNull
    public final ViewStub cmlVsEmpty;

    private CommMsgListBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // A missing view leaves its field null here, while a generated view binding throws
        // instead.
        cmlTitleBar = rootView.findViewById(R.id.cml_title_bar);
        cmlTitle = rootView.findViewById(R.id.cml_title);
        cmlBtnBack = rootView.findViewById(R.id.cml_btn_back);
        cmlBtnClose = rootView.findViewById(R.id.cml_btn_close);
        cmlSwipeRefresh = rootView.findViewById(R.id.cml_swipe_refresh);
        cmlListView = rootView.findViewById(R.id.cml_list_view);
        cmlVsEmpty = rootView.findViewById(R.id.cml_vs_empty);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, this returns the parent and roots the binding at it, while a
        // generated binding roots at the inflated layout.
        return new CommMsgListBinding(inflater.inflate(R.layout.comm_msg_list, parent, attachToParent));
    }
}
