/*
 * Handles invitation links during login. A link applies when its encoded path, lowercased, starts
 * with the invitation path resource, and applying it sends the link's last path segment to the
 * role-assignment service. The outcome comes back on the main thread as a snackbar queued for the
 * next activity, and login then completes whether or not the call succeeded.
 */
package com.belvarex.mobile.plugin;

import android.content.Context;
import android.net.Uri;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.auth.plugin.DeepLinkPlugin;
import com.belvarex.auth.ui.activity.AbstractLoginActivity;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.whisper.WhisperRoleApi;
import com.belvarex.mobile.R;

import java.lang.ref.WeakReference;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class InvitationDeepLinkPlugin implements DeepLinkPlugin {
    @Override
    public boolean appliesTo(Context context, Uri deepLinkUri) {
        final String path = deepLinkUri.getEncodedPath();
        // Only the path is lowercased, so the resource text must be lowercase for any link to
        // match.
        return path != null && path.toLowerCase().startsWith(context.getString(R.string.nui_invitation_path));
    }

    @Override
    public void apply(Context context, final Uri object) {
        // The context must be an AbstractLoginActivity or the cast throws. The weak reference lets
        // the activity be collected while the request is pending.
        final WeakReference<AbstractLoginActivity> activityRef = new WeakReference<AbstractLoginActivity>((AbstractLoginActivity) context);
        AuthRetrofitFactory authRetrofitFactory =  new AuthRetrofitFactory(context.getApplicationContext());
        WhisperRoleApi whisperRoleApi = authRetrofitFactory.getRetrofit(Host.CMX.getUrl()).create(WhisperRoleApi.class);
        whisperRoleApi.assignUserToRole(object.getLastPathSegment()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        AbstractLoginActivity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }
                        // Clearing the link data stops LoginActivity.onAuthSuccess from handing
                        // the same link to the plugins again.
                        activity.getIntent().setData(null);
                        activity.onLoginComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, null);
                        AbstractLoginActivity activity = activityRef.get();
                        if (activity != null) {
                            // HTTP 422 selects the role-full message; any other error, including
                            // network failures, selects the general failure message.
                            if (e instanceof HttpException && ((HttpException) e).code() == 422) {
                                activity.addNextActivitySnackbar(activity.getString(R.string.whisper_role_message_full));
                            } else {
                                activity.addNextActivitySnackbar(activity.getString(R.string.whisper_role_message_failure));
                            }
                        }
                        // Calling onCompleted here makes login finish after an error too, because
                        // Rx delivers onError instead of onCompleted.
                        onCompleted();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        AbstractLoginActivity activity = activityRef.get();
                        if (activity != null) {
                            activity.addNextActivitySnackbar(activity.getString(R.string.whisper_role_message_success));
                        }
                    }
                }
        );
    }
}
