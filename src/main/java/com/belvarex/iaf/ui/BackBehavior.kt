/*
 * Models back handling as either disabled or enabled with a callback to run.
 */
package com.belvarex.iaf.ui

sealed class BackBehavior {

    data object Disabled : BackBehavior()
    data class Enabled(val onBackPressed: () -> Unit) : BackBehavior()
}
