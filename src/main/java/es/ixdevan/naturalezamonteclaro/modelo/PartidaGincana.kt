package es.ixdevan.naturalezamonteclaro.modelo

import java.time.Instant
import java.util.UUID

/**
 * Representa una partida del juego de la gincana, con su lista de puntos asociada.
 */
data class PartidaGincana(
    val id: String = UUID.randomUUID().toString(),
    val listaPuntos: List<EspeciePunto> = emptyList(),
    val solucion: String = "",
    val fechaModificacion: Instant = Instant.now()
)
