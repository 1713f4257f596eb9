// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the message box under a channel: a left button (attachments), the text and a send button that hands the
// text on and clears it.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.adapter.SuggestedMentionListAdapter;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sendbird.uikit.R;

/**
 * Builds the message box in code: a hidden mention list above a row with an add button, the text
 * field and a send button. The send button passes the trimmed, non-empty text to its listener and
 * clears the field. In this stub the add and send buttons are plain text buttons, whereas
 * Sendbird's UIKit shows icon buttons there.
 */
public class MessageInputComponent {
    public interface OnSendListener { void onSend(@NonNull String text); }

    /** The name being typed after an @ at the end of the text. */
    public interface OnMentionQueryListener { void onMentionQuery(@NonNull String query); }

    private static final Pattern MENTION_QUERY = Pattern.compile("@(\\S*)$");

    private LinearLayout rootView;
    private EditText input;
    private View.OnClickListener inputLeftButtonClickListener;
    private OnSendListener sendListener;
    private OnMentionQueryListener mentionQueryListener;
    private SuggestedMentionListAdapter suggestedMentionListAdapter = new SuggestedMentionListAdapter(false);
    private RecyclerView mentionList;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        mentionList = new RecyclerView(context);
        mentionList.setLayoutManager(new LinearLayoutManager(context));
        mentionList.setVisibility(View.GONE);
        setSuggestedMentionListAdapter(suggestedMentionListAdapter);
        LinearLayout row = new LinearLayout(context);
        Button left = new Button(context);
        left.setText("+");
        left.setOnClickListener(v -> { if (inputLeftButtonClickListener != null) inputLeftButtonClickListener.onClick(v); });
        input = new EditText(context);
        input.setId(R.id.etInputText);
        Button send = new Button(context);
        send.setId(R.id.ibtnSend);
        send.setText(R.string.sb_text_button_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty() || sendListener == null) return;
            sendListener.onSend(text);
            input.setText("");
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                Matcher m = MENTION_QUERY.matcher(s);
                if (m.find() && mentionQueryListener != null) mentionQueryListener.onMentionQuery(m.group(1));
                else notifySuggestedMentionDataChanged(Collections.emptyList());
            }
        });
        row.addView(left);
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(send);
        rootView.addView(mentionList);
        rootView.addView(row);
        return rootView;
    }

    @Nullable
    public View getRootView() { return rootView; }

    public void setOnInputLeftButtonClickListener(@Nullable View.OnClickListener listener) { inputLeftButtonClickListener = listener; }

    @NonNull
    public SuggestedMentionListAdapter getSuggestedMentionListAdapter() { return suggestedMentionListAdapter; }

    /** The list of members offered for a mention; picking one puts its @nickname in place of the typed name. */
    public void setSuggestedMentionListAdapter(@NonNull SuggestedMentionListAdapter adapter) {
        suggestedMentionListAdapter = adapter;
        adapter.setOnItemClickListener((v, position, user) -> {
            String text = input.getText().toString();
            Matcher m = MENTION_QUERY.matcher(text);
            if (m.find()) input.setText(text.substring(0, m.start()) + "@" + user.getNickname() + " ");
            input.setSelection(input.getText().length());
        });
        if (mentionList != null) mentionList.setAdapter(adapter);
    }

    public void notifySuggestedMentionDataChanged(@NonNull List<? extends User> users) {
        suggestedMentionListAdapter.setItems(users);
        if (mentionList != null) mentionList.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setOnMentionQueryListener(@Nullable OnMentionQueryListener listener) { mentionQueryListener = listener; }

    public void setOnSendListener(@Nullable OnSendListener listener) { sendListener = listener; }
}
