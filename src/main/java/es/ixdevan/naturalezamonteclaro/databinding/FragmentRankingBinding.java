/*
 * Gives typed access to the views of the ranking layout. Both inflate overloads inflate
 * R.layout.fragment_ranking without attaching, add the root to the parent only when asked, and
 * pass that root to bind. bind looks up each required view under the root by id in a fixed order
 * and hands the fondo_animado view to LayoutFondoAnimadoBinding.bind. Only when every lookup
 * succeeds does bind call the private constructor; the first absent id ends the search and is
 * reported by its resource name.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Typed references to the views of R.layout.fragment_ranking: the podium, the general list, the
 * signed-in user's profile card and the profile buttons. bind throws if any is absent.
 */
public final class FragmentRankingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor from a view that bind found
   * under the root, so none is null in a built binding.
   */
  @NonNull
  public final MaterialButton botonCerrarSesion;

  @NonNull
  public final MaterialButton botonCrearPerfil;

  @NonNull
  public final MaterialButton botonLoginPerfil;

  @NonNull
  public final MaterialButton botonVolverMenu;

  /**
   * Holds the binding of the included background layout rather than a view, built from the view
   * with id fondo_animado.
   */
  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  @NonNull
  public final MaterialCardView grupoCrearPerfil;

  @NonNull
  public final MaterialCardView grupoPerfilUsuario;

  /**
   * The podium group is a LinearLayout, while the three podium cards are looked up on their own
   * ids and stored in separate fields.
   */
  @NonNull
  public final LinearLayout grupoPodioTop3;

  @NonNull
  public final TextView perfilAvatar;

  @NonNull
  public final TextView perfilNombreUsuario;

  @NonNull
  public final TextView perfilPuntosTexto;

  @NonNull
  public final TextView perfilStatPromedio;

  @NonNull
  public final TextView perfilStatQuizzes;

  @NonNull
  public final TextView perfilStatRacha;

  @NonNull
  public final MaterialCardView podioPrimero;

  @NonNull
  public final TextView podioPrimeroAvatar;

  @NonNull
  public final TextView podioPrimeroNombre;

  @NonNull
  public final TextView podioPrimeroPuntos;

  @NonNull
  public final MaterialCardView podioSegundo;

  @NonNull
  public final TextView podioSegundoAvatar;

  @NonNull
  public final TextView podioSegundoNombre;

  @NonNull
  public final TextView podioSegundoPuntos;

  @NonNull
  public final MaterialCardView podioTercero;

  @NonNull
  public final TextView podioTerceroAvatar;

  @NonNull
  public final TextView podioTerceroNombre;

  @NonNull
  public final TextView podioTerceroPuntos;

  /**
   * Only the list view itself is held here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerRankingGeneral;

  @NonNull
  public final TextView tituloTop3;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded. Arguments follow the alphabetical order of the field names.
   */
  private FragmentRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonCerrarSesion, @NonNull MaterialButton botonCrearPerfil,
      @NonNull MaterialButton botonLoginPerfil, @NonNull MaterialButton botonVolverMenu,
      @NonNull LayoutFondoAnimadoBinding fondoAnimado, @NonNull MaterialCardView grupoCrearPerfil,
      @NonNull MaterialCardView grupoPerfilUsuario, @NonNull LinearLayout grupoPodioTop3,
      @NonNull TextView perfilAvatar, @NonNull TextView perfilNombreUsuario,
      @NonNull TextView perfilPuntosTexto, @NonNull TextView perfilStatPromedio,
      @NonNull TextView perfilStatQuizzes, @NonNull TextView perfilStatRacha,
      @NonNull MaterialCardView podioPrimero, @NonNull TextView podioPrimeroAvatar,
      @NonNull TextView podioPrimeroNombre, @NonNull TextView podioPrimeroPuntos,
      @NonNull MaterialCardView podioSegundo, @NonNull TextView podioSegundoAvatar,
      @NonNull TextView podioSegundoNombre, @NonNull TextView podioSegundoPuntos,
      @NonNull MaterialCardView podioTercero, @NonNull TextView podioTerceroAvatar,
      @NonNull TextView podioTerceroNombre, @NonNull TextView podioTerceroPuntos,
      @NonNull RecyclerView recyclerRankingGeneral, @NonNull TextView tituloTop3) {
    this.rootView = rootView;
    this.botonCerrarSesion = botonCerrarSesion;
    this.botonCrearPerfil = botonCrearPerfil;
    this.botonLoginPerfil = botonLoginPerfil;
    this.botonVolverMenu = botonVolverMenu;
    this.fondoAnimado = fondoAnimado;
    this.grupoCrearPerfil = grupoCrearPerfil;
    this.grupoPerfilUsuario = grupoPerfilUsuario;
    this.grupoPodioTop3 = grupoPodioTop3;
    this.perfilAvatar = perfilAvatar;
    this.perfilNombreUsuario = perfilNombreUsuario;
    this.perfilPuntosTexto = perfilPuntosTexto;
    this.perfilStatPromedio = perfilStatPromedio;
    this.perfilStatQuizzes = perfilStatQuizzes;
    this.perfilStatRacha = perfilStatRacha;
    this.podioPrimero = podioPrimero;
    this.podioPrimeroAvatar = podioPrimeroAvatar;
    this.podioPrimeroNombre = podioPrimeroNombre;
    this.podioPrimeroPuntos = podioPrimeroPuntos;
    this.podioSegundo = podioSegundo;
    this.podioSegundoAvatar = podioSegundoAvatar;
    this.podioSegundoNombre = podioSegundoNombre;
    this.podioSegundoPuntos = podioSegundoPuntos;
    this.podioTercero = podioTercero;
    this.podioTerceroAvatar = podioTerceroAvatar;
    this.podioTerceroNombre = podioTerceroNombre;
    this.podioTerceroPuntos = podioTerceroPuntos;
    this.recyclerRankingGeneral = recyclerRankingGeneral;
    this.tituloTop3 = tituloTop3;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, so bind receives the
    // ConstraintLayout. Attaching here would return parent instead, while parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      // The root is added after inflation, keeping the layout params that parent produced for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // exception below. A block that completes always returns.
    missingId: {
      id = R.id.boton_cerrar_sesion;
      // findChildViewById searches the root's descendants. A view with this id of another class
      // fails with ClassCastException at this assignment.
      MaterialButton botonCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (botonCerrarSesion == null) {
        break missingId;
      }

      id = R.id.boton_crear_perfil;
      MaterialButton botonCrearPerfil = ViewBindings.findChildViewById(rootView, id);
      if (botonCrearPerfil == null) {
        break missingId;
      }

      id = R.id.boton_login_perfil;
      MaterialButton botonLoginPerfil = ViewBindings.findChildViewById(rootView, id);
      if (botonLoginPerfil == null) {
        break missingId;
      }

      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the id names, so when several views are absent
      // the first in this order is the one reported.
      id = R.id.fondo_animado;
      // Kept as a plain View because it is the root of an included layout, whose own binding is
      // built next.
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so if this call throws, no
      // later id is looked up.
      LayoutFondoAnimadoBinding binding_fondoAnimado = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.grupo_crear_perfil;
      MaterialCardView grupoCrearPerfil = ViewBindings.findChildViewById(rootView, id);
      if (grupoCrearPerfil == null) {
        break missingId;
      }

      id = R.id.grupo_perfil_usuario;
      MaterialCardView grupoPerfilUsuario = ViewBindings.findChildViewById(rootView, id);
      if (grupoPerfilUsuario == null) {
        break missingId;
      }

      id = R.id.grupo_podio_top3;
      LinearLayout grupoPodioTop3 = ViewBindings.findChildViewById(rootView, id);
      if (grupoPodioTop3 == null) {
        break missingId;
      }

      id = R.id.perfil_avatar;
      TextView perfilAvatar = ViewBindings.findChildViewById(rootView, id);
      if (perfilAvatar == null) {
        break missingId;
      }

      id = R.id.perfil_nombre_usuario;
      TextView perfilNombreUsuario = ViewBindings.findChildViewById(rootView, id);
      if (perfilNombreUsuario == null) {
        break missingId;
      }

      id = R.id.perfil_puntos_texto;
      TextView perfilPuntosTexto = ViewBindings.findChildViewById(rootView, id);
      if (perfilPuntosTexto == null) {
        break missingId;
      }

      id = R.id.perfil_stat_promedio;
      TextView perfilStatPromedio = ViewBindings.findChildViewById(rootView, id);
      if (perfilStatPromedio == null) {
        break missingId;
      }

      id = R.id.perfil_stat_quizzes;
      TextView perfilStatQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (perfilStatQuizzes == null) {
        break missingId;
      }

      id = R.id.perfil_stat_racha;
      TextView perfilStatRacha = ViewBindings.findChildViewById(rootView, id);
      if (perfilStatRacha == null) {
        break missingId;
      }

      // Each podium place is a card plus avatar, name and points texts, looked up as four separate
      // ids. Second and third place follow the same pattern below.
      id = R.id.podio_primero;
      MaterialCardView podioPrimero = ViewBindings.findChildViewById(rootView, id);
      if (podioPrimero == null) {
        break missingId;
      }

      id = R.id.podio_primero_avatar;
      TextView podioPrimeroAvatar = ViewBindings.findChildViewById(rootView, id);
      if (podioPrimeroAvatar == null) {
        break missingId;
      }

      id = R.id.podio_primero_nombre;
      TextView podioPrimeroNombre = ViewBindings.findChildViewById(rootView, id);
      if (podioPrimeroNombre == null) {
        break missingId;
      }

      id = R.id.podio_primero_puntos;
      TextView podioPrimeroPuntos = ViewBindings.findChildViewById(rootView, id);
      if (podioPrimeroPuntos == null) {
        break missingId;
      }

      id = R.id.podio_segundo;
      MaterialCardView podioSegundo = ViewBindings.findChildViewById(rootView, id);
      if (podioSegundo == null) {
        break missingId;
      }

      id = R.id.podio_segundo_avatar;
      TextView podioSegundoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (podioSegundoAvatar == null) {
        break missingId;
      }

      id = R.id.podio_segundo_nombre;
      TextView podioSegundoNombre = ViewBindings.findChildViewById(rootView, id);
      if (podioSegundoNombre == null) {
        break missingId;
      }

      id = R.id.podio_segundo_puntos;
      TextView podioSegundoPuntos = ViewBindings.findChildViewById(rootView, id);
      if (podioSegundoPuntos == null) {
        break missingId;
      }

      id = R.id.podio_tercero;
      MaterialCardView podioTercero = ViewBindings.findChildViewById(rootView, id);
      if (podioTercero == null) {
        break missingId;
      }

      id = R.id.podio_tercero_avatar;
      TextView podioTerceroAvatar = ViewBindings.findChildViewById(rootView, id);
      if (podioTerceroAvatar == null) {
        break missingId;
      }

      id = R.id.podio_tercero_nombre;
      TextView podioTerceroNombre = ViewBindings.findChildViewById(rootView, id);
      if (podioTerceroNombre == null) {
        break missingId;
      }

      id = R.id.podio_tercero_puntos;
      TextView podioTerceroPuntos = ViewBindings.findChildViewById(rootView, id);
      if (podioTerceroPuntos == null) {
        break missingId;
      }

      id = R.id.recycler_ranking_general;
      RecyclerView recyclerRankingGeneral = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRankingGeneral == null) {
        break missingId;
      }

      // Last lookup; getting past it means all required views were found.
      id = R.id.titulo_top3;
      TextView tituloTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tituloTop3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRankingBinding((ConstraintLayout) rootView, botonCerrarSesion,
          botonCrearPerfil, botonLoginPerfil, botonVolverMenu, binding_fondoAnimado,
          grupoCrearPerfil, grupoPerfilUsuario, grupoPodioTop3, perfilAvatar, perfilNombreUsuario,
          perfilPuntosTexto, perfilStatPromedio, perfilStatQuizzes, perfilStatRacha, podioPrimero,
          podioPrimeroAvatar, podioPrimeroNombre, podioPrimeroPuntos, podioSegundo,
          podioSegundoAvatar, podioSegundoNombre, podioSegundoPuntos, podioTercero,
          podioTerceroAvatar, podioTerceroNombre, podioTerceroPuntos, recyclerRankingGeneral,
          tituloTop3);
    }
    // getResourceName gives the full name, e.g. "es.ixdevan.naturalezamonteclaro:id/titulo_top3"
    // when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as this exception, never as a null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
