/*
 * Declares a Retrofit service interface that has no endpoints.
 */
package com.belvarex.weight.graph.data.network

interface WeightService
