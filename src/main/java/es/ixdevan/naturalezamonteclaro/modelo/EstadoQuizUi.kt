/*
 * Immutable quiz screen snapshot whose getters derive the current question, percent progress and
 * last-question flag from preguntas and indicePreguntaActual.
 */
package es.ixdevan.naturalezamonteclaro.modelo

/**
 * Estado de la UI del juego de quiz.
 */
data class EstadoQuizUi(
    val usuario: Usuario? = null,
    val estadoJuego: EstadoJuego = EstadoJuego.INICIO,
    val preguntas: List<PreguntaQuiz> = emptyList(),
    val indicePreguntaActual: Int = 0,
    val puntuacion: Int = 0,
    val respuestasCorrectas: Int = 0,
    val respuestaSeleccionada: Int? = null,
    val mostrarResultadoPregunta: Boolean = false,
    val esRespuestaCorrecta: Boolean = false,
    val tiempoInicioPregunta: Long = 0L
) {
    val preguntaActual: PreguntaQuiz?
        get() = preguntas.getOrNull(indicePreguntaActual)

    /**
     * Counts the current question as done and uses integer division, so index 2 of 5 questions
     * gives 3*100/5 = 60.
     */
    val progreso: Int
        get() = if (preguntas.isEmpty()) 0 else ((indicePreguntaActual + 1) * 100 / preguntas.size)

    /**
     * With no questions, size - 1 is -1, so this is false.
     */
    val esUltimaPregunta: Boolean
        get() = indicePreguntaActual == preguntas.size - 1
}
