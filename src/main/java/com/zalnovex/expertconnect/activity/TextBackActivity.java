/*
 * Runs the text-back flow. The hosted TextBackFragment asks for a reply channel through the
 * ReplyBackListener callbacks, this activity forwards the request to the API proxy, and results
 * come back as broadcasts. Both receivers exist only between onStart and onStop, so results
 * arriving while the activity is stopped are not handled here. The created channel is kept in a
 * field shared by the receivers and the cancel path, which closes it.
 */
package com.zalnovex.expertconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.TextBackAction;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelState;
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.fragment.ReplyBackFragment;
import com.zalnovex.expertconnect.fragment.TextBackFragment;
import com.zalnovex.expertconnect.util.ActivityUtils;

public class TextBackActivity extends AppCompatActivity implements ReplyBackFragment.ReplyBackListener {
	protected TextBackAction action;
	private ExpertConnectApiProxy api;
	private ApiBroadcastReceiver<Channel> createChannelReceiver;
	private ApiBroadcastReceiver<ConversationEvent> conversationEventReceiver;
	/**
	 * Set in onCreate either to a new fragment or to the one restored in the content container;
	 * the receivers and callbacks all use it.
	 */
	private TextBackFragment textBackFragment;
	/**
	 * Channel from the last successful creation; null before that and after a cancel.
	 */
	private Channel channel;

	public static Intent newIntent(Context context, TextBackAction action) {
		return new Intent(context, TextBackActivity.class)
				.putExtra("action", action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		action = getIntent().getParcelableExtra("action");
		api = ExpertConnectApiProxy.getInstance(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.expertconnect_request_sms_title);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		if (savedInstanceState == null) {
			textBackFragment = TextBackFragment.newInstance(action);
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, textBackFragment)
					.commit();
		} else {
			textBackFragment = (TextBackFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		api.registerCreateChannel(createChannelReceiver = new ApiBroadcastReceiver<Channel>() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Hides the spinner for every broadcast, success or error, before the base
				// handling runs.
				textBackFragment.hideLoading();
				super.onReceive(context, intent);
			}

			@Override
			public void onSuccess(Context context, Channel channel) {
				// Stored first so that later state events and a cancel can find the channel.
				TextBackActivity.this.channel = channel;
				textBackFragment.updateWaitForReply(channel);
				textBackFragment.transitionToWaitForReply();
			}

			@Override
			public void onError(Context context, ApiException ex) {
				Toast.makeText(context, ex.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
				ExpertConnectLog.Error("ReplyBackFragment", ex.getMessage(), ex);
			}
		});

		api.registerGetConversationEvent(conversationEventReceiver = new ApiBroadcastReceiver<ConversationEvent>() {
			@Override
			public void onSuccess(Context context, ConversationEvent event) {
				// Only channel state events count, and the event's contents are not read: the
				// fragment is refreshed from the stored channel, and events before a channel
				// exists are dropped.
				if (!(event instanceof ChannelState)) return;

				if (channel != null) {
					textBackFragment.updateWaitForReply(channel);
				}
			}

			@Override
			public void onError(Context context, ApiException ex) {
				ExpertConnectLog.Error("TextBackFragment", ex.getMessage(), ex);
			}
		});
	}


	@Override
	protected void onStop() {
		super.onStop();

		// Pairs with the registrations in onStart, which create fresh receivers on every start.
		api.unregister(createChannelReceiver);
		api.unregister(conversationEventReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				if (ActivityUtils.navigateUp(this, action)) return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onReplyRequested(ChannelRequest request) {
		// Only starts the request; the outcome arrives through createChannelReceiver.
		api.createChannel(request);
	}

	@Override
	public void onReplyRequestCancelled() {
		// With an open channel, cancelling closes and forgets it; without one, the fragment goes
		// back to the request screen.
		if (channel != null) {
			textBackFragment.hideLoading();
			api.closeChannel(channel);
			channel = null;
		} else {
			textBackFragment.transitionToRequestReplyBack();
		}
	}

}
