/*
 * Fetches shipping address validation settings from the validation service and converts the
 * response into the domain ShippingAddressValidationSettings. The states list passes through
 * unchanged. Each of the five field rules is copied into an AddressValidationRule, but the
 * required flag is computed locally for each field instead of read from the response. Because the
 * STATE flag consults the region provider, the same response can map to different settings
 * depending on the region reported when the mapping runs.
 */
package com.belvarex.rewards.redemption.domain.physical

import com.belvarex.rewards.common.RegionProviderImpl
import com.belvarex.rewards.common.domain.model.AddressValidationRule
import com.belvarex.rewards.common.domain.model.ShippingAddressValidationSettings
import com.belvarex.rewards.common.domain.model.Validations
import com.belvarex.rewards.common.service.ShippingAddressValidationService
import com.belvarex.rewards.common.service.model.AddressValidationRuleResponse
import com.belvarex.rewards.common.service.model.ShippingAddressField

import io.reactivex.Single

class GetShippingAddressValidationSettingsUseCase(
    private val addressValidationService: ShippingAddressValidationService,
    private val regionProvider: RegionProviderImpl
) {

    /**
     * The conversion runs on each successful emission of the service Single. A service error
     * reaches the subscriber without being mapped.
     */
    fun get(): Single<ShippingAddressValidationSettings> {
        return addressValidationService
            .getAddressValidationSettings()
            .map { addressValidationSettingsResponse ->
                ShippingAddressValidationSettings(
                    states = addressValidationSettingsResponse.states,
                    validations = Validations(
                        streetAddress1Rule = addressValidationSettingsResponse.validations.streetAddress1Rule
                            .toAddressValidationRuleWithHardcodedRequiredFields(
                                ShippingAddressField.STREET_ADDRESS_1
                            ),
                        streetAddress2Rule = addressValidationSettingsResponse.validations.streetAddress2Rule
                            .toAddressValidationRuleWithHardcodedRequiredFields(
                                ShippingAddressField.STREET_ADDRESS_2
                            ),
                        cityRule = addressValidationSettingsResponse.validations.cityRule
                            .toAddressValidationRuleWithHardcodedRequiredFields(
                                ShippingAddressField.CITY
                            ),
                        postalCodeRule = addressValidationSettingsResponse.validations.postalCodeRule
                            .toAddressValidationRuleWithHardcodedRequiredFields(
                                ShippingAddressField.POSTAL_CODE
                            ),
                        stateRule = addressValidationSettingsResponse.validations.stateRule
                            .toAddressValidationRuleWithHardcodedRequiredFields(
                                ShippingAddressField.STATE
                            )
                    )
                )
            }
    }

    /**
     * The min, max, type, regex and regexFlags values are kept from the response as they are. The
     * required value always comes from isRequired, keyed by the field this rule is attached to in
     * get().
     */
    private fun AddressValidationRuleResponse.toAddressValidationRuleWithHardcodedRequiredFields(shippingAddressField: ShippingAddressField): AddressValidationRule {
        return AddressValidationRule(
            required = isRequired(shippingAddressField),
            min = min,
            max = max,
            type = type,
            regex = regex,
            regexFlags = regexFlags
        )
    }

    /**
     * Required flags are hardcoded per field instead of taken from the response.
     */
    private fun isRequired(shippingAddressField: ShippingAddressField): Boolean {
        // Street address 1, city and postal code are always required, and street address 2 never
        // is. Any other field value reaches the final else and is treated as not required.
        return when (shippingAddressField) {
            ShippingAddressField.STREET_ADDRESS_1,
            ShippingAddressField.CITY,
            ShippingAddressField.POSTAL_CODE -> true

            ShippingAddressField.STREET_ADDRESS_2 -> false

            ShippingAddressField.STATE -> {
                when {
                    // State is optional only in an EU region that is not the UK. For example, isEU
                    // true with isUK false gives false. isUK true gives true whatever isEU says,
                    // and isEU false with isUK false also gives true.
                    !regionProvider.isUK && regionProvider.isEU -> false
                    else -> true
                }
            }

            else -> false
        }
    }

}
