/*
 * Declares user storage: reads, including nullable single-user lookups, are returned as Flows,
 * while writes and session changes are suspend functions.
 */
package es.ixdevan.naturalezamonteclaro.db

import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import kotlinx.coroutines.flow.Flow

interface UsuarioRepository {
    fun obtenerUsuarios(): Flow<List<Usuario>>
    fun obtenerUsuarioActual(): Flow<Usuario?>
    fun filtrarUsuarioLogin(nombre: String, passwd: String): Flow<Usuario?>
    fun filtrarUsuario(nombre: String): Flow<Usuario?>
    suspend fun insertarUsuario(usuario: Usuario)
    suspend fun actualizarUsuario(usuario: Usuario)
    suspend fun iniciarSesion(usuarioId: String)
    suspend fun cerrarSesion()
    fun obtenerRanking(): Flow<List<Usuario>>
}
