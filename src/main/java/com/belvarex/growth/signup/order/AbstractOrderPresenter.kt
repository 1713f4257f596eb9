package com.belvarex.growth.signup.order

import com.belvarex.growth.R
import com.belvarex.growth.signup.SignupNavigator
import com.belvarex.growth.signup.common.model.OrderDetails
import com.belvarex.growth.signup.common.ui.util.CurrencyUtil
import com.belvarex.growth.signup.payment.model.CreditCard

/**
 * Order presenter is used in different flows as a different screen, for example Review Plan screen.
 * Common functionality abstraction allows to use same presenter in multiple screens.
 */
abstract class AbstractOrderPresenter(protected var orderDetails: OrderDetails,
                                      private val orderViewImpl: AbstractOrderContract,
                                      protected val navigator: SignupNavigator) {

    open fun start() {
        setupAddressTemplate()
        setupInitialValues()
    }

    private fun setupAddressTemplate() {

        // Template numbers other than 2, 3 and 4, including unknown ones, fall back to the default
        // address layout.
        val templateRes = when (orderDetails.addressTemplate()) {
            2 -> R.layout.address_layout2
            3 -> R.layout.address_layout3
            4 -> R.layout.address_layout4
            else -> R.layout.address_layout1 // Default layout
        }

        orderViewImpl.setupAddressTemplate(templateRes)
    }

    private fun setupInitialValues() {
        with(orderViewImpl) {
            setPlanLabel(orderDetails.planData()?.label())

            val creditCardNumber = orderDetails.creditCardNumber()
            setCreditCardNumberSummary(getCardNumberSummary(creditCardNumber))

            // A null name part is turned into the text "null" by string concatenation, for example
            // "null Smith".
            setCustomerName(orderDetails.firstName() + " " + orderDetails.lastName())
            setAddress1(orderDetails.address1())
            setAddress2(orderDetails.address2())
            setCity(orderDetails.city())
            setState(orderDetails.state())
            setZip(orderDetails.zip())
            setPhoneNumber(orderDetails.phoneNumber())
        }
    }

    /**
     * Sets pricing values to the UI.
     * Keep in mind that the base price when passed to the method
     * should be a full price without tax.
     *
     * @param base base plan price
     * @param tax  plan tax (vat)
     */
    fun setPricingValues(base: Float, tax: Float?) {

        // Without plan data the currency code is empty, and formatting relies on CurrencyUtil
        // handling that.
        val currencyCode = orderDetails.planData()?.currency() ?: ""
        val localeKey = navigator.currentLocale

        val basePriceFormatted = CurrencyUtil.formatNumberWithCurrency(base, currencyCode, localeKey)

        // Zero tax is treated the same as no tax, so only the total row is shown. For example base
        // 10 and tax 2 show 10, 2 and a total of 12.
        if (tax != null && tax != 0f){
            val taxPriceFormatted = CurrencyUtil.formatNumberWithCurrency(tax, currencyCode, localeKey)
            val finalPriceFormatted = CurrencyUtil.formatNumberWithCurrency(base + tax, currencyCode, localeKey)
            orderViewImpl.setBasePrice(basePriceFormatted)
            orderViewImpl.setTaxPrice(taxPriceFormatted)
            orderViewImpl.setTotalPrice(finalPriceFormatted)
        } else {
            orderViewImpl.setTotalPrice(basePriceFormatted)
        }
    }

    /**
     * For a number ending in 1234, the last four characters "1234" are passed along with the card
     * type. A number shorter than four characters makes substring throw, and a null number passes
     * null to the format.
     */
    private fun getCardNumberSummary(creditCardNumber: String?): String {
        return String.format(navigator.getString(R.string.card_summary),
                CreditCard.getType(creditCardNumber).toString(),
                creditCardNumber?.substring(creditCardNumber.length - 4)
        )
    }

}
