/*
 * Binds the activity_wirdless_send_pro layout to typed fields: a progress card and seek bar, a
 * file list, a title bar and two text views. inflate creates the view tree and hands it to bind,
 * which looks up each child and builds the instance only if all of them are present. The root is a
 * ConstraintLayout returned by getRoot.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_wireless_ransmission.R;

@SuppressWarnings("unchecked")
final public class ActivityWirdlessSendProBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to ConstraintLayout, so the XML root must stay that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView llProgress;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvName;

  private ActivityWirdlessSendProBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView llProgress, @NonNull RecyclerView rvFile, @NonNull SeekBar sbProgress,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.rvFile = rvFile;
    this.sbProgress = sbProgress;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirdlessSendProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout parameters are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirdlessSendProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root remains the layout's top view rather than the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wirdless_send_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirdlessSendProBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in order: llProgress, rvFile, sbProgress, titleBar, tv1, tvName. The
    // first one not found breaks out with id still set to it; for example, a missing tv1 leaves id
    // at R.id.tv1 and tvName is never looked up.
    missingId: {
      id = R.id.llProgress;
      CardView llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rvFile;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every public field is non-null.
      return new ActivityWirdlessSendProBinding((ConstraintLayout) rootView, llProgress, rvFile,
          sbProgress, titleBar, tv1, tvName);
    }
    // The numeric id becomes a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
