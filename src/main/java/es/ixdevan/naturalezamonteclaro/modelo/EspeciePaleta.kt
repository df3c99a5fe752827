/*
 * Holds a palette of packed color ints. The container colors are derived by lightening primary,
 * secondary and tertiary, and black or white text is picked for each container by its luminance.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import android.graphics.Color

data class EspeciePaleta(
    val primary: Int,
    val onPrimary: Int,

    val secondary: Int,
    val onSecondary: Int,

    val tertiary: Int,
    val onTertiary: Int,

    val background: Int,
    val onBackground: Int,

    val surface: Int,
    val onSurface: Int
) {
    /**
     * Each container is declared before its on-color because getContrast reads it during
     * initialization. Tertiary is lightened more (0.4) than the others (0.3).
     */
    val primaryContainer: Int = lighten(primary, 0.3f)
    val onPrimaryContainer: Int = getContrast(primaryContainer)

    val secondaryContainer: Int = lighten(secondary, 0.3f)
    val onSecondaryContainer: Int = getContrast(secondaryContainer)

    val tertiaryContainer: Int = lighten(tertiary, 0.4f)
    val onTertiaryContainer: Int = getContrast(tertiaryContainer)

    companion object {
        private fun lighten(color: Int, factor: Float): Int {
            // Moves each channel toward 255 by the given fraction, e.g. red 100 with 0.3 gives 100
            // + 155 × 0.3 = 146. Color.rgb makes the result fully opaque.
            val r = (Color.red(color) + (255 - Color.red(color)) * factor).toInt()
            val g = (Color.green(color) + (255 - Color.green(color)) * factor).toInt()
            val b = (Color.blue(color) + (255 - Color.blue(color)) * factor).toInt()
            return Color.rgb(r, g, b)
        }

        // Returns black when luminance is above 0.6, e.g. yellow (255,255,0) gives 0.886, so
        // black.
        private fun getContrast(color: Int): Int {
            // Fórmula estándar de luminancia
            val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
            // Texto negro sobre colores claros, blanco sobre oscuros
            return if (1 - luminance < 0.4) Color.BLACK else Color.WHITE
        }
    }
}
