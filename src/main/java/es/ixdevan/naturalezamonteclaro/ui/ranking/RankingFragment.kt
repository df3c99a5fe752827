package es.ixdevan.naturalezamonteclaro.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.adaptador.AdaptadorAvatares
import es.ixdevan.naturalezamonteclaro.adaptador.AdaptadorRanking
import es.ixdevan.naturalezamonteclaro.databinding.FragmentRankingBinding
import es.ixdevan.naturalezamonteclaro.modelo.Usuario
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragmento responsable de la visualización y gestión del ranking de usuarios.
 *
 * Implementa un sistema de gestión de perfiles que permite a los usuarios registrarse,
 * iniciar sesión y consultar su ubicación en la clasificación global.
 *
 * Características de la interfaz:
 * - Un podio para los 3 primeros usuarios del ranking.
 * - Un recyclerview (lista) para los puestos restantes que va desde el puesto 4 a N.
 * - Una vista dedicada al perfil del usuario activo.
 *
 * Utiliza Koin para la inyección del ViewModel y observa sus datos ligados al ciclo de vida de la vista.
 */
class RankingFragment : Fragment() {

    private var _binding: FragmentRankingBinding? = null
    /**
     * Reading this while _binding is null throws NullPointerException.
     */
    private val binding get() = _binding!!

    // ViewModel y Adaptadores
    internal val rankingViewModel: RankingViewModel by viewModel()
    /**
     * This is assigned only in configurarRecyclerView, and procesarRanking reads it on every
     * ranking emission, so it must be set before the first emission arrives.
     */
    private lateinit var rankingAdapter: AdaptadorRanking

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only when no binding is held yet; a later call returns the same root view
        // stored in _binding.
        if (_binding == null) {
            _binding = FragmentRankingBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    /**
     * Configura los componentes de la interfaz y registra los observadores reactivos.
     *
     * @param view La vista inflada del fragmento.
     * @param savedInstanceState El estado persistido de la instancia anterior.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The insets listener, the RecyclerView, the click listeners and the background animation
        // are set up when there is no saved state, or when this instance has no adapter yet (a
        // fragment recreated from saved state), while the observers are registered on every call.
        if (savedInstanceState == null || !::rankingAdapter.isInitialized) {
            // Configurar EdgeToEdge
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The root takes the system bar sizes as padding on all four sides, so its content
                // is not drawn under the status or navigation bars.
                v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
                // The insets are returned unchanged, not consumed, so child views can still read
                // them.
                insets
            }

            configurarRecyclerView()
            configurarListeners()
            AnimadorFondo.animar(
                binding.fondoAnimado.root,
                R.drawable.ic_award_placeholder,
                R.drawable.ic_crown_placeholder,
                R.drawable.ic_medal_placeholder
            )
        }

        // Delegar la configuración de los observadores a una función separada
        configurarObservadores()
    }

    /**
     * Inicializa el RecyclerView con su adaptador y LayoutManager.
     */
    private fun configurarRecyclerView() {
        rankingAdapter = AdaptadorRanking()

        binding.recyclerRankingGeneral.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rankingAdapter
        }
    }

    /**
     * Establece los escuchadores de eventos para los elementos de la interfaz.
     */
    private fun configurarListeners() {

        // Boton de volver con animacion
        binding.botonVolverMenu.setOnClickListener {
            // Desactiva el boton para evitar multiples clicks durante la animacion
            binding.botonVolverMenu.isEnabled = false

            // The button shrinks to 90% in 100 ms and grows back in another 100 ms, so navigation
            // happens about 200 ms after the tap.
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
                            // Rehabilitar el boton y navega cuando la animacion termine
                            binding.botonVolverMenu.isEnabled = true
                            // This returns to the previous destination in the back stack, unless the
                            // screen was already left by another way (system back).
                            if (isResumed) findNavController().popBackStack()
                        }
                        .start()
                }
                .start()
        }

        // Boton de registro de nuevo usuario
        binding.botonCrearPerfil.setOnClickListener {
            mostrarDialogoCrearPerfil()
        }

        // Boton de inicio de sesion de usuario existente
        binding.botonLoginPerfil.setOnClickListener {
            mostrarDialogoLoginPerfil()
        }

        // Boton de cierre de sesión
        binding.botonCerrarSesion.setOnClickListener {
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.Theme_Aplicacion_Ranking_Dialog
            )
                .setTitle(getString(R.string.ranking_dialogo_logout_titulo))
                .setMessage(getString(R.string.ranking_dialogo_logout_mensaje))
                .setNegativeButton(getString(R.string.ranking_dialogo_cancelar)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.ranking_dialogo_cerrar_sesion)) { _, _ ->
                    rankingViewModel.cerrarSesionUsuario()
                }
                .show()
        }
    }

    /**
     * Registra los observadores para el componente activo.
     */
    private fun configurarObservadores() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled below that
            // and started again on return, so both flows are collected afresh each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Ranking general
                launch {
                    rankingViewModel.ranking.collect { ranking ->
                        procesarRanking(ranking)
                    }
                }
                // Sesion del usuario activo
                launch {
                    rankingViewModel.usuarioActual.collect { usuario ->
                        actualizarVistasUsuario(usuario)
                    }
                }
                // Errores de registro e inicio de sesión: se avisan con el diálogo aún abierto
                launch {
                    rankingViewModel.mensajeError.collect { mensaje ->
                        if (mensaje != null) {
                            Toast.makeText(requireContext(), mensaje, Toast.LENGTH_LONG).show()
                            rankingViewModel.limpiarError()
                        }
                    }
                }
            }
        }
    }

    /**
     * Procesa el ranking recibido: rellena el podio y la lista con el resto de usuarios.
     */
    private fun procesarRanking(ranking: List<Usuario>) {
        // An empty ranking hides the whole podium group. Any other ranking shows it and fills the
        // first three places.
        if (ranking.isNotEmpty()) {
            // Muestra el podio si hay datos
            binding.grupoPodioTop3.visibility = View.VISIBLE
            actualizarPodio(ranking)

            // Si hay mas de 3 usuarios, muestra el resto en la lista
            if (ranking.size > 3) {
                // Positions 4 to N go to the list. For example, with 5 users this holds indices 3
                // and 4, and the first three stay on the podium. subList is a view over ranking,
                // not a copy.
                val restoUsuarios = ranking.subList(3, ranking.size)
                rankingAdapter.submitList(restoUsuarios)
            } else {
                //Sino, se limpia la lista de resto de usuarios
                rankingAdapter.submitList(null)
            }
        } else {
            // Lógica para cuando NO hay nadie en el ranking
            binding.grupoPodioTop3.visibility = View.GONE
            // Null clears the list, so no users from an earlier ranking stay on screen.
            rankingAdapter.submitList(null)
        }
    }

    /**
     * Actualiza la visibilidad de los elementos de la interfaz y datos usando el usuario recibido
     * como parámetro.
     *
     * @param usuario Objeto [Usuario] con la informacion a actualizar. Puede ser nulo.
     */
    private fun actualizarVistasUsuario(usuario: Usuario?) {

        // Manejar la visibilidad de las vistas principales
        binding.grupoCrearPerfil.visibility = if (usuario == null) View.VISIBLE else View.GONE
        // The create-profile group and the profile group are always opposite: exactly one of them
        // is visible for any usuario, null or not.
        binding.grupoPerfilUsuario.visibility = if (usuario != null) View.VISIBLE else View.GONE

        // Manejar el botón de "Cerrar sesión"
        binding.botonCerrarSesion.visibility = if (usuario != null) View.VISIBLE else View.GONE

        // Si se ha iniciado sesion, rellena los datos en esas vistas
        if (usuario != null) {
            // Datos basicos del usuario
            binding.perfilNombreUsuario.text = usuario.nombreUsuario
            binding.perfilPuntosTexto.text =
                getString(R.string.ranking_mi_perfil_puntos, usuario.puntuacionTotal)
            // An avatar index outside AVATAR_EMOJI, such as -1 or one equal to its size, falls
            // back to the first emoji instead of throwing.
            val indice =
                if (usuario.avatar in Usuario.AVATAR_EMOJI.indices) usuario.avatar else 0
            binding.perfilAvatar.text = Usuario.AVATAR_EMOJI[indice]

            // Estadísticas del usuario
            binding.perfilStatQuizzes.text = usuario.testsCompletados.toString()
            binding.perfilStatPromedio.text = getString(
                R.string.ranking_mi_perfil_stat_promedio,
                usuario.mediaPreguntas
            )
            binding.perfilStatRacha.text = usuario.mejorPuntuacion.toString()
        }
    }

    /**
     * Hace visible el podio con los usuarios que
     * tengan las tres mayores puntuaciones.
     *
     * @param ranking Una lista de tipo <strong>Usuario</strong> de todos los usuarios registrados ordenados según su puntuación o
     * vacía si no hay ningún usuario.
     */
    private fun actualizarPodio(ranking: List<Usuario>) {
        // Ocultamos todo para resetear el estado visual
        binding.tituloTop3.visibility = View.INVISIBLE
        // INVISIBLE hides a slot but keeps its layout space. Each slot is shown again only if the
        // ranking has a user for that place.
        binding.podioPrimero.visibility = View.INVISIBLE
        binding.podioSegundo.visibility = View.INVISIBLE
        binding.podioTercero.visibility = View.INVISIBLE

        // Si hay al menos un usuario, se muestra el titulo y el primer puesto
        if (ranking.isNotEmpty()) {
            configurarItemPodio(
                binding.podioPrimero,
                binding.podioPrimeroNombre,
                binding.podioPrimeroPuntos,
                binding.podioPrimeroAvatar,
                ranking[0]
            )
            binding.tituloTop3.visibility = View.VISIBLE
        }

        // Se rellena y se hace visible el segundo puesto
        if (ranking.size >= 2) {
            configurarItemPodio(
                binding.podioSegundo,
                binding.podioSegundoNombre,
                binding.podioSegundoPuntos,
                binding.podioSegundoAvatar,
                ranking[1]
            )
        }

        // Se rellena y se hace visible el tercer puesto
        if (ranking.size >= 3) {
            configurarItemPodio(
                binding.podioTercero,
                binding.podioTerceroNombre,
                binding.podioTerceroPuntos,
                binding.podioTerceroAvatar,
                ranking[2]
            )
        }
    }

    /**
     * Rellena un item del podio con la informacion del usuario.
     */
    private fun configurarItemPodio(
        vista: View,
        txtNombre: TextView,
        txtPuntos: TextView,
        txtAvatar: TextView,
        usuario: Usuario
    ) {
        // Se rellena con los datos del usuario...
        vista.visibility = View.VISIBLE
        txtNombre.text = usuario.nombreUsuario
        txtPuntos.text = getString(R.string.ranking_lista_perfil_puntos, usuario.puntuacionTotal)

        // ...se asegura que al avatar se le asigne un valor válido...
        val indice = if (usuario.avatar in Usuario.AVATAR_EMOJI.indices) usuario.avatar else 0

        // ...y se le asigna
        txtAvatar.text = Usuario.AVATAR_EMOJI[indice]
    }

    /**
     * Contiene la logica para el dialogo de creacion de perfil de usuario
     */
    private fun mostrarDialogoCrearPerfil() {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Aplicacion_Ranking_Dialog
        )
        val inflater = requireActivity().layoutInflater
        // The view is inflated without a parent because the dialog attaches it through setView.
        val vistaDialogo = inflater.inflate(R.layout.dialog_crear_perfil, null)

        // Variables para los inputs
        val inputLayoutNombre: TextInputLayout = vistaDialogo.findViewById(R.id.input_layout_nombre)
        val inputLayoutPass: TextInputLayout = vistaDialogo.findViewById(R.id.input_layout_pass)
        val inputLayoutPassConfirm: TextInputLayout =
            vistaDialogo.findViewById(R.id.input_layout_pass_confirm)
        val inputNombre: TextInputEditText = vistaDialogo.findViewById(R.id.input_nombre)
        val inputPass: TextInputEditText = vistaDialogo.findViewById(R.id.input_pass)
        val inputPassConfirm: TextInputEditText = vistaDialogo.findViewById(R.id.input_pass_confirm)

        val recyclerAvatares: RecyclerView = vistaDialogo.findViewById(R.id.recycler_avatares)
        // The grid has 5 columns. For example, 12 avatars fill three rows: 5, 5 and 2.
        recyclerAvatares.layoutManager = GridLayoutManager(context, 5) // 5 columnas

        // Dejar el seleccionado por defecto
        var avatarSeleccionado = 0

        // Inicializar el adapter de avatares
        val adapter = AdaptadorAvatares(Usuario.AVATAR_EMOJI) { idAvatar ->
            avatarSeleccionado = idAvatar
            print("Avatar seleccionado: $avatarSeleccionado")
        }

        recyclerAvatares.adapter = adapter

        // Limpiar mensajes de error si el usuario cambia la informacion en la pantalla de dialogo
        inputNombre.doOnTextChanged { _, _, _, _ -> inputLayoutNombre.error = null }
        // Editing a field clears only that field's own error, so the messages for the other fields
        // stay visible.
        inputPass.doOnTextChanged { _, _, _, _ -> inputLayoutPass.error = null }
        inputPassConfirm.doOnTextChanged { _, _, _, _ -> inputLayoutPassConfirm.error = null }

        builder.setView(vistaDialogo)
            .setTitle(getString(R.string.ranking_crear_perfil_titulo))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ranking_crear_perfil_opcion_crear), null)
            .setNegativeButton(getString(R.string.ranking_crear_perfil_opcion_cancelar)) { dialogo, _ ->
                dialogo.cancel()
            }

        val dialogo = builder.create()
        dialogo.show()

        // Boton de registro en el dialogo de creacion de perfil
        val botonRegistro = dialogo.getButton(AlertDialog.BUTTON_POSITIVE)
        // This must come after dialogo.show(), because getButton returns null before the dialog is
        // shown. Each valid tap starts a new coroutine.
        botonRegistro.setOnClickListener {
            val nombre = inputNombre.text.toString()
            val pass = inputPass.text.toString()
            val passConfirm = inputPassConfirm.text.toString()

            // Validaciones de registro
            if (nombre.isBlank()) {
                inputLayoutNombre.error = "Este campo no puede estar vacio"

            } else if (pass.isBlank()) {
                inputLayoutPass.error = "Este campo no puede estar vacio"

            } else if (passConfirm.isBlank()) {
                inputLayoutPassConfirm.error = "Este campo no puede estar vacio"

            } else if (pass != passConfirm) {
                inputLayoutPassConfirm.error = "La contraseña no coincide"

            } else if (inputLayoutNombre.error == null &&
                inputLayoutPass.error == null &&
                inputLayoutPassConfirm.error == null
            ) {
                // Registro correcto
                viewLifecycleOwner.lifecycleScope.launch {
                    // The dialog closes only when crearUsuario succeeds. On false it stays open
                    // so the user can correct the data and try again.
                    val creado = rankingViewModel.crearUsuario(
                        nombre,
                        pass,
                        passConfirm,
                        avatarSeleccionado
                    )
                    if (creado) {
                        dialogo.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Contiene la logica para el dialogo de inicio de sesion de usuario existente
     */
    private fun mostrarDialogoLoginPerfil() {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.Theme_Aplicacion_Ranking_Dialog
        )
        val inflater = requireActivity().layoutInflater
        val vistaDialogo = inflater.inflate(R.layout.dialog_iniciar_sesion_perfil, null)

        // Variables para los inputs
        val inputLayoutNombre: TextInputLayout = vistaDialogo.findViewById(R.id.input_layout_nombre)
        val inputLayoutPass: TextInputLayout = vistaDialogo.findViewById(R.id.input_layout_pass)
        val inputNombre: TextInputEditText = vistaDialogo.findViewById(R.id.input_nombre)
        val inputPass: TextInputEditText = vistaDialogo.findViewById(R.id.input_pass)

        // Limpiar mensajes de error si el usuario cambia la informacion en la pantalla de dialogo
        inputNombre.doOnTextChanged { _, _, _, _ -> inputLayoutNombre.error = null }
        inputPass.doOnTextChanged { _, _, _, _ -> inputLayoutPass.error = null }

        builder.setView(vistaDialogo)
            .setTitle(getString(R.string.ranking_login_perfil_titulo))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ranking_login_perfil_opcion_iniciar_sesion), null)
            .setNegativeButton(getString(R.string.ranking_login_perfil_opcion_cancelar)) { dialogo, _ ->
                dialogo.cancel()
            }

        val dialogo = builder.create()
        dialogo.show()

        // Boton de inicio de sesion en el dialogo de login
        val botonIniciarSesion = dialogo.getButton(AlertDialog.BUTTON_POSITIVE)

        botonIniciarSesion.setOnClickListener {
            // The name is trimmed before it is checked and sent, but the password is used exactly
            // as typed.
            val nombre = inputNombre.text.toString().trim()
            val pass = inputPass.text.toString()

            when {
                nombre.isBlank() -> {
                    inputLayoutNombre.error = "Este campo no puede estar vacio"
                }

                pass.isBlank() -> {
                    inputLayoutPass.error = "Este campo no puede estar vacio"
                }
                else -> {
                    // Realizar el inicio de sesion
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The extension closes the dialog on success; a failed login keeps it
                        // open for another attempt.
                        iniciarSesionPerfil(nombre, pass, dialogo)
                    }
                }
            }
        }
    }
}
