/*
 * Binds the dialog_ahorcado layout, whose root is a CardView, to typed fields for
 * btnCerrarAhorcado, imgEstadoAhorcado and tvGuionesPalabra. inflate creates the view tree and
 * delegates to bind. bind can also be used on a tree inflated elsewhere, and it fails fast with a
 * NullPointerException naming the first absent view.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.ixdevan.naturalezamonteclaro.R;

public final class DialogAhorcadoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCerrarAhorcado;

  @NonNull
  public final ImageView imgEstadoAhorcado;

  @NonNull
  public final TextView tvGuionesPalabra;

  private DialogAhorcadoBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnCerrarAhorcado, @NonNull ImageView imgEstadoAhorcado,
      @NonNull TextView tvGuionesPalabra) {
    this.rootView = rootView;
    this.btnCerrarAhorcado = btnCerrarAhorcado;
    this.imgEstadoAhorcado = imgEstadoAhorcado;
    this.tvGuionesPalabra = tvGuionesPalabra;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAhorcadoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree stays detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAhorcadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ahorcado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAhorcadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If btn_cerrar_ahorcado is found but
      // img_estado_ahorcado is not, control leaves at the second check with id =
      // R.id.img_estado_ahorcado. tv_guiones_palabra is then never looked up, and the exception
      // text ends with that second resource's name.
      id = R.id.btn_cerrar_ahorcado;
      ImageButton btnCerrarAhorcado = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarAhorcado == null) {
        break missingId;
      }

      id = R.id.img_estado_ahorcado;
      ImageView imgEstadoAhorcado = ViewBindings.findChildViewById(rootView, id);
      if (imgEstadoAhorcado == null) {
        break missingId;
      }

      id = R.id.tv_guiones_palabra;
      TextView tvGuionesPalabra = ViewBindings.findChildViewById(rootView, id);
      if (tvGuionesPalabra == null) {
        break missingId;
      }

      // Needs the layout root to be a CardView; any other top view throws ClassCastException.
      return new DialogAhorcadoBinding((CardView) rootView, btnCerrarAhorcado, imgEstadoAhorcado,
          tvGuionesPalabra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
