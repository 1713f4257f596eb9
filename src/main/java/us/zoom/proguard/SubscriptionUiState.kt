package us.zoom.proguard

/**
 * What the subscription screen shows: loading, an error, or the two plans with their prices
 * (formatted, and as numbers for the annual plan's discount) and free trial days.
 */
data class SubscriptionUiState(
    val isLoading: Boolean = false,
    val currencySymbol: String = "",
    val annualPriceFormatted: String = "",
    val annualFreeTrialInDays: Int = 0,
    val monthlyPriceFormatted: String = "",
    val monthlyFreeTrialInDays: Int = 0,
    val hasError: Boolean = false,
    val annualPrice: Double = 0.0,
    val monthlyPrice: Double = 0.0,
) {
    /** Either plan starts with free days. */
    val hasFreeTrial: Boolean
        get() = annualFreeTrialInDays > 0 || monthlyFreeTrialInDays > 0
}
