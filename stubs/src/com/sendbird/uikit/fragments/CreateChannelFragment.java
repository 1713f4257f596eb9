// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the create channel screen: it lists the users to pick; when the picking is done (the header'"'"'s right
// button) it makes a channel of the signed-in user and those picked, opens it and finishes.
package com.sendbird.uikit.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.params.GroupChannelCreateParams;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.CreateChannelModule;
import com.sendbird.uikit.modules.components.CreateChannelUserListComponent;
import com.sendbird.uikit.modules.components.SelectUserHeaderComponent;
import com.sendbird.uikit.vm.CreateChannelViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;
import com.sendbird.uikit.widgets.StatusFrameView;

import java.util.List;

public class CreateChannelFragment extends BaseModuleFragment<CreateChannelModule, CreateChannelViewModel> {
    @NonNull
    @Override
    protected CreateChannelModule onCreateModule(@NonNull Bundle args) {
        return new CreateChannelModule(requireContext());
    }

    @NonNull
    @Override
    protected CreateChannelViewModel onCreateViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory()).get(CreateChannelViewModel.class);
    }

    @Override
    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull CreateChannelModule module, @NonNull CreateChannelViewModel viewModel) {
        onBindHeaderComponent(module.getHeaderComponent(), viewModel);
        onBindUserListComponent(module.getUserListComponent(), viewModel);
    }

    @Override
    protected void onReady(@NonNull ReadyStatus status, @NonNull CreateChannelModule module, @NonNull CreateChannelViewModel viewModel) {
        if (status == ReadyStatus.ERROR) {
            module.getStatusComponent().notifyStatusChanged(StatusFrameView.Status.CONNECTION_ERROR);
            return;
        }
        viewModel.loadInitial();
    }

    protected void onBindHeaderComponent(@NonNull SelectUserHeaderComponent headerComponent, @NonNull CreateChannelViewModel viewModel) {
        headerComponent.setOnLeftButtonClickListener(v -> shouldActivityFinish());
        headerComponent.setOnRightButtonClickListener(v -> getModule().getUserListComponent().notifySelectionComplete());
    }

    protected void onBindUserListComponent(@NonNull CreateChannelUserListComponent userListComponent, @NonNull CreateChannelViewModel viewModel) {
        userListComponent.setOnUserSelectionCompleteListener(this::onUserSelectionCompleted);
        viewModel.getUserList().observe(getViewLifecycleOwner(), users -> {
            userListComponent.notifyDataSetChanged(users);
            getModule().getStatusComponent().notifyStatusChanged(users.isEmpty() ? StatusFrameView.Status.EMPTY : StatusFrameView.Status.NONE);
        });
    }

    protected void onUserSelectionCompleted(@NonNull List<String> selectedUsers) {
        getViewModel().createChannel(new GroupChannelCreateParams(selectedUsers), (channel, e) -> {
            // A failed create is dropped without a word in this stub, while the UI kit's own
            // fragment shows an error toast.
            if (channel == null || !isAdded()) return;
            startActivity(ChannelActivity.newIntent(requireContext(), channel.getUrl()));
            shouldActivityFinish();
        });
    }
}
