/*
 * Lets the user pinch-zoom and drag the first child of a FrameLayout by changing that child's
 * scale and translation rather than its layout. Every touch event goes to both a
 * ScaleGestureDetector and a GestureDetector. Pinches update the shared scaleFactor and shift the
 * child so the pinch centre stays put; scrolls move the child unless a zoom is under way. Both
 * paths end in applyScaleAndTranslation, which scales around the child's top-left corner and
 * clamps the translation in checkBounds, while mode links the two detectors and is cleared when
 * the gesture ends.
 */
package es.ixdevan.naturalezamonteclaro.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

class ZoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Current zoom of the child, kept between MIN_ZOOM and MAX_ZOOM; 1 is unzoomed, so the child
     * never shrinks below its laid-out size.
     */
    private var scaleFactor = 1.0f
    private val MIN_ZOOM = 1.0f
    private val MAX_ZOOM = 5.0f

    /**
     * Called after each pinch step with the clamped scale; drags do not call it.
     */
    var onScaleChangeListener: ((Float) -> Unit)? = null


    // Estados para gestos
    private enum class Mode { NONE, DRAG, ZOOM }
    private var mode = Mode.NONE

    // Utilidades de detección
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Cuando empiezan a hacer zoom
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = Mode.ZOOM
            return true
        }


        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val previousScale = scaleFactor
            scaleFactor *= detector.scaleFactor
            // Clamping happens before the ratio below is taken, so at either limit the ratio is 1
            // and the child is not shifted.
            scaleFactor = scaleFactor.coerceIn(MIN_ZOOM, MAX_ZOOM)

            val child = getChildAt(0) ?: return false

            // Desplazamos el hijo para que el punto focal del gesto quede fijo
            val focusX = detector.focusX
            val focusY = detector.focusY

            // With the pivot at 0,0 a content point c shows at t + s*c, so keeping focus f fixed
            // as s becomes s' needs t' = t - (f - t)(s'/s - 1). Example: s from 1 to 2, f 100 and
            // t 0 give dx 100 and t' -100, and content point 100 still shows at -100 + 2*100 =
            // 100.
            val dx = (focusX - child.translationX) * (scaleFactor / previousScale - 1)
            val dy = (focusY - child.translationY) * (scaleFactor / previousScale - 1)

            child.translationX -= dx
            child.translationY -= dy

            // Aplicamos los cambios
            applyScaleAndTranslation()

            onScaleChangeListener?.invoke(scaleFactor)

            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Stays in effect from the start of a pinch until mode is reset on ACTION_UP or
            // ACTION_CANCEL, so drags wait for every finger to lift.
            if (mode == Mode.ZOOM) return false // No arrastrar mientras hace zoom
            val child = getChildAt(0) ?: return false

            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting moves the child with the finger.
            child.translationX -= distanceX
            child.translationY -= distanceY

            applyScaleAndTranslation()
            return true
        }
    })

    init {
        clipChildren = true
    }

    /**
     * Returning true consumes every event, so this view keeps getting the whole gesture stream
     * both detectors need. Comparing the raw action means a second finger's ACTION_POINTER_UP does
     * not reset mode.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mode = Mode.NONE
        }
        return true
    }



    private fun applyScaleAndTranslation() {
        val child = getChildAt(0) ?: return

        // Scaling from the top-left corner is what the focal-point formula in onScale and the
        // ranges in checkBounds assume.
        child.pivotX = 0f
        child.pivotY = 0f
        child.scaleX = scaleFactor
        child.scaleY = scaleFactor

        // Ajustamos bordes y centrado.
        checkBounds()
    }

    /**
     * A scaled child smaller than this view is centred on that axis; otherwise its translation is
     * held in viewSize - scaledSize to 0 so no gap shows at either edge. Example: view 1000 and
     * child 1000 at scale 2 give scaledWidth 2000 and translationX limited to -1000..0.
     */
    private fun checkBounds() {
        val child = getChildAt(0) ?: return
        val scaledWidth = child.width * scaleFactor
        val scaledHeight = child.height * scaleFactor

        // Tamaño de esta vista (ZoomLayout)
        val viewWidth = this.width.toFloat()
        val viewHeight = this.height.toFloat()

        // Limitar X
        if (scaledWidth < viewWidth) {
            child.translationX = (viewWidth - scaledWidth) / 2
        } else {
            child.translationX = child.translationX.coerceAtMost(0f)
                .coerceAtLeast(viewWidth - scaledWidth)
        }

        // Limitar Y
        if (scaledHeight < viewHeight) {
            child.translationY = (viewHeight - scaledHeight) / 2
        } else {
            // If the child is the size of this view, at scale 1 the range collapses to 0 and
            // dragging has no effect.
            child.translationY = child.translationY.coerceAtMost(0f)
                .coerceAtLeast(viewHeight - scaledHeight)
        }
    }
}
