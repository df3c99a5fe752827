/*
 * Renders species cards from a ListAdapter list, with favourite ids held separately in a set. Each
 * bind fills the texts, the conservation-status chip, an image read from the app's internal files,
 * and the heart button. Taps on the card or its details button go to alHacerClick, and taps on the
 * heart go to alPulsarFavorito. The adapter never edits the favourites itself; the caller must
 * pass the new set to actualizarFavoritos for hearts to change.
 */
package es.ixdevan.naturalezamonteclaro.adaptador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.ItemSpeciesCardBinding
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import es.ixdevan.naturalezamonteclaro.modelo.EstadoConservacion
import java.io.File
import timber.log.Timber

class AdaptadorEspecies(
    private val alHacerClick: (Especie) -> Unit,
    private val alPulsarFavorito: (Especie) -> Unit
) : ListAdapter<Especie, AdaptadorEspecies.EspecieViewHolder>(EspecieDiffCallback()) {

    /**
     * Holds species ids. It is replaced whole and only read during bind.
     */
    private var favoritosSet = setOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EspecieViewHolder {
        val binding = ItemSpeciesCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EspecieViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EspecieViewHolder, position: Int) {
        val especie = getItem(position)
        holder.bind(especie)
    }

    fun actualizarFavoritos(nuevosFavoritos: Set<String>) {
        favoritosSet = nuevosFavoritos
        // Favourite state is not part of Especie, so DiffUtil cannot see it change. Every visible
        // card is rebound to refresh its heart.
        notifyDataSetChanged()
    }

    inner class EspecieViewHolder(private val binding: ItemSpeciesCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(especie: Especie) {
            binding.nombreEspecie.text = especie.nombreComun
            binding.nombreCientifico.text = especie.nombreCientifico
            binding.descripcionEspecie.text = especie.descripcionCorta
            binding.ubicacionEspecie.text = especie.ubicacion

            // Text, background and text colour all come from the same status entry, looked up by
            // estadoConservacionId.
            binding.chipEstado.text = EstadoConservacion.obtenerPorId(especie.estadoConservacionId).descripcion
            binding.chipEstado.setChipBackgroundColorResource(EstadoConservacion.obtenerPorId(especie.estadoConservacionId).bgColor)
            binding.chipEstado.setTextColor(ContextCompat.getColor(binding.root.context, EstadoConservacion.obtenerPorId(especie.estadoConservacionId).textColor))

            // The image path is filesDir/imagenes_especies/<id>, with no extension, so each
            // species has at most one stored image.
            val archivoImagen = File(binding.root.context.filesDir, "imagenes_especies/${especie.id}")
            Glide.with(binding.root.context)
                .load(archivoImagen)
                .centerCrop()
                .into(binding.imagenEspecie)

            // The details button and the whole card share one callback, so both open the same
            // target.
            binding.botonDetalles.setOnClickListener { alHacerClick(especie) }
            binding.root.setOnClickListener { alHacerClick(especie) }

            // The checked state and icon are set on every bind because holders are reused.
            // Otherwise a recycled card would keep the previous species' heart.
            val esFavorito = favoritosSet.contains(especie.id)
            binding.botonFavorito.isChecked = esFavorito
            binding.botonFavorito.setIconResource(if (esFavorito) R.drawable.ic_heart_filled_placeholder else R.drawable.ic_heart_outline_placeholder)
            Timber.tag("EspecieViewHolder").d("Checkeando favorito para especie: ${binding.botonFavorito.isChecked}")
            // The tap is only forwarded. The icon set above changes only when a later bind sees an
            // updated favoritosSet.
            binding.botonFavorito.setOnClickListener { alPulsarFavorito(especie) }
        }
    }

    private class EspecieDiffCallback : DiffUtil.ItemCallback<Especie>() {
        /**
         * Equal ids mean the same row, so DiffUtil treats an edited species as an update rather
         * than a remove plus insert. Contents are compared with Especie's equals.
         */
        override fun areItemsTheSame(oldItem: Especie, newItem: Especie) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Especie, newItem: Especie) = oldItem == newItem
    }
}
