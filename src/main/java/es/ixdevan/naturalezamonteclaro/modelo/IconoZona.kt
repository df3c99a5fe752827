package es.ixdevan.naturalezamonteclaro.modelo

import es.ixdevan.naturalezamonteclaro.R

enum class IconoZona(
    val id: Int,
    val resIcono: Int
) {
    BOSQUE(1, R.drawable.ic_trees_placeholder),
    MONTANA(2, R.drawable.ic_mountain_placeholder);

    companion object{
        /**
         * Devuelve un icono de zona a partir de su identificador
         *
         * @param id Identificador de la zona buscado
         */
        fun obtenerPorId(id: Int): IconoZona{
            // Throws NullPointerException for an id with no entry, such as 0 or 3.
            return entries.find { it.id == id }!!
        }
    }
}
