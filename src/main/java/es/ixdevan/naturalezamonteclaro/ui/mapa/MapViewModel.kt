/*
 * Holds the map screen's state: the repository's zones as a StateFlow, plus the selected zone,
 * which the two methods set or clear.
 */
package es.ixdevan.naturalezamonteclaro.ui.mapa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.ZonaRepository
import es.ixdevan.naturalezamonteclaro.modelo.Zona
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class MapViewModel(private val repoZona: ZonaRepository) : ViewModel() {
    val zonas: StateFlow<List<Zona>> = repoZona.obtenerZonas()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Null means no zone is selected; only this class writes it, and callers get the read-only
     * view.
     */
    private val _zonaSeleccionada = MutableStateFlow<Zona?>(null)
    val zonaSeleccionada: StateFlow<Zona?> = _zonaSeleccionada.asStateFlow()

    fun seleccionarZona(zona: Zona) { _zonaSeleccionada.value = zona }
    fun deseleccionarZona() { _zonaSeleccionada.value = null }
}
