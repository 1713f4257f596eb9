package com.belvarex.mobile.settings.ui.activity

import com.airbnb.mvrx.Async
import com.belvarex.mobile.settings.ui.State
import kotlin.reflect.KProperty1

// Property reference to State.invalidateStoredCredentialsDebug.
internal object InvalidateStoredCredentialsDebugReference :
    KProperty1<State, Async<*>> by State::invalidateStoredCredentialsDebug
