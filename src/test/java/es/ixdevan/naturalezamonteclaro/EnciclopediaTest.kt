/*
 * Tests the encyclopedia on three levels: through the screen, through EspecieRepository queries,
 * and through SearchViewModel paging state. The screen test seeds twelve species and opens the
 * encyclopedia from the main menu. It then checks paging, text, type and category filters, the
 * favourite heart and navigation to the detail screen. The repository test calls obtenerEspecies
 * and obtenerCategorias directly to pin down their matching and ordering rules. The view-model
 * test checks when "load more" stops and that new filters restart from the first page.
 */
package es.ixdevan.naturalezamonteclaro

import android.graphics.Color
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.modelo.TipoEspecie
import es.ixdevan.naturalezamonteclaro.ui.busqueda.SearchViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 3: la enciclopedia, y las reglas de sus filtros, categorías y páginas. */
class EnciclopediaTest : PruebaPantalla() {

    /**
     * Kept in alphabetical order because the screen is expected to list species sorted by common
     * name, so slices of this list are the expected pages.
     */
    private val nombres = listOf("Abeto", "Búho real", "Castaño", "Ciervo", "Encina", "Garza", "Jabalí", "Lirón",
        "Madroño", "Nutria", "Quejigo", "Zorro")

    @Test
    fun laEnciclopediaPaginaFiltraMarcaFavoritasYAbreElDetalle() {
        val imagen = imagenLocal("especie", Color.GREEN)
        val plantas = setOf("Abeto", "Castaño", "Encina", "Madroño", "Quejigo")
        // Species are saved in reverse order, so a sorted result proves the screen sorts them and
        // does not just follow insertion order. Ids come from the reversed index: Zorro is e0 and
        // Madroño, at index 8, becomes e11 minus 8, which is e3.
        nombres.reversed().forEachIndexed { i, nombre ->
            val planta = nombre in plantas
            // Type 2 and category Plantas mark the five trees and shrubs, and type 1 with
            // Mamíferos marks the rest. Only Encina gets a scientific name, so a match on
            // "QUERCUS" can only come from that field.
            guardarEspecies(especie("e$i", nombre, if (planta) 2 else 1, if (planta) "Plantas" else "Mamíferos",
                cientifico = if (nombre == "Encina") "Quercus ilex" else "", imagen = imagen))
        }
        abrirApp()
        pulsar(R.id.card_enciclopedia)
        // Recreating the activity before any check means the list and its filters must come back
        // from saved state after a rotation.
        recrear()

        // The first page holds 10 of the 12 species, and "load more" brings the other two and then
        // hides itself.
        esperar { nombres(R.id.recycler_view_species).size == 10 }
        assertEquals(nombres.take(10), nombres(R.id.recycler_view_species))
        pulsar(R.id.btn_cargar_mas)
        esperar { nombres(R.id.recycler_view_species).size == 12 }
        assertEquals(nombres, nombres(R.id.recycler_view_species))
        assertEquals(View.GONE, vista<View>(R.id.btn_cargar_mas).visibility)

        // Texto (también el nombre científico), tipo y categoría
        val busqueda = vista<EditText>(R.id.input_busqueda)
        busqueda.requestFocus()
        // Upper-case text still matches "Quercus ilex", so the search ignores case and also looks
        // in the scientific name.
        busqueda.setText("QUERCUS")
        esperar { nombres(R.id.recycler_view_species) == listOf("Encina") }
        busqueda.setText("")
        pulsar(R.id.chip_tipo_animal)
        esperar { nombres(R.id.recycler_view_species) == listOf("Búho real", "Ciervo", "Garza", "Jabalí", "Lirón", "Nutria", "Zorro") }
        pulsar(R.id.chip_tipo_todos)
        val categorias = vista<AutoCompleteTextView>(R.id.dropdown_categoria)
        // Three entries: "Todas" followed by the two distinct categories of the saved species.
        esperar { categorias.adapter?.count == 3 }
        assertEquals(listOf("Todas", "Mamíferos", "Plantas"), (0 until 3).map { categorias.adapter.getItem(it) })
        categorias.setText("Plantas", false)
        // The dropdown listener is called directly with position 2, the "Plantas" entry. setText
        // with false first sets the text without triggering the adapter filter.
        categorias.onItemClickListener.onItemClick(null, null, 2, 2)
        esperar { nombres(R.id.recycler_view_species) == plantas.sorted() }
        // The Plantas category is still selected, so "zzz" leaves no match and the empty state
        // appears.
        busqueda.setText("zzz")
        esperar { vista<View>(R.id.empty_state_view).visibility == View.VISIBLE }
        busqueda.setText("madroño")
        esperar { nombres(R.id.recycler_view_species) == listOf("Madroño") }
        assertEquals(View.GONE, vista<View>(R.id.empty_state_view).visibility)

        // Corazón: la marca como favorita
        val corazon = fila(R.id.recycler_view_species, "Madroño").findViewById<MaterialButton>(R.id.boton_favorito)
        pulsar(corazon)
        // e3 is Madroño, following the reversed indexing above, so the favourite document is keyed
        // by the species id.
        esperar { managerDB.coleccionEspecieFavorita.getDocument("e3") != null }

        // Tocar la especie abre su ficha
        esperar { archivo("imagenes_especies/e3").exists() }
        pulsar(fila(R.id.recycler_view_species, "Madroño"))
        assertEquals(R.id.detailsFragment, destino)
        // The detail screen receives the species id in the "especie" argument, not its name.
        assertEquals("e3", fragmento.requireArguments().getString("especie"))
    }

    @Test
    fun reglasDeLosFiltrosYDeLasCategorias() = runBlocking {
        val repo = GlobalContext.get().get<EspecieRepository>()
        guardarEspecies(
            especie("a", "Pino silvestre", 2, "Coníferas", "Pinus sylvestris"),
            especie("b", "Petirrojo", 1, "Aves", "Erithacus rubecula"),
            especie("c", "Pinzón", 1, "Aves", "Fringilla coelebs"),
            especie("d", "Acebo", 2, "Arbustos", "Ilex aquifolium"),
            especie("e", "Rana", 1, "Anfibios", "Pelophylax perezi")
        )
        // Local helper that takes only the first emission of the repository flow and keeps the
        // common names.
        suspend fun nombres(termino: String?, tipo: Int?, categoria: String?, limite: Int = 10) =
            repo.obtenerEspecies(termino, tipo, categoria, limite).first().map { it.nombreComun }

        // With no filters, all five species come back sorted by common name.
        assertEquals(listOf("Acebo", "Petirrojo", "Pino silvestre", "Pinzón", "Rana"), nombres(null, null, null))
        assertEquals(listOf("Pino silvestre", "Pinzón"), nombres("PIN", null, null))      // nombre común
        assertEquals(listOf("Petirrojo"), nombres("RUBECULA", null, null))                 // nombre científico
        assertEquals(listOf("Petirrojo", "Pinzón"), nombres("aVe", null, null))           // categoría
        assertEquals(listOf("Pinzón"), nombres("pin", TipoEspecie.ANIMAL.id, null))
        assertEquals(listOf("Petirrojo", "Pinzón"), nombres(null, null, "Aves"))
        assertEquals(emptyList<String>(), nombres(null, null, "aves"))                     // categoría exacta
        // The limit keeps the first two names of the sorted result.
        assertEquals(listOf("Acebo", "Petirrojo"), nombres(null, null, null, limite = 2))

        // Categorías distintas y ordenadas de las especies que casan (texto solo en el nombre común)
        assertEquals(listOf("Anfibios", "Arbustos", "Aves", "Coníferas"), repo.obtenerCategorias(null, null))
        // Only animals (type 1) are kept, so the plant categories Arbustos and Coníferas drop out.
        assertEquals(listOf("Anfibios", "Aves"), repo.obtenerCategorias(null, TipoEspecie.ANIMAL.id))
        // "pi" matches Pino silvestre and Pinzón by common name, which gives Coníferas and Aves.
        assertEquals(listOf("Aves", "Coníferas"), repo.obtenerCategorias("pi", null))
        assertEquals(listOf("Anfibios"), repo.obtenerCategorias("rana", TipoEspecie.ANIMAL.id))
    }

    @Test
    fun cargarMasSeAcabaCuandoNoHayMasYSeReiniciaConOtrosFiltros() {
        (1..10).forEach { guardarEspecies(especie("p$it", "Especie %02d".format(it), if (it <= 3) 2 else 1)) }
        val vm = GlobalContext.get().get<SearchViewModel>()

        // The first call loads a full page of 10. A full page leaves datosRestantes true, because
        // the view model cannot yet tell that nothing follows.
        vm.cargarSiguientePagina()
        esperarHasta { vm.especies.value.size == 10 }
        assertTrue(vm.datosRestantes.value)    // una página llena: puede haber más
        // The second call finds nothing new, so datosRestantes turns false and the list stays at
        // 10.
        vm.cargarSiguientePagina()
        esperarHasta { !vm.datosRestantes.value }
        assertEquals(10, vm.especies.value.size)

        // New filters reset the limit to one page of 10. Only 3 plants match, which is fewer than
        // the limit, so no more data is reported.
        vm.buscarNuevosFiltros(null, TipoEspecie.PLANTA, null)
        esperarHasta { vm.especies.value.size == 3 }
        assertEquals(10, vm.limiteActual.value)
        assertFalse(vm.datosRestantes.value)
    }
}
