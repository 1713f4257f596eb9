package us.zoom.prism.text.textfield

import androidx.annotation.IntDef

/**
 * The states of a prism text field: 0 default (clear button), 1 success, 2 error.
 */
object PrismTextField {
    const val FIELD_STATE_DEFAULT = 0
    const val FIELD_STATE_SUCCESS = 1
    const val FIELD_STATE_ERROR = 2

    @IntDef(FIELD_STATE_DEFAULT, FIELD_STATE_SUCCESS, FIELD_STATE_ERROR)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FieldState
}

/**
 * The box styles of a prism text field: 0 outline, 1 ghost, 2 filled.
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class PrismTextBoxStyle
