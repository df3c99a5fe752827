package es.ixdevan.naturalezamonteclaro.db

import es.ixdevan.naturalezamonteclaro.modelo.Especie
import kotlinx.coroutines.flow.Flow

/**
 * Reads and favourite changes for species. The read methods return Flows, and the suspend methods
 * do one-off work.
 */
interface EspecieRepository {

    // Obtiene todas las especies
    fun obtenerTodasEspecies(): Flow<List<Especie>>

    // Obtiene las especies favoritas
    fun obtenerEspeciesFavoritas(): Flow<List<Especie>>

    // Elimina todas las especies marcadas como favoritas
    suspend fun eliminarEspeciesFavoritas()

    // Actualiza el estado de favorito de una especie
    suspend fun actualizarFavoritoEspecie(especie: Especie)

    // Obtiene una especie por su id
    fun obtenerEspecieDetalle(id: String): Flow<Especie?>

    // Obtiene las especies filtradas
    fun obtenerEspecies(termino: String?, tipoId: Int?, categoria: String?, limit: Int): Flow<List<Especie>>

    // Obtiene las categorías disponibles con filtros
    suspend fun obtenerCategorias(termino: String?, tipoId: Int?): List<String>

    /**
     * Emits whether the species with this id is currently a favourite.
     */
    fun esFavorita(id: String): Flow<Boolean>
}
