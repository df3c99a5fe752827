/*
 * Binds the dialog_derrota_yincana layout to typed public fields: a CardView root with two
 * MaterialButtons, an ImageView and two TextViews. Callers get an instance either from inflate,
 * which inflates the layout and calls bind, or from bind on an existing tree. Either way, bind
 * checks every required child and throws if one is absent, and getRoot returns the CardView.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import es.ixdevan.naturalezamonteclaro.R;

public final class DialogDerrotaYincanaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnOportunidadExtra;

  @NonNull
  public final MaterialButton btnVolverMenuDerrota;

  @NonNull
  public final ImageView imgDerrota;

  @NonNull
  public final TextView tvMensajeDerrota;

  @NonNull
  public final TextView tvTituloDerrota;

  private DialogDerrotaYincanaBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnOportunidadExtra, @NonNull MaterialButton btnVolverMenuDerrota,
      @NonNull ImageView imgDerrota, @NonNull TextView tvMensajeDerrota,
      @NonNull TextView tvTituloDerrota) {
    this.rootView = rootView;
    this.btnOportunidadExtra = btnOportunidadExtra;
    this.btnVolverMenuDerrota = btnVolverMenuDerrota;
    this.imgDerrota = imgDerrota;
    this.tvMensajeDerrota = tvMensajeDerrota;
    this.tvTituloDerrota = tvTituloDerrota;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDerrotaYincanaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; a caller can attach getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDerrotaYincanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand means bind always gets the layout's root rather than
    // parent. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_derrota_yincana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDerrotaYincanaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The five ids are checked in field order, and the first one not found is the one reported.
      // For example, with both buttons and img_derrota present but tv_mensaje_derrota absent, the
      // block exits with id = R.id.tv_mensaje_derrota, and tv_titulo_derrota is not checked.
      id = R.id.btn_oportunidad_extra;
      MaterialButton btnOportunidadExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnOportunidadExtra == null) {
        break missingId;
      }

      id = R.id.btn_volver_menu_derrota;
      MaterialButton btnVolverMenuDerrota = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverMenuDerrota == null) {
        break missingId;
      }

      id = R.id.img_derrota;
      ImageView imgDerrota = ViewBindings.findChildViewById(rootView, id);
      if (imgDerrota == null) {
        break missingId;
      }

      id = R.id.tv_mensaje_derrota;
      TextView tvMensajeDerrota = ViewBindings.findChildViewById(rootView, id);
      if (tvMensajeDerrota == null) {
        break missingId;
      }

      id = R.id.tv_titulo_derrota;
      TextView tvTituloDerrota = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloDerrota == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a CardView.
      return new DialogDerrotaYincanaBinding((CardView) rootView, btnOportunidadExtra,
          btnVolverMenuDerrota, imgDerrota, tvMensajeDerrota, tvTituloDerrota);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
