/*
 * Tests drive the yincana screens through the UI: a game is stored through managerDB, the app is
 * opened, and the game is chosen from the drop-down and started. Its map markers are then answered
 * in question dialogs while a hangman dialog shows the word and a drawing that advances with each
 * wrong answer. Robolectric shadows read the latest dialog, toasts and the drop-down's popup list.
 * The private helpers repeat these steps: responder answers one marker, ahorcado reads the hangman
 * state and elegirPartida picks the game. One test ends in victory, the other in defeat, an extra
 * chance and a second defeat.
 */
package es.ixdevan.naturalezamonteclaro

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import es.ixdevan.naturalezamonteclaro.modelo.EspeciePunto
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast

/** Job 9: la yincana, sus preguntas, el ahorcado, la derrota con su oportunidad extra y la victoria. */
class YincanaTest : PruebaPantalla() {

    private fun visible(id: Int) = vista<View>(id).visibility == View.VISIBLE
    /**
     * Each call returns whichever dialog was shown last, so a step reads the dialog that the
     * previous action opened: question, hangman, victory or defeat.
     */
    private fun dialogo() = ShadowDialog.getLatestDialog()
    private fun Dialog.texto(id: Int) = findViewById<TextView>(id).text.toString()

    /** Marcadores que el juego añade al mapa (vistas simples, una por punto). */
    private fun marcadores() = vista<ViewGroup>(R.id.contenedor_mapa).children.filter { it.javaClass == View::class.java }.toList()

    /** Abre el marcador, escribe la respuesta y la comprueba; devuelve el diálogo de la pregunta. */
    private fun responder(marcador: View, respuesta: String): Dialog {
        // Tapping the marker opens its question dialog, which is taken at once, before the check
        // can open a victory or defeat dialog.
        pulsar(marcador)
        val pregunta = dialogo()
        pregunta.findViewById<EditText>(R.id.input_respuesta).setText(respuesta)
        pulsar(pregunta.findViewById<View>(R.id.btn_comprobar_unico))
        return pregunta
    }

    /** Palabra y dibujo que muestra el diálogo del ahorcado (que se cierra después). */
    private fun ahorcado(): Pair<String, Int> {
        pulsar(R.id.boton_palabra)
        val dialogo = dialogo()
        // The drawable is compared by the resource it was created from, so assertions can name
        // R.drawable.ahorcadoN directly.
        val dibujo = shadowOf(dialogo.findViewById<ImageView>(R.id.img_estado_ahorcado).drawable).createdFromResId
        pulsar(dialogo.findViewById<View>(R.id.btn_cerrar_ahorcado))
        // Closing it keeps a later dialogo() call from finding the hangman dialog instead of the
        // next question or result dialog.
        assertFalse(dialogo.isShowing)
        // The word is read after dismissal, and the closed dialog's views still hold their text.
        return dialogo.texto(R.id.tv_guiones_palabra) to dibujo
    }

    /** Elige en el desplegable la única partida guardada, como lo haría el usuario. */
    private fun elegirPartida() {
        val desplegable = vista<AutoCompleteTextView>(R.id.dropdown_yincanas)
        esperar { desplegable.adapter?.count == 1 }
        desplegable.showDropDown()
        // The popup list needs its rows before getChildAt(0) can return one, so avanzar runs
        // between showing the list and clicking it.
        avanzar()
        val lista = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // The row is clicked the way a user would click it, so the app's item-click handling runs
        // rather than the text being set directly.
        lista.performItemClick(lista.getChildAt(0), 0, 0)
    }

    @Test
    fun partidaCompletaHastaLaVictoria() {
        val encina = EspeciePunto(id = "encina", pista = "Árbol de bellotas", coordenadaX = 0.2f, coordenadaY = 0.3f, letra = "o")
        val lince = EspeciePunto(id = "lince", pista = "Felino de orejas con pincel", coordenadaX = 0.7f, coordenadaY = 0.8f, letra = "s")
        guardar(managerDB.coleccionPartidaGincana, "ruta-bosque", PartidaGincana(id = "ruta-bosque", listaPuntos = listOf(encina, lince), solucion = "OSO"))
        abrirApp()
        pulsar(R.id.card_yincana)

        pulsar(R.id.btn_start_yincana)
        // Starting with no game chosen only shows a toast and leaves the screen unchanged.
        assertTrue(ShadowToast.showedToast("Por favor, selecciona una partida para comenzar"))
        assertEquals(R.id.yincanaFragment, destino)
        elegirPartida()
        assertEquals("ruta-b", vista<AutoCompleteTextView>(R.id.dropdown_yincanas).text.toString())
        pulsar(R.id.btn_start_yincana)
        assertEquals(R.id.yincanaJuegoFragment, destino)

        // Instrucciones: un toque las cierra
        assertTrue(visible(R.id.container_instrucciones))
        pulsar(R.id.view_click_dismiss)
        assertFalse(visible(R.id.container_instrucciones) || visible(R.id.view_click_dismiss))

        // marcadores keeps only children whose class is exactly View, so images or other View
        // subclasses in the map container are not counted.
        esperar { marcadores().size == 2 }
        val (m1, m2) = marcadores()
        // Each marker's horizontal and vertical bias equals its point's coordenadaX and
        // coordenadaY, and the markers come in listaPuntos order, so m1 is encina and m2 is lince.
        assertEquals(listOf(0.2f, 0.3f, 0.7f, 0.8f), listOf(m1, m2).flatMap {
            (it.layoutParams as ConstraintLayout.LayoutParams).let { p -> listOf(p.horizontalBias, p.verticalBias) } })

        // Pista y respuesta errónea: aviso de error, el diálogo sigue abierto y el ahorcado avanza
        val pregunta = responder(m1, "roble")
        // The hint stays hidden until it is asked for.
        assertFalse(pregunta.findViewById<View>(R.id.tv_texto_pista).visibility == View.VISIBLE)
        pulsar(pregunta.findViewById<View>(R.id.btn_pedir_pista))
        assertEquals(View.VISIBLE, pregunta.findViewById<View>(R.id.tv_texto_pista).visibility)
        assertEquals("Árbol de bellotas", pregunta.texto(R.id.tv_texto_pista))
        assertEquals(View.VISIBLE, pregunta.findViewById<View>(R.id.tv_feedback_error).visibility)
        assertEquals("¡Incorrecto! Cuidado, el ahorcado avanza...", pregunta.texto(R.id.tv_feedback_error))
        assertTrue(pregunta.isShowing)

        // La respuesta es el id del punto (sin espacios ni mayúsculas que importen)
        pregunta.findViewById<EditText>(R.id.input_respuesta).setText(" Encina ")
        pulsar(pregunta.findViewById<View>(R.id.btn_comprobar_unico))
        // A right answer closes the question and hides its marker with GONE.
        assertFalse(pregunta.isShowing)
        assertEquals(View.GONE, m1.visibility)
        // The latest dialog is still the question, so no victory dialog has opened while lince is
        // unanswered.
        assertTrue(dialogo() === pregunta) // aún no hay victoria

        // Worked case: the solution "OSO" with encina's letter "o" shows both O's as "O _ O", and
        // the single wrong answer "roble" gives the first drawing.
        assertEquals("O _ O" to R.drawable.ahorcado1, ahorcado())

        responder(m2, "lince")
        val victoria = dialogo()
        assertTrue(victoria.isShowing)
        // With both points answered, the victory dialog shows the full solution.
        assertEquals("OSO", victoria.texto(R.id.tv_solucion_final))
        pulsar(victoria.findViewById<View>(R.id.btn_finalizar_yincana))
        assertEquals(R.id.mainMenuFragment, destino)
    }

    @Test
    fun cincoErroresDanDerrotaConUnaOportunidadExtra() {
        // A game with a single point whose letter "R" is the whole solution, so only wrong answers
        // are exercised.
        guardar(managerDB.coleccionPartidaGincana, "charca",
            PartidaGincana(id = "charca", listaPuntos = listOf(EspeciePunto(id = "rana", letra = "R")), solucion = "R"))
        abrirApp()
        pulsar(R.id.card_yincana)
        elegirPartida()
        pulsar(R.id.btn_start_yincana)
        pulsar(R.id.view_click_dismiss)
        esperar { marcadores().size == 1 }
        val marcador = marcadores().single()

        // The first four wrong answers step the drawing from ahorcado1 to ahorcado4; each leaves
        // the question open, so it is closed with btn_cerrar_x before the hangman dialog is
        // checked.
        listOf(R.drawable.ahorcado1, R.drawable.ahorcado2, R.drawable.ahorcado3, R.drawable.ahorcado4).forEach { dibujo ->
            val pregunta = responder(marcador, "sapo")
            assertTrue(pregunta.isShowing)
            pulsar(pregunta.findViewById<View>(R.id.btn_cerrar_x))
            assertEquals(dibujo, ahorcado().second)
        }
        val quinta = responder(marcador, "sapo")
        val derrota = dialogo()
        // The fifth mistake closes the question and opens the defeat dialog.
        assertFalse(quinta.isShowing)
        assertEquals("¡El ahorcado se ha completado!", derrota.texto(R.id.tv_titulo_derrota))

        // Oportunidad extra: un fallo más vuelve a dar la derrota
        pulsar(derrota.findViewById<View>(R.id.btn_oportunidad_extra))
        assertFalse(derrota.isShowing)
        assertTrue(ShadowToast.showedToast("¡Última oportunidad! Ten cuidado."))
        // After the extra chance the drawing is back at ahorcado4, so a single further mistake
        // counts as the fifth again.
        assertEquals(R.drawable.ahorcado4, ahorcado().second)
        responder(marcador, "sapo")
        val otraDerrota = dialogo()
        // The second defeat is a new dialog instance, not the first one shown again.
        assertTrue(otraDerrota !== derrota && otraDerrota.isShowing)
        pulsar(otraDerrota.findViewById<View>(R.id.btn_volver_menu_derrota))
        assertEquals(R.id.mainMenuFragment, destino)
    }
}
