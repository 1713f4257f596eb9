/*
 * Empty interface that DataModule hands to Retrofit against the CHASSIS host.
 */
package com.belvarex.journey.common.data.services

interface CoreMilestonesService
