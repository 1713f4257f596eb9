/*
 * Exposes a Singleton's flow as Compose State for a given input.
 */
package com.belvarex.functional

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.mapNotNull

@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun <I, O> Singleton<I, O>.getState(input: I): State<O?> =
    flow
        .mapNotNull { it ?: getInstance(input) }
        .collectAsState(getInstance(input))

@Composable
fun <O> Singleton<Unit, O>.getState(): State<O?> = getState(input = Unit)
