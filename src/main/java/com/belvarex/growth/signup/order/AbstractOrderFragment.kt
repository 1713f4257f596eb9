/*
 * Base fragment that renders an order summary by implementing the order contract. wireUpViews
 * captures the billing container and sets the tax label. setupAddressTemplate can swap the billing
 * template, and it binds the address TextViews that the address setters write into. The price
 * setters look up their views on each call, while the address setters use the cached views. For
 * that reason setupAddressTemplate must run before any address setter.
 */
package com.belvarex.growth.signup.order

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvarex.growth.R
import com.belvarex.growth.signup.common.ui.SignupFragment
import com.belvarex.growth.signup.common.ui.widgets.DotFilledTextView
import com.belvarex.growth.signup.order.review.ui.ReviewOrderFragment

/**
 * Order Fragment is used in different flows as a different screen.
 * Abstracted from particular screen implementation to reuse.
 */
abstract class AbstractOrderFragment : SignupFragment(), AbstractOrderContract {
    /**
     * These views are bound in setupAddressTemplate, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creditCardNumberSummaryView: TextView
    private lateinit var customerNameView: TextView
    private lateinit var address1View: TextView
    private lateinit var address2View: TextView
    private lateinit var cityView: TextView
    private lateinit var stateView: TextView
    private lateinit var zipView: TextView
    private lateinit var phoneNumberView: TextView

    private lateinit var billingLayout: ConstraintLayout

    /**
     * billingLayout has to be assigned here before setupAddressTemplate runs, because that method
     * reads it.
     */
    override fun wireUpViews(parentView: View) {
        billingLayout = parentView.findViewById(R.id.billing_layout)
        setTaxLabel(parentView)
    }

    private fun setTaxLabel(parentView: View) {
        // The check compares simple class names, so only a class named exactly ReviewOrderFragment
        // gets the estimated-tax label. Any subclass of it gets the plain tax label.
        val ratePlanLabel: String = if (javaClass.simpleName == ReviewOrderFragment::class.java.simpleName) {
            getString(R.string.signup_review_plan_estimatedtax_label)
        } else {
            getString(R.string.signup_review_plan_tax_label)
        }
        val view = parentView.findViewById<DotFilledTextView>(R.id.planTaxPriceLabel)
        view.text = ratePlanLabel
    }

    override fun setupAddressTemplate(layoutId: Int) {
        // For address_layout1 nothing is inflated, so the lookups below find the views already
        // inside billing_layout. Any other template first clears the container.
        if (layoutId != R.layout.address_layout1) { // default layout
            billingLayout.removeAllViews()
            // With attachToRoot set to true, inflate returns the root itself, so billingLayout
            // still points at the same container, which now holds the template's views.
            billingLayout = LayoutInflater.from(activity)
                    .inflate(layoutId, billingLayout, true) as ConstraintLayout
        }

        // These lookups run after any swap, so they bind to the current template's views.
        creditCardNumberSummaryView = billingLayout.findViewById(R.id.card_number_summary)
        customerNameView = billingLayout.findViewById(R.id.customer_name)
        address1View = billingLayout.findViewById(R.id.address1)
        address2View = billingLayout.findViewById(R.id.address2)
        cityView = billingLayout.findViewById(R.id.city)
        stateView = billingLayout.findViewById(R.id.state)
        zipView = billingLayout.findViewById(R.id.zip)
        phoneNumberView = billingLayout.findViewById(R.id.phone_number)
    }

    override fun setPlanLabel(planLabel: String?) {
        // requireView throws if the fragment has no view yet.
        val view = requireView().findViewById<TextView>(R.id.planLabelView)
        view.text = planLabel
    }

    override fun setBasePrice(price: String?) {
        val view = requireView().findViewById<TextView>(R.id.planBasePriceView)
        view.text = price
        // The value and its label are both shown here. The presenter calls setBasePrice and
        // setTaxPrice only when tax is non-null and non-zero. Otherwise only the total row
        // appears, and it carries the base price.
        view.visibility = View.VISIBLE

        val label = requireView().findViewById<DotFilledTextView>(R.id.planBasePriceLabel)
        label.visibility = View.VISIBLE
    }

    override fun setTaxPrice(price: String?) {
        val view = requireView().findViewById<TextView>(R.id.planTaxPriceView)
        view.text = price
        view.visibility = View.VISIBLE

        val label = requireView().findViewById<DotFilledTextView>(R.id.planTaxPriceLabel)
        label.visibility = View.VISIBLE
    }

    override fun setTotalPrice(price: String) {
        val view = requireView().findViewById<TextView>(R.id.planTotalPriceView)
        view.text = price
        view.visibility = View.VISIBLE

        val label = requireView().findViewById<DotFilledTextView>(R.id.planTotalPriceLabel)
        label.visibility = View.VISIBLE
    }

    override fun setCreditCardNumberSummary(summary: String?) {
        creditCardNumberSummaryView.text = summary
    }


    override fun setCustomerName(customerName: String?) {
        customerNameView.text = customerName
    }

    override fun setAddress1(address1: String?) {
        address1View.text = address1
    }

    override fun setAddress2(address2: String?) {
        // GONE frees the row's space, so a missing second line leaves no blank gap. A later
        // non-empty call makes the row visible again.
        if (address2.isNullOrEmpty()) {
            address2View.visibility = View.GONE
        } else {
            address2View.text = address2
            address2View.visibility = View.VISIBLE
        }
    }

    override fun setCity(city: String?) {
        cityView.text = city
    }

    override fun setState(state: String?) {
        stateView.text = state
    }

    override fun setZip(zip: String?) {
        zipView.text = zip
    }

    override fun setPhoneNumber(phoneNumber: String?) {
        phoneNumberView.text = phoneNumber
    }

    /**
     * This is a no-op here, so order screens do nothing on this callback unless a subclass
     * overrides it.
     */
    override fun updateOrderDetails() { }
}
