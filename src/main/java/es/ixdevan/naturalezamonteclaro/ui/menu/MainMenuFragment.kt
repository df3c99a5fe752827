/*
 * Shows a menu of cards, each leading to another screen. A tap disables every card, fades and
 * shrinks the other cards, and enlarges the chosen one. Navigation happens only when that
 * animation ends. The cards keep their animated state while the user is away, so onResume restores
 * them. The binding exists only from onCreateView to onDestroyView.
 */
package es.ixdevan.naturalezamonteclaro.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import es.ixdevan.naturalezamonteclaro.R
import es.ixdevan.naturalezamonteclaro.databinding.FragmentMainMenuBinding
import es.ixdevan.naturalezamonteclaro.ui.utils.AnimadorFondo

class MainMenuFragment : Fragment() {
    private var _binding: FragmentMainMenuBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gestión de Insets para el borde a borde
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system-bar insets keeps the cards out from under the status
            // and navigation bars.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.cardEnciclopedia.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_searchFragment)
        }
        binding.cardMapa.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_mapFragment)
        }
        binding.cardQuiz.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_quizFragment)
        }
        binding.cardRanking.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_rankingFragment)
        }
        binding.cardFavoritos.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_favoritesFragment)
        }
        binding.cardAcercade.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_aboutFragment)
        }
        binding.cardYincana.setOnClickListener {
            navegarConAnimacion(it, R.id.action_mainMenuFragment_to_yincanaFragment)
        }
        AnimadorFondo.animar(binding.fondoAnimado.root, R.drawable.ic_cloud_placeholder, R.drawable.ic_tree_pine_placeholder, R.drawable.ic_cloud_placeholder)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the menu, including back navigation, so the cards never
        // stay faded or disabled.
        restaurarVistas()
    }

    private fun navegarConAnimacion(seleccionado: View, actionId: Int) {
        // This assumes the cards share one parent ViewGroup; otherwise the cast fails.
        val container = seleccionado.parent as ViewGroup
        // Disabling every card, the tapped one included, stops a second tap from starting another
        // navigation during the 250 ms animation.
        container.children.forEach { it.isEnabled = false }
        val otros = container.children.filter { it != seleccionado }

        otros.forEach { otro ->
            otro.animate()
                .alpha(0f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .translationY(20f)
                .setDuration(250)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }

        // The raised elevation draws the chosen card above its neighbours while it grows to 1.1
        // scale.
        seleccionado.elevation = 20f
        seleccionado.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .alpha(1f)
            .setDuration(250)
            .setInterpolator(OvershootInterpolator(1.5f))
            .withEndAction {
                // Navigating only once the animation ends lets the user see it.
                findNavController().navigate(actionId)
            }
            .start()
    }

    private fun restaurarVistas() {
        val container = binding.cardEnciclopedia.parent as ViewGroup
        container.children.forEach { view ->
            view.animate().cancel()
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationY = 0f
            view.isEnabled = true
            // 4f is the resting elevation, replacing the 20f set on tap.
            view.elevation = 4f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment remains on the
        // back stack.
        _binding = null
    }
}
