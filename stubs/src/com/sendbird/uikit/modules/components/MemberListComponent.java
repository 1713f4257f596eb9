// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the list of a channel'"'"'s members; taps go to the screen'"'"'s listeners.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.Member;
import com.sendbird.uikit.activities.adapter.MemberListAdapter;
import com.sendbird.uikit.interfaces.OnItemClickListener;

import java.util.List;

public class MemberListComponent {
    private MemberListAdapter adapter = new MemberListAdapter();
    private RecyclerView recyclerView;
    private OnItemClickListener<Member> itemClickListener;
    private OnItemClickListener<Member> profileClickListener;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        // A bare RecyclerView with a linear layout manager is the whole view, and args is ignored,
        // unlike the kit's component, which inflates its own list layout and applies args to its
        // settings.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        return recyclerView;
    }

    @Nullable
    public View getRootView() { return recyclerView; }

    @NonNull
    public MemberListAdapter getAdapter() { return adapter; }

    public void setAdapter(@NonNull MemberListAdapter adapter) {
        List<Member> shown = this.adapter.getItems();
        this.adapter = adapter;
        if (adapter.getItemCount() == 0 && !shown.isEmpty()) adapter.setItems(shown);
        adapter.setOnItemClickListener((view, position, member) -> { if (itemClickListener != null) itemClickListener.onItemClick(view, position, member); });
        adapter.setOnProfileClickListener((view, position, member) -> { if (profileClickListener != null) profileClickListener.onItemClick(view, position, member); });
        if (recyclerView != null) recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<Member> listener) { itemClickListener = listener; }

    public void setOnProfileClickListener(@Nullable OnItemClickListener<Member> listener) { profileClickListener = listener; }

    public void notifyDataSetChanged(@NonNull List<Member> members) {
        adapter.setItems(members);
    }
}
