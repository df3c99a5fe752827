/*
 * Shows the list of PartidaGincana from the view model in a dropdown, lets the user pick one and
 * then start it or go back to the menu. onViewCreated applies the system bar padding, starts
 * collecting the list, wires the two buttons and starts the background animation. Each list that
 * arrives rebuilds the dropdown adapter and its item listener. A tap on an item stores the chosen
 * partida in partidaSeleccionada, and the start button reads it to navigate with its id. The
 * binding is only usable between onCreateView and onDestroyView.
 */
package es.ixdevan.naturalezamonteclaro.ui.yincana

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.FragmentYincanaBinding
import es.ixdevan.naturalezamonteclaro.modelo.PartidaGincana
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class YincanaFragment : Fragment() {

    private var _binding: FragmentYincanaBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val yincanaViewModel: YincanaViewModel by viewModel()
    /**
     * Only a dropdown tap sets this, so it stays null until the user picks an item, and the start
     * button checks for that.
     */
    private var partidaSeleccionada: PartidaGincana? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentYincanaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The padding equals the system bar insets, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        configurarObservadores()
        configurarListeners()

        // --- INICIAR ANIMACIÓN ---
        AnimadorFondo.animar(
            binding.fondoAnimado.root,
            R.drawable.ic_flag_placeholder,
            R.drawable.ic_navigation_placeholder,
            R.drawable.ic_map_pin_placeholder
        )
    }

    private fun configurarListeners() {
        // Botón volver al menú principal
        binding.botonVolverMenu.setOnClickListener {
            // The button stays disabled through both 100 ms scale steps, so repeated taps cannot
            // chain extra animations or pops.
            binding.botonVolverMenu.isEnabled = false
            binding.botonVolverMenu.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
                binding.botonVolverMenu.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction {
                    binding.botonVolverMenu.isEnabled = true
                    // A screen already left by another way (system back) is not popped again.
                    if (isResumed) findNavController().popBackStack()
                }.start()
            }.start()
        }

        binding.btnStartYincana.setOnClickListener {
            if (partidaSeleccionada == null) {
                Toast.makeText(requireContext(), "Por favor, selecciona una partida para comenzar", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The !! holds because the null case returned above and the click runs on the main
            // thread.
            val action = YincanaFragmentDirections.actionYincanaFragmentToYincanaJuegoFragment(partidaSeleccionada!!.id)
            findNavController().navigate(action)
        }
    }

    private fun configurarObservadores() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // launched again on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    yincanaViewModel.partidas.collect { partidas ->
                        actualizarPartidas(partidas)
                    }
                }
            }
        }
    }

    fun actualizarPartidas(partidas: List<PartidaGincana>) {
        // Each id is cut to its first six characters, so "abcdef123" shows as "abcdef" and a
        // shorter id stays whole. The order matches partidas, so a dropdown position indexes
        // straight into that list.
        val nombresPartidas = partidas.map { it.id.take(6) }
        val adaptador = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, nombresPartidas)
        binding.dropdownYincanas.setAdapter(adaptador)

        // The listener captures this call's list, so a tap resolves against the same list the
        // adapter was built from.
        binding.dropdownYincanas.setOnItemClickListener { _, _, posicion, _ ->
            partidaSeleccionada = partidas[posicion]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A back-to-menu animation still running would otherwise end on the released binding.
        binding.botonVolverMenu.animate().cancel()
        _binding = null
    }
}
