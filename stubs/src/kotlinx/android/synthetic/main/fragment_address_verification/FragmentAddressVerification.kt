// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout fragment_address_verification: each id the rewards code reads, looked up in the inflated view.
package kotlinx.android.synthetic.main.fragment_address_verification

import com.belvarex.rewards.R

/**
 * These call requireView(), which throws IllegalStateException when the fragment has no view. The
 * plugin's properties used getView(), gave null then, and cached views instead of searching on
 * each read.
 */
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.addressVerificationMessage: android.widget.TextView get() = requireView().findViewById(R.id.addressVerificationMessage)
val androidx.fragment.app.Fragment.addressRadioGroup: android.widget.RadioGroup get() = requireView().findViewById(R.id.addressRadioGroup)
val androidx.fragment.app.Fragment.providedAddressRadio: android.widget.RadioButton get() = requireView().findViewById(R.id.providedAddressRadio)
val androidx.fragment.app.Fragment.providedAddress: android.widget.TextView get() = requireView().findViewById(R.id.providedAddress)
val androidx.fragment.app.Fragment.suggestedAddressRadio: android.widget.RadioButton get() = requireView().findViewById(R.id.suggestedAddressRadio)
val androidx.fragment.app.Fragment.name: android.widget.TextView get() = requireView().findViewById(R.id.name)
val androidx.fragment.app.Fragment.addressLine1: android.widget.TextView get() = requireView().findViewById(R.id.addressLine1)
val androidx.fragment.app.Fragment.addressLine2: android.widget.TextView get() = requireView().findViewById(R.id.addressLine2)
val androidx.fragment.app.Fragment.cityLine: android.widget.TextView get() = requireView().findViewById(R.id.cityLine)
val androidx.fragment.app.Fragment.stateLine: android.widget.TextView get() = requireView().findViewById(R.id.stateLine)
val androidx.fragment.app.Fragment.postalCodeLine: android.widget.TextView get() = requireView().findViewById(R.id.postalCodeLine)
val androidx.fragment.app.Fragment.confirmAddress: android.widget.Button get() = requireView().findViewById(R.id.confirmAddress)
