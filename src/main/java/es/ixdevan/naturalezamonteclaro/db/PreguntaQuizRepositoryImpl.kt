/*
 * Streams the quiz question collection as a live list, combining one query execution for the
 * current contents with a change listener for later edits. Each result set goes through
 * mapearResultados into PreguntaQuiz objects and is offered to the flow. Its image URLs are then
 * queued on gestorImagenes from a separate IO coroutine.
 */
package es.ixdevan.naturalezamonteclaro.db

import com.couchbase.lite.DataSource
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.google.gson.Gson
import es.ixdevan.naturalezamonteclaro.config.ManagerDB
import es.ixdevan.naturalezamonteclaro.modelo.PreguntaQuiz
import es.ixdevan.naturalezamonteclaro.utils.GestorImagenes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PreguntaQuizRepositoryImpl(
    private val managerDB: ManagerDB ,
    private val gson: Gson ,
    val gestorImagenes: GestorImagenes
) : PreguntaQuizRepository {

    override fun obtenerPreguntas(): Flow<List<PreguntaQuiz>> = callbackFlow {
        val query = QueryBuilder.select(SelectResult.all())
            .from(DataSource.collection(managerDB.coleccionPreguntaQuiz))

        // The listener is registered before the first execute, and both paths share the same
        // mapping and download steps. trySend does not suspend, so the callback never waits on the
        // collector.
        val token = query.addChangeListener { change ->
            val listaPreguntas = mapearResultados(change.results)
            trySend(listaPreguntas)

            // Descargar las imágenes de los quizzes en segundo plano
            descargarImagenesPreguntas(listaPreguntas)
        }

        val resultadosIniciales = query.execute()
        val listaInicial = mapearResultados(resultadosIniciales)
        trySend(listaInicial)

        descargarImagenesPreguntas(listaInicial)

        // Removing the token when the collector cancels stops change callbacks. callbackFlow needs
        // this awaitClose to keep the producer open.
        awaitClose { token.remove() }
    }.flowOn(Dispatchers.IO)

    private fun descargarImagenesPreguntas(preguntas: List<PreguntaQuiz>) {
        CoroutineScope(Dispatchers.IO).launch {
            preguntas.forEach { quiz ->
                if (quiz.imagenURL.isNotBlank()) {
                    gestorImagenes.encolarDescarga(
                        idOperacion = quiz.id + "_quiz",
                        uri = quiz.imagenURL
                    )
                }
            }
            gestorImagenes.procesarCola()
        }
    }

    private fun mapearResultados(resultSet: ResultSet?): List<PreguntaQuiz> {
        val lista = mutableListOf<PreguntaQuiz>()
        // A null result set yields an empty list, and rows without a PreguntaQuiz dictionary are
        // skipped. Each document is converted map → JSON → model through Gson.
        resultSet?.forEach { result ->
            result.getDictionary("PreguntaQuiz")?.let { dictionary ->
                val jsonString = gson.toJson(dictionary.toMap())
                val quiz = gson.fromJson(jsonString, PreguntaQuiz::class.java)
                lista.add(quiz)
            }
        }
        return lista
    }
}
