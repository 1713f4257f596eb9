/*
 * Marker interface that declares no calls of its own.
 */
package com.belvarex.weight.common.service

interface CoreWeightService
