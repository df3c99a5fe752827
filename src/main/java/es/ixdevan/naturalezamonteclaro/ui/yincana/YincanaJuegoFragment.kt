package es.ixdevan.naturalezamonteclaro.ui.yincana

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.button.MaterialButton

import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.FragmentYincanaJuegoBinding
import es.ixdevan.naturalezamonteclaro.modelo.EspeciePunto
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class YincanaJuegoFragment : Fragment() {

    private var _binding: FragmentYincanaJuegoBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; using it outside that window throws.
     */
    private val binding get() = _binding!!
    private val args: YincanaJuegoFragmentArgs by navArgs()
    private val yincanaJuegoViewModel: YincanaJuegoViewModel by viewModel()

    /**
     * Stays empty until a game is emitted, so opening the hangman dialog earlier shows no slots.
     */
    private var solucionFinal: String = ""
    private var totalPuntos: Int = 0
    private var puntosEncontrados: Int = 0

    // Gestión de Ahorcado
    private val letrasDescubiertas = mutableListOf<String>()
    private var errores: Int = 0
    private val MAX_ERRORES = 5

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentYincanaJuegoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Add window insets to avoid overlapping with the notch and the bottom nav bar:
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // 2. Load the Yincana game and set up listeners and observers.
        val idPartida = args.partidaId
        yincanaJuegoViewModel.cargarPartida(idPartida)
        configurarListeners()
        configurarObservadores()
    }

    private fun configurarListeners() {
        // Open Hangman dialog
        binding.botonPalabra.setOnClickListener {
            mostrarDialogoAhorcado()
        }

        // Animated closing of instructions with a fade-out effect
        binding.viewClickDismiss.setOnClickListener {
            ocultarInstrucciones()
        }
        binding.botonVolverMenu.setOnClickListener {
            // 1. Lock the button immediately to avoid double clicks:
            binding.botonVolverMenu.isEnabled = false

            // 2. Apply 'Press' tactile animation:
            binding.botonVolverMenu.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction {
                    // After shrinking a little, return to its original size:
                    binding.botonVolverMenu.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(100)
                        .withEndAction {
                            // Re-activate the button
                            binding.botonVolverMenu.isEnabled = true

                            // 3. Finally navigate to Menu:
                            findNavController().navigate(R.id.action_yincanaJuegoFragment_to_mainMenuFragment)
                        }.start()
                }.start()
        }
    }

    private fun configurarObservadores() {
        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is never used after it becomes null.
        viewLifecycleOwner.lifecycleScope.launch {
            // Observe the in-course game state variable
            yincanaJuegoViewModel.partidaActual.collect { partida ->
                partida?.let{ setupPuntosMapa(it) }
            }
        }
    }

    private fun ocultarInstrucciones() {
        // Fade out the background and panel
        binding.viewClickDismiss.animate().alpha(0f).setDuration(300)
            .withEndAction { binding.viewClickDismiss.visibility = View.GONE }

        binding.containerInstrucciones.animate().alpha(0f).translationY(50f).setDuration(300)
            .withEndAction { binding.containerInstrucciones.visibility = View.GONE }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not retained.
        _binding = null
    }

    private fun setupPuntosMapa(partida: PartidaGincana) {
        // 1. Update the global game parameters:
        solucionFinal = partida.solucion
        val listaPuntos = partida.listaPuntos
        totalPuntos = listaPuntos.size
        // The counters and found letters restart whenever a new game is emitted, so totalPuntos
        // always matches the list just received.
        puntosEncontrados = 0
        letrasDescubiertas.clear()
        errores = 0
        // A. Reference the View map for dynamic points:
        val container = binding.contenedorMapa
        // B. Create markers for each point
        for (punto in listaPuntos) {
            val viewPunto = View(requireContext()).apply {
                id = View.generateViewId() // Generate a unique ID
                setBackgroundResource(R.drawable.shape_circulo_rojo_marcador)
                // Size in pixels (24dp)
                val size = (24 * resources.displayMetrics.density).toInt()
                // Configure layout parameters (Constraints)
                val params = ConstraintLayout.LayoutParams(size, size).apply {
                    startToStart = binding.imagenMapaJuego.id
                    endToEnd = binding.imagenMapaJuego.id
                    topToTop = binding.imagenMapaJuego.id
                    bottomToBottom = binding.imagenMapaJuego.id
                    // Use relative bias according to the point coordinates (0.0 to 1.0)
                    horizontalBias = punto.coordenadaX
                    verticalBias = punto.coordenadaY
                }
                layoutParams = params

                // C. Assign click event for this specific marker:
                setOnClickListener {
                    // Passes this marker so a correct answer can hide it.
                    mostrarDialogoPregunta(punto, this)
                }
            }

            // D. Add the marker to the map container:
            container.addView(viewPunto)
        }
    }

    private fun mostrarDialogoAhorcado() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_ahorcado)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog takes 90% of the screen width; on a 1080 px screen that is 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Reference each element of the Hangman dialog
        val btnCerrar = dialog.findViewById<ImageButton>(R.id.btn_cerrar_ahorcado)
        val tvGuiones = dialog.findViewById<TextView>(R.id.tv_guiones_palabra)
        val imgAhorcado = dialog.findViewById<ImageView>(R.id.img_estado_ahorcado)

        // 1. Hidden word management (hyphens and found letters):
        val textoBuilder = StringBuilder()
        val solucionMayus = solucionFinal.uppercase()

        // Every occurrence of a discovered letter is revealed. For example, with solution "SOL"
        // and only "O" found, this builds "_ O _ " before trimming.
        for (caracter in solucionMayus) {
            val letraString = caracter.toString()
            if (letrasDescubiertas.contains(letraString)) {
                textoBuilder.append("$caracter ") // Found letter
            } else {
                textoBuilder.append("_ ")         // Is missing letter
            }
        }
        // Trimming drops the trailing space appended after the last slot.
        tvGuiones.text = textoBuilder.toString().trim()

        // 2. Dynamic update based on errors
        // Limit the error to the maximum 'MAX_ERRORES' (5)
        val erroresVisuales = if (errores <= MAX_ERRORES) errores else MAX_ERRORES

        // Generate the resource name according to 'ahorcado0', 'ahorcado1', etc
        val nombreDrawable = "ahorcado$erroresVisuales"
        // Get the drawable resource identifier
        val resourceId = resources.getIdentifier(
            nombreDrawable,
            "drawable",
            requireContext().packageName
        )
        // getIdentifier returns 0 when no drawable has that name, so ahorcado0 is shown instead.
        if (resourceId != 0) {
            imgAhorcado.setImageResource(resourceId)
        } else {
            // Fallback in case of error in image names
            imgAhorcado.setImageResource(R.drawable.ahorcado0)
        }

        btnCerrar.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun mostrarDialogoPregunta(punto: EspeciePunto, viewMarcador: View) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_pregunta_yincana)

        // Interface customization
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // References to the dialog interface elements
        val btnCerrarX = dialog.findViewById<ImageButton>(R.id.btn_cerrar_x)
        val btnPedirPista = dialog.findViewById<MaterialButton>(R.id.btn_pedir_pista)
        val tvTextoPista = dialog.findViewById<TextView>(R.id.tv_texto_pista)
        val inputRespuesta = dialog.findViewById<EditText>(R.id.input_respuesta)
        val btnComprobar = dialog.findViewById<MaterialButton>(R.id.btn_comprobar_unico)
        val tvError = dialog.findViewById<TextView>(R.id.tv_feedback_error)

        // Initial state of the elements
        tvTextoPista.text = punto.pista
        tvTextoPista.visibility = View.GONE
        btnPedirPista.visibility = View.VISIBLE
        tvError.visibility = View.GONE

        // 2. Listener for text changes (Live feedback)
        inputRespuesta.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // If writing implies that the error reminder disappears and restores the neutral border
                if(tvError.visibility == View.VISIBLE){
                    tvError.visibility = View.GONE
                    inputRespuesta.setBackgroundResource(R.drawable.shape_input_respuesta)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Close dialog events and get clue
        btnCerrarX.setOnClickListener { dialog.dismiss() }
        btnPedirPista.setOnClickListener {
            // The hint button disappears once pressed, so the hint is revealed only once per
            // dialog.
            btnPedirPista.animate().alpha(0f).setDuration(200).withEndAction {
                btnPedirPista.visibility = View.GONE
                tvTextoPista.alpha = 0f
                tvTextoPista.visibility = View.VISIBLE
                tvTextoPista.animate().alpha(1f).setDuration(300).start()
            }.start()
        }

        btnComprobar.setOnClickListener {
            val respuestaUsuario = inputRespuesta.text.toString().trim()

            // The correct answer is the point's id as text, compared after trimming and ignoring
            // case, so " 7 " matches an id of 7.
            if (respuestaUsuario.equals(punto.id.toString(), ignoreCase = true)) {
                // CASE: SUCCESS:
                dialog.dismiss()
                val letraMayus = punto.letra.uppercase()
                // Letters are stored uppercased because the hangman dialog compares them against
                // the uppercased solution one character at a time; a letra longer than one
                // character never matches any slot.
                letrasDescubiertas.add(letraMayus)
                viewMarcador.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(500).withEndAction {
                    viewMarcador.visibility = View.GONE

                    // Increment points found
                    puntosEncontrados++
                    // 3. Check if the user has reached the victory!!!
                    if (puntosEncontrados >= totalPuntos) {
                        mostrarDialogoVictoria()
                    }
                }.start()
            } else {
                // Incorrect answer
                errores++

                if(errores >= MAX_ERRORES) {
                    dialog.dismiss()
                    // Call the defeat modal
                    mostrarDialogoDerrota()
                } else{
                    tvError.text = "¡Incorrecto! Cuidado, el ahorcado avanza..."
                    tvError.visibility = View.VISIBLE
                    inputRespuesta.setBackgroundResource(R.drawable.shape_input_respuesta_error)
                    inputRespuesta.animate()
                        .translationX(15f).setDuration(50).withEndAction {
                            inputRespuesta.animate().translationX(-15f).setDuration(50).withEndAction {
                                inputRespuesta.animate().translationX(0f).setDuration(50).start()
                            }.start()
                        }.start()
                }
            }
        }

        dialog.show()
    }

    private fun mostrarDialogoDerrota() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_derrota_yincana)
        // With back-press cancelling off, the player has to choose one of the two buttons.
        dialog.setCancelable(false) // No se cierra tocando fuera

        // Transparent background and adjust size (90%)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // References to the dialog interface elements
        val btnVolver = dialog.findViewById<MaterialButton>(R.id.btn_volver_menu_derrota)
        val btnOportunidad = dialog.findViewById<MaterialButton>(R.id.btn_oportunidad_extra)

        // Option 1: Return to Menu
        btnVolver.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.action_yincanaJuegoFragment_to_mainMenuFragment)
        }

        // Option 2: Last Chance
        btnOportunidad.setOnClickListener {
            // Reset the error counter to One chance before losing
            errores = MAX_ERRORES - 1
            dialog.dismiss()
            Toast.makeText(requireContext(), "¡Última oportunidad! Ten cuidado.", Toast.LENGTH_LONG).show()
        }

        dialog.show()
    }

    private fun mostrarDialogoVictoria() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_victoria_yincana)
        dialog.setCancelable(false) // El usuario no puede cerrarlo sin pulsar el botón
        // Both settings together mean only the finish button can close this dialog.
        dialog.setCanceledOnTouchOutside(false) // El usuario no puede cerrarlo tocando fuera

        // Personalización de la ventana
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Referencias a los componentes del diálogo
        val tvSolucion = dialog.findViewById<TextView>(R.id.tv_solucion_final)
        val btnFinalizar = dialog.findViewById<MaterialButton>(R.id.btn_finalizar_yincana)

        // Asignar la palabra secreta que el usuario ha conseguido desbloquear
        tvSolucion.text = solucionFinal

        btnFinalizar.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.action_yincanaJuegoFragment_to_mainMenuFragment)
        }

        dialog.show()
    }
}
