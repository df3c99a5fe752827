/*
 * Holds an immutable zone record with coordinates, a 360 image path, linked species ids and a
 * modification time.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import java.time.Instant
import java.util.UUID

/**
 * Defaults give each new instance a random UUID id and the current instant; copy() keeps both
 * unless overridden.
 */
data class Zona(
    val id: String = UUID.randomUUID().toString(),
    val nombre: String = "",
    val iconoId: Int = 0,
    val descripcion: String = "",
    val coordenadaX: Double = 0.0,
    val coordenadaY: Double = 0.0,
    val rutaImagen360: String = "",
    val especiesIds: List<String> = emptyList(),
    val fechaModificacion: Instant = Instant.now()
)
