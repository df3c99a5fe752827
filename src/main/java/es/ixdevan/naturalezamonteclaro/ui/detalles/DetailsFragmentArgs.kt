/*
 * Carries the required "especie" string for the details screen and converts it to and from a
 * Bundle or a SavedStateHandle under the same "especie" key. Both factories throw
 * IllegalArgumentException when the key is missing or holds null, so any instance they build holds
 * a non-null string.
 */
package es.ixdevan.naturalezamonteclaro.ui.detalles

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DetailsFragmentArgs(
    val especie: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("especie", especie)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("especie", especie)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            // Sets the class loader before reading so the bundle unparcels its contents with this
            // app's classes.
            bundle.classLoader = DetailsFragmentArgs::class.java.classLoader
            val especie : String?
            if (bundle.containsKey("especie")) {
                especie = bundle.getString("especie")
                // requireNotNull also throws IllegalArgumentException, and it smart-casts especie
                // to String for the constructor below.
                requireNotNull(especie) { "Argument \"especie\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"especie\" is missing and does not have an android:defaultValue")
            }
            return DetailsFragmentArgs(especie)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailsFragmentArgs {
            val especie : String?
            if (savedStateHandle.contains("especie")) {
                especie = savedStateHandle["especie"]
                // A key that is present but mapped to null fails here, with a different message
                // from the missing-key case.
                if (especie == null) {
                    throw IllegalArgumentException("Argument \"especie\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"especie\" is missing and does not have an android:defaultValue")
            }
            return DetailsFragmentArgs(especie)
        }
    }
}
