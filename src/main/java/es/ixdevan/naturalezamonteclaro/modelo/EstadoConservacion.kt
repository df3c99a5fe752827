/*
 * Catalog of conservation categories, each pairing a two-letter code and Spanish label with
 * background and text color resource ids; obtenerPorId maps a stored code back to its entry.
 */
package es.ixdevan.naturalezamonteclaro.modelo

import es.ixdevan.naturalezamonteclaro.R

/**
 * bgColor and textColor hold resource ids, not ARGB values, so callers must resolve them.
 */
enum class EstadoConservacion(
    val id: String,
    val descripcion: String,
    val bgColor: Int,
    val textColor: Int
) {
    EXTINTO("EX", "Extinto", R.color.conservation_ex_bg, R.color.conservation_ex_text),
    EXTINTO_SILVESTE("EW", "Extinto en Estado Silvestre", R.color.conservation_ew_bg, R.color.conservation_ew_text),
    EN_PELIGRO_CRITICO("CR", "En Peligro Crítico", R.color.conservation_cr_bg, R.color.conservation_cr_text),
    EN_PELIGRO("EN", "En Peligro", R.color.conservation_en_bg, R.color.conservation_en_text),
    VULNERABLE("VU", "Vulnerable", R.color.conservation_vu_bg, R.color.conservation_vu_text),
    CASI_AMENAZADO("NT", "Casi Amenazado", R.color.conservation_nt_bg, R.color.conservation_nt_text),
    PREOCUPACION_MENOR("LC", "Preocupación Menor", R.color.conservation_lc_bg, R.color.conservation_lc_text);

    companion object {
        /**
         * Devuelve un estado a partir de su identificador
         *
         * @param id Identificador del estado buscado
         */
        fun obtenerPorId(id: String): EstadoConservacion{
            // Codes are unique, so at most one entry matches; an unknown code such as "DD" makes
            // !! throw NullPointerException.
            return entries.find { it.id == id }!!
        }

    }

}
