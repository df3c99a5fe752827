/*
 * Holds one species record. Every field has a default, so a no-argument instance gets a random
 * UUID id and the current time as its modification date. Only the curious facts and the
 * modification date can be reassigned after creation.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import java.time.Instant
import java.util.UUID

data class Especie(
    val id: String = UUID.randomUUID().toString(),
    val nombreComun: String = "",
    val nombreCientifico: String = "",
    val tipoId: Int = 0,
    val categoria: String = "",
    val descripcionCorta: String = "",
    val descripcionLarga: String = "",
    val ubicacion: String = "",
    val imagenUrl: String = "",
    val estadoConservacionId: String = "",
    var datosCuriosos: List<String> = listOf(),
    var fechaModificacion: Instant = Instant.now()
)
