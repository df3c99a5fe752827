/*
 * Read access to quiz questions, delivered as a flow of lists.
 */
package es.ixdevan.naturalezamonteclaro.db

import es.ixdevan.naturalezamonteclaro.modelo.PreguntaQuiz
import kotlinx.coroutines.flow.Flow

interface PreguntaQuizRepository {
    fun obtenerPreguntas(): Flow<List<PreguntaQuiz>>
}
