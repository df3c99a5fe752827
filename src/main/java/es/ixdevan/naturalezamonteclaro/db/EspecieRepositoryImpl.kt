/*
 * Reads and writes species records in Couchbase Lite collections, and publishes live query results
 * as flows. Each flow method builds a query and registers a change listener that sends re-mapped
 * results into a callbackFlow. It then runs the query once for the first emission and removes the
 * listener in awaitClose when collection stops. The species-list flows also queue an image
 * download for every species emitted, then process the queue. Every row becomes an Especie through
 * mapearResultados, and a favourite is a document whose id equals the species id.
 */
package es.ixdevan.naturalezamonteclaro.db

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Expression
import com.couchbase.lite.Function
import com.couchbase.lite.Join
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.Ordering
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.google.gson.Gson

import es.ixdevan.naturalezamonteclaro.config.ManagerDB
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import es.ixdevan.naturalezamonteclaro.utils.GestorImagenes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Uses ManagerDB for the collections and database, Gson to turn rows into Especie, and
 * GestorImagenes for the download queue.
 */
class EspecieRepositoryImpl(
    private val managerDB : ManagerDB,
    private val gson: Gson,
    private val gestorImagenes: GestorImagenes
) : EspecieRepository {

    /**
     * Emits the whole species collection sorted by nombreComun ascending, then a new full list
     * after each change to the query's results.
     */
    override fun obtenerTodasEspecies(): Flow<List<Especie>> = callbackFlow {
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionEspecie))
            .orderBy(Ordering.property("nombreComun").ascending())

        // trySend does not suspend; if the channel is full or already closed, that list is dropped
        // rather than delivered.
        val token = query.addChangeListener { change ->
            val listaActualizada = mapearResultados(change.results)
            trySend(listaActualizada)

            // This scope is not a child of the flow, so queued downloads keep running after the
            // collector cancels.
            CoroutineScope(Dispatchers.IO).launch {
                listaActualizada.forEach { especie ->
                    gestorImagenes.encolarDescarga(idOperacion = especie.id, uri = especie.imagenUrl)
                }
                gestorImagenes.procesarCola()
            }
        }

        // Runs on Dispatchers.IO because of the flowOn below; this gives collectors a first list
        // without waiting for a change.
        val resultsActuales = query.execute()
        val listaInicial = mapearResultados(resultsActuales)
        trySend(listaInicial)
        listaInicial.forEach { especie ->
            gestorImagenes.encolarDescarga(idOperacion = especie.id, uri = especie.imagenUrl)
        }
        gestorImagenes.procesarCola()

        // Suspends the producer until the collector cancels, then detaches the listener so it
        // stops sending into a closed channel.
        awaitClose {
            token.remove()
        }
    }.flowOn(Dispatchers.IO)

    override fun obtenerEspecies(
        termino: String?, tipoId: Int?, categoria: String?, limit: Int
    ): Flow<List<Especie>> = callbackFlow {
        // construimos la lógica del WHERE dinámicamente
        var whereExpression: Expression = Expression.booleanValue(true)
        // A null or blank term adds no text filter, so the base expression stays true. Example:
        // "Pino" becomes "%pino%", which matches a lowered nombreComun such as "pino negral".
        if (!termino.isNullOrBlank()) {
            val term = "%${termino.lowercase()}%"
            // The three LIKE tests are one OR group, so filters ANDed on later apply to the whole
            // group.
            val filtroTexto =
                Function.lower(Expression.property("nombreComun")).like(Expression.string(term))
                    .or(Function.lower(Expression.property("nombreCientifico")).like(Expression.string((term))))
                    .or(Function.lower((Expression.property("categoria"))).like(Expression.string(term)))
            // Replacing the true placeholder is equivalent to AND-ing with it.
            whereExpression = filtroTexto
        }

        if (tipoId != null) {
            val filtroTipo = Expression.property("tipoId").equalTo(Expression.intValue(tipoId))
            whereExpression = whereExpression.and(filtroTipo)
        }

        // Unlike the term, categoria is compared exactly, without lowering. Example: tipoId 2 and
        // "Árboles" with no term gives true AND tipoId = 2 AND categoria = "Árboles".
        if (!categoria.isNullOrBlank()) {
            val filtroCat =
                Expression.property("categoria").equalTo(Expression.string(categoria))
            whereExpression = whereExpression.and(filtroCat)
        }

        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionEspecie))
            .where(whereExpression)
            .orderBy(Ordering.property("nombreComun").ascending())
            .limit(Expression.intValue(limit))

        val token = query.addChangeListener { change ->
            val listaActualizada = mapearResultados(change.results)
            trySend(listaActualizada)

            CoroutineScope(Dispatchers.IO).launch {
                listaActualizada.forEach { especie ->
                    gestorImagenes.encolarDescarga(idOperacion = especie.id, uri = especie.imagenUrl)
                }
                gestorImagenes.procesarCola()
            }
        }

        val resultsActuales = query.execute()
        val listaInicial = mapearResultados(resultsActuales)
        trySend(listaInicial)
        listaInicial.forEach { especie ->
            gestorImagenes.encolarDescarga(
                idOperacion = especie.id,
                uri = especie.imagenUrl
            )
        }
        gestorImagenes.procesarCola()

        awaitClose {
            token.remove()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the distinct non-blank categoria values, sorted ascending, that match the filters.
     * Here the term is tested only against nombreComun, not the three fields used by
     * obtenerEspecies.
     */
    override suspend fun obtenerCategorias(
        termino: String?, tipoId: Int?
    ): List<String> = withContext(Dispatchers.IO) {
        var whereExpression: Expression = Expression.booleanValue(true)
        if (!termino.isNullOrBlank()) {
            val term = "%${termino.lowercase()}%"
            val filtroTexto =
                Function.lower(Expression.property("nombreComun")).like(Expression.string(term))
            whereExpression = filtroTexto
        }

        if (tipoId != null) {
            val filtroTipo = Expression.property("tipoId").equalTo(Expression.intValue(tipoId))
            whereExpression = whereExpression.and(filtroTipo)
        }

        // construimos la query para sacar solo categorías distintas
        val query = QueryBuilder.selectDistinct(SelectResult.expression(Expression.property("categoria"))).from(DataSource.collection(managerDB.coleccionEspecie))
            .where(whereExpression)
            .orderBy(Ordering.property("categoria").ascending())

        val listaCategorias = mutableListOf<String>()

        try {
            val results = query.execute()
            // como es SELECT DISTINCT, el resultado viene solo con la propiedad categoria
            for (result in results) {
                // The column of a property expression is named after the property. Null or blank
                // categories are skipped.
                val cat = result.getString("categoria")
                if (!cat.isNullOrBlank()){
                    listaCategorias.add(cat)
                }
            }
        } catch (e: Exception) {
            // On a query failure the error is logged and whatever was collected so far is
            // returned, possibly an empty list.
            Timber.e(e, "Error al obtener categorías")
        }
        listaCategorias
    }

    /**
     * An inner join, so only species that have a favourite document appear. There is no ordering,
     * and no image downloads are queued.
     */
    override fun obtenerEspeciesFavoritas(): Flow<List<Especie>> = callbackFlow {
        val dsEspecie = DataSource.collection(managerDB.coleccionEspecie).`as`("especie")
        val dsFavorita = DataSource.collection(managerDB.coleccionEspecieFavorita).`as`("fav")

        // Selecting all of alias "especie" nests each species under that key, which is why
        // mapearResultados is called with "especie".
        val query =
            QueryBuilder.select(SelectResult.all().from("especie"))
                .from(dsEspecie)
                .join(
                    Join.join(dsFavorita)
                        .on(
                            Meta.id.from("fav").equalTo(Expression.property("id").from("especie"))
                        )
                )

        val token = query.addChangeListener { change ->
            val lista = mapearResultados(change.results, "especie")
            trySend(lista)
        }

        val rsInicial = query.execute()
        trySend(mapearResultados(rsInicial, "especie"))

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    /**
     * Emits only when the document with this id exists. If it is missing or later deleted nothing
     * is sent, so collectors keep the last value and null is never emitted.
     */
    override fun obtenerEspecieDetalle(id: String): Flow<Especie?> = callbackFlow {
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionEspecie))
            .where(
                Meta.id.equalTo(Expression.string(id))
            )

        val token = query.addChangeListener { change ->
            val lista = mapearResultados(change.results)
            if (lista.isNotEmpty()) {
                trySend(lista.first())
            }
        }

        val rs = query.execute()
        val lista = mapearResultados(rs)
        if (lista.isNotEmpty()) {
            trySend(lista.first())
        }

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    /**
     * True when a favourite document with this id exists, re-evaluated on every change.
     */
    override fun esFavorita(id: String): Flow<Boolean> =
        callbackFlow {
            val query = QueryBuilder.select(SelectResult.expression(Meta.id))
                .from(DataSource.collection(managerDB.coleccionEspecieFavorita))
                .where(
                    Meta.id.equalTo(Expression.string(id))
                )

            val token = query.addChangeListener { change ->
                val esFav = change.results?.iterator()?.hasNext()
                if (esFav != null) {
                    trySend(esFav)
                }
            }

            val rs = query.execute()
            val esFav = rs.iterator().hasNext()
            trySend(esFav)

            awaitClose { token.remove() }
        }.flowOn(Dispatchers.IO)

    /**
     * Toggles: an existing favourite document is deleted, otherwise one is created with the
     * species id and its common name under "nombre". Errors are logged, not thrown.
     */
    override suspend fun actualizarFavoritoEspecie(especie: Especie) = withContext(Dispatchers.IO) {
        val docId = especie.id
        val docExistente = managerDB.coleccionEspecieFavorita.getDocument(docId)

        if (docExistente != null) {
            try {
                managerDB.coleccionEspecieFavorita.delete(docExistente)
                Timber.d("Especie eliminada de favoritos: ${especie.nombreComun}")
            } catch (e: CouchbaseLiteException) {
                Timber.e(e, "Error al eliminar favorito")
            }
        } else {
            val nuevoDoc = MutableDocument(docId)
            nuevoDoc.setString("nombre", especie.nombreComun)
            try {
                managerDB.coleccionEspecieFavorita.save(nuevoDoc)
                Timber.d("Especie añadida a favoritos: ${especie.nombreComun}")
            } catch (e: CouchbaseLiteException) {
                Timber.e(e, "Error al guardar favorito")
            }
        }
    }

    /**
     * Deletes every favourite document; any failure is logged and swallowed.
     */
    override suspend fun eliminarEspeciesFavoritas() = withContext(Dispatchers.IO) {
        try {
            val query = QueryBuilder
                .select(SelectResult.expression(Meta.id))
                .from(DataSource.collection(managerDB.coleccionEspecieFavorita))
            val rs = query.execute()
            // Runs all deletions inside one batch on the database.
            managerDB.database.inBatch {
                for (r in rs) {
                    // The column for Meta.id is named "id"; rows without it are skipped, as are
                    // ids whose document is already gone.
                    val id = r.getString("id") ?: continue
                    managerDB.coleccionEspecieFavorita.getDocument(id)?.let {
                        managerDB.coleccionEspecieFavorita.delete(it)
                    }
                }
            }
            Timber.d("Favoritos eliminados correctamente")
        } catch (e: Exception){
            Timber.e(e, "Error borrando favoritos")
        }
    }

    /**
     * A null result set yields an empty list. Without a key, each row is read from the dictionary
     * named "Especie", the name SelectResult.all() gives an unaliased source. A row lacking that
     * dictionary is skipped.
     */
    private fun mapearResultados(resultSet: ResultSet?, key: String? = null): List<Especie> {
        val lista = mutableListOf<Especie>()
        resultSet?.forEach { result ->
            val mapDict = if (key != null) result.getDictionary(key) else result.getDictionary("Especie")
            if (mapDict != null) {
                val map = mapDict.toMap()
                // The round trip through JSON lets Gson fill Especie from the nested map; document
                // property names must match Especie's fields to be set.
                val json = gson.toJson(map)
                val especie = gson.fromJson(json, Especie::class.java)
                lista.add(especie)
            }
        }
        return lista
    }
}
