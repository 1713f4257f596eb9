package com.belvarex.designsystem.lists

/**
 * State holder interface for components such as [RadioButton] or [Checkbox] which are used within a
 * [List]
 */
interface InputItemState
