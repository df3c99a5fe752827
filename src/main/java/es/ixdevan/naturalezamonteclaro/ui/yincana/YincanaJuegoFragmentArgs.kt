/*
 * Carries the partidaId navigation argument for the yincana game screen. It converts that argument
 * to and from a Bundle or a SavedStateHandle under the same "partidaId" key. Both factory methods
 * reject a missing key or a null value with IllegalArgumentException, so every instance they build
 * holds a non-null id.
 */
package es.ixdevan.naturalezamonteclaro.ui.yincana

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/*
 * Permite pasar el ID de la partida al navegar.
 */
data class YincanaJuegoFragmentArgs(
    val partidaId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("partidaId", this.partidaId)
        return result
    }

    /**
     * Builds a fresh handle holding only this argument, mirroring toBundle for code that reads
     * arguments through SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("partidaId", this.partidaId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YincanaJuegoFragmentArgs {
            bundle.setClassLoader(YincanaJuegoFragmentArgs::class.java.classLoader)
            val partidaId : String?
            if (bundle.containsKey("partidaId")) {
                partidaId = bundle.getString("partidaId")
                // containsKey alone is not enough, because the key may be present with a null
                // value; that case is rejected with its own message.
                if (partidaId == null) {
                    throw IllegalArgumentException("Argument \"partidaId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partidaId\" is missing and does not have an android:defaultValue")
            }
            return YincanaJuegoFragmentArgs(partidaId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): YincanaJuegoFragmentArgs {
            // Applies the same missing-key and null-value checks as fromBundle.
            val partidaId : String?
            if (savedStateHandle.contains("partidaId")) {
                partidaId = savedStateHandle["partidaId"]
                if (partidaId == null) {
                    throw IllegalArgumentException("Argument \"partidaId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partidaId\" is missing and does not have an android:defaultValue")
            }
            return YincanaJuegoFragmentArgs(partidaId)
        }
    }
}
