/*
 * Holds typed references to the views of the fragment_quiz layout, so quiz code reads fields
 * instead of repeating id lookups. Callers either inflate the layout through inflate, which then
 * hands the new root to bind, or pass a root they already have straight to bind. bind looks up
 * each required child by resource id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that id. Only when every lookup succeeds does it build the
 * instance. All fields are final and set once, so the object reflects the view tree as it was at
 * bind time.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import es.ixdevan.naturalezamonteclaro.R;

public final class FragmentQuizBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the layout's root
   * must be that type or bind fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton botonAccionQuiz;

  @NonNull
  public final MaterialButton botonComenzarQuiz;

  @NonNull
  public final MaterialButton botonNuevoQuiz;

  @NonNull
  public final MaterialButton botonVolverInicioResultados;

  @NonNull
  public final MaterialButton botonVolverMenu;

  @NonNull
  public final MaterialCardView cardFeedbackRespuesta;

  @NonNull
  public final MaterialCardView cardInicioQuiz;

  @NonNull
  public final MaterialCardView cardPreguntaActual;

  @NonNull
  public final MaterialCardView cardRequiereLogin;

  @NonNull
  public final MaterialCardView cardResultados;

  @NonNull
  public final Chip chipDificultad;

  @NonNull
  public final Chip chipProgresoPregunta;

  /**
   * This is a nested binding, not a View: bind finds the child with id fondo_animado and wraps it
   * with LayoutFondoAnimadoBinding.bind. Anything that call requires of the child is checked
   * there, not in this class.
   */
  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  /**
   * These are ConstraintLayout Group helpers. Setting the visibility of a Group applies it to
   * every view it references, which lets callers switch whole sections of the screen at once.
   */
  @NonNull
  public final Group grupoInicioQuiz;

  @NonNull
  public final Group grupoJugandoQuiz;

  /**
   * Unlike the other grupo fields, this is a RadioGroup, a real container, not a ConstraintLayout
   * Group.
   */
  @NonNull
  public final RadioGroup grupoOpcionesRespuesta;

  @NonNull
  public final Group grupoRequiereLogin;

  @NonNull
  public final Group grupoResultadosQuiz;

  @NonNull
  public final ImageView iconoFeedback;

  @NonNull
  public final ImageView imagenPregunta;

  @NonNull
  public final LinearProgressIndicator indicadorProgreso;

  /**
   * Only two answer-option buttons are bound, under the ids opcion_1 and opcion_2.
   */
  @NonNull
  public final MaterialButton opcion1;

  @NonNull
  public final MaterialButton opcion2;

  @NonNull
  public final ScrollView scrollViewJugando;

  @NonNull
  public final TextView textoDatoCurioso;

  @NonNull
  public final TextView textoEmojiResultado;

  @NonNull
  public final TextView textoFeedbackPuntos;

  @NonNull
  public final TextView textoFeedbackResultado;

  @NonNull
  public final TextView textoFeedbackTitulo;

  @NonNull
  public final TextView textoPregunta;

  @NonNull
  public final TextView textoPuntuacion;

  @NonNull
  public final TextView textoResultadoCorrectas;

  @NonNull
  public final TextView textoResultadoPorcentaje;

  @NonNull
  public final TextView textoResultadoPuntuacion;

  private FragmentQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton botonAccionQuiz, @NonNull MaterialButton botonComenzarQuiz,
      @NonNull MaterialButton botonNuevoQuiz, @NonNull MaterialButton botonVolverInicioResultados,
      @NonNull MaterialButton botonVolverMenu, @NonNull MaterialCardView cardFeedbackRespuesta,
      @NonNull MaterialCardView cardInicioQuiz, @NonNull MaterialCardView cardPreguntaActual,
      @NonNull MaterialCardView cardRequiereLogin, @NonNull MaterialCardView cardResultados,
      @NonNull Chip chipDificultad, @NonNull Chip chipProgresoPregunta,
      @NonNull LayoutFondoAnimadoBinding fondoAnimado, @NonNull Group grupoInicioQuiz,
      @NonNull Group grupoJugandoQuiz, @NonNull RadioGroup grupoOpcionesRespuesta,
      @NonNull Group grupoRequiereLogin, @NonNull Group grupoResultadosQuiz,
      @NonNull ImageView iconoFeedback, @NonNull ImageView imagenPregunta,
      @NonNull LinearProgressIndicator indicadorProgreso, @NonNull MaterialButton opcion1,
      @NonNull MaterialButton opcion2, @NonNull ScrollView scrollViewJugando,
      @NonNull TextView textoDatoCurioso, @NonNull TextView textoEmojiResultado,
      @NonNull TextView textoFeedbackPuntos, @NonNull TextView textoFeedbackResultado,
      @NonNull TextView textoFeedbackTitulo, @NonNull TextView textoPregunta,
      @NonNull TextView textoPuntuacion, @NonNull TextView textoResultadoCorrectas,
      @NonNull TextView textoResultadoPorcentaje, @NonNull TextView textoResultadoPuntuacion) {
    this.rootView = rootView;
    this.botonAccionQuiz = botonAccionQuiz;
    this.botonComenzarQuiz = botonComenzarQuiz;
    this.botonNuevoQuiz = botonNuevoQuiz;
    this.botonVolverInicioResultados = botonVolverInicioResultados;
    this.botonVolverMenu = botonVolverMenu;
    this.cardFeedbackRespuesta = cardFeedbackRespuesta;
    this.cardInicioQuiz = cardInicioQuiz;
    this.cardPreguntaActual = cardPreguntaActual;
    this.cardRequiereLogin = cardRequiereLogin;
    this.cardResultados = cardResultados;
    this.chipDificultad = chipDificultad;
    this.chipProgresoPregunta = chipProgresoPregunta;
    this.fondoAnimado = fondoAnimado;
    this.grupoInicioQuiz = grupoInicioQuiz;
    this.grupoJugandoQuiz = grupoJugandoQuiz;
    this.grupoOpcionesRespuesta = grupoOpcionesRespuesta;
    this.grupoRequiereLogin = grupoRequiereLogin;
    this.grupoResultadosQuiz = grupoResultadosQuiz;
    this.iconoFeedback = iconoFeedback;
    this.imagenPregunta = imagenPregunta;
    this.indicadorProgreso = indicadorProgreso;
    this.opcion1 = opcion1;
    this.opcion2 = opcion2;
    this.scrollViewJugando = scrollViewJugando;
    this.textoDatoCurioso = textoDatoCurioso;
    this.textoEmojiResultado = textoEmojiResultado;
    this.textoFeedbackPuntos = textoFeedbackPuntos;
    this.textoFeedbackResultado = textoFeedbackResultado;
    this.textoFeedbackTitulo = textoFeedbackTitulo;
    this.textoPregunta = textoPregunta;
    this.textoPuntuacion = textoPuntuacion;
    this.textoResultadoCorrectas = textoResultadoCorrectas;
    this.textoResultadoPorcentaje = textoResultadoPorcentaje;
    this.textoResultadoPuntuacion = textoResultadoPuntuacion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind received and cast. Nothing here inflates or copies it.
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the
    // layout_* attributes on the XML root are not applied until the view is added somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is done by hand below. With attachToRoot true,
    // LayoutInflater returns the parent rather than the inflated root, and bind needs the inflated
    // root.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh hierarchy goes through the same checks as a view supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // Each step updates id before its lookup, so when the block is left early id still holds the
    // one that failed, and the code after the block reports that id.
    int id;
    // Labelled block. Any failed lookup breaks out, skipping the return at its end, so reaching
    // the code after the block always means a required view was absent. Checks run in the order
    // written, so only the first missing id is reported even if several are missing.
    missingId: {
      id = R.id.boton_accion_quiz;
      // findChildViewById returns a generic type, so the cast to the declared local type happens
      // at this assignment. A view that has the right id but a different class makes bind throw
      // ClassCastException instead of reporting a missing id.
      MaterialButton botonAccionQuiz = ViewBindings.findChildViewById(rootView, id);
      if (botonAccionQuiz == null) {
        break missingId;
      }

      id = R.id.boton_comenzar_quiz;
      MaterialButton botonComenzarQuiz = ViewBindings.findChildViewById(rootView, id);
      if (botonComenzarQuiz == null) {
        break missingId;
      }

      id = R.id.boton_nuevo_quiz;
      MaterialButton botonNuevoQuiz = ViewBindings.findChildViewById(rootView, id);
      if (botonNuevoQuiz == null) {
        break missingId;
      }

      id = R.id.boton_volver_inicio_resultados;
      MaterialButton botonVolverInicioResultados = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverInicioResultados == null) {
        break missingId;
      }

      id = R.id.boton_volver_menu;
      MaterialButton botonVolverMenu = ViewBindings.findChildViewById(rootView, id);
      if (botonVolverMenu == null) {
        break missingId;
      }

      id = R.id.card_feedback_respuesta;
      MaterialCardView cardFeedbackRespuesta = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedbackRespuesta == null) {
        break missingId;
      }

      id = R.id.card_inicio_quiz;
      MaterialCardView cardInicioQuiz = ViewBindings.findChildViewById(rootView, id);
      if (cardInicioQuiz == null) {
        break missingId;
      }

      id = R.id.card_pregunta_actual;
      MaterialCardView cardPreguntaActual = ViewBindings.findChildViewById(rootView, id);
      if (cardPreguntaActual == null) {
        break missingId;
      }

      id = R.id.card_requiere_login;
      MaterialCardView cardRequiereLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardRequiereLogin == null) {
        break missingId;
      }

      id = R.id.card_resultados;
      MaterialCardView cardResultados = ViewBindings.findChildViewById(rootView, id);
      if (cardResultados == null) {
        break missingId;
      }

      id = R.id.chip_dificultad;
      Chip chipDificultad = ViewBindings.findChildViewById(rootView, id);
      if (chipDificultad == null) {
        break missingId;
      }

      id = R.id.chip_progreso_pregunta;
      Chip chipProgresoPregunta = ViewBindings.findChildViewById(rootView, id);
      if (chipProgresoPregunta == null) {
        break missingId;
      }

      id = R.id.fondo_animado;
      // Fetched as a plain View because only its presence is checked here; its typed wrapper is
      // made on the next line.
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      // The wrapper is built at once, before the remaining lookups. If a later id is missing, this
      // object is discarded along with everything else.
      LayoutFondoAnimadoBinding fondoAnimadoBinding = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.grupo_inicio_quiz;
      Group grupoInicioQuiz = ViewBindings.findChildViewById(rootView, id);
      if (grupoInicioQuiz == null) {
        break missingId;
      }

      id = R.id.grupo_jugando_quiz;
      Group grupoJugandoQuiz = ViewBindings.findChildViewById(rootView, id);
      if (grupoJugandoQuiz == null) {
        break missingId;
      }

      // Unlike the neighbouring Group lookups, this one must find a RadioGroup; a ConstraintLayout
      // Group under this id would fail the cast.
      id = R.id.grupo_opciones_respuesta;
      RadioGroup grupoOpcionesRespuesta = ViewBindings.findChildViewById(rootView, id);
      if (grupoOpcionesRespuesta == null) {
        break missingId;
      }

      id = R.id.grupo_requiere_login;
      Group grupoRequiereLogin = ViewBindings.findChildViewById(rootView, id);
      if (grupoRequiereLogin == null) {
        break missingId;
      }

      id = R.id.grupo_resultados_quiz;
      Group grupoResultadosQuiz = ViewBindings.findChildViewById(rootView, id);
      if (grupoResultadosQuiz == null) {
        break missingId;
      }

      id = R.id.icono_feedback;
      ImageView iconoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (iconoFeedback == null) {
        break missingId;
      }

      id = R.id.imagen_pregunta;
      ImageView imagenPregunta = ViewBindings.findChildViewById(rootView, id);
      if (imagenPregunta == null) {
        break missingId;
      }

      id = R.id.indicador_progreso;
      LinearProgressIndicator indicadorProgreso = ViewBindings.findChildViewById(rootView, id);
      if (indicadorProgreso == null) {
        break missingId;
      }

      // Option ids put an underscore before the digit, opcion_1 and opcion_2, while the fields are
      // opcion1 and opcion2.
      id = R.id.opcion_1;
      MaterialButton opcion1 = ViewBindings.findChildViewById(rootView, id);
      if (opcion1 == null) {
        break missingId;
      }

      id = R.id.opcion_2;
      MaterialButton opcion2 = ViewBindings.findChildViewById(rootView, id);
      if (opcion2 == null) {
        break missingId;
      }

      // The in-game ScrollView is itself a required view, separate from the cards and groups found
      // above.
      id = R.id.scroll_view_jugando;
      ScrollView scrollViewJugando = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewJugando == null) {
        break missingId;
      }

      id = R.id.texto_dato_curioso;
      TextView textoDatoCurioso = ViewBindings.findChildViewById(rootView, id);
      if (textoDatoCurioso == null) {
        break missingId;
      }

      id = R.id.texto_emoji_resultado;
      TextView textoEmojiResultado = ViewBindings.findChildViewById(rootView, id);
      if (textoEmojiResultado == null) {
        break missingId;
      }

      id = R.id.texto_feedback_puntos;
      TextView textoFeedbackPuntos = ViewBindings.findChildViewById(rootView, id);
      if (textoFeedbackPuntos == null) {
        break missingId;
      }

      id = R.id.texto_feedback_resultado;
      TextView textoFeedbackResultado = ViewBindings.findChildViewById(rootView, id);
      if (textoFeedbackResultado == null) {
        break missingId;
      }

      id = R.id.texto_feedback_titulo;
      TextView textoFeedbackTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textoFeedbackTitulo == null) {
        break missingId;
      }

      id = R.id.texto_pregunta;
      TextView textoPregunta = ViewBindings.findChildViewById(rootView, id);
      if (textoPregunta == null) {
        break missingId;
      }

      id = R.id.texto_puntuacion;
      TextView textoPuntuacion = ViewBindings.findChildViewById(rootView, id);
      if (textoPuntuacion == null) {
        break missingId;
      }

      id = R.id.texto_resultado_correctas;
      TextView textoResultadoCorrectas = ViewBindings.findChildViewById(rootView, id);
      if (textoResultadoCorrectas == null) {
        break missingId;
      }

      id = R.id.texto_resultado_porcentaje;
      TextView textoResultadoPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (textoResultadoPorcentaje == null) {
        break missingId;
      }

      // Last check in the chain; once it passes, no break is possible and the return below always
      // runs.
      id = R.id.texto_resultado_puntuacion;
      TextView textoResultadoPuntuacion = ViewBindings.findChildViewById(rootView, id);
      if (textoResultadoPuntuacion == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all children have been found, so a wrong root
      // type shows up only when the layout is otherwise complete.
      return new FragmentQuizBinding((ConstraintLayout) rootView, botonAccionQuiz,
          botonComenzarQuiz, botonNuevoQuiz, botonVolverInicioResultados, botonVolverMenu,
          cardFeedbackRespuesta, cardInicioQuiz, cardPreguntaActual, cardRequiereLogin,
          cardResultados, chipDificultad, chipProgresoPregunta, fondoAnimadoBinding,
          grupoInicioQuiz, grupoJugandoQuiz, grupoOpcionesRespuesta, grupoRequiereLogin,
          grupoResultadosQuiz, iconoFeedback, imagenPregunta, indicadorProgreso, opcion1, opcion2,
          scrollViewJugando, textoDatoCurioso, textoEmojiResultado, textoFeedbackPuntos,
          textoFeedbackResultado, textoFeedbackTitulo, textoPregunta, textoPuntuacion,
          textoResultadoCorrectas, textoResultadoPorcentaje, textoResultadoPuntuacion);
    }
    // getResourceName gives the full package:type/entry form. If boton_nuevo_quiz were the first
    // absent view, the message would end with something like <package>:id/boton_nuevo_quiz. If id
    // is not a known resource, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
