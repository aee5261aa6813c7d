/*
 * Binds the activity_receiver_send_qr layout to typed fields: the QR image, the progress card and
 * seek bar, the list, the title bar and the name text. inflate builds the view tree, then bind
 * finds each child by id and passes them all to the private constructor. Because of that, every
 * public field is non-null once an instance exists.
 */
package com.evraria.module_wireless_ransmission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_wireless_ransmission.R;

@SuppressWarnings("unchecked")
final public class ActivityReceiverSendQrBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type must match the layout's top view, which bind casts to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final CardView llProgress;

  @NonNull
  public final RecyclerView rvWireless;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  private ActivityReceiverSendQrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull CardView llProgress,
      @NonNull RecyclerView rvWireless, @NonNull SeekBar sbProgress,
      @NonNull TitleBar titleBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llProgress = llProgress;
    this.rvWireless = rvWireless;
    this.sbProgress = sbProgress;
    this.titleBar = titleBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiverSendQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiverSendQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand rather than by passing true to inflate, which would return the
    // parent instead of the layout's top view. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_receiver_send_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiverSendQrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing child, with id still holding that
    // child's id. If rvWireless is absent, the message names rvWireless, and sbProgress, titleBar
    // and tvName are never searched.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llProgress;
      CardView llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rvWireless;
      RecyclerView rvWireless = ViewBindings.findChildViewById(rootView, id);
      if (rvWireless == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new ActivityReceiverSendQrBinding((LinearLayout) rootView, ivQrCode, llProgress,
          rvWireless, sbProgress, titleBar, tvName);
    }
    // getResourceName turns the id into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
