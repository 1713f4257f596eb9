/*
 * Android screen where the user reviews an order and submits enrollment. setupPresenter builds a
 * ReviewOrderPresenter from the order details the navigator holds at that moment. The tax and
 * enrollment use cases it gets do their work on the io scheduler and deliver results on the main
 * thread. After that the presenter drives this view through the contract callbacks: the pricing
 * spinner, error dialogs and the terms checkbox query. wireUpViews binds the progress bar, the
 * edit buttons and the legal texts. The contract methods that touch those fields depend on it
 * having run first.
 */
package com.belvarex.growth.signup.order.review.ui;

import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.widget.DebouncingOnClickListener;
import com.belvarex.growth.R;
import com.belvarex.growth.common.LinkExtensions;
import com.belvarex.growth.common.ViewExtensions;
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags;
import com.belvarex.growth.signup.analytics.optimizely.SignupOptimizelyTags;
import com.belvarex.growth.signup.order.AbstractOrderFragment;
import com.belvarex.growth.signup.order.review.api.EnrollmentService;
import com.belvarex.growth.signup.order.review.api.TaxService;
import com.belvarex.growth.signup.order.review.usecase.Enroll;
import com.belvarex.growth.signup.order.review.usecase.GetTax;
import com.belvarex.growth.signup.plan.model.PlanData;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReviewOrderFragment extends AbstractOrderFragment implements ReviewOrderContract.View {

    /**
     * Assigned in setupPresenter and used by the continue button to trigger enrollment.
     */
    private ReviewOrderContract.Presenter presenter;
    /**
     * Shown while the presenter waits for a tax lookup, and hidden once a total is set.
     */
    private ProgressBar progressBar;
    private TextView legalRequiredText;
    private TextView legalRequiredErrorLabel;
    private CheckBox legalRequiredCheckbox;

    public static ReviewOrderFragment newInstance() {
        return new ReviewOrderFragment();
    }

    @Override
    public String getTitle() {
        return getString(R.string.signup_review_review_order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.review_order_layout;
    }

    @Override
    protected void setupPresenter() {
        // getValue() takes the order details current at setup time. Later changes the presenter
        // makes go back through its own setOrderDetails and the navigator.
        presenter = new ReviewOrderPresenter(signupNavigator.getOrderDetailsSubject().getValue(),
                this,
                signupNavigator,
                abTestingHelper,
                new GetTax(Schedulers.io(), AndroidSchedulers.mainThread(),
                        new TaxService(getContext())),
                new Enroll(Schedulers.io(), AndroidSchedulers.mainThread(),
                        new EnrollmentService(getContext())),
                analyticsHelper);
        // start works out the plan price and may immediately call showPricingLoading. That call
        // dereferences progressBar, so the views must already be bound.
        presenter.start();
    }

    @Override
    public void setupContinueButton(View view) {
        super.setupContinueButton(view);
        // setOnClickListener replaces any listener already on the button, so a tap always goes to
        // presenter.enroll. That method checks the terms checkbox itself before submitting
        // anything.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.enroll();
            }
        });
    }

    @Override
    public void showPricingLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePricingLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void wireUpViews(View view) {
        super.wireUpViews(view);

        progressBar = view.findViewById(R.id.planProgressBar);

        setupEditPlanButton(view);
        setupEditPaymentButton(view);
        setupLegalViews(view);
        // Unlike the other legal texts, the renewal body comes from the plan data's
        // programRecurBill value, not from a string resource, so it changes with the selected
        // plan.
        setRenewalCancellationLegalText(view, signupNavigator.getOrderDetailsSubject().getValue().planData());
        setTermsConditionsLegalText(view);
        setRequiredLegalText();
    }

    private void setupEditPlanButton(View view) {
        view.findViewById(R.id.edit_plan).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signupNavigator.goBackToPlanSelection();
            }
        });
    }

    private void setupEditPaymentButton(View view) {
        view.findViewById(R.id.edit_billing_info).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                signupNavigator.goBackToPaymentDetails();
            }
        });
    }

    private void setupLegalViews(View view) {
        legalRequiredText = view.findViewById(R.id.legal_checkbox_required_label);
        legalRequiredErrorLabel = view.findViewById(R.id.legal_required_error_label);
        legalRequiredCheckbox = view.findViewById(R.id.legal_required_checkbox);
        // By the time onClick runs, the CheckBox has already toggled. An unchecked box shows the
        // error label and a checked box clears it, so a tap clears any error set by
        // showTermsConditionsError.
        legalRequiredCheckbox.setOnClickListener(
                v -> updateCheckboxError(legalRequiredErrorLabel, !legalRequiredCheckbox.isChecked()));
    }

    private void setRenewalCancellationLegalText(View view, PlanData currentPlan) {
        // Each resource id in the array names one link phrase inside the body text, and all of
        // them use the same terms action string.
        SpannableString legalText = LinkExtensions.addClickableLinkToActivity(
                requireActivity(),
                currentPlan.programRecurBill().value(),
                "com.belvarex.action.DISPLAY_TERMS",
                new int[]{R.string.signup_review_legal_cancellation_policy_link_text});
        ViewExtensions.showLinkText(view.findViewById(R.id.legal_renewal_cancellation_text), legalText);
    }

    private void setTermsConditionsLegalText(View view) {
        // Three link phrases go into one body text, all sharing the terms action.
        SpannableString legalText = LinkExtensions.addClickableLinkToActivity(
                requireActivity(),
                R.string.signup_review_legal_terms_conditions_body_text,
                "com.belvarex.action.DISPLAY_TERMS",
                new int[]{
                        R.string.signup_review_legal_subcription_agreement_link_text,
                        R.string.signup_review_legal_privacy_policy_link_text,
                        R.string.signup_review_legal_privacy_practices_link_text
                });
        ViewExtensions.showLinkText(view.findViewById(R.id.legal_terms_conditions_text), legalText);
    }

    private void setRequiredLegalText() {
        SpannableString legalText = LinkExtensions.addClickableLinkToActivity(
                requireActivity(),
                R.string.signup_review_legal_required_body_text,
                "com.belvarex.action.DISPLAY_TERMS",
                new int[]{R.string.signup_review_legal_subcription_agreement_link_text});
        // The warning style is applied to the already linked text, using the title resource,
        // before it is shown in the checkbox label.
        LinkExtensions.styleTextAsWarning(requireContext(), legalText, R.string.signup_review_legal_required_title);
        ViewExtensions.showLinkText(legalRequiredText, legalText);
    }

    @Override
    public void showTermsConditionsError() {
        // Called by the presenter when enroll finds the box unchecked. It turns on the error label
        // and scrolls the checkbox into view.
        updateCheckboxError(legalRequiredErrorLabel, true);
        scrollUpToErrorField(legalRequiredCheckbox);
    }

    @Override
    public void showPaymentProcessingError() {
        // Used for card declines. The dialog's button sends the user back to payment details so
        // the card can be changed.
        UIUtil.alert(
                getContext(),
                getString(R.string.generic_process_error_title),
                getString(R.string.generic_processing_error_body),
                getString(R.string.goto_payment_page),
                (dialog, which) -> signupNavigator.goBackToPaymentDetails());
    }

    @Override
    public void showNetworkProcessingError() {
        // Used for transport failures and unrecognized failure codes. Unlike the payment error, it
        // does not navigate anywhere.
        showError(
            getString(R.string.generic_process_error_title),
            getString(R.string.network_processing_error_body));
    }

    @Override
    public boolean isSubscriptionTermCheckboxChecked() {
        // Queried by the presenter at the start of every enroll() call.
        return legalRequiredCheckbox.isChecked();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // The page is reported twice: once to the A/B testing helper and once to analytics,
        // together with the current attribute map.
        abTestingHelper.trackPage(SignupOptimizelyTags.Page.REVIEW);
        analytics.trackPageName(SignupAnalyticsTags.Page.REVIEW.value, analyticsHelper.getAttributesMap());
    }
}
