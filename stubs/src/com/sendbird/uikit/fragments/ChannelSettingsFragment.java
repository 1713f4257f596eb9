// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel settings screen of the channel in its arguments: the menu'"'"'s members row opens the member
// list, its leave row leaves the channel and finishes.
package com.sendbird.uikit.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.uikit.activities.MemberListActivity;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.ChannelSettingsModule;
import com.sendbird.uikit.modules.components.ChannelSettingsHeaderComponent;
import com.sendbird.uikit.modules.components.ChannelSettingsMenuComponent;
import com.sendbird.uikit.vm.ChannelSettingsViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;

public class ChannelSettingsFragment extends BaseModuleFragment<ChannelSettingsModule, ChannelSettingsViewModel> {
    @NonNull
    @Override
    protected ChannelSettingsModule onCreateModule(@NonNull Bundle args) {
        return new ChannelSettingsModule(requireContext());
    }

    @NonNull
    @Override
    protected ChannelSettingsViewModel onCreateViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory(getChannelUrl())).get(getChannelUrl(), ChannelSettingsViewModel.class);
    }

    @Override
    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull ChannelSettingsModule module, @NonNull ChannelSettingsViewModel viewModel) {
        GroupChannel channel = viewModel.getChannel();
        onBindHeaderComponent(module.getHeaderComponent(), viewModel, channel);
        onBindSettingsMenuComponent(module.getChannelSettingsMenuComponent(), viewModel, channel);
    }

    @Override
    protected void onReady(@NonNull ReadyStatus status, @NonNull ChannelSettingsModule module, @NonNull ChannelSettingsViewModel viewModel) {
        if (status == ReadyStatus.ERROR) shouldActivityFinish();
    }

    protected void onBindHeaderComponent(@NonNull ChannelSettingsHeaderComponent headerComponent, @NonNull ChannelSettingsViewModel viewModel, @Nullable GroupChannel channel) {
        headerComponent.setOnLeftButtonClickListener(v -> shouldActivityFinish());
    }

    protected void onBindSettingsMenuComponent(@NonNull ChannelSettingsMenuComponent menuComponent, @NonNull ChannelSettingsViewModel viewModel, @Nullable GroupChannel channel) {
        if (channel != null) menuComponent.notifyChannelChanged(channel);
        // Only the members and leave rows act in this stub, while the UI kit's own settings
        // fragment also handles its other menu rows, such as notifications and moderation.
        menuComponent.setOnMenuClickListener((view, position, menu) -> {
            if (menu == ChannelSettingsMenuComponent.Menu.MEMBERS) {
                startActivity(MemberListActivity.newIntent(requireContext(), viewModel.getChannelUrl()));
            } else if (menu == ChannelSettingsMenuComponent.Menu.LEAVE_CHANNEL) {
                leaveChannel();
            }
        });
    }

    protected void leaveChannel() {
        getViewModel().leaveChannel(e -> { if (e == null) shouldActivityFinish(); });
    }
}
