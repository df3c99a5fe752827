/*
 * Stores and reads app users and the single active session in two Couchbase Lite collections
 * provided by ManagerDB, turning rows into Usuario objects through Gson. Each read method builds a
 * query, registers a change listener and then runs it once, so collectors get the current rows
 * first and fresh lists on later changes. The listener is removed when the collector stops. The
 * write methods run on Dispatchers.IO: registering or logging in writes the fixed session
 * document, logging out deletes it, and obtenerUsuarioActual follows that document to its user.
 */
package es.ixdevan.naturalezamonteclaro.db

import com.couchbase.lite.DataSource
import com.couchbase.lite.Expression
import com.couchbase.lite.Join
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.Ordering
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.google.gson.Gson

import es.ixdevan.naturalezamonteclaro.config.ManagerDB
import es.ixdevan.naturalezamonteclaro.modelo.Usuario

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class UsuarioRepositoryImpl(
    private val managerDB: ManagerDB,
    private val gson: Gson
) : UsuarioRepository {

    companion object {
        /**
         * All sessions share this fixed id, so saving a session replaces the previous one and at
         * most one user is logged in at a time.
         */
        const val SESSION_DOC_ID = "session_active_user"
    }

    override fun obtenerUsuarios(): Flow<List<Usuario>> = callbackFlow {
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionUsuario))

        // The listener is registered before the first execute so changes made in between are still
        // delivered; the trySend result is ignored, so a value is dropped if the channel cannot
        // take it.
        val token = query.addChangeListener { change ->
            val lista = mapearResultados(change.results)
            trySend(lista).isSuccess
        }

        // The initial run gives collectors the current contents without waiting for a change.
        val resultados = query.execute()
        trySend(mapearResultados(resultados))

        // Keeps the flow open until the collector cancels, then removes the listener through its
        // token.
        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    override fun obtenerRanking(): Flow<List<Usuario>> = callbackFlow {
        // Sorts by puntuacionTotal, highest first, and keeps at most 10, so with 15 users only the
        // ten best scores are emitted.
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionUsuario))
            .orderBy(Ordering.property("puntuacionTotal").descending())
            .limit(Expression.intValue(10))

        val token = query.addChangeListener { change ->
            val lista = mapearResultados(change.results)
            trySend(lista).isSuccess
        }

        val resultados = query.execute()
        trySend(mapearResultados(resultados))

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    override fun obtenerUsuarioActual(): Flow<Usuario?> = callbackFlow {
        val dsUsuario = DataSource.collection(managerDB.coleccionUsuario).`as`("user")
        val dsSesion = DataSource.collection(managerDB.coleccionSesion).`as`("session")

        // Joins the session row to the user whose document id equals the session's usuarioId; the
        // result is read under the "user" alias.
        val query = QueryBuilder
            .select(SelectResult.all().from("user"))
            .from(dsSesion)
            .join(Join.join(dsUsuario)
                .on(Expression.property("usuarioId").from("session").equalTo(Meta.id.from("user"))))

        val token = query.addChangeListener { change ->
            val usuarios = mapearResultados(change.results, alias = "user")
            // With no session document the join is empty and null is emitted, which is how a
            // logout becomes visible.
            trySend(usuarios.firstOrNull()).isSuccess
        }

        val resultados = query.execute()
        trySend(mapearResultados(resultados, alias = "user").firstOrNull())

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    override fun filtrarUsuario(nombre: String): Flow<Usuario?> = callbackFlow {
        // Matches on the document id, which insertarUsuario sets to nombreUsuario.
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionUsuario))
            .where(Meta.id.equalTo(Expression.string(nombre)))

        val token = query.addChangeListener { change ->
            val usuarios = mapearResultados(change.results)
            trySend(usuarios.firstOrNull()).isSuccess
        }

        val resultados = query.execute()
        trySend(mapearResultados(resultados).firstOrNull())

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    override fun filtrarUsuarioLogin(nombre: String, passwd: String): Flow<Usuario?> = callbackFlow {
        // Both the id and the stored passwd field must match; any mismatch yields an empty result
        // and null.
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionUsuario))
            .where(
                Meta.id.equalTo(Expression.string(nombre))
                    .and(Expression.property("passwd").equalTo(Expression.string(passwd)))
            )

        val token = query.addChangeListener { change ->
            val usuarios = mapearResultados(change.results)
            trySend(usuarios.firstOrNull()).isSuccess
        }

        val resultados = query.execute()
        trySend(mapearResultados(resultados).firstOrNull())

        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    override suspend fun insertarUsuario(usuario: Usuario) = withContext(Dispatchers.IO) {
        try {
            val jsonUsuario = gson.toJson(usuario)
            // The document id is the user name, the key every lookup in this class uses.
            val docUsuario = MutableDocument(usuario.nombreUsuario, jsonUsuario)
            managerDB.coleccionUsuario.save(docUsuario)

            // Registering also logs the new user in by pointing the session document at them.
            val docSesion = MutableDocument(SESSION_DOC_ID)
            docSesion.setString("usuarioId", usuario.nombreUsuario)
            docSesion.setLong("loginTimestamp", System.currentTimeMillis())
            managerDB.coleccionSesion.save(docSesion)

            Timber.d("Usuario registrado y logueado: ${usuario.nombreUsuario}")
        } catch (e: Exception) {
            Timber.e(e, "Error al insertar usuario o crear sesión")
            // Rethrown after logging so the caller sees the failure.
            throw e
        }
    }

    override suspend fun actualizarUsuario(usuario: Usuario) = withContext(Dispatchers.IO) {
        try {
            val docId = usuario.nombreUsuario
            // Leemos explícitamente el Document y luego transformamos a Mutable
            val docExistente = managerDB.coleccionUsuario.getDocument(docId)?.toMutable()

            // Only existing users are updated; an unknown id is logged and nothing is written.
            if (docExistente != null) {
                val jsonString = gson.toJson(usuario)

                // Gson parses numbers into a Map as Double, and setData replaces the whole
                // document content with this map.
                @Suppress("UNCHECKED_CAST")
                val map = gson.fromJson(jsonString, Map::class.java) as Map<String, Any>
                docExistente.setData(map)

                managerDB.coleccionUsuario.save(docExistente)
                Timber.d("Usuario actualizado: $docId")
            } else {
                Timber.w("Intento de actualizar usuario no existente: $docId")
            }
        } catch (e: Exception) {
            // Errors here are logged but not rethrown, so the call returns normally.
            Timber.e(e, "Error al actualizar usuario")
        }
    }

    override suspend fun iniciarSesion(usuarioId: String) = withContext(Dispatchers.IO) {
        try {
            val docUsuario = managerDB.coleccionUsuario.getDocument(usuarioId)

            // Without a matching user document no session is written.
            if (docUsuario == null) {
                Timber.e("Intento de login fallido: El usuario '$usuarioId' no existe en la BBDD.")
                return@withContext
            }

            // Overwrites any existing session, switching the active user.
            val docSesion = MutableDocument(SESSION_DOC_ID)
            docSesion.setString("usuarioId", usuarioId)
            docSesion.setLong("loginTimestamp", System.currentTimeMillis())

            managerDB.coleccionSesion.save(docSesion)
            Timber.d("Sesión iniciada forzosamente para: $usuarioId")

        } catch (e: Exception) {
            Timber.e(e, "Error al iniciar sesión por ID")
            throw e
        }
    }

    override suspend fun cerrarSesion() = withContext(Dispatchers.IO) {
        try {
            val docSesion = managerDB.coleccionSesion.getDocument(SESSION_DOC_ID)
            if (docSesion != null) {
                // Deleting the session empties the join in obtenerUsuarioActual, so its collectors
                // receive null.
                managerDB.coleccionSesion.delete(docSesion)
                Timber.d("Sesión cerrada correctamente. Documento eliminado.")
            } else {
                Timber.w("No había sesión activa para cerrar.")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error al intentar cerrar sesión")
            throw e
        }
    }

    private fun mapearResultados(
        resultSet: ResultSet?,
        alias: String? = null
    ): List<Usuario> {
        val lista = mutableListOf<Usuario>()
        // A null result set gives an empty list.
        resultSet?.let { results ->
            results.forEach { result ->
                // Diccionario bajo el alias indicado, o bajo la clave "Usuario" si no hay alias
                val dictionary = if (alias != null) {
                    result.getDictionary(alias)
                } else {
                    // Without an alias each row is read under the key "Usuario".
                    result.getDictionary("Usuario") // Nombre genérico por defecto
                }

                // Rows lacking that dictionary are skipped instead of failing.
                dictionary?.let { dict ->
                    val json = gson.toJson(dict.toMap())
                    val usuario = gson.fromJson(json, Usuario::class.java)
                    lista.add(usuario)
                }
            }
        }
        return lista
    }
}
