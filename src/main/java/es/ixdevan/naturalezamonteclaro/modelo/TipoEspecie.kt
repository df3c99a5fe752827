/*
 * Lists the kinds of species, each with a numeric id, a label and a drawable icon.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import es.ixdevan.naturalezamonteclaro.R

enum class TipoEspecie (val id: Int, val descripcion: String, val icono: Int) {
    ANIMAL(1, "Animal", R.drawable.ic_paw_placeholder),
    PLANTA(2, "Planta", R.drawable.ic_tree_pine_placeholder);

    companion object {
        fun obtenerPorId(id: Int): TipoEspecie {
            // Matches on id only; if no entry has that id (for example 3), the non-null assertion
            // throws NullPointerException.
            return entries.find { it.id == id }!!
        }
    }
}
