package es.ixdevan.naturalezamonteclaro

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import es.ixdevan.naturalezamonteclaro.config.ManagerSync
import es.ixdevan.naturalezamonteclaro.config.moduloApp
import es.ixdevan.naturalezamonteclaro.db.EspecieRepository
import es.ixdevan.naturalezamonteclaro.db.PartidaGincanaRepository
import es.ixdevan.naturalezamonteclaro.db.PreguntaQuizRepository
import es.ixdevan.naturalezamonteclaro.db.UsuarioRepository
import es.ixdevan.naturalezamonteclaro.db.ZonaRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * Class: App
 *
 * Responsabilidad:
 *   - Clase Application global de la aplicación.
 *   - Inicializa Koin con los módulos de la app.
 *   - Configura Timber para logging en debug.
 *   - Fuerza modo claro globalmente.
 *   - Inicia la replicación y la descarga inicial de datos.
 */
class App : Application() {

    /**
     * These are lazy Koin lookups. None may be read before startKoin below has run, and the first
     * read happens in the replication step.
     */
    private val managerSync: ManagerSync by inject()
    private val repositorioEspecie: EspecieRepository by inject()
    private val repositorioZona: ZonaRepository by inject()
    private val repositorioUsuario: UsuarioRepository by inject()
    private val repositorioPreguntaQuiz: PreguntaQuizRepository by inject()
    private val repositorioPartidaGincana : PartidaGincanaRepository by inject()
    /**
     * SupervisorJob keeps one failed collection from cancelling the other repository flows. The
     * scope is never cancelled, so they run for the life of the process.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)



    /**
     * Fun: onCreate()
     *
     * Uso:
     *   - Se ejecuta una vez al arrancar el proceso de la app.
     *
     * Responsabilidad:
     *   1. Forzar modo claro (ignorar modo oscuro del sistema).
     *   2. Plantar Timber DebugTree solo en builds debug.
     *   3. Iniciar Koin con contexto Android y módulos de la app.
     *   4. Iniciar la replicación y forzar la descarga inicial.
     */
    override fun onCreate() {
        super.onCreate()

        // Fuerza modo claro en toda la aplicación
        // independientemente de la configuración del sistema
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )

        // Timber solo en debug
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }

        // This must run before any injected property above is touched.
        startKoin {
            androidLogger()
            androidContext(this@App)
            modules(moduloApp)
        }

        // Inicia la replicación
        try {
            // If this throws, none of the repository flows below are launched. The error is only
            // logged and startup continues.
            managerSync.startReplication(
                username = "usuario_app",
                password = "SYNC_PASSWORD_PLACEHOLDER"
            )
            Timber.tag("SYNC").i("Replicación iniciada correctamente")

            // Forzamos la descarga inmediata observando los Flows de cada repositorio
            repositorioEspecie.obtenerTodasEspecies().launchIn(applicationScope)
            repositorioZona.obtenerZonas().launchIn(applicationScope)
            repositorioUsuario.obtenerUsuarios().launchIn(applicationScope)
            repositorioPreguntaQuiz.obtenerPreguntas().launchIn(applicationScope)
            repositorioPartidaGincana.obtenerPartidas().launchIn(applicationScope)
            Timber.tag("SYNC").i("Descarga inicial")

        } catch (e: Exception) {
            Timber.tag("SYNC").e(e, "Error al iniciar replicación")
        }

    }
    override fun onTerminate() {
        super.onTerminate()
        managerSync.stopReplication()
    }

}
