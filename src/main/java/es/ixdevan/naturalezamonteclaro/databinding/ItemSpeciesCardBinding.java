/*
 * Binds one card of item_species_card. inflate inflates the card without attaching, adds it to the
 * parent only when asked, and passes the card to bind. bind finds the two buttons, the status
 * chip, the image and the four texts under it by id, in alphabetical id order. Only when all eight
 * are present does it call the private constructor; otherwise the first absent id is named in a
 * NullPointerException.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Holds the views of one species card of the encyclopedia and favourites lists. The root must
 * be a MaterialCardView.
 */
public final class ItemSpeciesCardBinding implements ViewBinding {
  /**
   * Stored as a MaterialCardView because bind casts the root to that class; getRoot returns this
   * same view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton botonDetalles;

  @NonNull
  public final MaterialButton botonFavorito;

  @NonNull
  public final Chip chipEstado;

  @NonNull
  public final TextView descripcionEspecie;

  @NonNull
  public final ImageView imagenEspecie;

  @NonNull
  public final TextView nombreCientifico;

  @NonNull
  public final TextView nombreEspecie;

  @NonNull
  public final TextView ubicacionEspecie;

  /**
   * Private; only bind calls it, after all eight lookups have succeeded, so no field is null.
   */
  private ItemSpeciesCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton botonDetalles, @NonNull MaterialButton botonFavorito,
      @NonNull Chip chipEstado, @NonNull TextView descripcionEspecie,
      @NonNull ImageView imagenEspecie, @NonNull TextView nombreCientifico,
      @NonNull TextView nombreEspecie, @NonNull TextView ubicacionEspecie) {
    this.rootView = rootView;
    this.botonDetalles = botonDetalles;
    this.botonFavorito = botonFavorito;
    this.chipEstado = chipEstado;
    this.descripcionEspecie = descripcionEspecie;
    this.imagenEspecie = imagenEspecie;
    this.nombreCientifico = nombreCientifico;
    this.nombreEspecie = nombreEspecie;
    this.ubicacionEspecie = ubicacionEspecie;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeciesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeciesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card itself comes back for bind, and attaching afterwards with
    // addView keeps that behaviour.
    View root = inflater.inflate(R.layout.item_species_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeciesCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // The buttons are checked first, so with several views absent boton_detalles is reported
      // before chip_estado.
      id = R.id.boton_detalles;
      MaterialButton botonDetalles = ViewBindings.findChildViewById(rootView, id);
      if (botonDetalles == null) {
        break missingId;
      }

      id = R.id.boton_favorito;
      MaterialButton botonFavorito = ViewBindings.findChildViewById(rootView, id);
      if (botonFavorito == null) {
        break missingId;
      }

      id = R.id.chip_estado;
      // A view with this id that is not a Chip fails with ClassCastException at this assignment.
      Chip chipEstado = ViewBindings.findChildViewById(rootView, id);
      if (chipEstado == null) {
        break missingId;
      }

      id = R.id.descripcion_especie;
      TextView descripcionEspecie = ViewBindings.findChildViewById(rootView, id);
      if (descripcionEspecie == null) {
        break missingId;
      }

      id = R.id.imagen_especie;
      ImageView imagenEspecie = ViewBindings.findChildViewById(rootView, id);
      if (imagenEspecie == null) {
        break missingId;
      }

      id = R.id.nombre_cientifico;
      TextView nombreCientifico = ViewBindings.findChildViewById(rootView, id);
      if (nombreCientifico == null) {
        break missingId;
      }

      id = R.id.nombre_especie;
      TextView nombreEspecie = ViewBindings.findChildViewById(rootView, id);
      if (nombreEspecie == null) {
        break missingId;
      }

      id = R.id.ubicacion_especie;
      TextView ubicacionEspecie = ViewBindings.findChildViewById(rootView, id);
      if (ubicacionEspecie == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemSpeciesCardBinding((MaterialCardView) rootView, botonDetalles, botonFavorito,
          chipEstado, descripcionEspecie, imagenEspecie, nombreCientifico, nombreEspecie,
          ubicacionEspecie);
    }
    // Example: without the image, the message ends with
    // "es.ixdevan.naturalezamonteclaro:id/imagen_especie".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
