/*
 * Lazily builds one MyDayComponent from the app component and keeps it until logout clears it.
 * Both methods are synchronized on the object, so concurrent first calls build only one component.
 */
package com.belvarex.myday.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

@MyDayScope
object MyDaySingleton {

    private var myDayComponent: MyDayComponent? = null

    @JvmStatic
    @Synchronized
    fun getMyDayComponent(context: Context): MyDayComponent {
        if (myDayComponent == null) {
            myDayComponent = DaggerMyDayComponent.builder()
                    .appComponent(context.getAppComponent())
                    .build()
        }
        return myDayComponent!!
    }


    /**
     * Trigger this method when the
     * User logs out of the app.
     */
    @JvmStatic
    @Synchronized
    fun logout() {
        // The next getMyDayComponent call builds a fresh component, so scoped objects created
        // before logout are not reused.
        myDayComponent = null
    }

}
