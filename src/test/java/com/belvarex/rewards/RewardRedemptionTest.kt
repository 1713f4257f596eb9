/*
 * Builds a RedeemPhysicalRewardViewModel from real use cases whose rewards and address validation
 * services come from the rewards ServiceModule, with the base URL pointed at a local
 * RewardsServer. The signed-in user's uuid matches the one the server holds wins for. Tests
 * dispatch actions and use await to poll the view model's state until a given State subclass
 * appears. The server's win balance is then read to check what was charged. A detail view model
 * test checks the purchase rule, and tearDown removes the URL override and stops the server.
 */
package com.belvarex.rewards

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.rewards.common.RegionProviderImpl
import com.belvarex.rewards.common.data.repository.RewardsRepository
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.service.model.RewardType
import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.dagger.ServiceModule
import com.belvarex.rewards.dagger.`ServiceModule_ProvideAddressValidationService$android_rewards_releaseFactory`
import com.belvarex.rewards.dagger.`ServiceModule_ProvideRewardsService$android_rewards_releaseFactory`
import com.belvarex.rewards.detail.presentation.RewardDetailViewModel
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import com.belvarex.rewards.redemption.domain.physical.GetShippingAddressValidationSettingsUseCase
import com.belvarex.rewards.redemption.domain.physical.ValidateShippingAddressUseCase
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import com.belvarex.rewards.redemption.presentation.physical.Action
import com.belvarex.rewards.redemption.presentation.physical.RedeemPhysicalRewardViewModel
import com.belvarex.rewards.redemption.presentation.physical.State
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.rewards.RewardsServer
import com.belvarex.rewards.detail.presentation.Action as DetailAction

/**
 * Redeeming a physical reward, with the use cases and services the redemption screen is given (the rewards
 * service module on the stand-in, setting rewards_base_url): the address check, then the order.
 */
@RunWith(RobolectricTestRunner::class)
class RewardRedemptionTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = "6f1c2d3e-4b5a-4c7d-8e9f-0a1b2c3d4e5f"
    /**
     * The "bottle" reward costs 500 and the member starts with 300 wins, so the first order fails
     * until the wins are raised.
     */
    private val server = RewardsServer().addReward("bottle", "Water bottle", "Physical", 500).setWins(uuid, 300)
    private val address = ShippingAddress("Jordan", "Lee", "1 Main St", "", "Albany", "NY", "12207")
    /**
     * Assigned in signInAndBuild before each test, since it needs the stored user and the base
     * URL.
     */
    private lateinit var viewModel: RedeemPhysicalRewardViewModel

    @Before
    fun signInAndBuild() = runBlocking {
        val component = app.getAppComponent()
        val jwt = com.belvarex.host.jwt()
        component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
        val user = User(uuid = UUID.fromString(uuid), region = Region.UNITED_STATES, username = "jordan77")
        component.userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())

        val module = ServiceModule()
        // The module's factory proxies build the rewards and address validation services from the
        // component's authRetrofitFactory, the same way the module provides them to the app.
        val rewards = `ServiceModule_ProvideRewardsService$android_rewards_releaseFactory`
            .`proxyProvideRewardsService$android_rewards_release`(module, component.authRetrofitFactory())
        val addresses = `ServiceModule_ProvideAddressValidationService$android_rewards_releaseFactory`
            .`proxyProvideAddressValidationService$android_rewards_release`(module, component.authRetrofitFactory())
        val userManager = component.userManager()
        // The view model's first constructor argument is left null here.
        viewModel = RedeemPhysicalRewardViewModel(
            null,
            GetUserEmailUseCase(userManager),
            GetShippingAddressValidationSettingsUseCase(addresses, RegionProviderImpl(com.belvarex.foundation.localization.Region.UNITED_STATES)),
            ValidateShippingAddressUseCase(userManager, addresses),
            RedeemRewardUseCase(userManager, RewardsRepository(rewards)),
        )
    }

    @After
    fun tearDown() {
        NetworkingSettings.remove(REWARDS_BASE_URL)
        server.stop()
    }

    /**
     * Polls until the current state is an instance of the given type, then casts it. A later state
     * of another type would be missed if it replaced the wanted one between checks.
     */
    private fun <T : State> await(type: Class<T>): T {
        waitFor("a ${type.simpleName} state") { type.isInstance(viewModel.state.value) }
        return type.cast(viewModel.state.value)!!
    }

    @Test
    fun anAddressTheServiceCannotVerifyIsRefusedAndACorrectedOneShowsItsChanges() {
        // The postal code "ABCDE" is expected to be refused, with the service's INVALID_ADDRESS
        // code passed through in the state.
        viewModel.dispatch(Action.ValidateShippingAddress(address.copy(postalCode = "ABCDE")))
        assertEquals("INVALID_ADDRESS", await(State.ShippingAddressNotValid::class.java).code)

        // The lowercase state "ny" is expected to come back corrected: STATE is the only changed
        // field and its new value is "NY".
        viewModel.dispatch(Action.ValidateShippingAddress(address.copy(state = "ny")))
        val corrected = await(State.ValidShippingAddressWithChanges::class.java)
        assertEquals(listOf(ShippingAddressField.STATE), corrected.fields)
        assertEquals("NY", corrected.updatedAddress?.state)
    }

    @Test
    fun aRewardCostingMoreWinsThanTheMemberHasIsNotOfferedAndOneTheyCanAffordIsOrdered() {
        // The detail screen offers redeeming only when the member's wins cover the price: 300 wins for a 500-win reward.
        val reward = Reward("bottle", "Water bottle", RewardType.PHYSICAL, null, RewardExpiration.NoDate, "Water bottle", emptyList(), 500)
        // Each call builds a fresh RewardDetailViewModel, so one call's state cannot leak into the
        // next.
        val canPurchase = { wins: Int ->
            RewardDetailViewModel(null).run {
                dispatch(DetailAction.LoadInitialData(wins, reward))
                waitFor("the reward's detail") { state.value != null }
                state.value!!.canPurchase
            }
        }
        // 300 wins against a price of 500 gives false. 500 against 500 gives true, so an exact
        // balance is enough.
        assertFalse(canPurchase(300))
        assertTrue(canPurchase(500))

        // With enough wins the order is placed and the reward's wins are taken.
        server.setWins(uuid, 800)
        viewModel.dispatch(Action.RedeemReward("bottle", 1, address))
        await(State.RewardRedeemed::class.java)
        assertEquals(300, server.winsOf(uuid))
    }

    @Test
    fun redeemingMoreWinsThanTheMemberHasIsRefusedAndKeepsTheAddressForARetry() {
        // The stand-in refuses an order its wins do not cover (insufficient credits, no redeem limit in its details).
        viewModel.dispatch(Action.RedeemReward("bottle", 1, address))
        // The error state carries the address that was sent, and the server still holds 300 wins,
        // so nothing was charged.
        assertEquals(address, await(State.RedemptionError::class.java).shippingAddress)
        assertEquals(300, server.winsOf(uuid))

        // The screen's state stream goes on: with enough wins the same order goes through.
        server.setWins(uuid, 500)
        viewModel.dispatch(Action.RedeemReward("bottle", 1, address))
        await(State.RewardRedeemed::class.java)
        assertEquals(0, server.winsOf(uuid))

        // With the service out of reach (no answer at all, not an HTTP error) the order is refused the same way.
        NetworkingSettings.putString(REWARDS_BASE_URL, "http://localhost:1")
        viewModel.dispatch(Action.RedeemReward("bottle", 1, address))
        // The connection failure gives the same RedemptionError state, still carrying the address.
        assertEquals(address, await(State.RedemptionError::class.java).shippingAddress)
    }
}
