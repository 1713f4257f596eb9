// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the members offered while a mention (@name) is typed; a tap picks one.
package com.sendbird.uikit.activities.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.viewholder.BaseViewHolder;
import com.sendbird.uikit.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SuggestedMentionListAdapter extends RecyclerView.Adapter<BaseViewHolder<User>> {
    private final List<User> items = new ArrayList<>();
    private final boolean showUserId;
    private OnItemClickListener<User> itemClickListener;

    public SuggestedMentionListAdapter(boolean showUserId) { this.showUserId = showUserId; }

    @NonNull
    @Override
    public BaseViewHolder<User> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each suggestion here is a bare TextView with fixed pixel padding, whereas the kit's
        // suggestion rows also show the user's profile image.
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 16, 24, 16);
        return new BaseViewHolder<User>(row) {
            @Override
            public void bind(@NonNull User user) {
                row.setText(showUserId ? user.getNickname() + " (" + user.getUserId() + ")" : user.getNickname());
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<User> holder, int position) {
        User user = items.get(position);
        holder.bind(user);
        holder.itemView.setOnClickListener(v -> { if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), user); });
    }

    @Override
    public int getItemCount() { return items.size(); }

    @NonNull
    public List<User> getItems() { return new ArrayList<>(items); }

    public void setItems(@NonNull List<? extends User> users) {
        items.clear();
        items.addAll(users);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<User> listener) { itemClickListener = listener; }
}
