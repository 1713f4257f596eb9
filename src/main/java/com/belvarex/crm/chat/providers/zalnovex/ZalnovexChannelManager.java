/*
 * Implements the chat ChannelManager over an ExpertConnectApiProxy: it opens, reconnects and
 * closes channels and reports agent availability for a skill. The constructor asks the chat
 * component from CRMSingleton to fill the three injected fields. setApi must be called before any
 * method that uses api. Channel creation results arrive through a broadcast receiver registered by
 * createChannelCreationObservable. The reconnecting flag is shared between reconnect and that
 * receiver, so a successful reconnect also fires reconnectSubject. Agent availability comes from
 * loader callbacks created on subscription and exposed through getLoaderCallbacksObservable.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.boldchat.visitor.api.Chat;
import com.boldchat.visitor.api.PostChat;
import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.api.model.experts.SkillDetail;
import com.zalnovex.expertconnect.util.ApiResult;
import com.belvarex.crm.chat.model.AgentAvailability;
import com.belvarex.crm.chat.providers.contracts.ChannelManager;
import com.belvarex.crm.chat.providers.contracts.QueuePositionType;
import com.belvarex.crm.common.ui.CRMSingleton;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.util.StringUtil;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Zalnovex-backed ChannelManager. Several contract methods are no-ops or return null here.
 */
public class ZalnovexChannelManager implements ChannelManager {

  @Inject Application application;
  @Inject ExpertConnect expertConnect;
  @Inject UserManager userManager;

  ExpertConnectApiProxy api;
  private LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>> skillLoader;

  /**
   * Emits true for each channel-created callback that arrives while a reconnect is pending; as a
   * PublishSubject it replays nothing to late subscribers.
   */
  final PublishSubject<Boolean> reconnectSubject = PublishSubject.create();
  boolean reconnecting = false;

  public ZalnovexChannelManager(Application application) {
    CRMSingleton.plusChatComponent(application).inject(this);
  }

  /**
   * Keeps api only if the argument is an ExpertConnectApiProxy; any other object leaves api null,
   * and later calls that use api would then fail.
   */
  public <T> void setApi(T api) {
    try {
      this.api = (ExpertConnectApiProxy) api;
    } catch (ClassCastException e) {
      this.api = null;
    }
  }

  public Observable<Channel> createChannelCreationObservable() {
    return Observable.<Channel>create(p -> {
      // Registration happens on each subscription, on an io thread, and results are delivered on
      // the main thread. The emitter is never completed, so subscribers keep receiving channels
      // until they unsubscribe or an error arrives.
      api.registerCreateChannel(new ApiBroadcastReceiver<Channel>() {
        @Override
        public void onSuccess(final Context context, final Channel channel) {
          // Clearing reconnecting after a success lets the next reconnect call reach the api
          // again.
          if(reconnecting == true) {
            reconnectSubject.onNext(true);
            reconnecting = false;
          }
          p.onNext(channel);
        }

        @Override
        public void onError(final Context context, final ApiException e) {
          // An error also clears the flag, so a failed reconnect can be retried.
          reconnecting = false;
          p.onError(e);
          Timber.e(e, e.getUserMessage(context.getResources()));
        }
      });
    }, Emitter.BackpressureMode.LATEST)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override public Observable<AgentAvailability> createAgentAvailabilityObservable() {
    // Subscribing only stores these callbacks in skillLoader. Nothing loads until a LoaderManager
    // is given the callbacks, and its results then flow into this emitter.
    return Observable.<AgentAvailability>create(p -> skillLoader = new LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>() {

      @Override
      public Loader<ApiResult<SkillDetail>> onCreateLoader(int id, Bundle args) {
        // The loader arguments must carry the skill name under "skill"; if that key is absent, an
        // empty skill is requested.
        return api.getDetailsForExpertSkill(args.getString("skill", ""));
      }

      @Override
      public void onLoadFinished(Loader<ApiResult<SkillDetail>> loader,
          ApiResult<SkillDetail> data) {
        try {
          SkillDetail skillDetail = data.get();
          // Available means at least one agent is chat-ready, and logged in means nonzero chat
          // capacity; for example, chatReady 0 with chatCapacity 3 reports logged in but not
          // available.
          AgentAvailability agentAvailability = AgentAvailability.builder()
                  .isAgentAvailable(skillDetail.getChatReady() > 0)
                  .isAgentLoggedIn(skillDetail.getChatCapacity() > 0)
                  .estimatedWaitingTime(skillDetail.getEstWait())
                  .usersInQueue(skillDetail.getInQueue())
                  .build();
          p.onNext(agentAvailability);
        } catch (ApiException e) {
          Timber.e(e);
          p.onError(e);
        }
      }

      @Override
      public void onLoaderReset(Loader<ApiResult<SkillDetail>> loader) {
        Timber.i("skillLoader reset");
      }
    }, Emitter.BackpressureMode.LATEST)
        .observeOn(AndroidSchedulers.mainThread())
        ;
  }

  public void createChannel(String skill, boolean useChatBot) {
    api.createChannel(createChannelRequest(skill, useChatBot));
  }

  private ChannelRequest createChannelRequest(String skill, boolean useChatBot) {
    // blockingGet waits on the calling thread for the current user; with no user, or an empty
    // uuid, the from field is left as an empty string.
    User user = userManager.getUser().blockingGet();
    String uuid = "";
    if (user != null && !StringUtil.isEmpty(user.getUuid().toString())) {
      uuid = user.getUuid().toString();
    }
    return new ChannelRequest.Builder(application)
        .setTo(skill)
        .setFrom(uuid)
        .setSubject(useChatBot ? "android_with_bot" : "android_without_bot")
        .setMediaType("Chat")
        .setPriority(1)
        .build();
  }

  public Observable<Boolean> getReconnectObservable() {
    return reconnectSubject;
  }

  public Observable<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>> getLoaderCallbacksObservable() {
    // defer reads skillLoader at subscription time, so this emits null until
    // createAgentAvailabilityObservable has been subscribed, and the latest callbacks afterwards.
    return Observable.defer(() -> Observable.just(skillLoader));
  }

  public Observable<PostChat> stopChat() {
    return null;
  }

  public void setCustomerInformation(String fname, String mname, String lname, String emailId, String phoneNum, String userInfo) {
  }

  public void sendPostChat(PostChat postChat) {
  }

  public void setChat(Chat chat) {
  }

  public void reconnect(Channel channel) {
    // Only one reconnect is sent at a time; further calls are ignored until the create-channel
    // receiver clears the flag on success or error.
    if( reconnecting == false ) {
      reconnecting = true;
      api.reconnectChannel(channel);
    }
  }

  public void closeChannel(Channel channel) {
    // Closes only when ExpertConnect reports an active chat and the channel has a non-empty id;
    // otherwise the call does nothing.
    if(expertConnect.isChatActive() && (channel != null) && !StringUtil.isEmpty(channel.getId())) {
      api.closeChannel(channel);
    }
  }

  public void startChat() {
  }

  public Observable<Chat> createChat() {
    return null;
  }

  public Observable<QueuePositionType> getQueuePositionObservable() {
    return null;
  }
}
