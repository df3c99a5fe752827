package es.ixdevan.naturalezamonteclaro.ui.detalles

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.FragmentDetailsBinding
import es.ixdevan.naturalezamonteclaro.modelo.Especie
import es.ixdevan.naturalezamonteclaro.modelo.EspeciePaleta
import es.ixdevan.naturalezamonteclaro.modelo.EstadoConservacion
import es.ixdevan.naturalezamonteclaro.modelo.TipoEspecie
import es.ixdevan.naturalezamonteclaro.ui.MainActivity
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragmento que muestra detalles de una especie seleccionada
 */
class DetailsFragment : Fragment() {

    private var _binding: FragmentDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!

    // Argumentos de navegación con Safe Args
    private val args: DetailsFragmentArgs by navArgs()

    // ViewModel con inyección de dependencias de Koin
    private val viewModelDetails: DetailsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Manejo de insets para EdgeToEdge
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is left out here because the top inset goes to the toolbar's margin
            // below, so it is not applied twice.
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)

            // La Toolbar debe manejar su propio padding
            val toolbarLayoutParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            toolbarLayoutParams.topMargin = systemBars.top
            // The layout params are reassigned so the toolbar requests a new layout. Mutating the
            // existing params alone does not trigger one.
            binding.toolbar.layoutParams = toolbarLayoutParams

            // The insets are returned unconsumed so child views still receive them.
            insets
        }

        // Cargar datos de especie usando Safe Args
        viewModelDetails.cargarEspecie(args.especie)

        configurarToolbar()
        configurarListeners()
        configurarObservadores()
    }

    /**
     * Configura la toolbar
     */
    private fun configurarToolbar() {
        // If the host is not a MainActivity, the action bar setup is skipped without error.
        val activity = activity as? MainActivity

        activity?.setSupportActionBar(binding.toolbar)
        // This is a placeholder until the species flow emits. The collapsing title is later
        // replaced by the species name or the not-found text.
        binding.toolbar.title = " "
        binding.collapsingToolbarLayout.title = " "
    }

    /**
     * Configura los observadores para los flujos de datos
     */
    private fun configurarObservadores() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled below that
            // state and restarted when the view returns, so the binding is never touched after
            // onDestroyView.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observador especie actual
                launch {
                    viewModelDetails.especieActual.collect { especie ->
                        if (especie != null) {
                            cargarDatoEspecie(especie)
                        } else {
                            // Only the title changes here, and the other views keep whatever they
                            // showed before.
                            binding.collapsingToolbarLayout.title = getString(R.string.especie_no_encontrada)
                        }
                    }
                }

                // Observador estado de favorito
                launch {
                    // A null value means the state is not known yet, and the button keeps its
                    // current look until a Boolean arrives.
                    viewModelDetails.esFavorita.collect { esFavorita ->
                        esFavorita?.let { favorita ->
                            actualizarBotonFavorito(favorita)
                        }
                    }
                }
            }
        }
    }

    /**
     * Configura los listeners para los botones del fragmento
     */
    private fun configurarListeners() {
        // Botón para volver
        binding.botonVolver.setOnClickListener {
            // Deshabilitar el botón para evitar dobles clicks
            binding.botonVolver.isEnabled = false

            // Animación breve antes de volver
            binding.botonVolver.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction {
                    // Animación de vuelta
                    binding.botonVolver.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(100)
                        .withEndAction {
                            // Volver sólo después de completar la animación
                            binding.botonVolver.isEnabled = true
                            // Navigation happens only after both 100 ms phases, about 200 ms after
                            // the tap. The button stays disabled meanwhile, so repeated taps
                            // cannot pop twice, and a screen already left by system back is not
                            // popped again.
                            if (isResumed) findNavController().popBackStack()
                        }
                        .start()
                }
                .start()
        }

        // Botón para marcar/desmarcar como favorito
        binding.botonFavorito.setOnClickListener {
            // The icon is not changed here. It follows the esFavorita flow.
            viewModelDetails.toggleFavorito()
        }
    }

    /**
     * Carga la información de la especie en la UI
     */
    private fun cargarDatoEspecie(especie: Especie) {
        binding.collapsingToolbarLayout.title = especie.nombreComun

        // Cargar imagen usando Glide
        val nombreArchivo = especie.id

        // Obtener directorio interno
        val carpeta = File(requireContext().filesDir, "imagenes_especies")

        // The image file is named by the species id, with no extension.
        val archivoImagen = File(carpeta, nombreArchivo)

        // The file is decoded synchronously on the calling thread, and the same bitmap feeds both
        // Glide and the palette, so the file is read once. A missing or undecodable file gives null:
        // Glide shows its error placeholder and the palette falls back to gray.
        val bitmap = BitmapFactory.decodeFile(archivoImagen.absolutePath)

        // Disk caching is off because the source is an already decoded in-memory bitmap.
        Glide.with(this)
            .load(bitmap)
            .placeholder(R.drawable.ic_leaf_placeholder)
            .error(R.drawable.ic_leaf_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false) // Use memory cache
            .centerCrop()
            .into(binding.imagenEspecie)

        // Extraer paleta de colores basada en el bitmap de la imagen
        val paleta = extraerPaletaEspecie(bitmap)

        // Aplicar colores dinámicos a la UI
        aplicarColoresDinamicos(paleta)

        // Configurar iconos y textos
        binding.iconoTipo.setImageResource(TipoEspecie.obtenerPorId(especie.tipoId).icono)
        binding.textoCategoria.text = especie.categoria

        // Estado de conservación
        binding.chipEstadoConservacion.apply {
            text = EstadoConservacion.obtenerPorId(especie.estadoConservacionId).descripcion
            setChipBackgroundColorResource(EstadoConservacion.obtenerPorId(especie.estadoConservacionId).bgColor)
            setTextColor(ContextCompat.getColor(requireContext(), EstadoConservacion.obtenerPorId(especie.estadoConservacionId).textColor))
        }

        // Configurar textos de la información
        binding.textoDescripcion.text = especie.descripcionLarga
        binding.textoHabitat.text = especie.ubicacion

        // Limpiar vistas previas para evitar duplicados
        binding.layoutDatosCuriosos.removeAllViews()

        // Poblar datos curiosos
        especie.datosCuriosos.forEach { dato ->
            if (dato.isNotBlank()) {
                // Blank entries are skipped, so the list can show fewer items than datosCuriosos
                // holds.
                val textView = TextView(requireContext()).apply {
                    text = getString(R.string.dato_curioso_format, dato)

                    // Estilo del texto para que combine con onTertiaryContainer
                    setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_BodyMedium)
                    // 4 dp is converted to pixels for the current density, for example 8 px at
                    // density 2.0.
                    val spacingPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
                    ).toInt()
                    // The color is set after setTextAppearance because a text appearance style can
                    // carry its own text color and would otherwise override the palette color.
                    setTextColor(paleta.onTertiaryContainer)

                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, 0, spacingPx)
                    }
                }
                binding.layoutDatosCuriosos.addView(textView)
            }
        }
    }

    /**
     * Actualiza el icono del botón de favorito según el estado
     */
    private fun actualizarBotonFavorito(esFavorita: Boolean) {
        if (esFavorita) {
            binding.botonFavorito.setIconResource(R.drawable.ic_heart_filled_placeholder)
            binding.botonFavorito.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.boton_favorito_seleccionado)
            binding.botonFavorito.contentDescription = getString(R.string.quitar_de_favoritos)
        } else {
            binding.botonFavorito.setIconResource(R.drawable.ic_heart_outline_placeholder)
            binding.botonFavorito.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.boton_favorito_no_seleccionado)
            binding.botonFavorito.contentDescription = getString(R.string.anadir_a_favoritos)
        }
    }

    /**
     * Aplica los colores dinámicos extraídos a la UI
     */
    private fun aplicarColoresDinamicos(paleta: EspeciePaleta) {
        // Colores de la CollapsingToolbar
        binding.collapsingToolbarLayout.setContentScrimColor(paleta.primary)
        // The status bar scrim uses the same primary color, so the status bar area matches the
        // collapsed toolbar.
        binding.collapsingToolbarLayout.setStatusBarScrimColor(paleta.primary)

        // Color de fondo general
        binding.root.setBackgroundColor(paleta.background)

        // Textos y iconos principales
        binding.iconoTipo.imageTintList = ColorStateList.valueOf(paleta.onBackground)
        binding.textoCategoria.setTextColor(paleta.onBackground)

        // Botón de volver - colores más suaves con alpha para mejor integración
        binding.botonVolver.backgroundTintList = ColorStateList.valueOf(paleta.surface).withAlpha(200)
        binding.botonVolver.setTextColor(paleta.onSurface)
        binding.botonVolver.iconTint = ColorStateList.valueOf(paleta.onSurface)
        binding.botonVolver.rippleColor = ColorStateList.valueOf(paleta.primaryContainer)

        // Botón de favorito - colores más suaves
        binding.botonFavorito.backgroundTintList = ColorStateList.valueOf(paleta.surface).withAlpha(200)
        binding.botonFavorito.rippleColor = ColorStateList.valueOf(paleta.primaryContainer)

        // Tarjetas de información
        binding.cardDescripcion.backgroundTintList = ColorStateList.valueOf(paleta.tertiaryContainer)
        binding.tituloDescripcion.setTextColor(paleta.onTertiaryContainer)
        binding.textoDescripcion.setTextColor(paleta.onTertiaryContainer)

        binding.cardHabitat.backgroundTintList = ColorStateList.valueOf(paleta.tertiaryContainer)
        binding.tituloHabitat.setTextColor(paleta.onTertiaryContainer)
        binding.iconoHabitat.imageTintList = ColorStateList.valueOf(paleta.onTertiaryContainer)
        binding.textoHabitat.setTextColor(paleta.onTertiaryContainer)

        binding.cardDatosCuriosos.backgroundTintList = ColorStateList.valueOf(paleta.tertiaryContainer)
        binding.tituloDatosCuriosos.setTextColor(paleta.onTertiaryContainer)
    }

    /**
     * Extrae una paleta de colores generada por la librería Palette API de la imagen
     */
    fun extraerPaletaEspecie(bitmap: Bitmap?): EspeciePaleta {
        // generate() runs synchronously on the calling thread. Without a bitmap there is no palette.
        val palette = bitmap?.let { Palette.from(it).generate() }

        // Obtener colores de la imagen o usar fallbacks
        val colorPrincipal = palette?.getDominantColor(Color.GRAY) ?: Color.GRAY
        // Vibrant and muted fall back to the dominant color, which itself falls back to gray, so
        // the palette always has values even when no swatch or no bitmap is found.
        val colorVibrante = palette?.getVibrantColor(colorPrincipal) ?: colorPrincipal
        val colorApagado = palette?.getMutedColor(colorPrincipal) ?: colorPrincipal

        // Generar paleta específica para esta especie con fondos más suaves
        return EspeciePaleta(
            // colores principales
            primary = colorPrincipal,
            onPrimary = obtenerContrasteEspecie(colorPrincipal),
            secondary = colorVibrante,
            onSecondary = obtenerContrasteEspecie(colorVibrante),

            // colores de superficie más suaves y menos saturados
            tertiary = colorApagado,
            onTertiary = obtenerContrasteEspecie(colorApagado),

            // colores de fondo y superficie más neutros
            background = obtenerFondoSuave(colorApagado, 0.85f), // 85% más claro
            onBackground = Color.parseColor("#262626"),
            surface = Color.WHITE,
            onSurface = Color.parseColor("#262626")
        )
    }

    /**
     * Función auxiliar para determinar el color de contraste óptimo
     *
     * @param color Color para el que se quiere determinar el color de contraste
     * @return Color de contraste óptimo (blanco o negro)
     */
    fun obtenerContrasteEspecie(color: Int): Int {
        // Calcular luminancia del color
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255

        // Si el color es oscuro = texto blanco, si es claro = texto negro
        return if (darkness < 0.3) Color.BLACK else Color.WHITE
    }

    /**
     * Función auxiliar para crear fondos más suaves
     *
     * Metodo: Crea el color de fondo para la paleta aclarando el color principal según el factor
     *
     * @param color Color base para crear el fondo
     * @param factor Factor de aclaramiento (0.0 a 1.0)
     * @return Color de fondo más suave
     */
    fun obtenerFondoSuave(color: Int, factor: Float): Int{
        // Each channel moves linearly toward 255 by the factor. For channel 100: factor 0.4 gives
        // 100 + 155 × 0.4 = 162, and factor 0.85 gives 231 (toInt truncates 231.75). The factor
        // must stay within 0 to 1 so every channel stays within 0 to 255.
        val r = (Color.red(color) + (255 - Color.red(color)) * factor).toInt()
        val g = (Color.green(color) + (255 - Color.green(color)) * factor).toInt()
        val b = (Color.blue(color) + (255 - Color.blue(color)) * factor).toInt()
        return Color.rgb(r, g, b)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A back animation still running would otherwise end on the released binding.
        binding.botonVolver.animate().cancel()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        _binding = null
    }
}
