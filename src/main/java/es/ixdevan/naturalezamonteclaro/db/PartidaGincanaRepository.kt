/*
 * Read access to gincana matches as flows: all of them, or one by id.
 */
package es.ixdevan.naturalezamonteclaro.db

import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import kotlinx.coroutines.flow.Flow

interface PartidaGincanaRepository {
    fun obtenerPartidas(): Flow<List<PartidaGincana>>
    fun obtenerPartidaPorId(id: String): Flow<PartidaGincana?>
}
