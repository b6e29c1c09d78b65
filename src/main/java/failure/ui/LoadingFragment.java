/*
 * Loading screen fragment. onCreateView inflates fragment_loading and binds its logo, spinner and
 * message views. onViewCreated starts the spinner animation, and setLoadingMessage replaces the
 * text while a binding is held.
 */
package failure.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import databinding.LoadingBinding;


import kotlin.jvm.internal.Intrinsics;

import app.payment.ui.DialogUtilsKt;

public abstract class LoadingFragment extends BaseFragment<LoadingBinding> {

  public final void setLoadingMessage(String message) {
    androidx.viewbinding.ViewBinding binding = this.binding;
    // Throws NullPointerException when binding is null, so call this only while the view binding
    // is held.
    Intrinsics.checkNotNull(binding);
    ((LoadingBinding) binding).loadingMessage.setText(message);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment's view must not be added to container here.
    final View inflate = inflater.inflate(io.renbeza.ui.common.R.layout.fragment_loading, container, false);
    // i always holds the ID being looked up, so a missing child falls through to the throw with
    // that ID; for example, a missing loading_message yields a message naming that resource.
    int i = io.renbeza.ui.common.R.id.acquirer_logo;
    final ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
    if (image != null) {
      i = io.renbeza.ui.common.R.id.animation;
      final ImageView spinner = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
      if (spinner != null) {
        i = io.renbeza.ui.common.R.id.loading_message;
        final TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (text != null) {
          // The layout root must be a ConstraintLayout, or this cast fails.
          final LoadingBinding binding = new LoadingBinding((ConstraintLayout) inflate, image, spinner, text);
          return attachBinding(binding);
        }
      }
    }
    final String resourceName = inflate.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    androidx.viewbinding.ViewBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    ImageView animation = ((LoadingBinding) binding).animation;
    Intrinsics.checkNotNullExpressionValue(animation, "viewBinding.animation");
    // Starts the spinner_animation drawable on the animation view, after super.onViewCreated has
    // run.
    DialogUtilsKt.startAnimation(animation, io.renbeza.ui.common.R.drawable.spinner_animation, false, true, null, 10);
  }
}
