/*
 * Builds a typed holder for the views of the details layout, so callers reach each view through a
 * final field instead of looking it up by id. Both inflate methods turn the layout resource into a
 * view tree and pass it to bind. bind looks up each required child by id, stops at the first one
 * not found and throws with that id's resource name. The private constructor runs only after every
 * lookup succeeds, so each public field of a returned binding refers to a view found under the
 * root. The root itself must be a CoordinatorLayout, since bind casts it.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private; once built, every field keeps pointing at the same view.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton botonFavorito;

  @NonNull
  public final MaterialButton botonVolver;

  @NonNull
  public final MaterialCardView cardDatosCuriosos;

  @NonNull
  public final MaterialCardView cardDescripcion;

  @NonNull
  public final MaterialCardView cardHabitat;

  @NonNull
  public final Chip chipEstadoConservacion;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout contenedorContenido;

  @NonNull
  public final ImageView iconoHabitat;

  @NonNull
  public final ImageView iconoTipo;

  @NonNull
  public final ImageView imagenEspecie;

  @NonNull
  public final LinearLayout layoutDatosCuriosos;

  @NonNull
  public final TextView textoCategoria;

  @NonNull
  public final TextView textoDescripcion;

  @NonNull
  public final TextView textoHabitat;

  @NonNull
  public final TextView tituloDatosCuriosos;

  @NonNull
  public final TextView tituloDescripcion;

  @NonNull
  public final TextView tituloHabitat;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references. bind, its sole caller, has already checked each argument for null.
   */
  private FragmentDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton botonFavorito,
      @NonNull MaterialButton botonVolver, @NonNull MaterialCardView cardDatosCuriosos,
      @NonNull MaterialCardView cardDescripcion, @NonNull MaterialCardView cardHabitat,
      @NonNull Chip chipEstadoConservacion, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout contenedorContenido, @NonNull ImageView iconoHabitat,
      @NonNull ImageView iconoTipo, @NonNull ImageView imagenEspecie,
      @NonNull LinearLayout layoutDatosCuriosos, @NonNull TextView textoCategoria,
      @NonNull TextView textoDescripcion, @NonNull TextView textoHabitat,
      @NonNull TextView tituloDatosCuriosos, @NonNull TextView tituloDescripcion,
      @NonNull TextView tituloHabitat, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonFavorito = botonFavorito;
    this.botonVolver = botonVolver;
    this.cardDatosCuriosos = cardDatosCuriosos;
    this.cardDescripcion = cardDescripcion;
    this.cardHabitat = cardHabitat;
    this.chipEstadoConservacion = chipEstadoConservacion;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contenedorContenido = contenedorContenido;
    this.iconoHabitat = iconoHabitat;
    this.iconoTipo = iconoTipo;
    this.imagenEspecie = imagenEspecie;
    this.layoutDatosCuriosos = layoutDatosCuriosos;
    this.textoCategoria = textoCategoria;
    this.textoDescripcion = textoDescripcion;
    this.textoHabitat = textoHabitat;
    this.tituloDatosCuriosos = tituloDatosCuriosos;
    this.tituloDescripcion = tituloDescripcion;
    this.tituloHabitat = tituloHabitat;
    this.toolbar = toolbar;
  }

  /**
   * ViewBinding only asks for a View, but this returns the narrower CoordinatorLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit the parent
    // without attaching. Attaching is then done by hand, so bind always receives the layout's own
    // root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    // With attachToParent true, parent must not be null; otherwise addView fails with a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, not only one from inflate; each lookup
   * searches the root's descendants for the id.
   */
  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The checks run in field order, so when several views are missing, the first in this sequence
    // is the one reported. For example, with both boton_volver and toolbar absent, id still equals
    // R.id.boton_volver at the break and toolbar is never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic lookup casts to the declared type on assignment, so a view with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.boton_favorito;
      MaterialButton botonFavorito = ViewBindings.findChildViewById(rootView, id);
      if (botonFavorito == null) {
        break missingId;
      }

      id = R.id.boton_volver;
      MaterialButton botonVolver = ViewBindings.findChildViewById(rootView, id);
      if (botonVolver == null) {
        break missingId;
      }

      id = R.id.card_datos_curiosos;
      MaterialCardView cardDatosCuriosos = ViewBindings.findChildViewById(rootView, id);
      if (cardDatosCuriosos == null) {
        break missingId;
      }

      id = R.id.card_descripcion;
      MaterialCardView cardDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (cardDescripcion == null) {
        break missingId;
      }

      id = R.id.card_habitat;
      MaterialCardView cardHabitat = ViewBindings.findChildViewById(rootView, id);
      if (cardHabitat == null) {
        break missingId;
      }

      id = R.id.chip_estado_conservacion;
      Chip chipEstadoConservacion = ViewBindings.findChildViewById(rootView, id);
      if (chipEstadoConservacion == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contenedor_contenido;
      LinearLayout contenedorContenido = ViewBindings.findChildViewById(rootView, id);
      if (contenedorContenido == null) {
        break missingId;
      }

      id = R.id.icono_habitat;
      ImageView iconoHabitat = ViewBindings.findChildViewById(rootView, id);
      if (iconoHabitat == null) {
        break missingId;
      }

      id = R.id.icono_tipo;
      ImageView iconoTipo = ViewBindings.findChildViewById(rootView, id);
      if (iconoTipo == null) {
        break missingId;
      }

      id = R.id.imagen_especie;
      ImageView imagenEspecie = ViewBindings.findChildViewById(rootView, id);
      if (imagenEspecie == null) {
        break missingId;
      }

      id = R.id.layout_datos_curiosos;
      LinearLayout layoutDatosCuriosos = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatosCuriosos == null) {
        break missingId;
      }

      id = R.id.texto_categoria;
      TextView textoCategoria = ViewBindings.findChildViewById(rootView, id);
      if (textoCategoria == null) {
        break missingId;
      }

      id = R.id.texto_descripcion;
      TextView textoDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcion == null) {
        break missingId;
      }

      id = R.id.texto_habitat;
      TextView textoHabitat = ViewBindings.findChildViewById(rootView, id);
      if (textoHabitat == null) {
        break missingId;
      }

      id = R.id.titulo_datos_curiosos;
      TextView tituloDatosCuriosos = ViewBindings.findChildViewById(rootView, id);
      if (tituloDatosCuriosos == null) {
        break missingId;
      }

      id = R.id.titulo_descripcion;
      TextView tituloDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tituloDescripcion == null) {
        break missingId;
      }

      id = R.id.titulo_habitat;
      TextView tituloHabitat = ViewBindings.findChildViewById(rootView, id);
      if (tituloHabitat == null) {
        break missingId;
      }

      // The type here is the AppCompat Toolbar, so the view with this id must be that class or a
      // subclass of it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The cast throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new FragmentDetailsBinding((CoordinatorLayout) rootView, appBarLayout, botonFavorito,
          botonVolver, cardDatosCuriosos, cardDescripcion, cardHabitat, chipEstadoConservacion,
          collapsingToolbarLayout, contenedorContenido, iconoHabitat, iconoTipo, imagenEspecie,
          layoutDatosCuriosos, textoCategoria, textoDescripcion, textoHabitat, tituloDatosCuriosos,
          tituloDescripcion, tituloHabitat, toolbar);
    }
    // Converts the numeric id into its full package:type/entry resource name so the message
    // identifies the view. The NullPointerException type matches the null lookup that caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
