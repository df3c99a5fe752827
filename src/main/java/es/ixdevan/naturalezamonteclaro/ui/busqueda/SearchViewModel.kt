/*
 * Holds the search screen's state: a paged species list, the categories, the favorites and a flag
 * telling whether more results remain. buscarNuevosFiltros stores the filters, resets the limit
 * and requests the first page. cargarSiguientePagina raises the limit by LIMITE_CARGA and queries
 * the repository again from the start, so each emission replaces the whole list. Each new load
 * cancels the previous collector. Favorites are shared from a repository flow while the screen
 * observes them.
 */
package es.ixdevan.naturalezamonteclaro.ui.busqueda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import es.ixdevan.naturalezamonteclaro.modelo.TipoEspecie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchViewModel(private val repoEspecie: EspecieRepository) : ViewModel() {
    /**
     * These are the last filters applied. buscarNuevosFiltros compares against them to skip
     * repeated searches, and every page query reads them.
     */
    private var categoriaActual: String? = null
    private var terminoActual: String? = null
    private var tipoIdActual: Int? = null

    // --- Estados Privados ---
    private val _especies = MutableStateFlow<List<Especie>>(emptyList())
    private val _categorias = MutableStateFlow<List<String>>(emptyList())
    private val _datosRestantes = MutableStateFlow<Boolean>(true)
    /**
     * This is the number of rows asked for in the latest query. It starts at 0 and grows by
     * LIMITE_CARGA with each page, for example 10, 20, 30.
     */
    private val _limiteActual = MutableStateFlow<Int>(0)
    private val LIMITE_CARGA = 10
    // Colector de la última carga; el de una carga anterior se cancela para que no pise la lista
    private var cargaActual: Job? = null

    // --- Estados Públicos ---
    val especies: StateFlow<List<Especie>> = _especies.asStateFlow()
    val categorias: StateFlow<List<String>> = _categorias.asStateFlow()
    val datosRestantes: StateFlow<Boolean> = _datosRestantes.asStateFlow()
    // Usamos stateIn para convertir el Flow en StateFlow
    val favoritos: StateFlow<List<Especie>> = repoEspecie.obtenerEspeciesFavoritas()
        .catch {
            it.printStackTrace()
            emit(emptyList())
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )
    val limiteActual: StateFlow<Int> = _limiteActual.asStateFlow()

    fun buscarNuevosFiltros(termino: String?, tipo: TipoEspecie?, categoria: String?) {
        // Only the type's id is compared, so two TipoEspecie objects with the same id count as the
        // same filter. Identical filters keep the pages already loaded instead of going back to
        // the first page.
        if (termino == terminoActual && tipo?.id == tipoIdActual && categoria == categoriaActual) {
            Timber.d("Filtros idénticos detectados. Se ignora el reseteo.")
            return
        }

        // The limit returns to 0 so the following cargarSiguientePagina raises it to exactly one
        // page of 10. The more-data flag is reset before that query runs.
        _limiteActual.value = 0
        terminoActual = termino
        tipoIdActual = tipo?.id
        categoriaActual = categoria
        _datosRestantes.value = true

        cargarSiguientePagina()
    }

    // Función para cargar más datos
    fun cargarSiguientePagina() {
        // The limit is raised before launching, so the query reads the new value. Each page asks
        // for the whole limit rather than an offset.
        _limiteActual.value += LIMITE_CARGA

        cargaActual?.cancel()
        cargaActual = viewModelScope.launch {
            Timber.tag("CARGAR").d("Limite: ${limiteActual.value}")
            repoEspecie
                .obtenerEspecies(terminoActual, tipoIdActual, categoriaActual, limiteActual.value)
                .collect { nuevaLista ->
                    _especies.value = nuevaLista
                    // Getting fewer rows than the limit means the end was reached. For example, a
                    // limit of 20 returning 14 rows sets the flag to false. Only
                    // buscarNuevosFiltros sets it back to true.
                    if (nuevaLista.size < limiteActual.value) {
                        _datosRestantes.value = false
                    }
                }
        }
    }

    fun obtenerCategorias(termino: String?, tipo: TipoEspecie?) {
        // The query runs on the IO dispatcher, and its result replaces the whole category list.
        viewModelScope.launch(context = Dispatchers.IO) {
            _categorias.value = repoEspecie.obtenerCategorias(termino, tipo?.id)
        }
    }

    fun toggleFavorito(especie: Especie) {
        // The update is launched without waiting for it. Nothing here writes especies or favoritos
        // directly.
        viewModelScope.launch(context = Dispatchers.IO) {
            repoEspecie.actualizarFavoritoEspecie(especie)
        }
    }
}
