package es.ixdevan.naturalezamonteclaro

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import es.ixdevan.naturalezamonteclaro.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Base de los tests de pantalla: lanza MainActivity, navega pulsando como el usuario y deja pasar
 * el tiempo del hilo principal para que terminen animaciones y transiciones.
 */
@Config(qualifiers = "w411dp-h2000dp")
abstract class PruebaPantalla : PruebaApp() {

    protected lateinit var actividad: MainActivity
    private lateinit var controlador: ActivityController<MainActivity>

    protected fun abrirApp() {
        controlador = Robolectric.buildActivity(MainActivity::class.java).setup()
        actividad = controlador.get()
        avanzar()
    }

    /** Como un giro de pantalla: la actividad y sus fragmentos se recrean desde su estado guardado. */
    protected fun recrear() {
        actividad = controlador.recreate().get()
        avanzar()
    }

    protected fun avanzar(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Como esperarHasta, pero además avanza el reloj del hilo principal (animaciones, maquetación). */
    protected fun esperar(condicion: () -> Boolean) = esperarHasta { avanzar(20); condicion() }

    private val navHost get() = actividad.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    protected val destino get() = navHost.navController.currentDestination?.id
    protected val fragmento: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    protected fun <T : View> vista(id: Int): T = fragmento.requireView().findViewById(id)
    protected fun texto(id: Int) = vista<TextView>(id).text.toString()

    protected fun pulsar(id: Int) = pulsar(vista<View>(id))
    protected fun pulsar(v: View) {
        v.performClick()
        avanzar()
    }

    protected fun volver() {
        actividad.onBackPressedDispatcher.onBackPressed()
        avanzar()
    }

    /** Filas que muestra una lista, en su orden. */
    protected fun filas(id: Int): List<View> = vista<RecyclerView>(id).children.toList()
    protected fun nombres(id: Int) = filas(id).map { it.findViewById<TextView>(R.id.nombre_especie).text.toString() }
    protected fun fila(id: Int, nombre: String) = filas(id).first { it.findViewById<TextView>(R.id.nombre_especie).text == nombre }

    protected fun textosVisibles(v: View = fragmento.requireView()): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> v.children.flatMap { textosVisibles(it) }.toList()
        else -> emptyList()
    }

    /** De dónde sale el bitmap que muestra una ImageView (Robolectric anota el fichero decodificado). */
    protected fun origenImagen(imagen: ImageView): String =
        (imagen.drawable as? BitmapDrawable)?.bitmap?.let { shadowOf(it).description } ?: ""

    protected fun archivo(ruta: String) = File(RuntimeEnvironment.getApplication().filesDir, ruta)

    protected fun especie(id: String, nombre: String, tipoId: Int = 1, categoria: String = "Aves", cientifico: String = "",
                          imagen: File? = null) = Especie(
        id = id, nombreComun = nombre, nombreCientifico = cientifico, tipoId = tipoId, categoria = categoria,
        imagenUrl = imagen?.toURI()?.toString() ?: "", estadoConservacionId = "LC"
    )

    protected fun guardarEspecies(vararg especies: Especie) = especies.forEach { guardar(managerDB.coleccionEspecie, it.id, it) }
}
