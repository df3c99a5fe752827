/*
 * Describes one quiz question together with its answer options.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import java.time.Instant
import java.util.UUID

/**
 * indiceOpcionCorrecta is an index into opciones; id and fechaModificacion default to a fresh
 * random UUID and the current instant for each instance.
 */
data class PreguntaQuiz(
    val id: String                  = UUID.randomUUID().toString(),
    val pregunta: String            = "",
    val opciones: List<String>      = listOf(),
    val indiceOpcionCorrecta: Int   = 0,
    val dificultadId: Int           = 0,
    val datoCurioso: String         = "",
    val imagenURL: String           = "",
    val fechaModificacion: Instant  = Instant.now(),
)
