/*
 * Defines three question difficulty levels, each with a numeric id, a label, a point value and a
 * background color resource.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import es.ixdevan.naturalezamonteclaro.R

enum class DificultadPregunta(val id: Int, val descripcion: String, val puntos: Int, val colorBg: Int) {

    FACIL(1, "Fácil", 10, R.color.quiz_facil_bg),
    NORMAL(2, "Medio", 15, R.color.quiz_normal_bg),
    DIFICIL(3, "Difícil", 25, R.color.quiz_dificil_bg);

    companion object {
        /**
         * Throws NullPointerException when no level has the id, e.g. 0 or 4.
         */
        fun obtenerPorId(id: Int) = entries.find { it.id == id }!!
    }
}
