/*
 * Binds an avatar item, R.layout.item_avatar_seleccion, whose ConstraintLayout root holds a single
 * TextView. inflate builds the tree and bind requires the avatar_emoji child or throws.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.ixdevan.naturalezamonteclaro.R;

public final class ItemAvatarSeleccionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarEmoji;

  /**
   * Only bind calls this, after confirming avatarEmoji is non-null.
   */
  private ItemAvatarSeleccionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarEmoji) {
    this.rootView = rootView;
    this.avatarEmoji = avatarEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSeleccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSeleccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the next step so bind gets
    // the item's root, not the parent.
    View root = inflater.inflate(R.layout.item_avatar_seleccion, parent, false);
    // If attachToParent is true and the parent is null, addView throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSeleccionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any exit from this block means avatar_emoji was not found, and id
    // still holds its ID.
    missingId: {
      id = R.id.avatar_emoji;
      TextView avatarEmoji = ViewBindings.findChildViewById(rootView, id);
      if (avatarEmoji == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAvatarSeleccionBinding((ConstraintLayout) rootView, avatarEmoji);
    }
    // Names the missing view in full, e.g. "es.ixdevan.naturalezamonteclaro:id/avatar_emoji".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
