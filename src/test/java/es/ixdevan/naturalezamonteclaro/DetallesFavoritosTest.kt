/*
 * Screen and repository tests for the species detail sheet and the favourites list. The tests
 * check favourites both in the UI and in storage, by whether a document exists in the favourites
 * collection. The detail test goes from the encyclopedia to a row, the sheet and back. The list
 * test covers the counter, opening, removing and the empty state. The last test drives
 * EspecieRepository with no screen.
 */
package es.ixdevan.naturalezamonteclaro

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.appbar.CollapsingToolbarLayout
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Jobs 4 y 5: la ficha de una especie y la lista de favoritas. */
class DetallesFavoritosTest : PruebaPantalla() {

    /**
     * A species counts as favourite when its document exists in the favourites collection,
     * whatever the document contains.
     */
    private fun favorita(id: String) = managerDB.coleccionEspecieFavorita.getDocument(id) != null

    @Test
    fun laFichaMuestraLaEspecieConLosColoresDeSuImagen() {
        // Canales múltiplos de 8: Palette los devuelve sin redondeo
        val verde = Color.rgb(32, 128, 64)
        // The blank curious fact is saved on purpose: the sheet must skip it and show only the
        // other two.
        guardarEspecies(especie("buho", "Búho real", 1, "Aves", "Bubo bubo", imagenLocal("buho", verde)).copy(
            estadoConservacionId = "EN", descripcionLarga = "La mayor rapaz nocturna.", ubicacion = "Roquedos",
            datosCuriosos = listOf("Caza de noche", " ", "Vive 20 años")))
        abrirApp()
        pulsar(R.id.card_enciclopedia)
        // Waits for both the downloaded image and the list rows before tapping, so the sheet opens
        // with its image on disk.
        esperar { archivo("imagenes_especies/buho").exists() && filas(R.id.recycler_view_species).isNotEmpty() }
        pulsar(fila(R.id.recycler_view_species, "Búho real"))

        val cabecera = vista<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        esperar { cabecera.title == "Búho real" }
        esperar { "imagenes_especies/buho" in origenImagen(vista(R.id.imagen_especie)) }
        // Only the RGB bits are compared. Masking with 0xFFFFFF drops alpha, so 0xFF208040 and a
        // translucent 0x80208040 both become 0x208040.
        assertEquals(verde and 0xFFFFFF, (cabecera.contentScrim as ColorDrawable).color and 0xFFFFFF)  // sin el alfa del scrim
        assertEquals(R.drawable.ic_paw_placeholder, shadowOf(vista<ImageView>(R.id.icono_tipo).drawable).createdFromResId)
        assertEquals("Aves", texto(R.id.texto_categoria))
        // The stored code EN must appear as its full label, not as the raw code.
        assertEquals("En Peligro", texto(R.id.chip_estado_conservacion))
        assertEquals("La mayor rapaz nocturna.", texto(R.id.texto_descripcion))
        assertEquals("Roquedos", texto(R.id.texto_habitat))
        assertEquals(listOf("• Caza de noche", "• Vive 20 años"),
            vista<LinearLayout>(R.id.layout_datos_curiosos).children.map { (it as TextView).text.toString() }.toList())

        val corazon = vista<View>(R.id.boton_favorito)
        pulsar(corazon)
        // The toggle completes asynchronously, so both the stored document and the button's
        // content description are polled.
        esperar { favorita("buho") && corazon.contentDescription == "Quitar de favoritos" }
        pulsar(corazon)
        esperar { !favorita("buho") && corazon.contentDescription == "Añadir a favoritos" }

        pulsar(R.id.boton_volver)
        assertEquals(R.id.searchFragment, destino)

        // Atrás del sistema mientras dura la animación del botón de volver: se sale una sola vez
        pulsar(fila(R.id.recycler_view_species, "Búho real"))
        vista<View>(R.id.boton_volver).performClick()
        volver()
        assertEquals(R.id.searchFragment, destino)
    }

    @Test
    fun favoritasConContadorQuitarAbrirYEstadoVacio() {
        val imagen = imagenLocal("especie", Color.BLUE)
        guardarEspecies(especie("a", "Ardilla", imagen = imagen), especie("b", "Brezo", 2, "Arbustos", imagen = imagen),
            especie("c", "Carrasca", 2, imagen = imagen))
        listOf("a", "b").forEach { guardar(managerDB.coleccionEspecieFavorita, it, mapOf("nombre" to it)) }
        abrirApp()
        pulsar(R.id.card_favoritos)
        // Recreating the activity on the favourites screen checks that the list and counter are
        // still shown afterwards.
        recrear()

        esperar { filas(R.id.recycler_favoritos).size == 2 }
        assertEquals("2 especies favoritas", texto(R.id.texto_contador_favoritos))
        assertEquals(setOf("Ardilla", "Brezo"), nombres(R.id.recycler_favoritos).toSet())

        esperar { archivo("imagenes_especies/a").exists() }
        pulsar(fila(R.id.recycler_favoritos, "Ardilla"))
        assertEquals(R.id.detailsFragment, destino)
        // The detail screen receives the species id in the argument named especie.
        assertEquals("a", fragmento.requireArguments().getString("especie"))
        volver()

        esperar { filas(R.id.recycler_favoritos).size == 2 }
        // The heart inside the row removes the species from favourites, and the counter then
        // switches to its singular wording.
        pulsar(fila(R.id.recycler_favoritos, "Ardilla").findViewById<View>(R.id.boton_favorito))
        esperar { nombres(R.id.recycler_favoritos) == listOf("Brezo") }
        assertEquals("1 especie favorita", texto(R.id.texto_contador_favoritos))
        assertFalse(favorita("a"))

        pulsar(fila(R.id.recycler_favoritos, "Brezo").findViewById<View>(R.id.boton_favorito))
        esperar { vista<View>(R.id.grupo_favoritos_vacios).visibility == View.VISIBLE }
        assertEquals(View.GONE, vista<View>(R.id.grupo_lista_favoritos).visibility)
        pulsar(R.id.boton_explorar_especies)
        assertEquals(R.id.searchFragment, destino)
    }

    @Test
    fun marcarDesmarcarYBorrarTodasLasFavoritas() = runBlocking {
        val repo = GlobalContext.get().get<EspecieRepository>()
        val (a, b) = listOf(especie("a", "Ardilla"), especie("b", "Brezo", 2))
        guardarEspecies(a, b)

        // actualizarFavoritoEspecie toggles: the first call marks a species and a second call on
        // the same species unmarks it, as the checks after the third call show.
        repo.actualizarFavoritoEspecie(a)
        repo.actualizarFavoritoEspecie(b)
        assertEquals(setOf("a", "b"), repo.obtenerEspeciesFavoritas().first().map { it.id }.toSet())
        repo.actualizarFavoritoEspecie(a)
        assertFalse(repo.esFavorita("a").first())
        assertTrue(repo.esFavorita("b").first())

        // a is marked again before the bulk removal, so eliminarEspeciesFavoritas must clear more
        // than one entry.
        repo.actualizarFavoritoEspecie(a)
        repo.eliminarEspeciesFavoritas()
        assertEquals(emptyList<String>(), repo.obtenerEspeciesFavoritas().first())
        assertFalse(repo.esFavorita("b").first())
    }
}
