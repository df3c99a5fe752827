/*
 * Holds typed references to the activity_main layout: its ConstraintLayout root, a
 * FragmentContainerView and a CircularProgressIndicator. Both inflate overloads inflate that
 * layout and pass it to bind. bind finds each required child by id and throws if one is absent, so
 * every binding it returns has all fields set.
 */
package es.ixdevan.naturalezamonteclaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import es.ixdevan.naturalezamonteclaro.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final CircularProgressIndicator syncProgreso;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull CircularProgressIndicator syncProgreso) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.syncProgreso = syncProgreso;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout's own top view. parent only
    // supplies layout params here. It must be non-null when attachToParent is true, since the view
    // is then added to it by hand.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.syncProgreso;
      CircularProgressIndicator syncProgreso = ViewBindings.findChildViewById(rootView, id);
      if (syncProgreso == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here with ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, navHostFragment, syncProgreso);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
