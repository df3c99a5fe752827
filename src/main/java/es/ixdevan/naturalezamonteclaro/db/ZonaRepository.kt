/*
 * Declares a single Flow that streams the list of zones.
 */
package es.ixdevan.naturalezamonteclaro.db

import es.ixdevan.naturalezamonteclaro.modelo.Zona
import kotlinx.coroutines.flow.Flow

interface ZonaRepository {
    fun obtenerZonas(): Flow<List<Zona>>
}
