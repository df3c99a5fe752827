/*
 * Tests the quiz through the screen and through QuizViewModel. The screen test logs a user in by
 * writing the session document, then answers two questions, one right and one wrong. It checks the
 * feedback, the results and the statistics saved for that user. The view-model tests check points
 * per difficulty and that answering twice does not score twice. They also check how totals, mean
 * and best score build up over successive quizzes, and that a quiz draws at most 10 distinct
 * questions.
 */
package es.ixdevan.naturalezamonteclaro

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import com.couchbase.lite.MutableDocument
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepositoryImpl
import es.ixdevan.naturalezamonteclaro.modelo.EstadoJuego
import es.ixdevan.naturalezamonteclaro.modelo.PreguntaQuiz
import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import es.ixdevan.naturalezamonteclaro.ui.quiz.QuizViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 7: el quiz, su puntuación por dificultad y las estadísticas que guarda. */
class QuizTest : PruebaPantalla() {

    /**
     * Builds and saves a question. The correct option defaults to index 1, which the view-model
     * test relies on when it selects index 1 to answer right.
     */
    private fun pregunta(id: String, dificultad: Int, correcta: Int = 1, texto: String = "Pregunta $id",
                         opciones: List<String> = listOf("A", "B", "C"), dato: String = "") =
        PreguntaQuiz(id = id, pregunta = texto, opciones = opciones, indiceOpcionCorrecta = correcta,
            dificultadId = dificultad, datoCurioso = dato).also { guardar(managerDB.coleccionPreguntaQuiz, id, it) }

    /**
     * A session is simply the document with SESSION_DOC_ID whose usuarioId names the user, so
     * saving it logs in without going through the UI.
     */
    private fun iniciarSesion(nombre: String) = managerDB.coleccionSesion.save(
        MutableDocument(UsuarioRepositoryImpl.SESSION_DOC_ID).setString("usuarioId", nombre))

    /**
     * Reads the stored user through the repository; the !! makes the test fail if the user does
     * not exist.
     */
    private fun usuarioGuardado(nombre: String) =
        runBlocking { GlobalContext.get().get<UsuarioRepository>().filtrarUsuario(nombre).first()!! }

    private fun visible(id: Int) = vista<View>(id).visibility == View.VISIBLE

    @Test
    fun pideSesionYJuegaHastaLosResultados() {
        // The user exists, but no session is saved yet, so the quiz first asks for a login.
        guardar(managerDB.coleccionUsuario, "ana", Usuario(nombreUsuario = "ana"))
        pregunta("buho", 2, correcta = 0, texto = "¿Qué ave caza de noche?", opciones = listOf("Búho", "Gorrión"),
            dato = "Puede girar el cuello 270 grados")
        pregunta("pino", 1, correcta = 1, texto = "¿Qué árbol da piñones?", opciones = listOf("Encina", "Pino piñonero"))
        abrirApp()
        pulsar(R.id.card_quiz)

        // The login-required group must give way to the start group as soon as the session
        // document appears, without reopening the screen.
        esperar { visible(R.id.grupo_requiere_login) }
        assertFalse(visible(R.id.grupo_inicio_quiz))
        iniciarSesion("ana")
        esperar { visible(R.id.grupo_inicio_quiz) }
        assertFalse(visible(R.id.grupo_requiere_login))

        // The start button is pressed again on each poll until the playing group shows, since the
        // questions may still be loading.
        esperar { pulsar(R.id.boton_comenzar_quiz); visible(R.id.grupo_jugando_quiz) }
        val accion = vista<Button>(R.id.boton_accion_quiz)
        // Question order is not fixed, so each round decides from the question text whether to
        // answer right or wrong.
        for (n in 1..2) {
            assertEquals("Pregunta $n de 2", texto(R.id.chip_progreso_pregunta))
            assertFalse(accion.isEnabled)
            // Se acierta la del búho y se falla la del pino
            val acierta = texto(R.id.texto_pregunta) == "¿Qué ave caza de noche?"
            val opcion = if (acierta) "Búho" else "Encina"
            // The options are buttons inside the LinearLayout, and one is found by its label.
            pulsar(vista<LinearLayout>(R.id.grupo_opciones_respuesta).children.first { (it as Button).text == opcion })
            assertTrue(accion.isEnabled)
            pulsar(accion)

            assertTrue(visible(R.id.card_feedback_respuesta))
            if (acierta) {
                assertEquals("¡Correcto!", texto(R.id.texto_feedback_titulo))
                // The owl question has difficulty 2, worth 15 points. Only a right answer shows
                // its points and fun fact.
                assertEquals("+15 puntos", texto(R.id.texto_feedback_puntos))
                assertEquals("Puede girar el cuello 270 grados", texto(R.id.texto_dato_curioso))
            } else {
                assertEquals("Incorrecto", texto(R.id.texto_feedback_titulo))
                assertFalse(visible(R.id.texto_feedback_puntos))
                assertFalse(visible(R.id.texto_dato_curioso))
            }
            // The action button reads "Ver resultados" only on the last question.
            assertEquals(if (n == 1) "Siguiente pregunta" else "Ver resultados", accion.text)
            pulsar(accion)
        }

        assertTrue(visible(R.id.grupo_resultados_quiz))
        // One right answer out of two: 15 points and 50% correct.
        assertEquals("15 puntos", texto(R.id.texto_resultado_puntuacion))
        assertEquals("1 de 2 respuestas correctas", texto(R.id.texto_resultado_correctas))
        assertEquals("50% de aciertos", texto(R.id.texto_resultado_porcentaje))
        assertEquals("Bien, pero aún puedes mejorar", texto(R.id.texto_feedback_resultado))
        esperar { usuarioGuardado("ana").testsCompletados == 1 }
        with(usuarioGuardado("ana")) {
            // Statistics for a first quiz: total 15, mean 50, best 15, 2 questions seen and 1
            // correct.
            assertEquals(listOf(15, 50, 15, 2, 1), listOf(puntuacionTotal, mediaPreguntas, mejorPuntuacion, preguntasTotales, preguntasCorrectas))
        }

        pulsar(R.id.boton_nuevo_quiz)
        assertTrue(visible(R.id.grupo_inicio_quiz))
        pulsar(R.id.boton_volver_menu)
        assertEquals(R.id.mainMenuFragment, destino)
    }

    @Test
    fun puntuaPorDificultadYAcumulaLasEstadisticas() {
        // Earlier statistics: 100 points over 2 quizzes, with 5 of 7 questions right.
        guardar(managerDB.coleccionUsuario, "ana", Usuario(nombreUsuario = "ana", puntuacionTotal = 100, testsCompletados = 2,
            mediaPreguntas = 71, mejorPuntuacion = 40, preguntasTotales = 7, preguntasCorrectas = 5))
        iniciarSesion("ana")
        pregunta("facil", 1); pregunta("normal", 2); pregunta("dificil", 3); pregunta("fallada", 3)
        // Points per difficulty level, used to check each score change.
        val puntos = mapOf(1 to 10, 2 to 15, 3 to 25)
        val vm = GlobalContext.get().get<QuizViewModel>()
        val observador = vm.viewModelScope.launch { vm.usuarioActual.collect {} }
        vm.obtenerPreguntas()
        esperar { vm.preguntas.value.size == 4 && vm.usuarioActual.value != null }

        // Juega un quiz con todas las preguntas; acierta las que cumplan la condición
        fun jugar(acierta: (PreguntaQuiz) -> Boolean) {
            // A limit of 10 is more than the 4 saved questions, so every quiz plays all four.
            vm.iniciarQuiz(vm.preguntas.value, 10)
            repeat(4) {
                val antes = vm.estadoUi.value
                val p = antes.preguntaActual!!
                vm.comprobarRespuesta() // sin opción elegida no cambia nada
                assertEquals(antes, vm.estadoUi.value)
                // The questions keep the default correct index 1, so choosing 1 answers right and
                // 0 answers wrong.
                vm.seleccionarRespuesta(if (acierta(p)) 1 else 0)
                vm.comprobarRespuesta()
                val despues = vm.estadoUi.value
                vm.comprobarRespuesta() // comprobarla otra vez no vuelve a puntuar
                assertEquals(despues, vm.estadoUi.value)
                assertEquals(acierta(p), despues.esRespuestaCorrecta)
                assertEquals(if (acierta(p)) puntos[p.dificultadId] else 0, despues.puntuacion - antes.puntuacion)
                // Statistics are saved once, on the last question, before siguientePregunta moves
                // the state to RESULTADOS.
                if (despues.esUltimaPregunta) vm.actualizarEstadisticasQuiz(despues)
                vm.siguientePregunta()
            }
            assertEquals(EstadoJuego.RESULTADOS, vm.estadoUi.value.estadoJuego)
        }

        // Points are 10 + 15 + 25 = 50 for the three right answers; the failed difficulty-3
        // question adds 0.
        jugar { it.id != "fallada" }
        assertEquals(50, vm.estadoUi.value.puntuacion)
        assertEquals(3, vm.estadoUi.value.respuestasCorrectas)
        // Totals after this quiz: 100 + 50 = 150 points, 3 quizzes, 7 + 4 = 11 questions, 5 + 3 =
        // 8 right. The best score rises from 40 to 50.
        esperar { vm.usuarioActual.value!!.testsCompletados == 3 }
        with(usuarioGuardado("ana")) {
            // media: 8 de 11 = 72,7 -> 72
            assertEquals(listOf(150, 3, 72, 50, 11, 8),
                listOf(puntuacionTotal, testsCompletados, mediaPreguntas, mejorPuntuacion, preguntasTotales, preguntasCorrectas))
        }

        vm.reiniciarQuiz()
        // A second quiz with every answer wrong scores 0 and adds 4 questions but no right
        // answers.
        jugar { false }
        assertEquals(0, vm.estadoUi.value.puntuacion)
        esperar { vm.usuarioActual.value!!.testsCompletados == 4 }
        with(usuarioGuardado("ana")) {
            // la mejor puntuación se mantiene; media: 8 de 15 = 53,3 -> 53
            assertEquals(listOf(150, 4, 53, 50, 15, 8),
                listOf(puntuacionTotal, testsCompletados, mediaPreguntas, mejorPuntuacion, preguntasTotales, preguntasCorrectas))
        }
        observador.cancel()
    }

    @Test
    fun sorteaComoMucho10PreguntasDistintas() {
        (1..12).forEach { pregunta("p$it", 1) }
        val vm = GlobalContext.get().get<QuizViewModel>()
        vm.obtenerPreguntas()
        esperar { vm.preguntas.value.size == 12 }

        // All ten drawn ids must differ, so the draw never repeats a question.
        vm.iniciarQuiz(vm.preguntas.value, 10)
        val sorteadas = vm.estadoUi.value.preguntas.map { it.id }
        assertEquals(10, sorteadas.toSet().size)
        assertEquals(EstadoJuego.JUGANDO, vm.estadoUi.value.estadoJuego)
    }
}
