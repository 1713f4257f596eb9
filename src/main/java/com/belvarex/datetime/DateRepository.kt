package com.belvarex.datetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import timber.log.Timber

/**
 * Repository to keep track of the actual date and updating [today] after midnight,
 * as well as tracking [currentDate].
 *
 * If it has been over 24 hours since the last reset,
 * [resetIfDateIsTooOld] resets [today] and [currentDate] to the current system date.
 */
object DateRepository {

   /**
    * SupervisorJob keeps one failed child from cancelling the scope, so the update loop is never
    * torn down by a sibling failure.
    */
   private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
   val currentDate = MutableStateFlow(getCurrentSystemDate())
   /**
    * Starts at construction time, so isDateTooOld is false until a full day passes after the
    * object is first touched.
    */
   private var lastResetTime = System.currentTimeMillis()

   internal val _today = MutableStateFlow(getCurrentSystemDate())
   val today: StateFlow<LocalDate> = _today.asStateFlow()

   init {
      // Runs before startUpdates; right after construction lastResetTime is fresh, so this call
      // does not reset.
      resetIfDateIsTooOld()
      startUpdates()
   }

   internal fun getCurrentSystemDate(): LocalDate {
      return Clock.System.todayIn(TimeZone.currentSystemDefault())
   }

   private fun startUpdates() {
      scope.launch {
         while (isActive) {
            try {
               val currentDate = getCurrentSystemDate()
               if (_today.value != currentDate) {
                  _today.value = currentDate
               }

               // check again at the start of the next second
               delay(1000 - System.currentTimeMillis() % 1000)
            } catch (e: Exception) {
               Timber.e(e, "DateRepository, date update failed with exception: ${e.message}")
               // pause before retrying the update
               delay(3000)
            }

         }
      }
   }

   fun isDateTooOld(): Boolean {
      val currentTime = System.currentTimeMillis()
      val diff = currentTime - lastResetTime
      // Integer division floors, so 24h59m gives 24 hours and is not yet too old; only 25 full
      // hours or more returns true.
      val hours = diff / (1000 * 60 * 60)
      return hours > 24
   }

   /**
    * Sets both flows from one reading of the clock, so today and currentDate always agree right
    * after a reset.
    */
   fun reset() {
      val today = getCurrentSystemDate()
      _today.value = today
      currentDate.value = today
      lastResetTime = System.currentTimeMillis()
   }

   fun resetIfDateIsTooOld() {
      if (isDateTooOld()) {
         reset()
      }
   }
}
