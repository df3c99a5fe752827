package es.ixdevan.naturalezamonteclaro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import es.ixdevan.naturalezamonteclaro.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Arranque de la app en su anfitrión (Robolectric), como lo haría Android: se crea la App del
 * manifiesto, se lanza MainActivity y se deja correr el hilo principal hasta que se ve el menú.
 * Imprime los textos visibles y guarda una captura en target/arranque.png.
 * No es un test: se ejecuta con `mvn test -Dtest=ArranqueApp -Drobolectric.graphicsMode=NATIVE`
 * (la captura necesita el dibujo nativo de Robolectric; ver README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArranqueApp {

    @Test
    fun arrancar() {
        val actividad = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val raiz = actividad.window.decorView
        println("=== Pantalla ===")
        textosVisibles(raiz).forEach { println(it) }

        val captura = Bitmap.createBitmap(raiz.width, raiz.height, Bitmap.Config.ARGB_8888)
        raiz.draw(Canvas(captura))
        val fichero = File("target/arranque.png")
        fichero.outputStream().use { captura.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Captura: ${fichero.absolutePath}")
    }

    private fun textosVisibles(vista: View): List<String> = when {
        !vista.isShown -> emptyList()
        vista is TextView -> listOf(vista.text.toString()).filter { it.isNotBlank() }
        vista is ViewGroup -> (0 until vista.childCount).flatMap { textosVisibles(vista.getChildAt(it)) }
        else -> emptyList()
    }
}
