/*
 * Exposes the repository's milestone list to the UI and reports loading state through the base
 * class's loadingBehaviorSubject. Results arrive on the Android main thread.
 */
package com.belvarex.weight.milestones.presentation;

import com.belvarex.weight.common.data.WeightRepository;
import com.belvarex.weight.common.presentation.BaseViewModel;
import com.belvarex.weight.di.WeightComponent;
import com.belvarex.weight.milestones.domain.model.Milestone;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MilestonesViewModel extends BaseViewModel {

    @Inject
    WeightRepository weightRepository;

    public MilestonesViewModel(WeightComponent weightComponent) {
        super();
        weightComponent.inject(this);
    }

    public Observable<List<Milestone>> getMilestones() {
        // True is pushed on subscribe. Both doAfterTerminate and doOnUnsubscribe push false, so
        // the indicator resets whether the stream completes, fails or is unsubscribed early, and
        // false may be pushed twice.
        return weightRepository.getMilestones()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> loadingBehaviorSubject.onNext(true))
                .doAfterTerminate(() -> loadingBehaviorSubject.onNext(false))
                .doOnUnsubscribe(() -> loadingBehaviorSubject.onNext(false));
    }

}
