/*
 * Shows a sync progress bar and short messages driven by flows from MainViewModel. onCreate
 * inflates the binding and then starts four collectors in lifecycleScope. One collector combines
 * the sync flag with the error to show or hide the bar and announce the start or end of an update.
 * Two collectors copy current and total progress into the bar. One announces lost and recovered
 * connection, and flags remember the last announced state so messages repeat only on change.
 */
package es.ixdevan.naturalezamonteclaro.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import es.ixdevan.naturalezamonteclaro.databinding.ActivityMainBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    // ─────────────────────────────────────────────────────────────────────────────
    // NOTAS SOBRE VIEWBINDING Y EL CICLO DE VIDA
    //   · La referencia al binding es anulable y se libera en onDestroy, por lo
    //   que se accede a ella a través de un getter.

    private var _binding: ActivityMainBinding? = null
    /**
     * Throws if read before onCreate assigns _binding or after onDestroy clears it, so every
     * collector depends on the inflation order in onCreate.
     */
    private val binding get() = _binding!!

    private val mainViewModel by viewModel<MainViewModel>()

    // Últimos estados notificados, para no repetir avisos
    var errorAnterior = false
    /**
     * Kept apart from errorAnterior because the error collector below sees the same errorSync
     * emissions; sharing one flag would let whichever ran first hide the other's change.
     */
    var errorAnteriorConexion = false
    var syncAnterior = false

    // ─────────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Must run before configurarObservadores, since the collectors write to binding.
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observamos los cambios
        configurarObservadores()
    }

    fun configurarObservadores() {
        // Observar el estado de la sincronización
        lifecycleScope.launch {
            // Emits the latest pair whenever either flow emits, once both have a value.
            combine(
                mainViewModel.enSync,
                mainViewModel.errorSync,
            ) { sync, error ->
                Pair(sync, error)
            }.collect { (sync, error) ->
                val existeError = error != null

                // Both flags start false, so a first emission of not syncing without an error
                // shows no message. A new error value while one is already present also changes
                // nothing.
                if (existeError != errorAnterior || sync != syncAnterior) {
                    errorAnterior = existeError
                    syncAnterior = sync

                    // Syncing with no error means an update is in progress.
                    if (error == null && sync) {
                        // Seguimos actualizando (hay un sync en curso)
                        binding.syncProgreso.visibility = View.VISIBLE
                        Toast.makeText(baseContext, "Actualizando datos...", Toast.LENGTH_SHORT)
                            .show()
                    } else if (error == null) {
                        // TERMINA (la replicación ha terminado satisfactoriamente)
                        binding.syncProgreso.visibility = View.GONE
                        // Reached only after a change, for example when sync goes from true to
                        // false without an error.
                        Toast.makeText(baseContext, "¡Datos al día!", Toast.LENGTH_SHORT).show()
                    } else {
                        // Error
                        binding.syncProgreso.visibility = View.GONE
                    }
                }
            }
        }

        // Observar el progreso actual
        lifecycleScope.launch {
            // Max comes from a separate collector, so progress and max may be set in either order.
            mainViewModel.progresoActual.collect { progreso ->
                binding.syncProgreso.progress = progreso
            }
        }

        // Observar el progreso total
        lifecycleScope.launch {
            mainViewModel.progresoTotal.collect { progresoTotal ->
                binding.syncProgreso.max = progresoTotal
            }
        }

        // Observar los errores
        lifecycleScope.launch {
            mainViewModel.errorSync.collect { error ->
                val errorActual = error != null
                // For null, error, error, null this shows one error message and then one recovery
                // message.
                if (errorActual != errorAnteriorConexion) {
                    errorAnteriorConexion = errorActual
                    if (error!=null) {
                        Toast.makeText(
                            baseContext,
                            "Error al conectar con la nube.\nComprueba tu conexión a internet.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(baseContext, "¡Conexión recuperada!", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view reference once the activity is gone.
        _binding = null
    }
}
