package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.State
import kotlin.reflect.KProperty1

// Property reference to State.isLoading.
internal object IsLoadingReference :
    KProperty1<State, Boolean> by State::isLoading
