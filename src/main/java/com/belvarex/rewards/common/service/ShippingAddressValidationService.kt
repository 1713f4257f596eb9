/*
 * Declares two Retrofit calls for shipping addresses: one reads the validation settings and the
 * other posts an address and gets back the server's validated form, each through an RxJava Single
 * and neither tied to a member uuid.
 */
package com.belvarex.rewards.common.service

import com.belvarex.rewards.common.service.model.ShippingAddressValidationRequest
import com.belvarex.rewards.common.service.model.ShippingAddressValidationSettingsResponse
import com.belvarex.rewards.common.service.model.ValidatedShippingAddressResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ShippingAddressValidationService {
    @GET("api/v3/cmx/engagement-reward/address-validation-settings")
    fun getAddressValidationSettings(): Single<ShippingAddressValidationSettingsResponse>

    @POST("api/v3/cmx/engagement-reward/address-validation")
    fun validateShippingAddress(@Body shippingAddressValidation: ShippingAddressValidationRequest): Single<ValidatedShippingAddressResponse>
}
