/*
 * Keeps the id of the selected game and turns it into a live stream of that game from the
 * repository. cargarPartida sets the id, and partidaActual then switches to the repository flow
 * for that id. It emits null until an id is loaded.
 */
package es.ixdevan.naturalezamonteclaro.ui.yincana

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.PartidaGincanaRepository
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/*
 * Gestiona la partida actual en curso en el juego.
 */
class YincanaJuegoViewModel(
    private val repoYincana: PartidaGincanaRepository
) : ViewModel() {

    private val _partidaId = MutableStateFlow<String?>(null)

    /**
     * flatMapLatest cancels the previous id's repository flow whenever the id changes, so only the
     * latest game is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val partidaActual: StateFlow<PartidaGincana?> = _partidaId.flatMapLatest { id ->
        if (id == null) flowOf(null)
        else repoYincana.obtenerPartidaPorId(id)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    /**
     * Carga una partida específica en el estado.
     */
    fun cargarPartida(id: String) {
        _partidaId.value = id
    }
}
