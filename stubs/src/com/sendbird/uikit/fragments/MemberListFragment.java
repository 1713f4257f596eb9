// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the member list screen of the channel in its arguments.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.user.Member;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.MemberListModule;
import com.sendbird.uikit.modules.components.HeaderComponent;
import com.sendbird.uikit.modules.components.MemberListComponent;
import com.sendbird.uikit.vm.MemberListViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;

public class MemberListFragment extends BaseModuleFragment<MemberListModule, MemberListViewModel> {
    @NonNull
    @Override
    protected MemberListModule onCreateModule(@NonNull Bundle args) {
        return new MemberListModule(requireContext());
    }

    @NonNull
    @Override
    protected MemberListViewModel onCreateViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory(getChannelUrl())).get(getChannelUrl(), MemberListViewModel.class);
    }

    @Override
    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull MemberListModule module, @NonNull MemberListViewModel viewModel) {
        GroupChannel channel = viewModel.getChannel();
        onBindHeaderComponent(module.getHeaderComponent(), viewModel, channel);
        onBindMemberListComponent(module.getMemberListComponent(), viewModel, channel);
    }

    @Override
    protected void onReady(@NonNull ReadyStatus status, @NonNull MemberListModule module, @NonNull MemberListViewModel viewModel) {
        if (status == ReadyStatus.ERROR) shouldActivityFinish();
        else viewModel.loadInitial();
    }

    protected void onBindHeaderComponent(@NonNull HeaderComponent headerComponent, @NonNull MemberListViewModel viewModel, @Nullable GroupChannel channel) {
        headerComponent.setOnLeftButtonClickListener(v -> shouldActivityFinish());
    }

    protected void onBindMemberListComponent(@NonNull MemberListComponent listComponent, @NonNull MemberListViewModel viewModel, @Nullable GroupChannel channel) {
        listComponent.setOnProfileClickListener(this::onProfileClicked);
        viewModel.getMemberList().observe(getViewLifecycleOwner(), members -> listComponent.notifyDataSetChanged(members));
    }

    /**
     * This has an empty body in the stub, while the UI kit's own fragment opens the member's
     * profile dialog when the default user profile is enabled.
     */
    protected void onProfileClicked(@NonNull View view, int position, @NonNull Member member) {}
}
