/*
 * Fetches the member profile by returning the signup member service's observable directly, with no
 * local checks and no input. RequestValues declares no properties, so buildUseCaseObservable
 * ignores its argument.
 */
package com.belvarex.growth.signup.account.usecase;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.growth.signup.account.api.SignupMemberService;
import com.belvarex.growth.signup.payment.model.MemberProfile;

import rx.Observable;
import rx.Scheduler;

/**
 * GetMemberProfile is a use case for fetching the member profile
 */
public class GetMemberProfile extends UseCaseRx<GetMemberProfile.RequestValues, MemberProfile> {
    private SignupMemberService signupMemberService;

    public GetMemberProfile(Scheduler workerThread, Scheduler postThread, SignupMemberService signupMemberService) {
        super(workerThread, postThread);
        this.signupMemberService = signupMemberService;
    }

    @Override
    protected Observable<MemberProfile> buildUseCaseObservable(RequestValues requestValues) {
        return signupMemberService.getMemberProfile();
    }

    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        /**
         * Returns a new instance on each call rather than a shared one.
         */
        public static RequestValues create() {
            return new AutoValue_GetMemberProfile_RequestValues();
        }
    }
}
