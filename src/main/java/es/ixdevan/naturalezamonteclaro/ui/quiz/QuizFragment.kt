package es.ixdevan.naturalezamonteclaro.ui.quiz

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton

import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.FragmentQuizBinding
import es.ixdevan.naturalezamonteclaro.modelo.DificultadPregunta
import es.ixdevan.naturalezamonteclaro.modelo.EstadoJuego
import es.ixdevan.naturalezamonteclaro.modelo.EstadoQuizUi
import es.ixdevan.naturalezamonteclaro.modelo.PreguntaQuiz
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo

import java.io.File

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragmento que presenta la interfaz del quiz sobre la naturaleza.
 * 
 * Características principales:
 * - Muestra preguntas de opción múltiple con imágenes opcionales
 * - Maneja diferentes estados del juego (inicio, jugando, resultados)
 * - Muestra retroalimentación inmediata después de cada respuesta
 * - Implementa una barra de progreso que indica el avance en el quiz
 * - Muestra la puntuación actual durante el juego
 * - Ofrece datos curiosos
 * - Proporciona una pantalla de resultados detallada al finalizar
 * 
 * Estados del quiz:
 * - Requiere login: Se muestra cuando no hay usuario con sesión iniciada
 * - Inicio: Presentación y botón para comenzar
 * - Jugando: Muestra pregunta actual, opciones, puntuación y progreso
 * - Resultados: Muestra puntuación final, estadísticas y feedback
 * 
 * @property _binding View binding generado para el layout del fragmento
 * @property quizViewModel ViewModel que administra el estado y lógica del quiz
 * 
 * @see QuizViewModel Para la lógica de negocio y manejo de estados
 * @see EstadoQuizUi Para la estructura del estado de la interfaz
 */
class QuizFragment : Fragment() {
    
    private var _binding: FragmentQuizBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Accessing it outside that window throws.
     */
    private val binding get() = _binding!!
    
    // Inyección del ViewModel usando Koin
    private val quizViewModel: QuizViewModel by viewModel()
    
    /**
     * Método llamado cuando el Sistema Operativo crea la vista del fragmento
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentQuizBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    /**
     * Método llamado cuando la vista ya está creada, lugar donde se inicializan observadores y listeners
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar insets so content is not drawn under the status or
            // navigation bars. The insets are returned unconsumed so child views still get them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        
        configurarObservadores()
        configurarListeners()

        AnimadorFondo.animar(
            binding.fondoAnimado.root,
            R.drawable.ic_bulb,
            R.drawable.ic_book_open_placeholder,
            R.drawable.ic_brain_placeholder
        )
        // Called each time the view is created, including when returning to this fragment from the
        // back stack.
        quizViewModel.obtenerPreguntas()
    }
    
    /**
    * Configura los observadores para el estado de la UI y la sesión del usuario.
    * Los observadores usan `repeatOnLifecycle(STARTED)` para recolectar desde StateFlow.
    * Esto asegura que la UI se actualiza de forma segura mientras el fragmento no está pausado.
    */
    private fun configurarObservadores() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again on
            // return, so the login or start state can be set again after coming back to this
            // screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own child coroutine because collect on a StateFlow
                // never returns, so two collect calls in one coroutine would leave the second one
                // unreached.
                launch {
                    quizViewModel.usuarioActual.collect { usuario ->
                        if (usuario == null) {
                            quizViewModel.establecerEstadoRequiereLogin()
                        } else {
                            quizViewModel.establecerEstadoInicio()
                        }
                    }
                }

                launch {
                    quizViewModel.estadoUi.collect { estado ->
                        actualizarUiSegunEstado(estado)
                    }
                }
            }
        }
    }
    
    /**
     * Maneja los diferentes estados de la UI según avanza el quiz
     */
    private fun actualizarUiSegunEstado(estado: EstadoQuizUi) {
        // Visibility is set first so exactly one state group is shown, even when the branch below
        // draws nothing.
        actualizarVisibilidadGrupos(estado.estadoJuego)

        when (estado.estadoJuego) {
            EstadoJuego.REQUIERE_LOGIN,
            EstadoJuego.INICIO -> {
                binding.root.setBackgroundResource(R.drawable.quiz_background)
            }

            // No background is set here, so the one from the previous state stays.
            EstadoJuego.JUGANDO -> {
                // If JUGANDO arrives without a current question, nothing here is redrawn and the
                // previous content stays visible.
                estado.preguntaActual?.let { pregunta ->
                    actualizarUiPregunta(pregunta, estado)
                }
            }

            EstadoJuego.RESULTADOS -> {
                actualizarUiResultados(estado)
                binding.root.setBackgroundResource(R.drawable.quiz_results_background)
            }
        }
    }

    private fun actualizarVisibilidadGrupos(estadoJuego: EstadoJuego) {
        binding.grupoRequiereLogin.visibility =
            if (estadoJuego == EstadoJuego.REQUIERE_LOGIN)
                View.VISIBLE
            else View.GONE
        binding.grupoInicioQuiz.visibility =
            if (estadoJuego == EstadoJuego.INICIO)
                View.VISIBLE
            else View.GONE
        binding.grupoJugandoQuiz.visibility =
            if (estadoJuego == EstadoJuego.JUGANDO)
                View.VISIBLE
            else View.GONE
        binding.grupoResultadosQuiz.visibility =
            if (estadoJuego == EstadoJuego.RESULTADOS)
                View.VISIBLE
            else View.GONE
        // The back-to-menu button is visible in every state.
        binding.botonVolverMenu.visibility = View.VISIBLE
    }

    /**
     * Configura los eventos de los botones y otros elementos interactivos
     */
    private fun configurarListeners() {
        // Botón para volver al menú principal
        binding.botonVolverMenu.setOnClickListener {
            // Disabled during the two 100 ms steps of the animation so repeated taps cannot pop
            // the back stack more than once.
            binding.botonVolverMenu.isEnabled = false

            binding.botonVolverMenu.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(100)
                .withEndAction {
                    binding.botonVolverMenu.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(100)
                        .withEndAction {
                            binding.botonVolverMenu.isEnabled = true
                            // Navigation runs only after the shrink and restore animations finish,
                            // about 200 ms after the tap, and only if the screen was not already
                            // left by another way (system back).
                            if (isResumed) findNavController().popBackStack()
                        }
                        .start()
                }
                .start()
        }
        
        // Botón para comenzar el quiz desde la pantalla de inicio
        binding.botonComenzarQuiz.setOnClickListener {
            val listaPreguntas = quizViewModel.preguntas.value
            // While the questions have not loaded the list is empty and the tap does nothing.
            if (listaPreguntas.isNotEmpty()) {
                quizViewModel.iniciarQuiz(listaPreguntas, 10)  // Quiz de 10 preguntas
            }
        }
        
        // Botón principal durante el quiz (responder o continuar)
        binding.botonAccionQuiz.setOnClickListener {
            // Reads the current state at click time instead of a value captured when the UI was
            // drawn.
            val estado = quizViewModel.estadoUi.value

            if (estado.mostrarResultadoPregunta) {
                // Si estamos al final, actualiza las estadísticas antes de avanzar
                if (estado.esUltimaPregunta) {
                    // estado is the snapshot read at click time, so the statistics get the last
                    // question's values before siguientePregunta changes the state.
                    quizViewModel.actualizarEstadisticasQuiz(estado)
                }
                // Vamos a la siguiente pregunta
                quizViewModel.siguientePregunta()
            } else {
                // Comprobar la respuesta seleccionada
                quizViewModel.comprobarRespuesta()
            }
        }
        
        // Botón para repetir el quiz desde la pantalla de resultados
        binding.botonNuevoQuiz.setOnClickListener {
            quizViewModel.reiniciarQuiz()
        }
        
        // Botón para volver al menú desde la pantalla de resultados
        binding.botonVolverInicioResultados.setOnClickListener {
            findNavController().popBackStack()
        }
    }
    
    /**
     * Actualiza la interfaz para mostrar una pregunta del quiz
     */
    private fun actualizarUiPregunta(pregunta: PreguntaQuiz, estado: EstadoQuizUi) {
        // Actualiza los datos de la barra de estado (puntuación, pregunta actual...)
        binding.textoPuntuacion.text = resources.getQuantityString(
            R.plurals.numero_de_puntos,
            estado.puntuacion,
            estado.puntuacion
        )
        // The index is zero-based, so the first of 10 questions shows as 1 of 10.
        binding.chipProgresoPregunta.text = getString(
            R.string.quiz_progreso_preguntas,
            estado.indicePreguntaActual + 1,
            estado.preguntas.size
        )
        
        // Actualiza la barra de progreso
        binding.indicadorProgreso.progress = estado.progreso
        
        // Actualiza el texto de la pregunta
        binding.textoPregunta.text = pregunta.pregunta
        
        // Muestra la imagen de la pregunta si tiene una imagen asociada
        if (pregunta.imagenURL.isNotEmpty()) {
            binding.imagenPregunta.visibility = View.VISIBLE

            // Only the presence of imagenURL is checked; the image itself is read from a local
            // file named after the question id under filesDir.
            val archivoImagen = File(requireContext().filesDir, "imagenes_especies/${pregunta.id}_quiz")

            Glide.with(this)
                .load(archivoImagen)
                .centerCrop()
                .placeholder(R.drawable.ic_leaf_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.imagenPregunta)
        } else {
            binding.imagenPregunta.visibility = View.GONE
        }
        
        // Actualiza la información sobre la dificultad de la pregunta
        binding.chipDificultad.text = DificultadPregunta.obtenerPorId(pregunta.dificultadId).descripcion
        binding.chipDificultad.setChipBackgroundColorResource(
            DificultadPregunta.obtenerPorId(pregunta.dificultadId).colorBg
        )
        
        // Bloquea la interacción con el chip de dificultad
        binding.chipDificultad.setOnCheckedChangeListener { buttonView, isChecked ->
            buttonView.isChecked = true
        }
        
        pintarOpcionesRespuesta(pregunta, estado)
        actualizarUiFeedback(pregunta, estado)
        
        // Actualiza el texto del botón principal según si es la última pregunta
        if (estado.mostrarResultadoPregunta) {
            binding.botonAccionQuiz.text = getString(
                if (estado.esUltimaPregunta)
                    R.string.quiz_ver_resultados
                else
                    R.string.quiz_siguiente_pregunta
            )
            binding.botonAccionQuiz.setIconResource(R.drawable.ic_arrow_right_placeholder)
        } else {
            binding.botonAccionQuiz.text = getString(R.string.quiz_comprobar_respuesta)
            binding.botonAccionQuiz.icon = null
            // Comprobar is only usable once an option is selected. While the result is shown this
            // line is skipped and the enabled state stays as it was.
            binding.botonAccionQuiz.isEnabled = estado.respuestaSeleccionada != null
        }
    }
    
    /**
     * Genera y muestra las opciones de respuesta como botones interactivos.
     */
    private fun pintarOpcionesRespuesta(pregunta: PreguntaQuiz, estado: EstadoQuizUi) {
        val grupoOpciones = binding.grupoOpcionesRespuesta
        // Every state emission rebuilds the option buttons, so the old ones are removed first to
        // avoid duplicates piling up.
        grupoOpciones.removeAllViews()
        
        // Colores para cada estado de la opción (normal, seleccionada, correcta, incorrecta)
        val colorNormal = ContextCompat.getColorStateList(requireContext(), R.color.quiz_boton_opcion_normal)
        val colorSeleccionado = ContextCompat.getColorStateList(requireContext(), R.color.quiz_boton_opcion_seleccionado)
        val colorCorrecto = ContextCompat.getColorStateList(requireContext(), R.color.quiz_boton_opcion_correcto)
        val colorIncorrecto = ContextCompat.getColorStateList(requireContext(), R.color.quiz_boton_opcion_incorrecto)
        
        // Crea un botón por cada opción de respuesta
        pregunta.opciones.forEachIndexed { indice, opcionTexto ->
            val botonOpcion = MaterialButton(
                requireContext(),
                null,
                com.google.android.material.R.attr.materialButtonOutlinedStyle
            ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.espacio_opcion_quiz)
                }
                text = opcionTexto
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                isCheckable = true
                iconGravity = MaterialButton.ICON_GRAVITY_END
                iconSize = resources.getDimensionPixelSize(R.dimen.icono_opcion_quiz)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.padding_opcion_quiz),
                    resources.getDimensionPixelSize(R.dimen.padding_opcion_quiz),
                    resources.getDimensionPixelSize(R.dimen.padding_opcion_quiz),
                    resources.getDimensionPixelSize(R.dimen.padding_opcion_quiz)
                )
                setOnClickListener {
                    // Each button captures its own index, which is the position in
                    // pregunta.opciones.
                    quizViewModel.seleccionarRespuesta(indice)
                    // Marks the button checked at once, before the next state emission rebuilds
                    // the list with the selection applied.
                    isChecked = true
                }
                
                // Determina el estado visual del botón de opción
                val estaSeleccionado = estado.respuestaSeleccionada == indice
                val esCorrecta = indice == pregunta.indiceOpcionCorrecta
                
                // Configura el botón según su estado (correcto, incorrecto, seleccionado...)
                when {
                    // Order matters: the correct option is checked first, so a correct selection
                    // shows the check icon and only a wrong selection reaches the X branch.
                    estado.mostrarResultadoPregunta && esCorrecta -> {
                        strokeColor = colorCorrecto
                        setIconResource(R.drawable.ic_check_placeholder)
                        iconTint = colorCorrecto
                        isEnabled = false
                    }
                    estado.mostrarResultadoPregunta && estaSeleccionado -> {
                        strokeColor = colorIncorrecto
                        setIconResource(R.drawable.ic_x_placeholder)
                        iconTint = colorIncorrecto
                        isEnabled = false
                    }
                    !estado.mostrarResultadoPregunta && estaSeleccionado -> {
                        strokeColor = colorSeleccionado
                        icon = null
                        isEnabled = true
                        isChecked = true
                    }
                    else -> {
                        strokeColor = colorNormal
                        icon = null
                        // Once the result is shown, this branch also disables the unselected
                        // options, so no option stays clickable after answering.
                        isEnabled = !estado.mostrarResultadoPregunta
                        isChecked = false
                    }
                }
            }
            grupoOpciones.addView(botonOpcion)
        }
    }
    
    /**
     * Muestra el mensaje de respuesta correcta o incorrecta con el recuadro de feedback.
     * Aparece después de que el usuario responde a la pregunta.
     */
    private fun actualizarUiFeedback(pregunta: PreguntaQuiz, estado: EstadoQuizUi) {
        if (estado.mostrarResultadoPregunta) {
            binding.cardFeedbackRespuesta.visibility = View.VISIBLE
            
            // Correctness comes from the state and is not worked out again from the selected
            // index.
            val esCorrecta = estado.esRespuestaCorrecta
            
            // Ajusta colores, iconos y texto según si es correcta o incorrecta
            if (esCorrecta) {
                // Configuración para respuesta correcta
                binding.cardFeedbackRespuesta.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.quiz_feedback_bg_correcto)
                )
                binding.iconoFeedback.setImageResource(R.drawable.ic_check_placeholder)
                binding.iconoFeedback.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.quiz_feedback_icon_correcto)
                )
                binding.textoFeedbackTitulo.text = getString(R.string.quiz_feedback_titulo_correcto)
                binding.textoFeedbackTitulo.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.quiz_feedback_titulo_correcto)
                )
                binding.textoFeedbackPuntos.visibility = View.VISIBLE
                // The difficulty's point value is both the plural quantity and the number shown.
                binding.textoFeedbackPuntos.text = resources.getQuantityString(
                    R.plurals.respuesta_correcta_numero_de_puntos,
                    DificultadPregunta.obtenerPorId(pregunta.dificultadId).puntos,
                    DificultadPregunta.obtenerPorId(pregunta.dificultadId).puntos
                )
            } else {
                // Configuración para respuesta incorrecta
                binding.cardFeedbackRespuesta.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.quiz_feedback_bg_incorrecto)
                )
                binding.iconoFeedback.setImageResource(R.drawable.ic_x_placeholder)
                binding.iconoFeedback.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.quiz_feedback_icon_incorrecto)
                )
                binding.textoFeedbackTitulo.text = getString(R.string.quiz_feedback_titulo_incorrecto)
                binding.textoFeedbackTitulo.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.quiz_feedback_titulo_incorrecto)
                )
                binding.textoFeedbackPuntos.visibility = View.GONE
            }
            
            // Muestra el dato curioso relacionado con la pregunta
            val datoCurioso = pregunta.datoCurioso
            binding.textoDatoCurioso.text = datoCurioso
            // An empty fun fact hides the view instead of leaving a blank line.
            binding.textoDatoCurioso.visibility = if (datoCurioso.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            binding.cardFeedbackRespuesta.visibility = View.GONE
        }
    }
    
    /**
     * Muestra la pantalla de resultados finales cuando termina el quiz.
     * Presenta el puntaje obtenido, estadísticas y mensajes motivacionales.
     */
    private fun actualizarUiResultados(estado: EstadoQuizUi) {
        val totalPreguntas = estado.preguntas.size
        val correctas = estado.respuestasCorrectas
        // Integer division truncates: 7 correct of 9 gives 700 / 9 = 77. With no questions the
        // result is 0, so there is no division by zero.
        val porcentaje = if (totalPreguntas > 0) (correctas * 100 / totalPreguntas) else 0
        
        binding.textoResultadoPuntuacion.text = resources.getQuantityString(
            R.plurals.numero_de_puntos,
            estado.puntuacion,
            estado.puntuacion
        )
        
        binding.textoResultadoCorrectas.text = getString(
            R.string.quiz_resultado_respuestas_correctas,
            correctas, totalPreguntas
        )
        
        binding.textoResultadoPorcentaje.text = getString(
            R.string.quiz_resultado_porcentaje, porcentaje
        )
        
        // Determina emoji y mensaje motivacional según el porcentaje obtenido
        val (emoji, feedback) = when {
            porcentaje >= 90 -> "🏆" to getString(R.string.quiz_muy_alto_porcentaje)
            porcentaje >= 70 -> "⭐" to getString(R.string.quiz_alto_porcentaje)
            porcentaje >= 50 -> "👍" to getString(R.string.quiz_normal_porcentaje)
            else -> "🎯" to getString(R.string.quiz_poco_porcentaje)
        }
        
        binding.textoEmojiResultado.text = emoji
        binding.textoFeedbackResultado.text = feedback
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // A back-to-menu animation still running would otherwise end on the released binding.
        binding.botonVolverMenu.animate().cancel()
        // The fragment can outlive its view, so the binding is released to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
