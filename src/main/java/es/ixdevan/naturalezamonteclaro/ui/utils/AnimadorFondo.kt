/*
 * Sets up an endlessly looping floating motion for three background icons inside an included
 * layout. animar stretches the include to the screen height, assigns drawables to the three
 * ImageViews and picks one of the fixed translation patterns at random. It then gives each icon
 * its own base offset, drift, period and optional rotation to startFloatingAnimation, which starts
 * one ObjectAnimator per icon. Only the pattern table lives in the object, so each call builds
 * fresh animators.
 */
package es.ixdevan.naturalezamonteclaro.ui.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import es.ixdevan.naturalezamonteclaro.R
import kotlin.random.Random

object AnimadorFondo {

    // Posiciones base (translation) de los tres iconos en cada patrón.
    private val patrones = listOf(
        Patron(Offset(0f, 0f),     Offset(0f, 0f),     Offset(0f, 0f)),
        Patron(Offset(600f, 100f), Offset(-600f, -100f), Offset(500f, -200f)),
        Patron(Offset(300f, 50f),  Offset(-200f, 150f),  Offset(200f, -100f)),
        Patron(Offset(100f, 400f), Offset(-100f, -300f), Offset(300f, 100f))
    )

    /**
     * Inicializa y activa la animación de fondo.
     * @param includeLayout Vista raíz del include con los iconos de fondo.
     * @param icons IDs de recursos a mostrar en los tres iconos.
     */
    fun animar(includeLayout: View, vararg icons: Int) {


        // The include's height is set to the full display height in pixels, so the icon area
        // covers one screen height whatever height its XML gave it.
        val displayMetrics = includeLayout.context.resources.displayMetrics
        val alturaPantalla = displayMetrics.heightPixels
        val params = includeLayout.layoutParams

        params.height = alturaPantalla
        // Reassigning layoutParams makes the view request a new layout; changing the object's
        // height alone would not.
        includeLayout.layoutParams = params

        // Referencias a los tres iconos
        val iconViews = listOf(
            includeLayout.findViewById<ImageView>(R.id.bg_icon_1),
            includeLayout.findViewById<ImageView>(R.id.bg_icon_2),
            includeLayout.findViewById<ImageView>(R.id.bg_icon_3)
        )

        // Asigna el recurso correspondiente a cada icono
        if (icons.isNotEmpty()) {
            // Drawables wrap around the given IDs: with two IDs, icons 1 and 3 get the first and
            // icon 2 the second. With no IDs, the icons keep the images the layout gave them.
            iconViews.forEachIndexed { i, view ->
                view?.setImageResource(icons[i % icons.size])
            }
        }

        // Patrón al azar
        val patron = patrones.random()

        // Each icon gets a different drift vector and period (6, 8 and 7 seconds) so they move out
        // of step; only the second icon also rotates.
        iconViews[0]?.let {
            startFloatingAnimation(
                view = it,
                baseX = patron.icon1.x,
                baseY = patron.icon1.y,
                deltaX = 30f, deltaY = 60f,
                duration = 6000,
                rotate = false
            )
        }
        iconViews[1]?.let {
            startFloatingAnimation(
                view = it,
                baseX = patron.icon2.x,
                baseY = patron.icon2.y,
                deltaX = -50f, deltaY = 20f,
                duration = 8000,
                rotate = true
            )
        }
        iconViews[2]?.let {
            startFloatingAnimation(
                view = it,
                baseX = patron.icon3.x,
                baseY = patron.icon3.y,
                deltaX = 40f, deltaY = -40f,
                duration = 7000
            )
        }
    }

    /**
     * Places the view at its base offset, then animates translation from base to base plus delta
     * and back, forever. With rotate, the view starts at a random angle and sways 10 degrees
     * either side of it. Example: baseX 600 with deltaX 30 moves translationX between 600 and 630.
     */
    private fun startFloatingAnimation(
        view: View,
        baseX: Float,
        baseY: Float,
        deltaX: Float,
        deltaY: Float,
        duration: Long,
        rotate: Boolean = false
    ) {
        // These starting values match the animator's first values, so the view is already in place
        // before the first frame.
        view.translationX = baseX
        view.translationY = baseY

        val holderX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X, baseX, baseX + deltaX
        )
        val holderY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y, baseY, baseY + deltaY
        )

        val animator = if (rotate) {
            val startRot = Random.nextFloat() * 360f
            view.rotation = startRot
            val holderR = PropertyValuesHolder.ofFloat(
                View.ROTATION, startRot - 10f, startRot + 10f
            )
            ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY, holderR)
        } else {
            ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY)
        }
        // REVERSE with INFINITE repeats makes each cycle go out and back, so one round trip lasts
        // twice the duration; the accelerate-decelerate curve slows the motion at both ends.
        animator.apply {
            this.duration          = duration
            repeatCount            = ObjectAnimator.INFINITE
            repeatMode             = ObjectAnimator.REVERSE
            interpolator           = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Offsets are in pixels, the same unit as translationX and translationY.
     */
    private data class Offset(val x: Float, val y: Float)
    private data class Patron(val icon1: Offset, val icon2: Offset, val icon3: Offset)
}
