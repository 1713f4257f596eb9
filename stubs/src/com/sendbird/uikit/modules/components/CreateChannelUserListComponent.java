// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the users one can start a channel with, each with a check box; completing the selection hands the
// checked users'"'"' ids on.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CreateChannelUserListComponent {
    public interface OnUserSelectionCompleteListener { void onUserSelectionCompleted(@NonNull List<String> selectedUserIds); }

    private final Set<String> selected = new LinkedHashSet<>();
    private LinearLayout rows;
    private ScrollView rootView;
    private OnUserSelectionCompleteListener completeListener;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        rootView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(rows);
        return rootView;
    }

    @Nullable
    public View getRootView() { return rootView; }

    /** Shows [users], keeping the checks of those still listed. */
    public void notifyDataSetChanged(@NonNull List<User> users) {
        if (rows == null) return;
        rows.removeAllViews();
        Set<String> listed = new LinkedHashSet<>();
        for (User user : users) {
            listed.add(user.getUserId());
            CheckBox row = new CheckBox(rows.getContext());
            row.setText(user.getNickname().isEmpty() ? user.getUserId() : user.getNickname());
            row.setChecked(selected.contains(user.getUserId()));
            row.setOnCheckedChangeListener((box, checked) -> {
                if (checked) selected.add(user.getUserId());
                else selected.remove(user.getUserId());
            });
            rows.addView(row);
        }
        selected.retainAll(listed);
    }

    @NonNull
    public List<String> getSelectedUserIds() { return new ArrayList<>(selected); }

    public void setOnUserSelectionCompleteListener(@Nullable OnUserSelectionCompleteListener listener) { completeListener = listener; }

    /** Hands the checked users on (nothing when none is checked). */
    public void notifySelectionComplete() {
        if (completeListener != null && !selected.isEmpty()) completeListener.onUserSelectionCompleted(getSelectedUserIds());
    }
}
