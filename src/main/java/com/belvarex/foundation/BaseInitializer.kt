/*
 * Runs once at startup through androidx startup, after every initializer listed in dependencies.
 * It initialises Joda-Time with the device time zone, then moves two legacy settings into the
 * networking providers: an environment read from a servers.cfg file, and a region id from
 * persistent preferences. Each legacy source is removed once found, so a later start finds nothing
 * to migrate.
 */
package com.belvarex.foundation

import android.content.Context

import androidx.startup.Initializer

import com.belvarex.foundation.auth.FeatureInitializer
import com.belvarex.foundation.experiment.ExperimentInitializer
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import com.belvarex.networking.WWNetworkingInitializer

import java.io.File
import java.io.IOException
import java.util.TimeZone

import net.danlew.android.joda.JodaTimeAndroid
import net.danlew.android.joda.JodaTimeInitializer

import org.joda.time.DateTimeZone

import timber.log.Timber

class BaseInitializer : Initializer<Unit> {

  override fun create(context: Context) {
    JodaTimeAndroid.init(context)

    // Joda-Time keeps its own default zone; this sets it to the JVM's current default zone.
    DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))

    migrateEnv(context)
    migrateRegion(context)
  }

  private fun migrateEnv(context: Context) {
    val serversFile = context.filesDir.toString() + File.separator + "servers.cfg"
    val file = File(serversFile)
    var env: Env? = null
    if (file.exists()) {
      try {
        env = Env(file.readText())
      } catch (e: IOException) {
        Timber.e(e) { "Error reading $serversFile" }
      } finally {
        // Deleted whether or not the read succeeded, so an unreadable file is not tried again.
        file.delete()
      }
    }
    // If the old file was read, use its env and set the provider in dev mode.
    if (env != null) {
      Env.Provider.currentEnv = env
      Env.Provider.isDevModeEnabled = true
    }
  }

  private fun migrateRegion(context: Context) {
    // The application's attachBaseContext, where appComponent is built, runs before startup
    // initializers, so the component is ready here.
    val appComponent = context.appComponent
    val prefs = appComponent.persistentPreferencesManager()
    val regionId = prefs.getString("region_option_", null)
    if (regionId != null) {
      Region.Provider.currentRegion = Region.valueOf(regionId)
      // The key is removed only after the region has been applied.
      prefs.remove("region_option_")
    }
  }

  override fun dependencies(): List<Class<out Initializer<*>>> =
    listOf(
      SydalioInitializer::class.java,
      ExperimentInitializer::class.java,
      FeatureInitializer::class.java,
      JodaTimeInitializer::class.java,
      TimberInitializer::class.java,
      ViewPumpInitializer::class.java,
      WWNetworkingInitializer::class.java,
    )
}
