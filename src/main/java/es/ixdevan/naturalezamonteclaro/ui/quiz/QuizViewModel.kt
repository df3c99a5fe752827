package es.ixdevan.naturalezamonteclaro.ui.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.ixdevan.naturalezamonteclaro.db.PreguntaQuizRepository
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.modelo.DificultadPregunta
import es.ixdevan.naturalezamonteclaro.modelo.EstadoJuego
import es.ixdevan.naturalezamonteclaro.modelo.EstadoQuizUi
import es.ixdevan.naturalezamonteclaro.modelo.PreguntaQuiz
import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel responsable de la gestión del quizz.
 *
 * Mantiene el estado de la UI mediante StateFlow y encapsula la lógica
 * del juego:
 * - Carga de preguntas.
 * - Control del estado (inicio, jugando y resultados).
 * - Selección de respuestas.
 * - Cálculo de puntuación.
 * - Avance entre preguntas.
 * - Persistencia de resultados en la base de datos.
 *
 * La comunicación entre UI y ViewModel se realiza mediante
 * StateFlow y eventos públicos.
 */
class QuizViewModel(
    private val repoPregunta: PreguntaQuizRepository,
    private val repoUsuario: UsuarioRepository
) : ViewModel() {

    private val _preguntas = MutableStateFlow<List<PreguntaQuiz>>(emptyList())

    val preguntas: StateFlow<List<PreguntaQuiz>> = _preguntas.asStateFlow()

    /**
     * Keeps the repository flow alive for five seconds after the last collector leaves, so a short
     * gap such as a configuration change does not restart it. The value stays null until the flow
     * emits while collected.
     */
    val usuarioActual: StateFlow<Usuario?> = repoUsuario.obtenerUsuarioActual()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    private val _estadoUi = MutableStateFlow(EstadoQuizUi())

    val estadoUi: StateFlow<EstadoQuizUi> = _estadoUi.asStateFlow()

    /**
     * Each emission replaces the whole list; collection runs until viewModelScope is cancelled.
     */
    fun obtenerPreguntas() {
        viewModelScope.launch {
            repoPregunta.obtenerPreguntas().collect { listaPreguntas ->
                _preguntas.value = listaPreguntas
            }
        }
    }

    // Inicia el quizz con una selección aleatoria de las preguntas cargadas.
    fun iniciarQuiz(listaPreguntas: List<PreguntaQuiz>, cantidad: Int) {
        // Draws from the questions already loaded, not from the argument; if fewer than cantidad
        // are loaded it takes them all, and a negative cantidad makes take throw.
        val nuevasPreguntas = preguntas.value.shuffled(Random).take(cantidad)

        //actualiza el estado
        _estadoUi.value = EstadoQuizUi(
            usuario = usuarioActual.value,
            estadoJuego = EstadoJuego.JUGANDO,
            preguntas = nuevasPreguntas,
            tiempoInicioPregunta = System.currentTimeMillis()
        )
    }

    //Gestiona la selección de una respuesta por parte del usuario
    fun seleccionarRespuesta(indiceOpcion: Int) {
        val estadoActual = _estadoUi.value
        // Once the result of the question is shown, the chosen answer is locked.
        if (!estadoActual.mostrarResultadoPregunta) { //si no se está mostrando se establece la nueva respuesta como seleccionada
            _estadoUi.value = estadoActual.copy(respuestaSeleccionada = indiceOpcion)
        }
    }

    //Comprueba la respuesta seleccionada y actualiza la puntuación
    fun comprobarRespuesta() {
        val estadoActual = _estadoUi.value
        val pregunta = estadoActual.preguntaActual

        if (pregunta == null) return
        // Once the result of the question is shown it has been scored, so a second check changes
        // nothing.
        if (estadoActual.mostrarResultadoPregunta) return
        // Without a selected answer the call changes nothing.
        val respuestaSeleccionada = estadoActual.respuestaSeleccionada ?: return
        val esCorrecta = respuestaSeleccionada == pregunta.indiceOpcionCorrecta //en el caso de que se acierte se establece TRUE , en el caso de que se falle, se establece FALSE

        // Calcula los puntos según la dificultad solo si se ha acertado
        val puntosGanados = if (esCorrecta) {
            val dificultad = DificultadPregunta.obtenerPorId(pregunta.dificultadId)
            dificultad.puntos
        } else {
            0
        }

        // actualiza el estado de la puntuación
        _estadoUi.value = estadoActual.copy(
            puntuacion = estadoActual.puntuacion + puntosGanados,
            respuestasCorrectas = if (esCorrecta) estadoActual.respuestasCorrectas + 1 else estadoActual.respuestasCorrectas,
            mostrarResultadoPregunta = true,
            esRespuestaCorrecta = esCorrecta
        )
    }

    //Maneja el paso a la siguiente pregunta.
    fun siguientePregunta() {
        val estadoActual = _estadoUi.value

        // On the last question only the game state changes, so the score and the last answer stay
        // visible on the results screen.
        if (estadoActual.esUltimaPregunta) {
            // muestra los resultados si es la última pregunta
            _estadoUi.value = estadoActual.copy(
                estadoJuego = EstadoJuego.RESULTADOS
            )
        } else {
            // actualiza con la siguiente pregunta
            _estadoUi.value = estadoActual.copy(
                indicePreguntaActual = estadoActual.indicePreguntaActual + 1,
                respuestaSeleccionada = null,
                mostrarResultadoPregunta = false,
                esRespuestaCorrecta = false,
                tiempoInicioPregunta = System.currentTimeMillis()
            )
        }
    }

    /**
    Reinicia el quizz a su estado inicial.
     */
    fun reiniciarQuiz() {
        // Clears the user, questions and score as well, not only the game state.
        _estadoUi.value = EstadoQuizUi(
            estadoJuego = EstadoJuego.INICIO
        )
    }


    //Cambia el estado del juego a REQUIERE_LOGIN
    fun establecerEstadoRequiereLogin() {
        _estadoUi.value = _estadoUi.value.copy(
            estadoJuego = EstadoJuego.REQUIERE_LOGIN
        )
    }

    //Cambia el estado del juego a INICIO
    fun establecerEstadoInicio() {
        // Only leaves REQUIERE_LOGIN; any other game state is left as it is.
        if (_estadoUi.value.estadoJuego == EstadoJuego.REQUIERE_LOGIN) {
            _estadoUi.value = _estadoUi.value.copy(
                estadoJuego = EstadoJuego.INICIO
            )
        }
    }

    //Actualiza las estadisticas del usuario en la base de datos una vez se finalice el quizz
    fun actualizarEstadisticasQuiz(estado: EstadoQuizUi) {

        // A quiz played without a signed-in user is not saved.
        val usuario = estado.usuario ?: return

        // The database write runs off the main thread; the totals use the state passed in, not the
        // current UI state.
        viewModelScope.launch(Dispatchers.IO) {

            // Calcula los valores acumulados después de este quiz
            val nuevasCorrectas = usuario.preguntasCorrectas + estado.respuestasCorrectas
            val nuevasTotales = usuario.preguntasTotales + estado.preguntas.size

            // Integer percentage rounded down, e.g. 7 correct out of 9 gives 700 / 9 = 77; the
            // check avoids dividing by zero when no questions have been counted.
            val nuevaMedia = if (nuevasTotales > 0) {
                (nuevasCorrectas * 100) / nuevasTotales
            } else {
                0
            }

            // Crea el usuario actualizado con las nuevas estadísticas
            val usuarioActualizado = usuario.copy(

                puntuacionTotal = usuario.puntuacionTotal + estado.puntuacion,

                testsCompletados = usuario.testsCompletados + 1,

                mediaPreguntas = nuevaMedia,

                mejorPuntuacion = maxOf(
                    usuario.mejorPuntuacion,
                    estado.puntuacion
                ),
                preguntasTotales = nuevasTotales,
                preguntasCorrectas = nuevasCorrectas,
                fechaModificacion = java.time.Instant.now()
            )

            // Guarda el usuario actualizado en la base de datos
            repoUsuario.actualizarUsuario(usuarioActualizado)
        }
    }
}
