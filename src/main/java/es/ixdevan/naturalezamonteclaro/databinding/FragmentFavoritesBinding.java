/*
 * Builds a typed holder for the favorites layout. inflate turns the resource into a view tree, and
 * bind looks up each required child by id, throwing with the resource name of the first one
 * missing. One child, fondo_animado, is not kept as a plain view but wrapped in its own
 * LayoutFondoAnimadoBinding, so its inner views are reached through that nested object. A binding
 * is returned only when all eleven lookups succeed, and the root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Created only through bind because the constructor is private; every field is final and fixed for
 * the binding's lifetime.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton botonExplorarEspecies;

  @NonNull
  public final MaterialButton botonVolverMenu;

  /**
   * Holds a nested binding rather than a View; it is built from the child found under the
   * fondo_animado id.
   */
  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  /**
   * A ConstraintLayout Group has no children of its own; changing its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group grupoCabecera;

  @NonNull
  public final MaterialCardView grupoFavoritosVacios;

  @NonNull
  public final LinearLayout grupoListaFavoritos;

  @NonNull
  public final ImageView iconoCabecera;

  @NonNull
  public final RecyclerView recyclerFavoritos;

  @NonNull
  public final TextView subtituloCabecera;

  @NonNull
  public final TextView textoContadorFavoritos;

  @NonNull
  public final TextView tituloCabecera;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonExplorarEspecies, @NonNull MaterialButton botonVolverMenu,
      @NonNull LayoutFondoAnimadoBinding fondoAnimado, @NonNull Group grupoCabecera,
      @NonNull MaterialCardView grupoFavoritosVacios, @NonNull LinearLayout grupoListaFavoritos,
      @NonNull ImageView iconoCabecera, @NonNull RecyclerView recyclerFavoritos,
      @NonNull TextView subtituloCabecera, @NonNull TextView textoContadorFavoritos,
      @NonNull TextView tituloCabecera) {
    this.rootView = rootView;
    this.botonExplorarEspecies = botonExplorarEspecies;
    this.botonVolverMenu = botonVolverMenu;
    this.fondoAnimado = fondoAnimado;
    this.grupoCabecera = grupoCabecera;
    this.grupoFavoritosVacios = grupoFavoritosVacios;
    this.grupoListaFavoritos = grupoListaFavoritos;
    this.iconoCabecera = iconoCabecera;
    this.recyclerFavoritos = recyclerFavoritos;
    this.subtituloCabecera = subtituloCabecera;
    this.textoContadorFavoritos = textoContadorFavoritos;
    this.tituloCabecera = tituloCabecera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below so bind gets the
    // layout's own root; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.boton_explorar_especies;
      MaterialButton botonExplorarEspecies = ViewBindings.findChildViewById(rootView, id);
      if (botonExplorarEspecies == null) {
        break missingId;
      }

      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      id = R.id.fondo_animado;
      // Fetched as a plain View because the field stores the nested binding, not this view. The
      // null check still guards the id before the view is wrapped.
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      // The wrapped view becomes the fondoAnimado field. The later lookups run only after this
      // nested binding has been created.
      LayoutFondoAnimadoBinding binding_fondoAnimado = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.grupo_cabecera;
      Group grupoCabecera = ViewBindings.findChildViewById(rootView, id);
      if (grupoCabecera == null) {
        break missingId;
      }

      id = R.id.grupo_favoritos_vacios;
      MaterialCardView grupoFavoritosVacios = ViewBindings.findChildViewById(rootView, id);
      if (grupoFavoritosVacios == null) {
        break missingId;
      }

      id = R.id.grupo_lista_favoritos;
      LinearLayout grupoListaFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (grupoListaFavoritos == null) {
        break missingId;
      }

      id = R.id.icono_cabecera;
      ImageView iconoCabecera = ViewBindings.findChildViewById(rootView, id);
      if (iconoCabecera == null) {
        break missingId;
      }

      id = R.id.recycler_favoritos;
      RecyclerView recyclerFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavoritos == null) {
        break missingId;
      }

      id = R.id.subtitulo_cabecera;
      TextView subtituloCabecera = ViewBindings.findChildViewById(rootView, id);
      if (subtituloCabecera == null) {
        break missingId;
      }

      id = R.id.texto_contador_favoritos;
      TextView textoContadorFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (textoContadorFavoritos == null) {
        break missingId;
      }

      id = R.id.titulo_cabecera;
      TextView tituloCabecera = ViewBindings.findChildViewById(rootView, id);
      if (tituloCabecera == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, botonExplorarEspecies,
          botonVolverMenu, binding_fondoAnimado, grupoCabecera, grupoFavoritosVacios,
          grupoListaFavoritos, iconoCabecera, recyclerFavoritos, subtituloCabecera,
          textoContadorFavoritos, tituloCabecera);
    }
    // id holds the first missing view in lookup order. For example, if grupo_cabecera alone is
    // absent, the message carries its full resource name, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
