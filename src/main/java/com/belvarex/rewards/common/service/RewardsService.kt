/*
 * Retrofit interface for member rewards: each method is one HTTP call under the engagement-reward
 * path and returns an RxJava Single that emits the converted response body once or fails. Most
 * calls take the member uuid as a path segment, and the three listing calls page with limit and
 * offset query parameters.
 */
package com.belvarex.rewards.common.service

import com.belvarex.rewards.common.service.model.RedeemRewardRequest
import com.belvarex.rewards.common.service.model.RedeemedRewardResponse
import com.belvarex.rewards.common.service.model.RewardRedemptionResponse
import com.belvarex.rewards.common.service.model.RewardResponse
import com.belvarex.rewards.common.service.model.RewardsTierResponse
import com.belvarex.rewards.common.service.model.TierLevel
import com.belvarex.rewards.common.service.model.TotalRewardsResponse
import com.belvarex.rewards.redeemeddetail.service.voucher.model.VoucherUsedRequest
import com.belvarex.rewards.redeemeddetail.service.voucher.model.VoucherUsedResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsService {
    /**
     * Returns the totals for one page; limit and offset go to the server unchanged as query
     * values.
     */
    @GET("api/v3/cmx/engagement-reward/members/{uuid}/rewards")
    fun getRewards(@Path("uuid") uuid: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Single<TotalRewardsResponse>

    @GET("api/v3/cmx/engagement-reward/members/{uuid}/rewards/redeemed")
    fun getRewardsRedeemedHistory(
        @Path("uuid") uuid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<RedeemedRewardResponse>>

    @GET("api/v3/cmx/engagement-reward/featured-rewards")
    fun getFeaturedRewards(): Single<List<RewardResponse>>

    /**
     * Uses the same paging as getRewards, narrowed to one tier that is given as a path segment.
     */
    @GET("api/v3/cmx/engagement-reward/members/{uuid}/rewards/{tier_level}")
    fun getRewardsWithTier(
        @Path("uuid") uuid: String,
        @Path("tier_level") tierLevel: TierLevel,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<RewardsTierResponse>

    /**
     * POSTs the request as the body, and the Single emits the server's redemption result.
     */
    @POST("api/v3/cmx/engagement-reward/members/{uuid}/reward-redemptions")
    fun redeemReward(@Path("uuid") uuid: String, @Body redeemReward: RedeemRewardRequest): Single<RewardRedemptionResponse>

    /**
     * Uses PUT, and the voucher is identified by the request body rather than by the path.
     */
    @PUT("api/v3/cmx/engagement-reward/members/{uuid}/mark-voucher-used")
    fun markAsUsedReward(@Path("uuid") uuid: String, @Body voucherUsedRequest: VoucherUsedRequest): Single<VoucherUsedResponse>
}
