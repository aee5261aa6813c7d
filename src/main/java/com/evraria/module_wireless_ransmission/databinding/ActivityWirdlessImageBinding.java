/*
 * Binds the activity_wirdless_image layout to typed fields: a content frame, a floating button, a
 * list, a status layout and a title bar. inflate creates the view tree and bind resolves each
 * child by id, so an instance exists only when every child is present. getRoot returns the
 * layout's top LinearLayout.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.lib_base.webView.StatusLayout;
import com.evraria.module_wireless_ransmission.R;
import com.evraria.module_wireless_ransmission.view.FloatActionButton;

@SuppressWarnings("unchecked")
final public class ActivityWirdlessImageBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to LinearLayout, so changing the root type in the XML
   * requires changing this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FloatActionButton floatingView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWirdlessImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FloatActionButton floatingView,
      @NonNull RecyclerView recycleView, @NonNull StatusLayout statusLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.floatingView = floatingView;
    this.recycleView = recycleView;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirdlessImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the XML root are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirdlessImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps root as the layout's own
    // view for bind. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_wirdless_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirdlessImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so breaking out leaves id on the first missing
    // child. If statusLayout is absent, the message names statusLayout and titleBar is not
    // checked.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.floatingView;
      FloatActionButton floatingView = ViewBindings.findChildViewById(rootView, id);
      if (floatingView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field is null.
      return new ActivityWirdlessImageBinding((LinearLayout) rootView, flContent, floatingView,
          recycleView, statusLayout, titleBar);
    }
    // The missing id becomes a package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
