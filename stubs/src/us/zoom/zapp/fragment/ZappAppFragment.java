// Stand-in for the Zapp engine's app page (the meeting SDK's fragment; the SDK is a host that is not
// rebuilt), written from its callers: ZappAppActivity hands it the arguments of a relaunch; the page makes
// its ZappAppComponent and hands it its view and lifecycle.
package us.zoom.zapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ZappAppFragment extends Fragment {

    @Nullable
    private Bundle startArguments;
    @Nullable
    private ZappAppComponent component;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startArguments = getArguments();
        component = new ZappAppComponent(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return component.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        component.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        component.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        component.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (component != null) {
            component.onDetach();
        }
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

    /** An app asks for the title: the page takes the focus. */
    public void requestTitleFocus() {
        View view = getView();
        if (view != null) {
            view.requestFocus();
        }
    }
}
