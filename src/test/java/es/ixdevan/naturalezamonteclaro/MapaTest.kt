/*
 * Tests the zones map. It saves two zones, opens the map and checks that each zone becomes a pin
 * placed by its coordinates. Tapping a pin should open a card with the zone's name, description,
 * icon and 360 image, and the exit button should hide that card. The 360 image is served from a
 * local PNG through a file: URL and must end up copied into app storage.
 */
package es.ixdevan.naturalezamonteclaro

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import es.ixdevan.naturalezamonteclaro.modelo.Zona
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 6: el mapa de zonas con su tarjeta y su imagen 360. */
class MapaTest : PruebaPantalla() {

    @Test
    fun unPinPorZonaYSuTarjetaConLaImagen360() {
        val panorama = imagenLocal("zona360", Color.CYAN)
        // Only Robledal gets a 360 image, built from a local PNG file; Peña Alta has none.
        guardar(managerDB.coleccionZona, "z1", Zona("z1", "Robledal", 1, "Bosque de robles", 0.25, 0.75, panorama.toURI().toString()))
        guardar(managerDB.coleccionZona, "z2", Zona("z2", "Peña Alta", 2, "Cumbre rocosa", 0.8, 0.2))
        abrirApp()
        pulsar(R.id.card_mapa)
        recrear()

        val pines = vista<ViewGroup>(R.id.pines_zonas)
        esperar { pines.childCount == 2 }
        // Each pin is placed through the ConstraintLayout bias, so the zone's Double coordinates
        // are compared as Float biases.
        val posiciones = pines.children.map { (it.layoutParams as ConstraintLayout.LayoutParams).let { p -> p.horizontalBias to p.verticalBias } }
        assertEquals(setOf(0.25f to 0.75f, 0.8f to 0.2f), posiciones.toSet())

        // Waits for the panorama to be copied to app storage under the zone id before tapping, so
        // the card can show that copy.
        esperar { archivo("imagenes_zonas_360/z1").exists() }
        // The pin with horizontal bias 0.25 belongs to Robledal.
        pulsar(pines.children.first { (it.layoutParams as ConstraintLayout.LayoutParams).horizontalBias == 0.25f })
        val tarjeta = vista<View>(R.id.card_detalle_zona)
        assertEquals(View.VISIBLE, tarjeta.visibility)
        assertEquals("Robledal", texto(R.id.nombre_zona))
        assertEquals("Bosque de robles", texto(R.id.descripcion_zona))
        assertEquals(R.drawable.ic_trees_placeholder, shadowOf(vista<ImageView>(R.id.icono_zona).drawable).createdFromResId)
        val vista360 = vista<ViewGroup>(R.id.panel_vista360).children.filterIsInstance<ImageView>().single()
        // origenImagen returns Robolectric's description of the decoded file, so the shown bitmap
        // must come from the copy saved for z1.
        assertTrue("imagenes_zonas_360/z1" in origenImagen(vista360))

        // The exit button hides the detail card again.
        pulsar(R.id.boton_salir)
        assertEquals(View.GONE, tarjeta.visibility)
    }
}
