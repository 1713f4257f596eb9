// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the steps every screen takes: its view model and module are made in onCreate, the module makes the
// view, and once the user is signed in (the view model authenticates) the screen binds its components
// (onBeforeReady) and loads (onReady).
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.BaseModule;
import com.sendbird.uikit.vm.BaseViewModel;

public abstract class BaseModuleFragment<MT extends BaseModule, VM extends BaseViewModel> extends Fragment {
    public static final String KEY_CHANNEL_URL = "KEY_CHANNEL_URL";

    private MT module;
    private VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = onCreateViewModel();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        module = onCreateModule(args);
        onConfigureParams(module, args);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return module.onCreateView(requireActivity(), inflater, args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.authenticate((user, e) -> {
            if (getView() == null) return;
            ReadyStatus status = user != null ? ReadyStatus.READY : ReadyStatus.ERROR;
            onBeforeReady(status, module, viewModel);
            onReady(status, module, viewModel);
        });
    }

    @NonNull
    protected abstract MT onCreateModule(@NonNull Bundle args);

    protected void onConfigureParams(@NonNull MT module, @NonNull Bundle args) {}

    @NonNull
    protected abstract VM onCreateViewModel();

    protected abstract void onBeforeReady(@NonNull ReadyStatus status, @NonNull MT module, @NonNull VM viewModel);

    protected abstract void onReady(@NonNull ReadyStatus status, @NonNull MT module, @NonNull VM viewModel);

    @NonNull
    public MT getModule() { return module; }

    @NonNull
    public VM getViewModel() { return viewModel; }

    /** The screen's channel, from its arguments. */
    @NonNull
    protected String getChannelUrl() {
        Bundle args = getArguments();
        String url = args != null ? args.getString(KEY_CHANNEL_URL) : null;
        return url != null ? url : "";
    }

    protected void shouldActivityFinish() {
        if (getActivity() != null) getActivity().finish();
    }
}
