/*
 * Base fragment for the community screens. onCreate injects picassoHelper and postUploadManager
 * and captures the activity, feature manager and user store that the other methods rely on.
 * onResume and onPause bracket each visible period with a CONNECT session begin and end event, and
 * onDestroyView releases Rx work and the Picasso cache. createNewPost checks that the fragment is
 * attached and online, hands a new typed Post to the shared upload manager, then opens the share
 * screen.
 */
package com.belvarex.community.common.baseclasses.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.analytics.sessions.CommunitySessionsManager;
import com.belvarex.community.common.analytics.sessions.events.SessionEventFactory;
import com.belvarex.community.common.analytics.sessions.events.SessionEventType;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.common.whisper.CommunityFeature;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.community.connect.posting.SharePostActivity;
import com.belvarex.community.connect.profile.store.CommunityUserStore;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.EnvUtil;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import rx.subscriptions.CompositeSubscription;

/**
 * Base Fragment class
 */
public abstract class CommunityBaseFragment extends BaseFragment {

    // Keeps track of subscriptions to Rx observables so we can unsubscribe if need be onDestroyView
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * RxJava 2 counterpart of compositeSubscription, cleared alongside it in onDestroyView.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected FragmentActivity baseActivity;
    protected CommunityUserStore connectUserStore;
    protected FeatureManager featureManager;

    @Inject
    PicassoHelper picassoHelper;

    @Inject
    PostUploadManager postUploadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before anything touches picassoHelper or postUploadManager, which
        // stay null until this call.
        CommunitySingleton.INSTANCE.getComponent(requireContext()).inject(this);
        baseActivity = getActivity();
        // featureManager is null until this line, so the feature checks below return false if
        // called earlier.
        featureManager = BaseApplicationKt.appComponent(baseActivity).featureManager();
        connectUserStore = new CommunityUserStore(baseActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes the children but leaves the composite usable, so later views can
        // keep adding to the same instance.
        compositeSubscription.clear();
        compositeDisposable.clear();
        picassoHelper.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a composite on which unsubscribe() was called ends up here; clear() never leaves it
        // unsubscribed.
        if (compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }

        // The flag from shouldTrackTimeSpent is passed with both the begin and end events, so the
        // two stay consistent unless the feature changes in between.
        CommunitySessionsManager.saveBegin(SessionEventFactory.invoke(SessionEventType.CONNECT, true), baseActivity, shouldTrackTimeSpent());
    }

    @Override
    public void onPause() {
        // The end event is saved before super.onPause so it is recorded while the fragment is
        // still in its resumed state.
        CommunitySessionsManager.saveEnd(SessionEventFactory.invoke(SessionEventType.CONNECT, false), baseActivity, shouldTrackTimeSpent());
        super.onPause();
    }

    /**
     * Subclasses can override this to opt out of time tracking even when the feature is on.
     */
    protected boolean shouldTrackTimeSpent() {
        return timeSpentFeatureEnabled();
    }

    protected boolean timeSpentFeatureEnabled() {
        return featureManager != null && featureManager.isFeatureEnabled(CommunityFeature.TIMESPENT);
    }

    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {
    }

    protected void createNewPost(Post.Type type) {
        // Returns silently when detached or the activity is no longer valid, since the dialog and
        // activity launch below need a live context.
        if (!isAdded() || !ContextUtil.isContextValid(baseActivity)) {
            return;
        }

        if (!EnvUtil.hasConnectivity(baseActivity)) {
            showNoConnection();
            return;
        }
        Post post = new Post();
        post.setPostType(type);
        // The post is parked in the shared upload manager rather than passed to the activity, so
        // the share screen reads it from there.
        postUploadManager.setPost(post);
        startSharePostActivity();
        abstractAnalytics.trackAction("connect:share_with_us");
    }

    /**
     * Overridable so subclasses can launch the share screen differently; the base version uses
     * request code 1003.
     */
    protected void startSharePostActivity() {
        SharePostActivity.openSharePost(baseActivity, 1003);
    }

    private void showNoConnection() {
        UIUtil.alert(baseActivity, getString(R.string.community_dialog_default_title),
                getText(R.string.community_no_connection_error));
    }

    protected boolean isGroupsEnabled() {
        return featureManager != null && featureManager.isFeatureEnabled(CommunityFeature.CONNECT_GROUPS);
    }
}
