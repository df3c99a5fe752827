package es.ixdevan.naturalezamonteclaro.adaptador

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.ItemRankingUsuarioBinding
import es.ixdevan.naturalezamonteclaro.modelo.Usuario

class AdaptadorRanking : ListAdapter<Usuario, AdaptadorRanking.RankingViewHolder>(RankingDiffCallback()) {

    /**
     * ViewHolder que utiliza ViewBinding para inflar y gestionar las vistas de cada fila de usuario.
     */
    class RankingViewHolder(private val binding: ItemRankingUsuarioBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Vincula los datos de un [Usuario] a los elementos visuales del layout.
         *
         * @param usuario El usuario cuyos datos se mostrarán.
         * @param posicion La posición del usuario en el ranking (ej. 4, 5, 6...).
         */
        fun bind(usuario: Usuario, posicion: Int) {
            // Mostramos la posición en el ranking (no el índice del array)
            binding.rankingPosicion.text = binding.root.context.getString(R.string.adaptador_ranking_posicion, posicion)

            // Convertimos el avatar al emoji correspondiente.
            val emoji = Usuario.AVATAR_EMOJI[usuario.avatar]
            // The emoji and the name share one text view, separated by a space.
            binding.rankingNombre.text = "${emoji} ${usuario.nombreUsuario}"

            binding.rankingPuntos.text = binding.root.context.getString(R.string.adaptador_ranking_puntos, usuario.puntuacionTotal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val binding = ItemRankingUsuarioBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RankingViewHolder(binding)
    }

    /**
     * Vincula un [Usuario] a un [RankingViewHolder].
     * Muestra las posiciones a partir de la 4a.
     */
    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val usuario = getItem(position)
        // The submitted list holds only the users from fourth place on, since the first three are
        // shown elsewhere. Index 0 shows as 4, and index 2 shows as 6.
        holder.bind(usuario, position + 4)
    }

    /**
     * Callback para calcular las diferencias entre dos listas de usuarios.
     */
    private class RankingDiffCallback : DiffUtil.ItemCallback<Usuario>() {
        override fun areItemsTheSame(oldItem: Usuario, newItem: Usuario): Boolean {
            // Users are matched by nombreUsuario, so names must be unique in the list. Two users
            // with the same name would be diffed as one item, and rows could be moved or rebound
            // wrongly.
            return oldItem.nombreUsuario == newItem.nombreUsuario
        }

        override fun areContentsTheSame(oldItem: Usuario, newItem: Usuario): Boolean {
            // Equality decides whether a row rebinds. A changed score or avatar therefore
            // refreshes that row only.
            return oldItem == newItem
        }
    }
}
