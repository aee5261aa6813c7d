/*
 * Binds the activity_wirdless_send layout to typed fields: a confirm button, a search bar, a tab
 * layout, a title bar, a top image and a content frame. inflate builds the view tree and bind
 * finds every child, throwing if any child is absent. A returned instance therefore always has all
 * six fields set, under a ConstraintLayout root.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.evraria.module_wireless_ransmission.R;

@SuppressWarnings("unchecked")
final public class ActivityWirdlessSendBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout's top view to it, so a different root
   * type in the XML throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TabLayout tbType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView viewTop;

  @NonNull
  public final FrameLayout vpType;

  private ActivityWirdlessSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull LinearLayout searchBar,
      @NonNull TabLayout tbType, @NonNull TitleBar titleBar, @NonNull ImageView viewTop,
      @NonNull FrameLayout vpType) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.searchBar = searchBar;
    this.tbType = tbType;
    this.titleBar = titleBar;
    this.viewTop = viewTop;
    this.vpType = vpType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirdlessSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters stay unresolved until some caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirdlessSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated layout instead of
    // the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wirdless_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirdlessSendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, and a break exits with id on the first child not found. If
    // tbType is missing, titleBar, viewTop and vpType are not searched.
    missingId: {
      // The resource ids btn_ok and search_bar differ from the field names btnOk and searchBar,
      // and the error message shows the resource form.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tbType;
      TabLayout tbType = ViewBindings.findChildViewById(rootView, id);
      if (tbType == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.vpType;
      FrameLayout vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new ActivityWirdlessSendBinding((ConstraintLayout) rootView, btnOk, searchBar, tbType,
          titleBar, viewTop, vpType);
    }
    // Converts the failing id into its package:type/entry name, so the exception reports, for
    // example, a name ending in btn_ok rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
