/*
 * Marker type for event tags; the repository tracks each tag by its toString().
 */
package com.belvarex.foundation.auth.abtesting.common

interface ABTestingTag
