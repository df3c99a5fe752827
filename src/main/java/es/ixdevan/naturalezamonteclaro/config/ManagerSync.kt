package es.ixdevan.naturalezamonteclaro.config

import com.couchbase.lite.BasicAuthenticator
import com.couchbase.lite.CollectionConfiguration
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Replicator
import com.couchbase.lite.ReplicatorActivityLevel
import com.couchbase.lite.ReplicatorConfigurationFactory
import com.couchbase.lite.ReplicatorType
import com.couchbase.lite.URLEndpoint
import com.couchbase.lite.newConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.net.URI

/**
 * Owns a single Replicator and exposes its state as StateFlows for observers.
 */
class ManagerSync(private val dbManager: ManagerDB) {
    private var replicator: Replicator? = null

    private val _estaSincronizando = MutableStateFlow(false)    // control de estados de sincronizacion
    val estaSincronizando = _estaSincronizando.asStateFlow()    // expone si se esta sincronizando o no

    // estados del progreso de sincronización (cuando se sube o baja datos de la BBDD podemos saber el progreso)
    private val _progresoActual = MutableStateFlow(0L)
    val progresoActual: StateFlow<Long> = _progresoActual.asStateFlow() // progreso de sincronización ( en un proceso lento se sabe en qué punto estamos, te da el estado actual)

    private val _progresoTotal = MutableStateFlow(0L)
    val progresoTotal: StateFlow<Long> = _progresoTotal.asStateFlow() // progreso total de sincronización ( en un proceso lento se sabe cuál es el total de lo que se quiere sincronizar, te da el estado total)

    // estado de error en la sincronización
    private val _error = MutableStateFlow<CouchbaseLiteException?>(null)
    val error: StateFlow<CouchbaseLiteException?> = _error.asStateFlow()

    // aqui se define la configuracion y se crea el objeto Replicator
    fun startReplication(username: String, password: String) {
        // configuración de la url del endpoint de couchbase
        val uri = URI("wss://sync-gateway.example:4984/naturaliamonteclaro")
        val conexionURL = URLEndpoint(uri)

        // login con usuario y contraseña
        val autenticacion = BasicAuthenticator(username, password.toCharArray())

        // Only these five collections are synced. EspecieFavorita and Sesion are never replicated
        // and stay on the device.
        val collectionUsadas = setOf(
            dbManager.coleccionEspecie,
            dbManager.coleccionUsuario,
            dbManager.coleccionZona,
            dbManager.coleccionPreguntaQuiz,
            dbManager.coleccionPartidaGincana
        )

        // crear configuración del replicator
        val config = ReplicatorConfigurationFactory.newConfig(
            collections = CollectionConfiguration.fromCollections(collectionUsadas),
            target = conexionURL,
            type = ReplicatorType.PUSH_AND_PULL, // modo bidireccional (de la app a la bbdd y viceversa)
            continuous = true, // modo continuo activado
            authenticator = autenticacion
        )

        // objeto replicator que se encarga de la replicacion (objeto principal para la sincronizacion)
        replicator = Replicator(config).apply {
            // listener para monitorear el estado de la replicación en tiempo real
            addChangeListener { change ->
                val status = change.status
                // On error, the error flow is updated and, once the replicator is offline or
                // stopped, the syncing flag is cleared. Progress keeps its last values until a
                // status arrives without an error.
                if (status.error != null) {
                    Timber.tag("SYNC").e(status.error, "Error al sincronizar")
                    _error.value = status.error
                    if (status.activityLevel == ReplicatorActivityLevel.OFFLINE ||
                        status.activityLevel == ReplicatorActivityLevel.STOPPED) {
                        _estaSincronizando.value = false
                    }
                } else {
                    // A status without an error clears any earlier error.
                    _error.value = null
                    // For example, completed 40 and total 100 means 40 of 100 changes are done.
                    // Both values can change as more changes are found.
                    _progresoActual.value = status.progress.completed // progreso de replicación entre el inicio y el fin
                    _progresoTotal.value = status.progress.total // total de documentos a replicar

                    // The when covers every activity level, so each status sets the syncing flag.
                    when (status.activityLevel) {
                        ReplicatorActivityLevel.BUSY,
                        ReplicatorActivityLevel.CONNECTING -> {
                            _estaSincronizando.value = true
                            Timber.tag("SYNC").d("Sincronizando...")
                        }

                        ReplicatorActivityLevel.IDLE -> {
                            _estaSincronizando.value = false
                            Timber.tag("SYNC").i("Sincronización al día (IDLE)")
                        }

                        ReplicatorActivityLevel.OFFLINE,
                        ReplicatorActivityLevel.STOPPED -> {
                            _estaSincronizando.value = false
                            Timber.tag("SYNC").w("Sincronizacion detenida o offline")
                        }
                    }
                }
            }
        }

        // Once started, the replicator runs in continuous mode until stopReplication is called.
        replicator?.start()
        Timber.tag("SYNC").i("Proceso de replicación iniciado")
    }

    /**
     * Does nothing if replication was never started.
     */
    fun stopReplication() {
        replicator?.stop()
        Timber.tag("SYNC").i("Replicación detenida")
    }
}
