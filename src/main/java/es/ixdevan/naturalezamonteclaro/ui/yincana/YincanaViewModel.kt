/*
 * Exposes every game stored in the repository as a StateFlow that the UI can collect.
 */
package es.ixdevan.naturalezamonteclaro.ui.yincana

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.PartidaGincanaRepository
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/*
 * Expone la lista de partidas de la yincana desde el repositorio.
 */
class YincanaViewModel(
    private val repoYincana: PartidaGincanaRepository
) : ViewModel() {

    /**
     * Starts with an empty list until the repository emits, and keeps collecting upstream for 5
     * seconds after the last subscriber leaves.
     */
    val partidas: StateFlow<List<PartidaGincana>> = repoYincana.obtenerPartidas()
        .stateIn(
            scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = emptyList()
        )
}
