/*
 * Holds typed references to the views of the fragment_main_menu layout, so callers reach each
 * card, text, icon and background view through a field instead of looking it up each time. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up every required id
 * in a fixed order and either builds the binding from all of them or throws on the first one that
 * is absent. The fields are final and set once in the private constructor, so an instance always
 * reflects the view tree it was bound to, and getRoot hands back that tree's top ConstraintLayout.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import es.ixdevan.naturalezamonteclaro.R;

/**
 * Final with a private constructor, so instances come only from bind or from the inflate
 * overloads, which themselves end in bind.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and read through getRoot; its ConstraintLayout type comes
   * from the cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven MaterialCardView fields follow, one per card id in the layout; each is non-null because
   * bind throws before construction if any of them is absent.
   */
  @NonNull
  public final MaterialCardView cardAcercade;

  @NonNull
  public final MaterialCardView cardEnciclopedia;

  @NonNull
  public final MaterialCardView cardFavoritos;

  @NonNull
  public final MaterialCardView cardMapa;

  @NonNull
  public final MaterialCardView cardQuiz;

  @NonNull
  public final MaterialCardView cardRanking;

  @NonNull
  public final MaterialCardView cardYincana;

  /**
   * The desc, emoji, icon, label and viewBgIcon groups share the suffixes 1, 2, 4, 5, 6, 7 and
   * Yincana taken from the layout ids, where the snake-case id desc_4 becomes the field desc4, so
   * a field exists only for an id the layout declares.
   */
  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc4;

  @NonNull
  public final TextView desc5;

  @NonNull
  public final TextView desc6;

  @NonNull
  public final TextView desc7;

  @NonNull
  public final TextView descYincana;

  @NonNull
  public final TextView emoji1;

  @NonNull
  public final TextView emoji2;

  @NonNull
  public final TextView emoji4;

  @NonNull
  public final TextView emoji5;

  @NonNull
  public final TextView emoji6;

  @NonNull
  public final TextView emoji7;

  @NonNull
  public final TextView emojiYincana;

  /**
   * Unlike the other fields, this holds a nested LayoutFondoAnimadoBinding built in bind from the
   * view with id fondo_animado, not a View; reach that layout's inner views through this object.
   */
  @NonNull
  public final LayoutFondoAnimadoBinding fondoAnimado;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView iconYincana;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView labelYincana;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtituloApp;

  @NonNull
  public final TextView tituloApp;

  /**
   * The viewBgIcon fields are typed as plain View, so bind accepts whatever view class the layout
   * uses for these ids and callers get only the View methods.
   */
  @NonNull
  public final View viewBgIcon1;

  @NonNull
  public final View viewBgIcon2;

  @NonNull
  public final View viewBgIcon4;

  @NonNull
  public final View viewBgIcon5;

  @NonNull
  public final View viewBgIcon6;

  @NonNull
  public final View viewBgIcon7;

  @NonNull
  public final View viewBgIconYincana;

  private FragmentMainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAcercade, @NonNull MaterialCardView cardEnciclopedia,
      @NonNull MaterialCardView cardFavoritos, @NonNull MaterialCardView cardMapa,
      @NonNull MaterialCardView cardQuiz, @NonNull MaterialCardView cardRanking,
      @NonNull MaterialCardView cardYincana, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull TextView desc4, @NonNull TextView desc5, @NonNull TextView desc6,
      @NonNull TextView desc7, @NonNull TextView descYincana, @NonNull TextView emoji1,
      @NonNull TextView emoji2, @NonNull TextView emoji4, @NonNull TextView emoji5,
      @NonNull TextView emoji6, @NonNull TextView emoji7, @NonNull TextView emojiYincana,
      @NonNull LayoutFondoAnimadoBinding fondoAnimado, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView iconYincana,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull TextView label7,
      @NonNull TextView labelYincana, @NonNull ImageView logoImage,
      @NonNull TextView subtituloApp, @NonNull TextView tituloApp, @NonNull View viewBgIcon1,
      @NonNull View viewBgIcon2, @NonNull View viewBgIcon4, @NonNull View viewBgIcon5,
      @NonNull View viewBgIcon6, @NonNull View viewBgIcon7, @NonNull View viewBgIconYincana) {
    this.rootView = rootView;
    this.cardAcercade = cardAcercade;
    this.cardEnciclopedia = cardEnciclopedia;
    this.cardFavoritos = cardFavoritos;
    this.cardMapa = cardMapa;
    this.cardQuiz = cardQuiz;
    this.cardRanking = cardRanking;
    this.cardYincana = cardYincana;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc4 = desc4;
    this.desc5 = desc5;
    this.desc6 = desc6;
    this.desc7 = desc7;
    this.descYincana = descYincana;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.emoji7 = emoji7;
    this.emojiYincana = emojiYincana;
    this.fondoAnimado = fondoAnimado;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.iconYincana = iconYincana;
    this.label1 = label1;
    this.label2 = label2;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.labelYincana = labelYincana;
    this.logoImage = logoImage;
    this.subtituloApp = subtituloApp;
    this.tituloApp = tituloApp;
    this.viewBgIcon1 = viewBgIcon1;
    this.viewBgIcon2 = viewBgIcon2;
    this.viewBgIcon4 = viewBgIcon4;
    this.viewBgIcon5 = viewBgIcon5;
    this.viewBgIcon6 = viewBgIcon6;
    this.viewBgIcon7 = viewBgIcon7;
    this.viewBgIconYincana = viewBgIconYincana;
  }

  /**
   * Returns the view that bind was given, already cast once to ConstraintLayout, so no lookup
   * happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. LayoutInflater.inflate returns the
    // parent rather than the new root when it attaches, so adding the view by hand keeps root as
    // the layout's own top view while parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every id is found; there is no partial binding. rootView must be a
   * ConstraintLayout that contains all of these ids, since it is cast at the end.
   */
  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id that failed,
    // which skips the return and leaves the code after the block to name that view. Because the
    // search stops at the first null, if desc_2 and label_5 were both missing, only desc_2 would
    // be reported.
    missingId: {
      // Setting id before each lookup, and not only on failure, is what lets the single throw
      // after the block report the right name.
      id = R.id.card_acercade;
      // findChildViewById takes its return type from the variable, so a view of the wrong class
      // under this id fails with a ClassCastException at this assignment instead of being reported
      // as missing.
      MaterialCardView cardAcercade = ViewBindings.findChildViewById(rootView, id);
      if (cardAcercade == null) {
        break missingId;
      }

      id = R.id.card_enciclopedia;
      MaterialCardView cardEnciclopedia = ViewBindings.findChildViewById(rootView, id);
      if (cardEnciclopedia == null) {
        break missingId;
      }

      id = R.id.card_favoritos;
      MaterialCardView cardFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (cardFavoritos == null) {
        break missingId;
      }

      id = R.id.card_mapa;
      MaterialCardView cardMapa = ViewBindings.findChildViewById(rootView, id);
      if (cardMapa == null) {
        break missingId;
      }

      id = R.id.card_quiz;
      MaterialCardView cardQuiz = ViewBindings.findChildViewById(rootView, id);
      if (cardQuiz == null) {
        break missingId;
      }

      id = R.id.card_ranking;
      MaterialCardView cardRanking = ViewBindings.findChildViewById(rootView, id);
      if (cardRanking == null) {
        break missingId;
      }

      id = R.id.card_yincana;
      MaterialCardView cardYincana = ViewBindings.findChildViewById(rootView, id);
      if (cardYincana == null) {
        break missingId;
      }

      id = R.id.desc_1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc_4;
      TextView desc4 = ViewBindings.findChildViewById(rootView, id);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.desc_5;
      TextView desc5 = ViewBindings.findChildViewById(rootView, id);
      if (desc5 == null) {
        break missingId;
      }

      id = R.id.desc_6;
      TextView desc6 = ViewBindings.findChildViewById(rootView, id);
      if (desc6 == null) {
        break missingId;
      }

      id = R.id.desc_7;
      TextView desc7 = ViewBindings.findChildViewById(rootView, id);
      if (desc7 == null) {
        break missingId;
      }

      id = R.id.desc_yincana;
      TextView descYincana = ViewBindings.findChildViewById(rootView, id);
      if (descYincana == null) {
        break missingId;
      }

      id = R.id.emoji_1;
      TextView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji_2;
      TextView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji_4;
      TextView emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji_5;
      TextView emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji_6;
      TextView emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      id = R.id.emoji_7;
      TextView emoji7 = ViewBindings.findChildViewById(rootView, id);
      if (emoji7 == null) {
        break missingId;
      }

      id = R.id.emoji_yincana;
      TextView emojiYincana = ViewBindings.findChildViewById(rootView, id);
      if (emojiYincana == null) {
        break missingId;
      }

      // Looked up as a plain View because the nested layout's root class does not matter here;
      // only the wrapper binding is stored.
      id = R.id.fondo_animado;
      View fondoAnimado = ViewBindings.findChildViewById(rootView, id);
      if (fondoAnimado == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, so any exception from
      // LayoutFondoAnimadoBinding.bind propagates before icon_1 and the later ids are looked up.
      LayoutFondoAnimadoBinding binding_fondoAnimado = LayoutFondoAnimadoBinding.bind(fondoAnimado);

      id = R.id.icon_1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon_7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon_yincana;
      ImageView iconYincana = ViewBindings.findChildViewById(rootView, id);
      if (iconYincana == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label_yincana;
      TextView labelYincana = ViewBindings.findChildViewById(rootView, id);
      if (labelYincana == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.subtitulo_app;
      TextView subtituloApp = ViewBindings.findChildViewById(rootView, id);
      if (subtituloApp == null) {
        break missingId;
      }

      id = R.id.titulo_app;
      TextView tituloApp = ViewBindings.findChildViewById(rootView, id);
      if (tituloApp == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_1;
      View viewBgIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon1 == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_2;
      View viewBgIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon2 == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_4;
      View viewBgIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon4 == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_5;
      View viewBgIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon5 == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_6;
      View viewBgIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon6 == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_7;
      View viewBgIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIcon7 == null) {
        break missingId;
      }

      id = R.id.view_bg_icon_yincana;
      View viewBgIconYincana = ViewBindings.findChildViewById(rootView, id);
      if (viewBgIconYincana == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root class throws
      // ClassCastException here even when every child view was found.
      return new FragmentMainMenuBinding((ConstraintLayout) rootView, cardAcercade,
          cardEnciclopedia, cardFavoritos, cardMapa, cardQuiz, cardRanking, cardYincana, desc1,
          desc2, desc4, desc5, desc6, desc7, descYincana, emoji1, emoji2, emoji4, emoji5, emoji6,
          emoji7, emojiYincana, binding_fondoAnimado, icon1, icon2, icon4, icon5, icon6, icon7,
          iconYincana, label1, label2, label4, label5, label6, label7, labelYincana, logoImage,
          subtituloApp, tituloApp, viewBgIcon1, viewBgIcon2, viewBgIcon4, viewBgIcon5, viewBgIcon6,
          viewBgIcon7, viewBgIconYincana);
    }
    // Reached only through a break. getResourceName returns the form package:type/entry. If the
    // first card is missing, the message reads "Missing required view with ID:
    // es.ixdevan.naturalezamonteclaro:id/card_acercade".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception rather than a null binding, so code that uses the fields never
    // needs its own null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
