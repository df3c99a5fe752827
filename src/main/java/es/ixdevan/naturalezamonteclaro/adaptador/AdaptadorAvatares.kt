/*
 * Shows a list of emoji avatars where exactly one position is marked as selected, and reports that
 * position to the caller. The adapter's posicionSeleccionada field is shared with its inner view
 * holders. A tap moves the selection, redraws the old and new rows, and then calls
 * enAvatarSeleccionado. Construction reports index 0 straight away, so the caller starts with the
 * first avatar chosen.
 */
package es.ixdevan.naturalezamonteclaro.adaptador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.ixdevan.naturalezamonteclaro.databinding.ItemAvatarSeleccionBinding

class AdaptadorAvatares(
    private val avatares: List<String>,
    private val enAvatarSeleccionado: (Int) -> Unit
) : RecyclerView.Adapter<AdaptadorAvatares.AvatarViewHolder>() {

    private var posicionSeleccionada = 0

    init {
        // Matches the initial value of posicionSeleccionada, so the caller and the highlighted row
        // agree before any tap.
        enAvatarSeleccionado(0)
    }

    inner class AvatarViewHolder(private val binding: ItemAvatarSeleccionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The holder may no longer map to an adapter item, for example while it is being
                // removed, so taps then are ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val posicionAnterior = posicionSeleccionada
                    posicionSeleccionada = bindingAdapterPosition
                    // Both rows are rebound because bind reads the shared field. Moving from 0 to
                    // 3 redraws row 0 unselected and row 3 selected.
                    notifyItemChanged(posicionAnterior)
                    notifyItemChanged(posicionSeleccionada)
                    enAvatarSeleccionado(posicionSeleccionada)
                }
            }
        }

        fun bind(emoji: String, position: Int) {
            binding.avatarEmoji.text = emoji
            binding.root.isSelected = position == posicionSeleccionada
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemAvatarSeleccionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.bind(avatares[position], position)
    }

    override fun getItemCount() = avatares.size
}
