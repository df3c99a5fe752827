/*
 * Tests of image downloading and of reading stored documents back. Images are created as local
 * files and referenced by file URIs, so downloads need no network. Results are checked by
 * comparing the bytes of each source with the file written under filesDir. The last test saves one
 * model of each kind and expects each repository's first emission to equal it.
 */
package es.ixdevan.naturalezamonteclaro

import android.graphics.Color
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.db.PartidaGincanaRepository
import es.ixdevan.naturalezamonteclaro.db.PreguntaQuizRepository
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.db.ZonaRepository
import es.ixdevan.naturalezamonteclaro.modelo.EspeciePunto
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import es.ixdevan.naturalezamonteclaro.modelo.PreguntaQuiz
import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import es.ixdevan.naturalezamonteclaro.modelo.Zona
import es.ixdevan.naturalezamonteclaro.utils.GestorImagenes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext
import java.io.File

/** Job 11: descarga de imágenes por GestorImagenes; y cómo los repositorios leen los documentos. */
class DescargasTest : PruebaPantalla() {

    @Test
    fun losRepositoriosDescarganCadaImagenUnaSolaVez() {
        // Three images of different colours, so each destination can be matched byte for byte
        // against its own source.
        val (especieImg, preguntaImg, zonaImg) = listOf(Color.RED, Color.GREEN, Color.BLUE).map { imagenLocal("img", it) }
        val original = especieImg.readBytes()
        abrirApp()

        guardarEspecies(especie("e1", "Alcornoque", 2, imagen = especieImg))
        guardar(managerDB.coleccionPreguntaQuiz, "q1", PreguntaQuiz("q1", "¿Qué es?", listOf("A", "B"), imagenURL = preguntaImg.toURI().toString()))
        guardar(managerDB.coleccionZona, "z1", Zona("z1", "Robledal", 1, rutaImagen360 = zonaImg.toURI().toString()))

        // Expected destinations: a species keeps its id, a question's image goes under
        // imagenes_especies with a _quiz suffix, and the zone goes under imagenes_zonas_360.
        val descargas = mapOf("imagenes_especies/e1" to especieImg, "imagenes_especies/q1_quiz" to preguntaImg,
            "imagenes_zonas_360/z1" to zonaImg)
        esperarHasta { descargas.keys.all { archivo(it).exists() } }
        descargas.forEach { (ruta, origen) -> assertArrayEquals(origen.readBytes(), archivo(ruta).readBytes()) }

        // Ya descargada no se vuelve a bajar, aunque cambie el origen y se encole de nuevo
        imagenLocal("otra", Color.BLACK).copyTo(especieImg, overwrite = true)
        // e2 only marks that the queue has been processed again. Once its image exists, e1 must
        // still hold the original bytes, because an existing destination is skipped.
        guardarEspecies(especie("e2", "Boj", 2, imagen = imagenLocal("img", Color.WHITE)))
        esperarHasta { archivo("imagenes_especies/e2").exists() }
        assertArrayEquals(original, archivo("imagenes_especies/e1").readBytes())
    }

    @Test
    fun unaDescargaFallidaSeReintentaEnLaSiguienteVuelta() = runBlocking {
        val gestor = GlobalContext.get().get<GestorImagenes>()
        // The source path does not exist yet, so the first run fails and the entry stays in the
        // queue.
        val origen = File(imagenLocal("img", Color.RED).path + ".pendiente")
        val destino = archivo("imagenes_especies/reintento")

        gestor.encolarDescarga("reintento", origen.toURI().toString())
        gestor.procesarCola()
        assertFalse(destino.exists())
        // The temporary .descarga file must be gone too, since descargar deletes it in its finally
        // block.
        assertFalse(File(destino.path + ".descarga").exists())

        // Creating the source makes the second run succeed, which shows the failed entry was
        // retried rather than dropped.
        imagenLocal("img", Color.RED).copyTo(origen)
        gestor.procesarCola()
        assertArrayEquals(origen.readBytes(), destino.readBytes())
    }

    @Test
    fun losRepositoriosDevuelvenLosModelosGuardados() = runBlocking {
        val koin = GlobalContext.get()
        val especie = especie("e1", "Tejo", 2, "Coníferas", "Taxus baccata").copy(datosCuriosos = listOf("Muy longevo"))
        val zona = Zona("z1", "Robledal", 1, "Bosque", 0.25, 0.5, "file:/no/existe", listOf("e1"))
        val pregunta = PreguntaQuiz("q1", "¿Cuál es un árbol?", listOf("Tejo", "Zorro"), 0, 2, "Dato")
        val usuario = Usuario("ana", "hash", 3, 120, 4, 7, 40, 40, 28)
        val partida = PartidaGincana("p1", listOf(EspeciePunto("pt1", "Junto al río", 0.5f, 0.25f, "T")), "TEJO")
        guardarEspecies(especie)
        guardar(managerDB.coleccionZona, zona.id, zona)
        guardar(managerDB.coleccionPreguntaQuiz, pregunta.id, pregunta)
        guardar(managerDB.coleccionUsuario, usuario.nombreUsuario, usuario)
        guardar(managerDB.coleccionPartidaGincana, partida.id, partida)

        // first() takes the current emission of each flow, so each saved document must already
        // read back as an equal model right after being saved.
        assertEquals(listOf(especie), koin.get<EspecieRepository>().obtenerTodasEspecies().first())
        assertEquals(especie, koin.get<EspecieRepository>().obtenerEspecieDetalle("e1").first())
        assertEquals(listOf(zona), koin.get<ZonaRepository>().obtenerZonas().first())
        assertEquals(listOf(pregunta), koin.get<PreguntaQuizRepository>().obtenerPreguntas().first())
        assertEquals(listOf(usuario), koin.get<UsuarioRepository>().obtenerUsuarios().first())
        assertEquals(listOf(partida), koin.get<PartidaGincanaRepository>().obtenerPartidas().first())
    }
}
