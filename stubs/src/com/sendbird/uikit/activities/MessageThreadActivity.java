// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the activity that shows the screen the kit's fragment factory makes (newMessageThreadFragment) for the
// thread of the message of its intent.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.android.message.BaseMessage;
import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.fragments.BaseModuleFragment;
import com.sendbird.uikit.fragments.MessageThreadFragment;

public class MessageThreadActivity extends AppCompatActivity {
    @NonNull
    public static Intent newIntent(@NonNull Context context, @NonNull String channelUrl, @NonNull BaseMessage parentMessage) {
        return new Intent(context, MessageThreadActivity.class)
                .putExtra(BaseModuleFragment.KEY_CHANNEL_URL, channelUrl)
                .putExtra(MessageThreadFragment.KEY_PARENT_MESSAGE, parentMessage.serialize());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        String channelUrl = args.getString(BaseModuleFragment.KEY_CHANNEL_URL, "");
        BaseMessage parentMessage = BaseMessage.buildFromSerializedData(args.getByteArray(MessageThreadFragment.KEY_PARENT_MESSAGE));
        if (parentMessage == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, SendbirdUIKit.getFragmentFactory().newMessageThreadFragment(channelUrl, parentMessage, args))
                .commit();
    }
}
