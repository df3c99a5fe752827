/*
 * Phases of the quiz game; EstadoQuizUi starts in INICIO by default.
 */
package es.ixdevan.naturalezamonteclaro.modelo

enum class EstadoJuego {
    REQUIERE_LOGIN,
    INICIO,
    JUGANDO,
    RESULTADOS
}
