package es.ixdevan.naturalezamonteclaro.ui.busqueda

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import androidx.recyclerview.widget.GridLayoutManager
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.adaptador.AdaptadorEspecies
import es.ixdevan.naturalezamonteclaro.databinding.FragmentSearchBinding
import es.ixdevan.naturalezamonteclaro.modelo.TipoEspecie
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {

    /**
     * This throws if read while _binding is null, so it is only valid after onCreateView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSearchBinding? = null

    // Inyectamos el ViewModel
    private val searchViewModel: SearchViewModel by viewModel()
    // Adaptador de Especies para el RecyclerView
    private lateinit var adaptadorEspecies: AdaptadorEspecies

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once per fragment instance; later calls reuse the same root
        // view.
        if (_binding == null) {
            _binding = FragmentSearchBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets, adapter, listeners and the background animation are set up when there is no
        // saved state, or when this instance has no adapter yet (a fragment recreated from saved
        // state); observers and the first load run in every case.
        if (savedInstanceState == null || !::adaptadorEspecies.isInitialized) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The padding keeps content clear of the system bars. The insets are returned
                // unconsumed, so child views still receive them.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            configurarRecyclerView()
            configurarAcciones()

            // Iniciamos la animación del fondo
            AnimadorFondo.animar(
                binding.fondoAnimado.root,
                R.drawable.ic_leaf_placeholder,
                R.drawable.ic_trees_placeholder,
                R.drawable.ic_paw_placeholder
            )
        }

        configurarObservadores()

        // Solo disparamos la petición si la lista está vacía en memoria
        if (searchViewModel.especies.value.isEmpty()) {
            searchViewModel.cargarSiguientePagina()
        }
    }

    private fun configurarRecyclerView() {
        // Inicializamos el adaptador
        adaptadorEspecies = AdaptadorEspecies(
            alHacerClick = { especieSeleccionada ->
                // Navegamos al detalle pasando solo el id de la especie
                val action = SearchFragmentDirections.actionSearchFragmentToDetailsFragment(
                    especie = especieSeleccionada.id
                )
                findNavController().navigate(action)
            },
            alPulsarFavorito = { especie ->
                // Conectamos el botón del RecyclerView con el ViewModel
                searchViewModel.toggleFavorito(especie)
            }
        )
        // Configuramos el RecyclerView
        binding.recyclerViewSpecies.apply {
            layoutManager =
                GridLayoutManager(context, 1) // 1 columna para mostrar la lista unificada
            adapter =
                adaptadorEspecies // Asignamos el Adaptador de Especies al RecyclerView
        }
    }

    private fun configurarAcciones() {
        binding.botonVolverMenu.setOnClickListener {
            // Disabled until both 100 ms halves of the press animation end, so repeated taps
            // cannot queue more than one popBackStack.
            it.isEnabled = false
            it.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                it.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction {
                    it.isEnabled = true
                    // A screen already left by another way (system back) is not popped again.
                    if (isResumed) findNavController().popBackStack()
                }.start()
            }.start()
        }

        // Búsqueda reactiva al escribir
        binding.inputBusqueda.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Solo buscamos si el campo tiene foco (el usuario está activamente escribiendo)
                if (binding.inputBusqueda.hasFocus()) {
                    realizarBusqueda()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Reactividad instantánea a los Filtros
        binding.chipGroupTipo.setOnCheckedStateChangeListener { _, _ ->
            realizarBusqueda()
        }
        binding.dropdownCategoria.setOnItemClickListener { _, _, _, _ ->
            realizarBusqueda()
        }
        binding.btnCargarMas.setOnClickListener {
            searchViewModel.cargarSiguientePagina()
        }
    }

    private fun configurarObservadores() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors stop when the view drops below STARTED and restart on return. Each one
            // needs its own launch because collect never returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    searchViewModel.especies.collect { listaResultados ->
                        adaptadorEspecies.submitList(listaResultados)
                        binding.emptyStateView.visibility =
                            if (listaResultados.isEmpty()) View.VISIBLE else View.GONE

                        // Actualizar categorías disponibles cada vez que cambian los resultados
                        actualizarDropdownCategoria()
                    }
                }
                launch {
                    // Observar y rellenar Categorías
                    searchViewModel.categorias.collect { listaCategorias ->
                        // Añadimos la opción "Todas" al principio
                        val opcionesCompletas =
                            listOf(getString(R.string.search_especie_categoria_todas)) + listaCategorias

                        // Guardar la selección actual antes de cambiar el adaptador
                        val seleccionActual = binding.dropdownCategoria.text.toString()

                        // Asignamos el adaptador
                        val adapter = android.widget.ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_dropdown_item_1line,
                            opcionesCompletas
                        )
                        binding.dropdownCategoria.setAdapter(adapter)

                        // Si no hay selección o ya no está en la nueva lista, se selecciona la primera opción
                        if (seleccionActual.isEmpty() || !opcionesCompletas.contains(
                                seleccionActual
                            )
                        ) {
                            // Passing false keeps the dropdown from filtering or popping up, and
                            // setText does not fire the item click listener, so no new search
                            // starts here.
                            binding.dropdownCategoria.setText(opcionesCompletas.first(), false)
                        }
                    }
                }
                launch {
                    // Observamos el estado de favoritos y se lo pasamos al adaptador
                    searchViewModel.favoritos.collect { listaFavoritos ->
                        val idsFavoritos =
                            listaFavoritos.map { it.id }.toSet()
                        adaptadorEspecies.actualizarFavoritos(idsFavoritos)
                    }
                }
                launch {
                    searchViewModel.datosRestantes.collect { hayMasPaginas ->
                        binding.btnCargarMas.visibility = if (hayMasPaginas) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun realizarBusqueda() {
        // Mapeamos los chips a entidades del Dominio
        val tipo = when (binding.chipGroupTipo.checkedChipId) {
            // No checked chip, or any other id, gives null, meaning no filter by type.
            R.id.chip_tipo_animal -> TipoEspecie.ANIMAL
            R.id.chip_tipo_planta -> TipoEspecie.PLANTA
            else -> null
        }
        // Con la opción "Todas" no se filtra por categoría
        val categoria =
            if (binding.dropdownCategoria.text.toString() == getString(R.string.search_especie_categoria_todas)
            ) null
            else binding.dropdownCategoria.text.toString()

        // An empty field sends null rather than an empty term.
        val termino = if (binding.inputBusqueda.text.isNullOrEmpty()) null
        else binding.inputBusqueda.text.toString()
        searchViewModel.buscarNuevosFiltros(termino, tipo, categoria)
    }

    /**
     * Actualiza las categorías disponibles según los resultados actuales.
     */
    private fun actualizarDropdownCategoria() {
        // Recogemos tipo Y nombre actuales para filtrar categorías dinámicamente
        val termino = if (binding.inputBusqueda.text.isNullOrEmpty()) null
        else binding.inputBusqueda.text.toString()

        val tipo = when (binding.chipGroupTipo.checkedChipId) {
            R.id.chip_tipo_animal -> TipoEspecie.ANIMAL
            R.id.chip_tipo_planta -> TipoEspecie.PLANTA
            else -> null
        }
        // The category is left out, so the current selection never narrows its own list of
        // options.
        searchViewModel.obtenerCategorias(termino, tipo)
    }
}
