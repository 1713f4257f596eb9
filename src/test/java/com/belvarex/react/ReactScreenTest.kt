package com.belvarex.react

import com.belvarex.react.ui.WWReactActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The React Native screen: its main component starts with the device's locale as a launch option. */
@RunWith(RobolectricTestRunner::class)
class ReactScreenTest {

    @Test
    fun theMainComponentGetsTheLocale() {
        val controller = Robolectric.buildActivity(WWReactActivity::class.java).setup()
        val delegate = controller.get().reactDelegate
        assertEquals("main", delegate.mainComponentName)
        assertEquals(Locale.getDefault().toLanguageTag(), delegate.initialProperties.getString("locale"))
        controller.pause().stop().destroy()
    }
}
