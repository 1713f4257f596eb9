package com.belvarex.mobile.main.presentation

import com.belvarex.foundation.ui.activity.ToolbarActivity

/**
 * The app's main screen, the activity BaseApplication's main-activity intent opens after sign-in.
 * Its tabs and menus come with the parts that own them.
 */
class MainActivity : ToolbarActivity()
