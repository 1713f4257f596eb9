// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_shipping_address_form_field: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.view_shipping_address_form_field.view

import com.belvarex.rewards.R

val android.view.View.fieldInputLayout: com.google.android.material.textfield.TextInputLayout get() = findViewById(R.id.fieldInputLayout)
val android.view.View.fieldInputText: com.google.android.material.textfield.TextInputEditText get() = findViewById(R.id.fieldInputText)
val android.view.View.popupViewAnchor: android.view.View get() = findViewById(R.id.popupViewAnchor)
val android.view.View.fieldError: android.widget.TextView get() = findViewById(R.id.fieldError)
val android.view.View.fieldBottomSpace: android.widget.Space get() = findViewById(R.id.fieldBottomSpace)
