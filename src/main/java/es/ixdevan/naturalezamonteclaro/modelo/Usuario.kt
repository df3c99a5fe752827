package es.ixdevan.naturalezamonteclaro.modelo

import java.time.Instant

/**
 * The defaults allow a no-argument constructor, giving zeroed counters and empty strings.
 */
data class Usuario(
    val nombreUsuario: String       = "",
    val passwd: String              = "",
    val avatar: Int                 = 0,
    val puntuacionTotal: Int        = 0,
    val testsCompletados: Int       = 0,
    val mediaPreguntas: Int         = 0,
    val mejorPuntuacion: Int        = 0,
    val preguntasTotales: Int       = 0,
    val preguntasCorrectas: Int     = 0,
    val fechaModificacion: Instant  = Instant.now()
) {
    /**
     * Each entry is one emoji stored as a UTF-16 surrogate pair; ten entries, indices 0 to 9.
     */
    companion object {
        // Constante con las opciones de "avatar" (emoji de animales)
        val AVATAR_EMOJI = listOf(
            "\uD83E\uDD81", // León (🦁)
            "\uD83E\uDD8A", // Zorro (🦊)
            "\uD83D\uDC3B", // Oso (🐻)
            "\uD83D\uDC3C", // Oso panda (🐼)
            "\uD83E\uDD89", // Búho (🦉)
            "\uD83E\uDD9C", // Loro (🦜)
            "\uD83D\uDC38", // Rana (🐸)
            "\uD83E\uDD8B", // Mariposa (🦋)
            "\uD83D\uDC28", // Koala (🐨)
            "\uD83E\uDD92"  // Jirafa (🦒)
        )
    }
}
