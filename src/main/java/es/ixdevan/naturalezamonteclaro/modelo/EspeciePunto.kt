/*
 * Describes a point with a clue, X/Y coordinates and a letter; the id defaults to a random UUID.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import java.util.UUID

data class EspeciePunto(
    val id: String = UUID.randomUUID().toString(),
    val pista: String = "",
    val coordenadaX: Float = 0f,
    val coordenadaY: Float = 0f,
    val letra: String = ""
)
