/*
 * Tests the ranking screen and RankingViewModel. Users are seeded with scores; the first three
 * must show on the podium and the rest in the list below it. The test then goes through creating a
 * profile with password checks and an avatar, and logging out after a confirmation. It also covers
 * each login failure with its toast, a successful login that fills the profile card, and each
 * validation message of crearUsuario in turn. Dialogs are reached through Robolectric's latest
 * dialog and driven by filling their fields and pressing their buttons.
 */
package es.ixdevan.naturalezamonteclaro

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepositoryImpl
import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import es.ixdevan.naturalezamonteclaro.ui.ranking.RankingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.mindrot.jbcrypt.BCrypt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 8: ranking, creación de perfil, inicio y cierre de sesión, tarjeta del perfil. */
class RankingTest : PruebaPantalla() {

    private val repo get() = GlobalContext.get().get<UsuarioRepository>()
    private fun usuarioGuardado(nombre: String) = runBlocking { repo.filtrarUsuario(nombre).first() }
    /**
     * A session exists exactly when the session document is stored.
     */
    private val haySesion get() = managerDB.coleccionSesion.getDocument(UsuarioRepositoryImpl.SESSION_DOC_ID) != null
    private fun visible(id: Int) = vista<View>(id).visibility == View.VISIBLE

    /**
     * The most recent dialog Robolectric has seen, cast to AlertDialog.
     */
    private fun dialogo() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun rellenar(dialogo: AlertDialog, vararg campos: Pair<Int, String>) =
        campos.forEach { (id, texto) -> dialogo.findViewById<EditText>(id)!!.setText(texto) }
    /**
     * Error text of the TextInputLayout, or null when it has none.
     */
    private fun error(dialogo: AlertDialog, id: Int) = dialogo.findViewById<TextInputLayout>(id)!!.error?.toString()
    private fun aceptar(dialogo: AlertDialog) = pulsar(dialogo.getButton(DialogInterface.BUTTON_POSITIVE))

    @Test
    fun podioListaCrearPerfilYCerrarSesion() {
        // Five users with falling scores: the first three fill the podium and the last two the
        // list.
        listOf("Lince" to 500, "Buho" to 400, "Zorro" to 300, "Nutria" to 200, "Rana" to 100).forEach { (nombre, puntos) ->
            guardar(managerDB.coleccionUsuario, nombre, Usuario(nombreUsuario = nombre, puntuacionTotal = puntos, avatar = 1))
        }
        abrirApp()
        pulsar(R.id.card_ranking)
        recrear()

        esperar { texto(R.id.podio_primero_nombre) == "Lince" }
        assertEquals(listOf("Buho", "Zorro", "500 pts"),
            listOf(texto(R.id.podio_segundo_nombre), texto(R.id.podio_tercero_nombre), texto(R.id.podio_primero_puntos)))
        val lista = vista<RecyclerView>(R.id.recycler_ranking_general)
        // The general list starts at fourth place, so it holds only Nutria and Rana.
        esperar { lista.childCount == 2 }
        val filas = (0..1).map { lista.getChildAt(it) }.map { fila ->
            listOf(R.id.ranking_posicion, R.id.ranking_nombre, R.id.ranking_puntos).map { fila.findViewById<TextView>(it).text.toString() }
        }
        // Every seeded user has avatar 1, shown as 🦊. Positions carry an ordinal sign.
        assertEquals(listOf(listOf("4º", "🦊 Nutria", "200 pts"), listOf("5º", "🦊 Rana", "100 pts")), filas)

        // Crear perfil: el diálogo comprueba que las contraseñas coinciden antes de crear
        assertTrue(visible(R.id.grupo_crear_perfil))
        pulsar(R.id.boton_crear_perfil)
        val crear = dialogo()
        // The confirmation differs by one character, so the dialog shows an error and stays open.
        rellenar(crear, R.id.input_nombre to "Garza", R.id.input_pass to "Clave123", R.id.input_pass_confirm to "Clave124")
        aceptar(crear)
        assertEquals("La contraseña no coincide", error(crear, R.id.input_layout_pass_confirm))
        assertTrue(crear.isShowing)
        rellenar(crear, R.id.input_pass_confirm to "Clave123")
        // Picks the avatar at adapter position 4, which is stored as avatar 4 and shown as 🦉.
        pulsar(crear.findViewById<RecyclerView>(R.id.recycler_avatares)!!.findViewHolderForAdapterPosition(4)!!.itemView)
        aceptar(crear)
        esperar { !crear.isShowing && visible(R.id.grupo_perfil_usuario) }

        assertFalse(visible(R.id.grupo_crear_perfil))
        assertEquals(listOf("Garza", "🦉", "0 puntos"),
            listOf(texto(R.id.perfil_nombre_usuario), texto(R.id.perfil_avatar), texto(R.id.perfil_puntos_texto)))
        val guardado = usuarioGuardado("Garza")!!
        assertEquals(4, guardado.avatar)
        // The password is stored as a BCrypt hash that checks against the typed text, never as the
        // text itself.
        assertTrue(guardado.passwd != "Clave123" && BCrypt.checkpw("Clave123", guardado.passwd))

        // Cerrar sesión solo tras confirmarlo
        pulsar(R.id.boton_cerrar_sesion)
        // The negative button cancels the logout, so the session and the profile remain.
        pulsar(dialogo().getButton(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(haySesion && visible(R.id.grupo_perfil_usuario))
        pulsar(R.id.boton_cerrar_sesion)
        assertEquals("¿Seguro que quieres cerrar la sesión?", dialogo().findViewById<TextView>(android.R.id.message)!!.text)
        aceptar(dialogo())
        esperar { visible(R.id.grupo_crear_perfil) }
        // After confirming, the session document is gone and only the create-profile group shows.
        assertFalse(haySesion || visible(R.id.grupo_perfil_usuario) || visible(R.id.boton_cerrar_sesion))
    }

    @Test
    fun iniciarSesionAvisaDeCadaFalloYMuestraElPerfil() {
        // Nutria has a BCrypt hash. Antigua stores the password as plain text, and the case below
        // expects that to be rejected.
        guardar(managerDB.coleccionUsuario, "Nutria", Usuario(nombreUsuario = "Nutria", passwd = BCrypt.hashpw("Rio12345", BCrypt.gensalt()),
            avatar = 6, puntuacionTotal = 320, testsCompletados = 4, mediaPreguntas = 75, mejorPuntuacion = 90))
        guardar(managerDB.coleccionUsuario, "Antigua", Usuario(nombreUsuario = "Antigua", passwd = "Rio12345"))
        abrirApp()
        pulsar(R.id.card_ranking)
        esperar { visible(R.id.grupo_crear_perfil) }
        pulsar(R.id.boton_login_perfil)
        val login = dialogo()

        // Accepting with empty fields marks the name field as required.
        aceptar(login)
        assertEquals("Este campo no puede estar vacio", error(login, R.id.input_layout_nombre))
        // Usuario desconocido, contraseña errónea y contraseña guardada sin BCrypt: aviso y el diálogo sigue abierto
        listOf(Triple("Nadie", "Rio12345", "Usuario no encontrado"), Triple("Nutria", "Rio1234", "Contraseña incorrecta"),
            Triple("Antigua", "Rio12345", "Contraseña incorrecta")).forEach { (nombre, pass, aviso) ->
            ShadowToast.reset()
            rellenar(login, R.id.input_nombre to nombre, R.id.input_pass to pass)
            aceptar(login)
            // Toasts are reset at the start of each round, so only the toast from this attempt can
            // match.
            esperar { ShadowToast.showedToast(aviso) }
            assertTrue(login.isShowing)
            assertFalse(haySesion)
        }

        // The name carries spaces on both sides and the login still succeeds, so the name is
        // trimmed first.
        rellenar(login, R.id.input_nombre to " Nutria ", R.id.input_pass to "Rio12345")
        aceptar(login)
        esperar { !login.isShowing && visible(R.id.grupo_perfil_usuario) }
        // Avatar 6 shows 🐸. The streak field shows mejorPuntuacion, 90, and the average shows
        // mediaPreguntas as a percentage.
        assertEquals(listOf("Nutria", "🐸", "320 puntos", "4", "75%", "90"),
            listOf(R.id.perfil_nombre_usuario, R.id.perfil_avatar, R.id.perfil_puntos_texto, R.id.perfil_stat_quizzes,
                R.id.perfil_stat_promedio, R.id.perfil_stat_racha).map { texto(it) })
    }

    @Test
    fun crearPerfilValidaCadaCampo() {
        guardar(managerDB.coleccionUsuario, "Existe", Usuario(nombreUsuario = "Existe", passwd = "hash"))
        // The view model is used directly, so these checks need no dialog.
        val vm = GlobalContext.get().get<RankingViewModel>()
        listOf(
            listOf("", "Clave123", "Clave123") to "Todos los campos son obligatorios",
            listOf("Garza", "Clave123", " ") to "Todos los campos son obligatorios",
            listOf("la garza", "Clave123", "Clave123") to "El nombre de usuario no puede contener espacios",
            listOf("Gar", "Clave123", "Clave123") to "El usuario debe tener al menos 4 caracteres",
            listOf("Garza!", "Clave123", "Clave123") to "El usuario solo puede contener letras, números y guiones - o _",
            listOf("Garza", "Clave12", "Clave12") to "La contraseña debe tener al menos 8 caracteres",
            listOf("Garza", "ClaveLarga", "ClaveLarga") to "La contraseña debe contener al menos un número",
            listOf("Garza", "clave123", "clave123") to "La contraseña debe contener al menos una mayúscula",
            listOf("Garza", "Clave123", "Clave124") to "Las contraseñas no coinciden",
            listOf("Existe", "Clave123", "Clave123") to "El usuario ya existe",
        ).forEach { (campos, mensaje) ->
            vm.limpiarError()
            // Each case breaks a single rule, so the expected message shows which check fires
            // first. For example, a blank confirmation counts as an empty field before the
            // passwords are compared.
            assertFalse(runBlocking { vm.crearUsuario(campos[0], campos[1], campos[2], 0) })
            // The field list serves as the assertion message, so a failure names the case.
            assertEquals(campos.toString(), mensaje, vm.mensajeError.value)
        }
        // No failed attempt creates a user, changes the existing one or opens a session.
        assertNull(usuarioGuardado("Garza"))
        assertEquals("hash", usuarioGuardado("Existe")!!.passwd)
        assertFalse(haySesion)

        // Letras, números, - y _ valen
        vm.limpiarError()
        // A name mixing letters, digits, - and _ is accepted and keeps the chosen avatar 2.
        assertTrue(runBlocking { vm.crearUsuario("gar-za_2", "Clave123", "Clave123", 2) })
        assertNull(vm.mensajeError.value)
        assertEquals(2, usuarioGuardado("gar-za_2")!!.avatar)
    }
}
