// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel list screen. Once ready it lists the user'"'"'s channels (the status panel says when there are
// none, or the user could not be signed in); a tap opens the channel.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.ChannelListModule;
import com.sendbird.uikit.modules.components.ChannelListComponent;
import com.sendbird.uikit.modules.components.StatusComponent;
import com.sendbird.uikit.vm.ChannelListViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;
import com.sendbird.uikit.widgets.StatusFrameView;

public class ChannelListFragment extends BaseModuleFragment<ChannelListModule, ChannelListViewModel> {
    @NonNull
    @Override
    protected ChannelListModule onCreateModule(@NonNull Bundle args) {
        return new ChannelListModule(requireContext());
    }

    @NonNull
    @Override
    protected ChannelListViewModel onCreateViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory()).get(ChannelListViewModel.class);
    }

    @Override
    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull ChannelListModule module, @NonNull ChannelListViewModel viewModel) {
        onBindChannelListComponent(module.getChannelListComponent(), viewModel);
        onBindStatusComponent(module.getStatusComponent(), viewModel);
    }

    @Override
    protected void onReady(@NonNull ReadyStatus status, @NonNull ChannelListModule module, @NonNull ChannelListViewModel viewModel) {
        if (status == ReadyStatus.ERROR) {
            module.getStatusComponent().notifyStatusChanged(StatusFrameView.Status.CONNECTION_ERROR);
            return;
        }
        viewModel.loadInitial();
    }

    protected void onBindChannelListComponent(@NonNull ChannelListComponent channelListComponent, @NonNull ChannelListViewModel viewModel) {
        channelListComponent.setOnItemClickListener(this::onItemClicked);
        channelListComponent.setOnItemLongClickListener(this::onItemLongClicked);
        viewModel.getChannelList().observe(getViewLifecycleOwner(), channelListComponent::notifyDataSetChanged);
    }

    protected void onBindStatusComponent(@NonNull StatusComponent statusComponent, @NonNull ChannelListViewModel viewModel) {
        viewModel.getChannelList().observe(getViewLifecycleOwner(), channels ->
                statusComponent.notifyStatusChanged(channels.isEmpty() ? StatusFrameView.Status.EMPTY : StatusFrameView.Status.NONE));
    }

    protected void onItemClicked(@NonNull View view, int position, @NonNull GroupChannel channel) {
        startActivity(ChannelActivity.newIntent(requireContext(), channel.getUrl()));
    }

    /**
     * The body is empty in this stub, unlike the kit, where a long press on a channel opens a menu
     * that offers to leave the channel.
     */
    protected void onItemLongClicked(@NonNull View view, int position, @NonNull GroupChannel channel) {}
}
