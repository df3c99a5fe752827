/*
 * Shows a zoomable map with one pin per zone and a detail card that holds a 360° panorama of the
 * selected zone. The view model exposes two flows, the zone list and the selected zone. Their
 * collectors rebuild the pins and open or close the card. Taps go back to the view model: a pin
 * calls seleccionarZona and the card's exit button calls deseleccionarZona. One PLManager is
 * created per fragment instance; it receives the panel's touch events and the fragment's pause,
 * resume and destroy calls. The view binding is kept until onDestroy, so a recreated view reuses
 * the same views.
 */
package es.ixdevan.naturalezamonteclaro.ui.mapa

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.panoramagl.PLImage
import com.panoramagl.PLManager
import com.panoramagl.PLSphericalPanorama
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.FragmentMapBinding
import es.ixdevan.naturalezamonteclaro.modelo.IconoZona
import es.ixdevan.naturalezamonteclaro.modelo.Zona
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class MapFragment : Fragment() {

    /**
     * Backing field for binding; it stays set across view destruction and is cleared only in
     * onDestroy.
     */
    private var _binding: FragmentMapBinding? = null
    private val mapViewModel: MapViewModel by viewModel()

    /**
     * Throws if read after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned by configurarVista360; cargarImagen360 and the lifecycle overrides use it
     * afterwards.
     */
    private lateinit var config360: PLManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates once per fragment instance, so later calls return the same root with its pins,
        // listeners and card state intact.
        if (_binding == null) {
            _binding = FragmentMapBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One-time setup runs on a fresh creation, or when this instance has no panorama manager yet
        // (a fragment recreated from saved state). The observers below are attached on every call
        // because they belong to the view lifecycle.
        if (savedInstanceState == null || !::config360.isInitialized) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
            configurarVista360()
            configurarListeners()
            AnimadorFondo.animar(binding.fondoAnimado.root, R.drawable.ic_droplets_placeholder, R.drawable.ic_mountain_placeholder, R.drawable.ic_tree_pine_placeholder)
        }
        configurarObservadores()
    }

    private fun configurarVista360() {
        // The manager renders into the card's panelVista360; cargarImagen360 supplies a panorama
        // each time a zone with an image is selected.
        val manager = PLManager(requireContext())
        manager.setContentView(binding.cardDetalleZona.panelVista360)
        manager.onCreate()
        manager.setScrollingEnabled(true)
        manager.setAccelerometerEnabled(true)
        manager.setZoomEnabled(true)
        manager.setInertiaEnabled(true)
        manager.setAcceleratedTouchScrollingEnabled(true)
        config360 = manager
    }

    private fun configurarListeners() {
        binding.botonVolverMenu.setOnClickListener {
            // Disabling the button for the two 100 ms bounce steps stops repeated taps from
            // stacking animations and pops.
            it.isEnabled = false
            it.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                it.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).withEndAction {
                    it.isEnabled = true
                    // A screen already left by another way (system back) is not popped again.
                    if (isResumed) findNavController().popBackStack()
                }.start()
            }.start()
        }

        // Returning true consumes every touch on the panel, so all its gestures go only to the
        // panorama manager.
        binding.cardDetalleZona.panelVista360.setOnTouchListener { _, event ->
            config360.onTouchEvent(event); true
        }
        binding.cardDetalleZona.botonSalir.setOnClickListener {
            mapViewModel.deseleccionarZona()
        }

        val mapaZoom = binding.contenedorZoom
        val contenedorPines = binding.pinesZonas

        // Mantiene los pines a tamaño constante en pantalla al hacer zoom
        mapaZoom.onScaleChangeListener = { scaleFactor ->
            val inverseScale = 1f / scaleFactor
            for (i in 0 until contenedorPines.childCount) {
                val pin = contenedorPines.getChildAt(i)
                pin.scaleX = inverseScale
                pin.scaleY = inverseScale
            }
        }
    }

    private fun configurarObservadores() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and started again when it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends for as long as its flow runs, so the two flows need
                // separate coroutines to be observed side by side.
                launch {
                    mapViewModel.zonas.collect { listaZonas -> pintarPines(listaZonas) }
                }
                launch {
                    mapViewModel.zonaSeleccionada.collect { zona -> actualizarPanelDetalle(zona) }
                }
            }
        }
    }

    private fun pintarPines(zonas: List<Zona>) {
        // Every emission rebuilds all pins from scratch rather than updating the existing ones.
        binding.pinesZonas.removeAllViews()
        // New pins grow to the inverse of the map's current zoom, as onScaleChangeListener sets.
        val escalaPin = 1f / binding.contenedorZoom.getChildAt(0).scaleX

        zonas.forEachIndexed { index, zona ->
            val pinView = layoutInflater.inflate(R.layout.item_pin_zona_mapa, binding.pinesZonas, false)
            // A ConstraintSet keys its constraints by view id, so each pin needs its own id.
            pinView.id = View.generateViewId()
            // The pin starts hidden at zero size so that the animation below can pop it in.
            pinView.scaleX = 0f; pinView.scaleY = 0f; pinView.alpha = 0f
            pinView.setOnClickListener { mapViewModel.seleccionarZona(zona) }
            binding.pinesZonas.addView(pinView)

            // Cloning after addView includes the new pin and keeps the constraints of earlier
            // pins; the set is applied once per pin.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.pinesZonas)

            constraintSet.connect(pinView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(pinView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(pinView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(pinView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // With both sides tied to the parent, the bias places the pin within the free space.
            // Example: coordenadaX 0.25 in a 1000 px container with a 40 px pin puts its left edge
            // at 0.25 × 960 = 240 px.
            constraintSet.setHorizontalBias(pinView.id, zona.coordenadaX.toFloat())
            constraintSet.setVerticalBias(pinView.id, zona.coordenadaY.toFloat())
            constraintSet.applyTo(binding.pinesZonas)

            pinView.animate()
                .scaleX(escalaPin).scaleY(escalaPin).alpha(1f)
                .setDuration(400L)
                .setStartDelay((index * 75L))
                .setInterpolator(OvershootInterpolator(2.0f))
                .start()
        }
    }

    private fun actualizarPanelDetalle(zonaSeleccionada: Zona?) {
        // A null selection means no zone is chosen, so the card closes.
        if (zonaSeleccionada == null) {
            cerrarTarjeta(binding.cardDetalleZona.root)
        } else {
            val iconoMapping = IconoZona.obtenerPorId(zonaSeleccionada.iconoId)
            binding.cardDetalleZona.iconoZona.setImageResource(iconoMapping.resIcono)
            binding.cardDetalleZona.nombreZona.setText(zonaSeleccionada.nombre)
            binding.cardDetalleZona.descripcionZona.setText(zonaSeleccionada.descripcion)

            // The image is decoded in this call, on the main thread, before the card's animation
            // starts.
            cargarImagen360(zonaSeleccionada)
            mostrarTarjetaDesdeCentro(binding.cardDetalleZona.root)
        }
    }

    private fun cargarImagen360(zona: Zona) {
        // Looks for a file named by the zone id, with no extension. If the file is missing or
        // cannot be decoded, setPanorama is not called and the panel keeps its earlier panorama.
        val archivoImagen = File(requireContext().filesDir, "imagenes_zonas_360/${zona.id}")
        if (archivoImagen.exists()) {
            try {
                val bitmap = BitmapFactory.decodeFile(archivoImagen.absolutePath)
                if (bitmap != null) {
                    val panorama360 = PLSphericalPanorama()
                    // The field of view starts at its widest, 80, and zooming can narrow it to 30.
                    panorama360.camera.setFov(80.0f)
                    panorama360.camera.setFovMax(80.0f)
                    panorama360.camera.setFovMin(30.0f)
                    panorama360.camera.setPitch(20.0f)
                    panorama360.camera.setPitchMax(-5.0f)
                    panorama360.camera.setPitchMin(-70.0f)
                    panorama360.camera.setYaw(90.0f)
                    panorama360.camera.setRotationSensitivity(20.0f)
                    panorama360.image = PLImage(bitmap)
                    config360.setPanorama(panorama360)
                }
            } catch (e: Exception) {
                // Failures are only logged; the card still opens with the text filled in.
                e.printStackTrace()
            }
        }
    }

    private fun mostrarTarjetaDesdeCentro(cardView: View) {
        // INVISIBLE, unlike GONE, lets the card take part in layout, and post defers the pivot
        // until its size is known, so it grows from its centre.
        cardView.visibility = View.INVISIBLE
        cardView.alpha = 0f
        cardView.scaleX = 0f
        cardView.scaleY = 0f

        cardView.post {
            cardView.pivotX = cardView.width / 2f
            cardView.pivotY = cardView.height / 2f
            cardView.visibility = View.VISIBLE
            cardView.animate()
                .scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(300L)
                .setInterpolator(OvershootInterpolator(1.2f))
                .start()
        }
    }

    private fun cerrarTarjeta(cardView: View) {
        // A card that is already hidden is not animated again, for example when the selection is
        // null and no card is open.
        if (cardView.visibility == View.GONE) return
        cardView.pivotX = cardView.width / 2f
        cardView.pivotY = cardView.height / 2f

        cardView.animate()
            .scaleX(0f).scaleY(0f).alpha(0f)
            .setDuration(250L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // Restores the normal scale and alpha so the hidden card is not left shrunk and
                // transparent.
                cardView.visibility = View.GONE
                cardView.scaleX = 1f; cardView.scaleY = 1f; cardView.alpha = 1f
            }
            .start()
    }

    /**
     * The panorama manager pauses and resumes with the fragment.
     */
    override fun onPause() { super.onPause(); config360.onPause() }
    override fun onResume() { super.onResume(); config360.onResume() }
    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because configurarVista360 runs only once a view has been created.
        if (::config360.isInitialized) config360.onDestroy()
        // The binding is released here at fragment destruction, not at view destruction, which
        // lets onCreateView reuse it.
        _binding = null
    }
}
