package es.ixdevan.naturalezamonteclaro.utils

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Descarga las imágenes de especies, preguntas y zonas 360 a la carpeta interna de la app,
 * donde las leen las pantallas: filesDir/imagenes_especies/<idOperacion> o
 * filesDir/imagenes_zonas_360/<idOperacion>.
 *
 * Los repositorios encolan desde varias corrutinas a la vez, así que la cola va sincronizada y
 * las descargas se hacen de una en una (Mutex).
 */
class GestorImagenes(private val context: Context) {

    private data class Descarga(val idOperacion: String, val uri: String, val es360: Boolean)

    // Descargas pendientes, una por fichero destino; se quitan al descargarse o si ya existen
    private val cola = LinkedHashMap<String, Descarga>()
    private val mutex = Mutex()

    /**
     * Encola la descarga de la imagen [uri] con el nombre [idOperacion]. Volver a encolar el mismo
     * fichero destino sustituye la entrada anterior.
     */
    fun encolarDescarga(idOperacion: String, uri: String, es360: Boolean = false) {
        val descarga = Descarga(idOperacion, uri, es360)
        synchronized(cola) {
            cola[archivoDestino(descarga).path] = descarga
        }
    }

    /**
     * Descarga cada imagen encolada que aún no está en disco. Una descarga fallida se registra y
     * se queda en la cola para intentarlo en una llamada posterior.
     */
    suspend fun procesarCola() = withContext(Dispatchers.IO) {
        mutex.withLock {
            val pendientes = synchronized(cola) { cola.values.toList() }
            for (descarga in pendientes) {
                val destino = archivoDestino(descarga)
                if (!destino.exists()) {
                    try {
                        descargar(descarga.uri, destino)
                    } catch (e: Exception) {
                        Timber.tag("IMAGENES").e(e, "Error al descargar ${descarga.uri}")
                        continue
                    }
                }
                synchronized(cola) {
                    // Solo se quita si nadie la ha sustituido mientras tanto
                    if (cola[destino.path] == descarga) cola.remove(destino.path)
                }
            }
        }
    }

    private fun archivoDestino(descarga: Descarga): File {
        val carpeta = if (descarga.es360) "imagenes_zonas_360" else "imagenes_especies"
        return File(File(context.filesDir, carpeta), descarga.idOperacion)
    }

    // Se descarga a un fichero temporal y se renombra, para que nunca quede a medias en el destino
    private fun descargar(uri: String, destino: File) {
        destino.parentFile?.mkdirs()
        val temporal = File(destino.parentFile, destino.name + ".descarga")
        try {
            val conexion = URL(uri).openConnection()
            conexion.connectTimeout = 15_000
            conexion.readTimeout = 15_000
            conexion.getInputStream().use { entrada ->
                temporal.outputStream().use { salida -> entrada.copyTo(salida) }
            }
            if (!temporal.renameTo(destino)) {
                throw IOException("No se pudo guardar ${destino.path}")
            }
        } finally {
            temporal.delete()
        }
    }
}
