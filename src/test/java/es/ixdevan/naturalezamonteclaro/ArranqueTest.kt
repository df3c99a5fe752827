/*
 * Robolectric screen tests for start-up, the menu cards, the About screen and the activity's
 * reaction to each sync state. Tests assert on the navigation destination, visible texts, the
 * latest toast and the sync progress view, and the sync test drives the ManagerSync taken from
 * Koin directly.
 */
package es.ixdevan.naturalezamonteclaro

import android.view.View
import es.ixdevan.naturalezamonteclaro.config.ManagerSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Jobs 1, 2, 10 y 12: arranque, menú principal, «Acerca de» y estado de la sincronización. */
class ArranqueTest : PruebaPantalla() {

    private val errorNube = "Error al conectar con la nube.\nComprueba tu conexión a internet."
    private val progreso get() = actividad.findViewById<View>(R.id.syncProgreso).visibility
    private val ultimoAviso get() = ShadowToast.getTextOfLatestToast()

    @Test
    fun arrancaEnElMenuYAvisaDelErrorDeSincronizacion() {
        abrirApp()

        assertEquals(R.id.mainMenuFragment, destino)
        assertTrue(textosVisibles().containsAll(listOf("Enciclopedia", "Mapa", "Quiz", "Ranking", "Favoritos", "Yincana", "Acerca de")))
        // The toast comes from the replication started at launch and arrives later, so it is
        // polled for rather than checked once.
        esperar { ultimoAviso == errorNube }
        assertEquals(View.GONE, progreso)
    }

    @Test
    fun lasSieteTarjetasNaveganYSeRestauranAlVolver() {
        abrirApp()
        val tarjetas = mapOf(
            R.id.card_enciclopedia to R.id.searchFragment, R.id.card_mapa to R.id.mapFragment,
            R.id.card_quiz to R.id.quizFragment, R.id.card_ranking to R.id.rankingFragment,
            R.id.card_favoritos to R.id.favoritesFragment, R.id.card_acercade to R.id.aboutFragment,
            R.id.card_yincana to R.id.yincanaFragment
        )
        for ((tarjeta, pantalla) in tarjetas) {
            pulsar(tarjeta)
            assertEquals(pantalla, destino)
            // Atrás del sistema mientras dura la animación del botón de volver al menú: se sale una sola vez
            fragmento.requireView().findViewById<View>(R.id.boton_volver_menu)?.performClick()
            volver()
            assertEquals(R.id.mainMenuFragment, destino)
            // Every card, not just the one pressed, must be back to enabled, full opacity and unit
            // scale, so a press animation left midway fails here.
            tarjetas.keys.map { vista<View>(it) }.forEach { assertTrue(it.isEnabled && it.alpha == 1f && it.scaleX == 1f) }
        }
    }

    @Test
    fun acercaDeSeAbreDesdeElMenu() {
        abrirApp()
        pulsar(R.id.card_acercade)

        assertEquals(R.id.aboutFragment, destino)
        assertTrue("Acerca de" in textosVisibles())
    }

    @Test
    fun laActividadMuestraCadaEstadoDeLaSincronizacion() {
        val managerSync = GlobalContext.get().get<ManagerSync>()
        abrirApp()
        // La App ya arrancó la réplica: el sustituto pasa por CONNECTING y acaba OFFLINE con error
        esperar { ultimoAviso == errorNube }
        esperarHasta { !managerSync.estaSincronizando.value }
        assertTrue(managerSync.error.value != null)

        managerSync.stopReplication()
        esperar { ShadowToast.showedToast("¡Datos al día!") && ShadowToast.showedToast("¡Conexión recuperada!") }
        assertEquals(View.GONE, progreso)

        // Se retiene el hilo de la réplica justo después de CONNECTING para ver ese estado en pantalla
        val seguir = CountDownLatch(1)
        // The tree blocks whichever thread logs "Sincronizando..." for up to ten seconds, holding
        // replication in its connecting state while the UI is checked.
        val retener = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message == "Sincronizando...") seguir.await(10, TimeUnit.SECONDS)
            }
        }
        Timber.plant(retener)
        try {
            managerSync.startReplication("usuario_app", "clave")
            esperar { ultimoAviso == "Actualizando datos..." }
            assertEquals(View.VISIBLE, progreso)

            seguir.countDown()
            esperar { ultimoAviso == errorNube }
            assertEquals(View.GONE, progreso)
        } finally {
            seguir.countDown()
            Timber.uproot(retener)
        }
    }
}
