/*
 * Holds one process-wide mutable list of experiment descriptions.
 */
package com.belvarex.foundation.auth.abtesting.common

object ABTestingExperiments : ArrayList<ABTestingExperiment>()
