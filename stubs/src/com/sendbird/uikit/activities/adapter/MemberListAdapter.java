// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the member rows (layout sb_view_member): nickname, and the operator mark.
package com.sendbird.uikit.activities.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.Member;
import com.sendbird.android.channel.Role;
import com.sendbird.uikit.R;
import com.sendbird.uikit.activities.viewholder.BaseViewHolder;
import com.sendbird.uikit.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<BaseViewHolder<Member>> {
    private final List<Member> items = new ArrayList<>();
    private OnItemClickListener<Member> itemClickListener;
    private OnItemClickListener<Member> profileClickListener;

    @NonNull
    @Override
    public BaseViewHolder<Member> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sb_view_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Member> holder, int position) {
        Member member = getItem(position);
        holder.bind(member);
        holder.itemView.setOnClickListener(v -> { if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), member); });
        View profile = holder.itemView.findViewById(R.id.ivProfile);
        if (profile != null) profile.setOnClickListener(v -> { if (profileClickListener != null) profileClickListener.onItemClick(v, holder.getBindingAdapterPosition(), member); });
    }

    @Override
    public int getItemCount() { return items.size(); }

    @NonNull
    public Member getItem(int position) { return items.get(position); }

    @NonNull
    public List<Member> getItems() { return new ArrayList<>(items); }

    public void setItems(@NonNull List<Member> members) {
        items.clear();
        items.addAll(members);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<Member> listener) { itemClickListener = listener; }

    public void setOnProfileClickListener(@Nullable OnItemClickListener<Member> listener) { profileClickListener = listener; }

    /**
     * This stub's row sets only the nickname (the user id when the nickname is empty) and the
     * operator mark, and loads no image into ivProfile. The kit's member row also shows the
     * member's profile image.
     */
    static class MemberHolder extends BaseViewHolder<Member> {
        MemberHolder(@NonNull View itemView) { super(itemView); }

        @Override
        public void bind(@NonNull Member member) {
            TextView nickname = itemView.findViewById(R.id.tvNickname);
            nickname.setText(member.getNickname().isEmpty() ? member.getUserId() : member.getNickname());
            View operator = itemView.findViewById(R.id.tvDescription);
            operator.setVisibility(member.getRole() == Role.OPERATOR ? View.VISIBLE : View.GONE);
        }
    }
}
