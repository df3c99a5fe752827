/*
 * Serves gincana matches from the local Couchbase collection as live flows. Each flow builds a
 * query, sends the current rows straight away, then sends again whenever the query's change
 * listener fires, and removes that listener when the collector stops. Rows become PartidaGincana
 * objects by passing each document's map through Gson.
 */
package es.ixdevan.naturalezamonteclaro.db

import com.couchbase.lite.DataSource
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.google.gson.Gson
import es.ixdevan.naturalezamonteclaro.config.ManagerDB
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class PartidaGincanaRepositoryImpl(
    private val managerDB: ManagerDB,
    private val gson: Gson
) : PartidaGincanaRepository {

    // obtener todas las partidas
    override fun obtenerPartidas(): Flow<List<PartidaGincana>> = callbackFlow {
        // SelectResult.all() nests each row's document under the collection name, which is why
        // mapearResultados reads the dictionary keyed "PartidaGincana".
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionPartidaGincana))

        // listener para mantener la UI actualizada constantemente
        val token = query.addChangeListener { change ->
            val listaPartidas = mapearResultados(change.results)
            // trySend never suspends inside the callback; an update that cannot be buffered is
            // dropped instead of blocking the listener.
            trySend(listaPartidas)
        }

        // disparo inmediato de los datos actuales al suscribirse
        val resultadosIniciales = query.execute()
        // The listener is registered before this execute, so changes made from that point on are
        // still delivered after the initial list.
        trySend(mapearResultados(resultadosIniciales))

        // limpieza del listener al cerrar el flujo
        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    // obtener partida por ID
    override fun obtenerPartidaPorId(id: String): Flow<PartidaGincana?> = callbackFlow {
        // consulta filtrando por el id de documento (Meta.id)
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionPartidaGincana))
            .where(Meta.id.equalTo(Expression.string(id)))

        val token = query.addChangeListener { change ->
            val listaPartidas = mapearResultados(change.results)
            // Document ids are unique within a collection, so at most one row matches; firstOrNull
            // yields null when the id does not exist.
            trySend(listaPartidas.firstOrNull())
        }

        val resultados = query.execute()
        val lista = mapearResultados(resultados)
        trySend(lista.firstOrNull())

        // awaitClose keeps the producer alive until the collector cancels, and only then is the
        // listener removed.
        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    // función de mapeo de resultados de la query Couchbase a objetos PartidaGincana
    private fun mapearResultados(resultSet: ResultSet?): List<PartidaGincana> {
        // A null result set gives an empty list, and rows without the expected dictionary are
        // skipped.
        val lista = mutableListOf<PartidaGincana>()
        resultSet?.forEach { result ->
            val dictionary = result.getDictionary("PartidaGincana")
            if (dictionary != null) {
                // The document goes to a plain map, then to JSON text, so Gson can bind it to
                // PartidaGincana by field name; keys with no matching field are ignored.
                val jsonString = gson.toJson(dictionary.toMap())
                val partida = gson.fromJson(jsonString, PartidaGincana::class.java)
                lista.add(partida)
            }
        }
        return lista
    }
}
