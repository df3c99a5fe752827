/*
 * Backs the ranking and account screens by turning the repository's ranking and current-user flows
 * into StateFlows that stay active for five seconds after the last collector leaves. Registration
 * and login write their failure text to a shared error flow, which the UI reads and clears with
 * limpiarError. Registration checks its inputs first, then the name's availability, and stores a
 * bcrypt hash. Login checks the typed password against that hash before the repository opens the
 * session.
 */
package es.ixdevan.naturalezamonteclaro.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import org.mindrot.jbcrypt.BCrypt

class RankingViewModel(
    private val repoUsuario: UsuarioRepository
) : ViewModel(){
    //flows y proyecciones
    val ranking: StateFlow<List<Usuario>> = repoUsuario.obtenerRanking()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Holds null until the repository's first emission arrives.
     */
    val usuarioActual: StateFlow<Usuario?> = repoUsuario.obtenerUsuarioActual()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    private val _mensajeError = MutableStateFlow<String?>(null)
    val mensajeError = _mensajeError.asStateFlow()

    //LÓGICA DE AUTENTICACIÓN
    suspend fun crearUsuario(
        nombre: String,
        passwd: String,
        passwdConfirm: String,
        avatarIndex: Int
    ): Boolean {
        // Each rule sets one message and returns false, so only the first failure is reported; "ab
        // cd" hits the space check before the length check.
        if (nombre.isBlank() || passwd.isBlank() || passwdConfirm.isBlank()) {
            _mensajeError.value = "Todos los campos son obligatorios"
            return false
        }

        // VALIDACIONES
        if (nombre.contains(" ")) {
            _mensajeError.value = "El nombre de usuario no puede contener espacios"
            return false
        }
        if (nombre.length < 4) {
            _mensajeError.value = "El usuario debe tener al menos 4 caracteres"
            return false
        }

        // Solo letras, números y guiones (- o _)
        val nombreRegex = Regex("^[a-zA-Z0-9_-]+$")
        // "ana.lopez" is rejected for the dot, while "ana_lopez" passes.
        if (!nombre.matches(nombreRegex)) {
            _mensajeError.value = "El usuario solo puede contener letras, números y guiones - o _"
            return false
        }
        if (passwd.length < 8) {
            _mensajeError.value = "La contraseña debe tener al menos 8 caracteres"
            return false
        }
        // "password1" passes the length and digit checks but fails the uppercase check below.
        val contieneNumero = passwd.any { it.isDigit() }
        if (!contieneNumero) {
            _mensajeError.value = "La contraseña debe contener al menos un número"
            return false
        }
        val contieneMayus = passwd.any { it.isUpperCase() }
        if (!contieneMayus) {
            _mensajeError.value = "La contraseña debe contener al menos una mayúscula"
            return false
        }
        // Compared only after the strength rules, so a weak password reports a strength error even
        // when the confirmation differs.
        if (passwd != passwdConfirm) {
            _mensajeError.value = "Las contraseñas no coinciden"
            return false
        }

        // firstOrNull reads just the first emission of the name filter, which is enough to tell
        // whether the name is taken.
        return withContext(Dispatchers.IO) {
            val usuario = repoUsuario.filtrarUsuario(nombre).firstOrNull()
            if (usuario != null) {
                _mensajeError.value = "El usuario ya existe"
                return@withContext false
            }
            // gensalt makes a new random salt on each call and embeds it in the hash string, so
            // checkpw can later verify without a stored salt.
            val hash = BCrypt.hashpw(passwd, BCrypt.gensalt())
            val nuevoUsuario = Usuario(
                nombreUsuario = nombre,
                passwd = hash,
                avatar = avatarIndex
                )
            repoUsuario.insertarUsuario(nuevoUsuario)
            true
        }

    }

    // LOGIN: Buscamos el usuario y verificamos que la clave coincida
    suspend fun iniciarSesionUsuario(nombre: String, passwdInput: String): Boolean {
        return withContext(Dispatchers.IO) {
            val usuario = repoUsuario.filtrarUsuario(nombre).firstOrNull()
            if(usuario == null){
                _mensajeError.value = "Usuario no encontrado"
                false
            } else{
                // checkpw throws when the stored value is not a valid bcrypt hash, and the catch
                // turns that into a wrong-password result.
                val esPasswordCorrecta = try {
                    BCrypt.checkpw(passwdInput, usuario.passwd)
                } catch (_: Exception) {
                    false
                }
                if (esPasswordCorrecta){
                    repoUsuario.iniciarSesion(usuario.nombreUsuario)
                    true
                } else {
                    _mensajeError.value = "Contraseña incorrecta"
                    false
                }
            }
        }
    }

    // FUNCION para cerrar la sesión
    fun cerrarSesionUsuario(){
        // Runs on viewModelScope, so the logout is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            repoUsuario.cerrarSesion()
        }
    }
    //FUNCION para limpiar errores
    fun limpiarError(){
        _mensajeError.value = null
    }
}
