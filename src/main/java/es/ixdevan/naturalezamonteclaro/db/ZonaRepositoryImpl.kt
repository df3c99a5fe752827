/*
 * Streams the zone collection as a live list, pairing a one-off query execution with a change
 * listener on the same query until the collector cancels. Each list is mapped to Zona objects
 * through a Gson map-to-JSON round trip and offered to the flow. Then every zone's 360 image is
 * queued on gestorImagenes, and the queue is processed in a new IO coroutine.
 */
package es.ixdevan.naturalezamonteclaro.db

import com.couchbase.lite.DataSource
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.google.gson.Gson
import es.ixdevan.naturalezamonteclaro.config.ManagerDB
import es.ixdevan.naturalezamonteclaro.modelo.Zona
import es.ixdevan.naturalezamonteclaro.utils.GestorImagenes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ZonaRepositoryImpl(private val managerDB: ManagerDB,
                         private val gson: Gson,
                         val gestorImagenes: GestorImagenes): ZonaRepository {
    override fun obtenerZonas(): Flow<List<Zona>> = callbackFlow {
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionZona))

        val token = query.addChangeListener { change ->
            val listaZonas = mapearResultados(change.results)
            trySend(listaZonas)


            descargarImagenes360(listaZonas)
        }

        val resultadosIniciales = query.execute()
        val listaInicial = mapearResultados(resultadosIniciales)
        trySend(listaInicial)


        // Every emission, the initial one included, launches its own download coroutine covering
        // all zones in that list.
        descargarImagenes360(listaInicial)

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)


    private fun descargarImagenes360(zonas: List<Zona>) {
        CoroutineScope(Dispatchers.IO).launch {
            zonas.forEach { zona ->
                gestorImagenes.encolarDescarga(
                    idOperacion = zona.id,
                    uri = zona.rutaImagen360,
                    es360 = true
                )
            }

            gestorImagenes.procesarCola()
        }
    }
    private fun mapearResultados(resultSet: ResultSet?): List<Zona> {
        val lista = mutableListOf<Zona>()
        resultSet?.forEach { result ->
            result.getDictionary("Zona")?.let { dictionary ->

                val jsonString = gson.toJson(dictionary.toMap())
                val zona = gson.fromJson(jsonString, Zona::class.java)

                lista.add(zona)
            }
        }
        return lista
    }
}
