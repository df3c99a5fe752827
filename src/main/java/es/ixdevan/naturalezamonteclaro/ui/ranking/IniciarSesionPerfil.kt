package es.ixdevan.naturalezamonteclaro.ui.ranking

import androidx.appcompat.app.AlertDialog

/**
 * Inicia la sesión del usuario mediante el [RankingViewModel].
 *
 * Si el inicio de sesión tiene éxito cierra el diálogo.
 *
 * @param nombre Nombre introducido por el usuario.
 * @param pass Contraseña introducida por el usuario.
 * @param dialog Diálogo de inicio de sesión a cerrar si el login es correcto.
 */
suspend fun RankingFragment.iniciarSesionPerfil(nombre: String, pass: String, dialog: AlertDialog) {
    val exito = rankingViewModel.iniciarSesionUsuario(nombre, pass)
    // On failure the dialog is left open; dismiss runs only after the suspending login call has
    // returned.
    if (exito) dialog.dismiss()
}
