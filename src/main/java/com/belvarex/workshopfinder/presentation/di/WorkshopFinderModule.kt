/*
 * Module that keeps an Android context and hands out Dispatchers.IO wherever the workshop finder
 * graph asks for a CoroutineDispatcher.
 */
package com.belvarex.workshopfinder.presentation.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class WorkshopFinderModule(context: Context) {

    private val context: Context = context

    @JvmName("provideIoDispatcher\$_workshopfinder_presentation")
    internal fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

}
