package es.ixdevan.naturalezamonteclaro.ui.detalles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DetailsViewModel(
    private val repoEspecie: EspecieRepository,
) : ViewModel() {

    // ID interno de la especie seleccionada
    private val _especieId = MutableStateFlow<String?>(null)

    // Estado reactivo que se actualiza automáticamente
    // cuando cambia el ID de la especie o cuando cambia su estado en la BD
    val especieActual: StateFlow<Especie?> = _especieId
        .flatMapLatest { id ->
            if (id == null) {
                flowOf(null)
            } else {
                // Si tenemos ID, observamos el repositorio
                repoEspecie.obtenerEspecieDetalle(id)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    // Estado reactivo para la UI (true si es favorita, false si no lo es)
    val esFavorita: StateFlow<Boolean?> = _especieId
        .flatMapLatest { id ->
            if (id == null) {
                // Null means "not yet known" (no ID loaded), which is not the same as false.
                flowOf(null)
            } else {
                repoEspecie.esFavorita(id)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue =  null
        )


    // Llama a esta función desde el Fragment cuando cargue para pasarle el ID del Argumento
    fun cargarEspecie(id: String) {
        // StateFlow ignores an equal value, so loading the same ID again does not restart the
        // queries.
        _especieId.value = id
    }

    fun toggleFavorito() {
        // Uses the cached value. It stays null until someone collects especieActual, and then the
        // toggle does nothing.
        val actual = especieActual.value
        if (actual != null) {
            // The repository write runs on IO, off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                repoEspecie.actualizarFavoritoEspecie(actual)
            }
        }
    }


}
