// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the activity that shows the screen the kit'"'"'s fragment factory makes (newChannelFragment) for the channel
// of its intent.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.fragments.BaseModuleFragment;

public class ChannelActivity extends AppCompatActivity {
    @NonNull
    public static Intent newIntent(@NonNull Context context, @NonNull String channelUrl) {
        return new Intent(context, ChannelActivity.class).putExtra(BaseModuleFragment.KEY_CHANNEL_URL, channelUrl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        String channelUrl = args.getString(BaseModuleFragment.KEY_CHANNEL_URL, "");
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, SendbirdUIKit.getFragmentFactory().newChannelFragment(channelUrl, args))
                .commit();
    }
}
