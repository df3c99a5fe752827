package es.ixdevan.naturalezamonteclaro

import android.graphics.Bitmap
import android.os.Looper
import com.couchbase.lite.Collection
import com.couchbase.lite.DataSource
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.google.gson.Gson
import es.ixdevan.naturalezamonteclaro.config.ManagerDB
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * Base de los tests: Robolectric crea la App del manifiesto, que arranca Koin con moduloApp; cada
 * test empieza con las colecciones vacías y guarda sus datos como los dejaría la replicación.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class PruebaApp {

    protected val managerDB: ManagerDB get() = GlobalContext.get().get()
    protected val gson: Gson get() = GlobalContext.get().get()

    @Before
    fun vaciarBaseDeDatos() {
        with(managerDB) {
            listOf(coleccionEspecie, coleccionUsuario, coleccionZona, coleccionPreguntaQuiz,
                coleccionPartidaGincana, coleccionEspecieFavorita, coleccionSesion).forEach { coleccion ->
                QueryBuilder.select(SelectResult.expression(Meta.id)).from(DataSource.collection(coleccion))
                    .execute().mapNotNull { it.getString("id") }
                    .forEach { id -> coleccion.getDocument(id)?.let { coleccion.delete(it) } }
            }
        }
    }

    @After
    fun pararKoin() {
        stopKoin()
    }

    /** Guarda un modelo como documento JSON, como lo dejaría la replicación. */
    protected fun guardar(coleccion: Collection, id: String, modelo: Any) {
        coleccion.save(MutableDocument(id, gson.toJson(modelo)))
    }

    /** Deja correr el hilo principal y los hilos de fondo hasta que se cumple la condición (máx. 10 s). */
    protected fun esperarHasta(condicion: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicion()) return
            check(System.currentTimeMillis() < limite) { "La condición no se cumplió a tiempo" }
            Thread.sleep(20)
        }
    }

    /** Escribe una imagen PNG de un color en un fichero local, para servirla con una URL file:. */
    protected fun imagenLocal(nombre: String, color: Int): File {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return File.createTempFile(nombre, ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
