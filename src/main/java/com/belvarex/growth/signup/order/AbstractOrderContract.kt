/*
 * View contract for an order summary screen. The presenter first picks an address layout through
 * setupAddressTemplate. It then pushes the plan label, the formatted prices, the card summary and
 * the billing details as display strings.
 */
package com.belvarex.growth.signup.order

interface AbstractOrderContract {

    fun setupAddressTemplate(layoutId: Int)

    fun setPlanLabel(planLabel: String?)

    fun setBasePrice(price: String?)

    fun setTaxPrice(price: String?)

    fun setTotalPrice(price: String)

    fun setCreditCardNumberSummary(summary: String?)

    fun setCustomerName(customerName: String?)

    fun setAddress1(address1: String?)

    fun setAddress2(address2: String?)

    fun setCity(city: String?)

    fun setState(state: String?)

    fun setZip(zip: String?)

    fun setPhoneNumber(phoneNumber: String?)

}
