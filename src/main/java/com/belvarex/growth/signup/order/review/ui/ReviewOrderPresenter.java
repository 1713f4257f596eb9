/*
 * Presenter that prices the reviewed plan and submits the enrollment. start parses the plan price
 * and either shows it directly or requests tax for the billing address built from the order
 * details. If the tax lookup fails, it falls back to the untaxed price. enroll first requires the
 * terms checkbox, then builds the request from the order details and submits it. On success it
 * stores the receipt data in the order details and navigates to confirmation. On failure it picks
 * a payment or network error from the response codes. planPrice is set in start and reused when
 * the enrollment succeeds, so start has to run before enroll.
 */
package com.belvarex.growth.signup.order.review.ui;

import com.belvarex.foundation.auth.abtesting.ABTestingHelper;
import com.belvarex.foundation.localization.Locales;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.growth.signup.SignupNavigator;
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper;
import com.belvarex.growth.signup.analytics.optimizely.SignupOptimizelyTags;
import com.belvarex.growth.signup.common.model.OrderDetails;
import com.belvarex.growth.signup.common.model.PaymentMode;
import com.belvarex.growth.signup.common.ui.util.CurrencyUtil;
import com.belvarex.growth.signup.order.AbstractOrderPresenter;
import com.belvarex.growth.signup.order.review.model.Address;
import com.belvarex.growth.signup.order.review.model.CreditCardInfo;
import com.belvarex.growth.signup.order.review.model.Enrollment;
import com.belvarex.growth.signup.order.review.model.EnrollmentRequest;
import com.belvarex.growth.signup.order.review.model.GeneralBillingInfo;
import com.belvarex.growth.signup.order.review.model.PaymentAddress;
import com.belvarex.growth.signup.order.review.model.Tax;
import com.belvarex.growth.signup.order.review.usecase.Enroll;
import com.belvarex.growth.signup.order.review.usecase.GetTax;
import com.belvarex.growth.signup.payment.model.CreditCard;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

import timber.log.Timber;

public class ReviewOrderPresenter extends AbstractOrderPresenter implements ReviewOrderContract.Presenter {

    /**
     * The same object given to super, kept under the review contract type so review-only callbacks
     * such as the checkbox query can be called.
     */
    private final ReviewOrderContract.View reviewOrderViewImpl;
    private final ABTestingHelper abTestingHelper;
    private final GetTax getTax;
    private final Enroll enroll;
    private final AnalyticsHelper analyticsHelper;
    /**
     * planPrice is written once in setPriceViews and read again in updateOrderDetails. taxAmount
     * only feeds the on-screen total, because the stored order tax comes from the receipt instead.
     */
    private float planPrice = 0f, taxAmount = 0f; //start with default of 0

    /**
     * Failure codes treated as a card problem. Any code in this list switches the error from the
     * network message to the payment dialog.
     */
    private final List<Integer> paymentDeclinedCodes = Arrays.asList(
            Enrollment.DeclineCodes.WRONG_ACCOUNT_NUMBER.getCode(),
            Enrollment.DeclineCodes.CREDIT_CARD_UNAUTHORIZED.getCode(),
            Enrollment.DeclineCodes.CYBERSOURCE_DECLINED.getCode());

    public ReviewOrderPresenter(OrderDetails orderDetails, ReviewOrderContract.View view,
                                SignupNavigator navigator,
                                ABTestingHelper abTestingHelper,
                                GetTax getTax,
                                Enroll enroll,
                                AnalyticsHelper analyticsHelper) {
        super(orderDetails, view, navigator);
        this.reviewOrderViewImpl = view;
        this.abTestingHelper = abTestingHelper;
        this.getTax = getTax;
        this.enroll = enroll;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void start() {
        super.start();

        setPriceViews();
    }

    private void setPriceViews() {
        // The parsed float is the base price for both the displayed total and the order details
        // saved after enrollment.
        planPrice = Float.valueOf(getOrderDetails().planData().planTotal().price());
        final String planPriceWithCurrency = CurrencyUtil.formatNumberWithCurrency(planPrice, getOrderDetails().planData().currency(),
            getNavigator().getCurrentLocale());

        // A tax lookup happens only when a rule exists and its flag is on. A null rule shows the
        // formatted plan price straight away.
        if (getOrderDetails().rule() != null && getOrderDetails().rule().data().taxSvcEnabled()) {
            getTax(planPriceWithCurrency);
        } else {
            reviewOrderViewImpl.setTotalPrice(planPriceWithCurrency);
        }
    }

    private void getTax(final String planPriceWithCurrency) {
        reviewOrderViewImpl.showPricingLoading();

        // The request carries the plan's program id and a PaymentAddress holding only the billing
        // address, which is the one property its builder requires.
        getTax.execute(GetTax.RequestValues.create(getOrderDetails().planData().programId(), PaymentAddress.builder().billingAddress(buildPaymentAddress()).build()),
                new Subscriber<Tax>() {
                    @Override
                    public void onCompleted() {
                        //nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error getting tax rules");
                        //fall back to the price without tax
                        reviewOrderViewImpl.setTotalPrice(planPriceWithCurrency);
                        reviewOrderViewImpl.hidePricingLoading();
                    }

                    @Override
                    public void onNext(Tax tax) {
                        Tax.Data.TaxInfo taxInfo = tax.data().taxInfo();
                        // For example, a plan price of 10 and a totalTaxAmount of 0.8 are passed
                        // to setPricingValues in the base presenter. That method produces the
                        // displayed pricing.
                        taxAmount = taxInfo.totalTaxAmount();
                        setPricingValues(planPrice, taxAmount);

                        // The spinner is hidden only after the values are set, in both the success
                        // and the error path.
                        reviewOrderViewImpl.hidePricingLoading();
                    }
                });
    }

    private Address buildPaymentAddress() {
        return Address.builder()
                .addressLine1(getOrderDetails().address1())
                .addressLine2(getOrderDetails().address2())
                .city(getOrderDetails().city())
                .postalCode(getOrderDetails().zip())
                .state(StringUtil.isEmpty(getOrderDetails().stateAbbrev())? "" : getOrderDetails().stateAbbrev())
                .stateId(getOrderDetails().stateId())
                .countryId(getCountryID())
                .build();
    }

    /**
     * It starts from the plan's country id and swaps in fixed ids for two locales. For example,
     * under the Australia locale the result is "6000" whatever the plan says. The id is returned
     * as a string for the address model.
     */
    public String getCountryID() {
        int countryId = getOrderDetails().planData().countryId();
        if (getNavigator().isCurrentLocale(Locales.INSTANCE.getAUSTRALIA())) {
            countryId = 6000;
        } else if (getNavigator().isCurrentLocale(Locales.INSTANCE.getNEW_ZEALAND())) {
            countryId = 6001;
        }
        return String.valueOf(countryId);
    }

    @Override
    public void enroll() {

        // An unchecked box stops enrollment before any loading state or request, and flags the
        // checkbox instead.
        if (!reviewOrderViewImpl.isSubscriptionTermCheckboxChecked()) {
            reviewOrderViewImpl.showTermsConditionsError();
            return;
        }

        //start wheel
        reviewOrderViewImpl.showScreenLoading(true);

        // The product id is the plan's program id as a string. The phone number and card number
        // are stripped of separators before sending, and the payment mode is always credit card.
        final EnrollmentRequest enrollmentRequest = EnrollmentRequest.builder()
                .paymentMode(PaymentMode.CREDIT_CARD.getValue())
                .productId(String.valueOf(getOrderDetails().planData().programId()))
                .uniqueId(String.valueOf(getOrderDetails().csp().getUniqueId()))
                .personalId(String.valueOf(getOrderDetails().pin()))
                .phone(removeFormatting(getOrderDetails().phoneNumber()))
                .emailTemplate(getOrderDetails().planData().programReceiptEmailName())
                .generalBillingInfo(getGeneralBillingInfo())
                .creditCardInfo(getCreditCardInfo())
                .build();

        enroll.execute(Enroll.RequestValues.create(enrollmentRequest), new Subscriber<Enrollment>() {
            @Override
            public void onCompleted() {
                //nothing
            }

            @Override
            public void onError(Throwable e) {
                // Every transport or parsing failure ends up as the generic network error, with
                // the loading state cleared first.
                Timber.e(e, "Error enrolling user");
                reviewOrderViewImpl.showScreenLoading(false);
                reviewOrderViewImpl.showNetworkProcessingError();
            }

            @Override
            public void onNext(Enrollment enrollment) {
                // Loading is cleared before branching, so neither outcome leaves the spinner
                // running.
                reviewOrderViewImpl.showScreenLoading(false);

                if (enrollment.success()) onEnrollmentSuccess(enrollment);
                else {
                    // A failed enrollment is tracked only when a helper is present, then mapped to
                    // a user-facing error.
                    if (abTestingHelper != null) abTestingHelper.trackResult(SignupOptimizelyTags.Result.ENROLLMENT_FAILURE);
                    ReviewOrderPresenter.this.showCorrectError(enrollment);
                }
            }
        });
    }

    private GeneralBillingInfo getGeneralBillingInfo() {
        // Billing and shipping are both the address from the order details, built twice into two
        // equal objects, and payment is always required.
        return GeneralBillingInfo.builder()
                .firstName(getOrderDetails().firstName())
                .lastName(getOrderDetails().lastName())
                .billingAddress(buildPaymentAddress())
                .shippingAddress(buildPaymentAddress())
                .paymentRequired(true)
                .build();
    }

    private CreditCardInfo getCreditCardInfo() {

        // The CVV starts as null and is replaced only by a non-empty value, so a missing or empty
        // CVV is sent as null.
        final CreditCardInfo.Builder creditCardInfo = CreditCardInfo.builder()
                .accountNumber(removeFormatting(getOrderDetails().creditCardNumber()))
                .cardType(CreditCard.getType(getOrderDetails().creditCardNumber()).getCardType())
                .expirationDate(getOrderDetails().expirationDate())
                .cardVerificationNumber(null);

        if(getOrderDetails().cvv() != null && !getOrderDetails().cvv().isEmpty())
            creditCardInfo.cardVerificationNumber(getOrderDetails().cvv());

        return creditCardInfo.build();
    }

    private void onEnrollmentSuccess(Enrollment enrollment) {
        // A successful result is tracked, and the receipt status is added to the analytics
        // attributes before the order details change.
        abTestingHelper.trackResult(SignupOptimizelyTags.Result.ENROLLMENT_SUCCESS);
        Enrollment.Data.ReceiptStatus receiptStatus = enrollment.data().receipt().receiptStatusResource();
        analyticsHelper.addReceiptAttributes(receiptStatus);

        //update metadata
        updateOrderDetails(receiptStatus);

        //go to confirmation
        getNavigator().toOrderConfirmationFragment();
    }

    private void updateOrderDetails(Enrollment.Data.ReceiptStatus receiptStatus) {
        // When the receipt marks tax as embedded, the stored tax is 0 and the total equals the
        // plan price. For example, a plan price of 20 with a non-embedded tax of 1.5 gives a total
        // of 21.5, while an embedded tax gives 20.
        float tax = 0f;
        if (!receiptStatus.isEmbeddedTax()) {
            tax = receiptStatus.tax();
        }

        setOrderDetails(getOrderDetails().toBuilder()
                .referenceNumber(receiptStatus.referenceNumber())
                .renewalDate(receiptStatus.renewalDate())
                .basePrice(planPrice)
                .tax(tax)
                .totalPrice(planPrice + tax)
                .build());

        // The navigator is updated before onEnrollmentSuccess moves to confirmation, so the next
        // screen reads the reference number, renewal date and totals.
        getNavigator().updateOrderDetails(getOrderDetails());
    }

    private void showCorrectError(Enrollment enrollment) {
        // The first code found in the decline list shows the payment dialog and returns. An empty
        // code list, or no match, falls through to the network error. Each code must be a numeric
        // string, because parseInt throws on anything else.
        for (Enrollment.Data.ResCodes resCodes : enrollment.data().resCodes()) {

            if (paymentDeclinedCodes.contains(Integer.parseInt(resCodes.code()))){
                reviewOrderViewImpl.showPaymentProcessingError();
                return;
            }
        }

        reviewOrderViewImpl.showNetworkProcessingError();
    }

    private String removeFormatting(String numberToFormat) {
        // Removes parentheses, hyphens and spaces, so "(555) 123-4567" becomes "5551234567". A
        // null input throws.
        return numberToFormat.replaceAll("[()\\- ]", "");
    }
}
