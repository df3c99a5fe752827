/*
 * Turns the repository's favourite-species flow into a StateFlow for the favourites screen, and
 * passes favourite changes back to the repository off the main thread.
 */
package es.ixdevan.naturalezamonteclaro.ui.favoritos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FavoritesViewModel(private val repoEspecie: EspecieRepository) : ViewModel() {
    /**
     * Starts as an empty list, and upstream collection stops 5000 ms after the last subscriber
     * leaves.
     */
    val favoritos: StateFlow<List<Especie>> = repoEspecie.obtenerEspeciesFavoritas()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun toggleFavorito(especie: Especie) {
        viewModelScope.launch(Dispatchers.IO) { repoEspecie.actualizarFavoritoEspecie(especie) }
    }
}
