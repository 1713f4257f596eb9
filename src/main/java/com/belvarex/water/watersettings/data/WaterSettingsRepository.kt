package com.belvarex.water.watersettings.data

import android.content.res.Resources
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.networking.Region
import com.belvarex.water.R
import com.belvarex.water.watersettings.domain.WaterServingSize
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable

/**
 * The member's water settings as the user profile holds them: saved to the profile service, then
 * kept on the stored user. The serving sizes come from the region's resources: the standard sizes
 * as a comma-separated list, the custom sizes as the "first,last" range of whole sizes.
 */
class WaterSettingsRepository(
    private val networkSource: WaterSettingsDataSource,
    private val resources: Resources,
    private val userManager: UserManager,
) : WaterSettingsDataRepository {

    override fun getWaterSettings(): Single<WaterSettings> = userManager.getUser().map { it.waterSettings }

    override fun setWaterSettings(waterSettings: WaterSettings): Completable =
        networkSource.setWaterSettings(waterSettings).andThen(rxCompletable {
            userManager.getUserBlocking()?.let { userManager.updateUser(it.copy(waterSettings = waterSettings)) }
        })

    override fun getWaterServingSizes(): Single<List<WaterServingSize>> = Single.fromCallable {
        resources.getString(R.string.water_settings_serving_size_values).split(',')
            .map { WaterServingSize(it.trim().toInt(), unit()) }
    }

    override fun getCustomWaterServingSizes(): Single<List<WaterServingSize>> = Single.fromCallable {
        val (first, last) = resources.getString(R.string.water_settings_serving_size_custom_range).split(',')
            .map { it.trim().toInt() }
        (first..last).map { WaterServingSize(it, unit()) }
    }

    override fun isCustomServingSize(servingSize: String): Boolean =
        getWaterServingSizes().blockingGet().none { it.value.toString() == servingSize }

    override fun isIntlMarket(): Boolean = userManager.getUserBlocking()?.region?.let { it != Region.UNITED_STATES } ?: false

    private fun unit(): String = if (isIntlMarket()) "ml" else WaterSettings().servingUnit
}
