/*
 * Wraps TaxService.getTax in a UseCaseRx. The caller builds RequestValues with create(programId,
 * address), and buildUseCaseObservable hands both fields to the service. The base class receives
 * the worker and post schedulers at construction.
 */
package com.belvarex.growth.signup.order.review.usecase;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.growth.signup.order.review.api.TaxService;
import com.belvarex.growth.signup.order.review.model.PaymentAddress;
import com.belvarex.growth.signup.order.review.model.Tax;

import rx.Observable;
import rx.Scheduler;

/**
 * GetTax is a use case for fetching the tax of the ordered plan at the member's billing address.
 */
public class GetTax extends UseCaseRx<GetTax.RequestValues, Tax> {
    private final TaxService taxService;

    public GetTax(Scheduler workerThread, Scheduler postThread, TaxService taxService) {
        super(workerThread, postThread);
        this.taxService = taxService;
    }

    @Override
    protected Observable<Tax> buildUseCaseObservable(RequestValues requestValues) {
        // Both values go to the service as given; nothing here checks them.
        return taxService.getTax(requestValues.programId, requestValues.paymentAddress);
    }

    public static class RequestValues extends UseCaseRx.RequestValues {
        /**
         * These fields are package-private, and this class reads them only in
         * buildUseCaseObservable; the private constructor leaves create as the only way to build a
         * request.
         */
        final int programId;
        final PaymentAddress paymentAddress;

        private RequestValues(int programId, PaymentAddress paymentAddress) {
            this.programId = programId;
            this.paymentAddress = paymentAddress;
        }

        public static RequestValues create(int programId, PaymentAddress paymentAddress) {
            return new RequestValues(programId, paymentAddress);
        }
    }
}
