package com.belvarex.audioplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.belvarex.audioplayer.databinding.FragmentAudioPlayerBinding
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.partners.model.Partner

/**
 * The audio player's screen (written from `AudioPlayerActivity`'s arguments and `FragmentAudioPlayerBinding`): the
 * track's title, description and caption, and the partner's logo when a partner offers it.
 */
class AudioPlayerFragment : Fragment() {

    private var binding: FragmentAudioPlayerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAudioPlayerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val args = requireArguments()
        BundleCompat.getParcelable(args, "audioPlayListItem", AudioPlayListItem::class.java)?.let { item ->
            binding.audioTitle.text = item.title
            binding.audioDescription.showOrGone(item.description)
            binding.audioCaption.showOrGone(item.caption)
        }
        (args.getSerializable("partnerCta") as? Partner)?.let { partner ->
            binding.playerPartnerLogo.setImageResource(partner.logoRes)
            binding.playerPartnerLogo.visibility = View.VISIBLE
        }
    }

    private fun TextView.showOrGone(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
