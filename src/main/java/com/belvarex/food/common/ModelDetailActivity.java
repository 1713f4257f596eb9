/*
 * Base screen that loads one TrackableItem off the main thread and then hands it to subclass
 * hooks. onCreate injects the two model managers. A subclass then calls initDetails or
 * loadDetails, which resets the UI, shows a loading dialog and runs loadModel on a new thread.
 * Back on the main thread, a successful load dismisses the dialog and calls onModelLoaded and then
 * updateUI. A null model or any exception instead shows a server-error alert whose button finishes
 * the activity. The loaded model is kept in a field readable through baseModel().
 */
package com.belvarex.food.common;

import android.content.DialogInterface;
import android.os.Bundle;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.TrackableItem;
import com.belvarex.foundation.ui.util.UIUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class ModelDetailActivity extends FoodBaseActivity {

    @Inject
    protected ModelManagerFoods modelManagerFoods;

    @Inject
    protected ModelManagerTracking modelManagerTracking;

    /**
     * Written on the background thread in loadDetails and read on the main thread afterwards; null
     * until the first load succeeds, unless setBaseModel is used.
     */
    private TrackableItem model;

    /**
     * Replaced on each loadDetails call and cancelled in onDestroy.
     */
    private Subscription loadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before any load starts, because loadModel implementations
        // may use the injected managers.
        FoodSingleton.getComponent(this).inject(this);
    }

    @Override
    protected void onDestroy() {
        // Null when no load was ever started. Unsubscribing stops callbacks that would otherwise
        // dismiss dialogs or show alerts on a destroyed activity.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * savedInstanceState is ignored, so the model is reloaded each time this is called.
     */
    protected void initDetails(Bundle savedInstanceState) {
        loadDetails();
    }

    protected void loadDetails() {
        resetUI();
        showProgressDialogWithMessage(R.string.loading);

        // The observable never emits a value; it only completes or errors.
        // subscribeOn(Schedulers.newThread()) runs loadModel on a fresh thread, and
        // observeOn(mainThread) brings both outcomes back to the UI thread.
        loadSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> aSubscriber) {
                try {
                    model = loadModel();
                    if (model != null) {
                        aSubscriber.onCompleted();
                    } else {
                        // A null result is handled as a failure, so subclasses can return null to
                        // get the error alert.
                        aSubscriber.onError(new Exception("Item Detail Model is Null"));
                    }
                } catch (Exception e) {
                    aSubscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // onModelLoaded runs before updateUI, so subclass state derived from the
                        // model is ready when the views are refreshed.
                        dismissProgressDialogWithMessage();
                        onModelLoaded();
                        updateUI();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.e(e, "Error fetching item detail");

                        dismissProgressDialogWithMessage();
                        UIUtil.alert(ModelDetailActivity.this,
                            getString(R.string.serverErrorMessage),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any button on the alert closes the screen, because there is
                                    // no model to show.
                                    finish();
                                }
                            });
                    }

                    // Never called, since the source only signals completion or error.
                    @Override
                    public void onNext(Boolean value) {
                    }
                });
    }

    protected TrackableItem baseModel() {
        return this.model;
    }

    protected void setBaseModel(TrackableItem model) {
        this.model = model;
    }

    /**
     * Runs on a background thread, so implementations must not touch views; throwing
     * ModelLoadException leads to the error alert.
     */
    protected abstract TrackableItem loadModel() throws ModelLoadException;

    protected abstract void onModelLoaded();

    /**
     * Optional hooks: updateUI runs after a successful load and resetUI before each load; both
     * default to doing nothing.
     */
    protected void updateUI() {
    }

    protected void resetUI() {
    }
}
