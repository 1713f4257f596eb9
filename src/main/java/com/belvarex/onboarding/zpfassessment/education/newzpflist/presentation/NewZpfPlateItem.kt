/*
 * Binds one ZPF plate in a Groupie list: the title, an optional new tag, and an image. It also
 * sets an accessibility description built from the same strings the plate shows.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import android.view.View
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ItemNewZpfPlateBinding
import com.belvarex.zpf.presentation.ZpfUiModel
import com.xwray.groupie.viewbinding.BindableItem

internal class NewZpfPlateItem(
    private val zpfUiModel: ZpfUiModel,
    private val showNewTag: Boolean
) : BindableItem<ItemNewZpfPlateBinding>() {

    override fun getLayout(): Int = R.layout.item_new_zpf_plate

    override fun bind(viewBinding: ItemNewZpfPlateBinding, position: Int) {
        viewBinding.plateTitleText.setText(zpfUiModel.nameRes)
        viewBinding.plateNewTag.isVisible = showNewTag

        // The parts are joined with ", ". With the tag shown and the coin flag set, the
        // description has three parts: new tag, name, coin text. Otherwise it has only the parts
        // that apply, with the name always present.
        val stringBuilder = StringBuilder()
        with(viewBinding.itemNewZpfPlateRoot) {
            if (showNewTag) {
                stringBuilder.append("${context.getString(R.string.assessment_new_zpf_list_new_tag)}, ")
            }
            stringBuilder.append(context.getString(zpfUiModel.nameRes))

            if (zpfUiModel.shouldShowZeroPointCoin) {
                stringBuilder.append(", ${context.getString(R.string.max_zero_point_coin_ada)}")
            }

            contentDescription = stringBuilder.toString()
        }

        // Loads the remote imageUrl when it is non-null, otherwise the local imageRes. fit waits
        // until the ImageView has a size, and centerCrop fills it by cropping.
        Picasso.get()
            .run { zpfUiModel.imageUrl?.run(::load) ?: load(zpfUiModel.imageRes) }
            .fit()
            .centerCrop()
            .into(viewBinding.plateImage)
    }

    override fun initializeViewBinding(view: View): ItemNewZpfPlateBinding = ItemNewZpfPlateBinding.bind(view)
}
