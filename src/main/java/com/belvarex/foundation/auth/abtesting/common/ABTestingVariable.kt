/*
 * Marker type used as a key into an experiment's variable map.
 */
package com.belvarex.foundation.auth.abtesting.common

interface ABTestingVariable
