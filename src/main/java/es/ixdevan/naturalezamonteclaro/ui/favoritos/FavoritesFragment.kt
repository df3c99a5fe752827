package es.ixdevan.naturalezamonteclaro.ui.favoritos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.adaptador.AdaptadorEspecies
import es.ixdevan.naturalezamonteclaro.databinding.FragmentFavoritesBinding
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [FavoritesFragment] es el destino que muestra la lista de especies marcadas como favoritas por el usuario.
 *
 * Sus responsabilidades principales son:
 * - Configurar el [RecyclerView] con el [AdaptadorEspecies] para mostrar las especies.
 * - Observar el flujo de [FavoritesViewModel.favoritos] para reaccionar a sus cambios.
 * - Gestionar la interfaz de estado vacío (cuando no hay favoritos) y la interfaz de lista llena.
 * - Manejar las interacciones de navegación hacia el detalle de especie o hacia la búsqueda.
 */
class FavoritesFragment : Fragment() {

    private var _binding: FragmentFavoritesBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding. Nothing in this
     * class sets it back to null.
     */
    private val binding get() = _binding!!

    internal val favoritesViewModel: FavoritesViewModel by viewModel()

    internal lateinit var adaptadorEspecies: AdaptadorEspecies

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Evitamos re-inflar el layout si ya lo tenemos en memoria
        if (_binding == null) {
            // The binding lives as long as the fragment instance, so a recreated view reuses the
            // same views and the setup already applied to them.
            _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Aplicamos los márgenes de las barras del sistema solo la primera vez que se crea (o si
        // esta instancia aún no tiene adaptador, al recrearse desde un estado guardado)
        if (savedInstanceState == null || !::adaptadorEspecies.isInitialized) {
            // Each inset dispatch overwrites the root's padding, including any padding set in the
            // layout.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val barras = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // For example, a 24 px status bar and a 48 px navigation bar give padding (0, 24,
                // 0, 48).
                v.setPadding(barras.left, barras.top, barras.right, barras.bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }

            // This must run before configurarObservadores, because the collector reads the
            // lateinit adaptadorEspecies.
            configurarRecyclerView()
            configurarListeners()

            // Fondo animado con los iconos de corazón
            AnimadorFondo.animar(
                binding.fondoAnimado.root,
                R.drawable.ic_heart_placeholder,
                R.drawable.ic_heart_filled_placeholder,
            )
        }

        // Los observadores van fuera para que se configuren de nuevo tras cada recreación de la vista
        configurarObservadores()
    }

    private fun configurarRecyclerView() {
        adaptadorEspecies = AdaptadorEspecies(
            { especie ->
                val direcciones = FavoritesFragmentDirections.actionFavoritesFragmentToDetailsFragment(especie.id)
                findNavController().navigate(direcciones)
            },
            { especie ->
                // Al quitar de favoritos, la lista se actualiza sola por el Flow observado
                favoritesViewModel.toggleFavorito(especie)
            },
        )

        binding.recyclerFavoritos.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = adaptadorEspecies
        }
    }

    private fun configurarListeners() {
        // Animación de pulsación antes de volver atrás; el botón se desactiva mientras dura
        binding.botonVolverMenu.setOnClickListener {
            // Disabling the button during the 200 ms press animation stops a second tap from
            // starting another pop.
            binding.botonVolverMenu.isEnabled = false
            binding.botonVolverMenu.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                binding.botonVolverMenu.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction {
                    binding.botonVolverMenu.isEnabled = true
                    // Si ya se salió de la pantalla de otro modo (atrás del sistema), no se vuelve a salir
                    if (isResumed) findNavController().popBackStack()
                }.start()
            }.start()
        }

        // Si el usuario no tiene nada, le ofrecemos una forma cómoda de ir a buscar
        binding.botonExplorarEspecies.setOnClickListener {
            findNavController().navigate(R.id.action_favoritesFragment_to_searchFragment)
        }
    }

    private fun configurarObservadores() {
        // Usamos viewLifecycleOwner para que el colector se vincule al ciclo de vida de la vista
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns
            // there.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoritesViewModel.favoritos.collect { especiesFavoritas ->
                    // Actualizamos primero los ids favoritos y después la lista mostrada
                    val setIdsFavoritos = especiesFavoritas.map { it.id }.toSet()
                    // The id set is updated before submitList, so rows bound for the new list see
                    // the current favourite state. For example, a list of species a and b gives
                    // {a, b}.
                    adaptadorEspecies.actualizarFavoritos(setIdsFavoritos)
                    adaptadorEspecies.submitList(especiesFavoritas)

                    val estaVacia = especiesFavoritas.isEmpty()

                    // Visibilidad container
                    binding.grupoFavoritosVacios.visibility = if (estaVacia) View.VISIBLE else View.GONE
                    // Exactly one of the two groups is visible at a time.
                    binding.grupoListaFavoritos.visibility = if (estaVacia) View.GONE else View.VISIBLE

                    // Contador de especies usando plurales de Android
                    if (!estaVacia) {
                        // The count is passed twice: once to pick the plural form and once as the
                        // format argument. While the list is empty, the text keeps its last value
                        // inside the hidden group.
                        binding.textoContadorFavoritos.text = resources.getQuantityString(
                            R.plurals.numero_de_favoritos,
                            especiesFavoritas.size,
                            especiesFavoritas.size
                        )
                    }
                }
            }
        }
    }
}
