// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the activity that shows the create channel screen the kit'"'"'s fragment factory makes.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sendbird.uikit.SendbirdUIKit;
import com.sendbird.uikit.consts.CreatableChannelType;

public class CreateChannelActivity extends AppCompatActivity {
    private static final String KEY_SELECTED_CHANNEL_TYPE = "KEY_SELECTED_CHANNEL_TYPE";

    @NonNull
    public static Intent newIntent(@NonNull Context context, @NonNull CreatableChannelType type) {
        return new Intent(context, CreateChannelActivity.class).putExtra(KEY_SELECTED_CHANNEL_TYPE, type);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        CreatableChannelType type = (CreatableChannelType) args.getSerializable(KEY_SELECTED_CHANNEL_TYPE);
        // This stub sets no theme and uses android.R.id.content, unlike the UI kit's activity,
        // which sets a theme and its own layout first.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, SendbirdUIKit.getFragmentFactory()
                        .newCreateChannelFragment(type != null ? type : CreatableChannelType.Normal, args))
                .commit();
    }
}
