/*
 * Binds the discussion_fragment layout: a header LinearLayout with two text views, a ProgressBar
 * and a RecyclerView under a root RelativeLayout, which is also published as parentLayout. inflate
 * builds the tree and delegates to bind. bind looks up each child by id in field order and throws
 * with the resource name of the first one missing. Because the root doubles as parentLayout,
 * getRoot and parentLayout always return the same instance.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class DiscussionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView headerTimeTextView;

  /**
   * The root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private DiscussionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerTextView,
      @NonNull TextView headerTimeTextView, @NonNull RelativeLayout parentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerTextView = headerTextView;
    this.headerTimeTextView = headerTimeTextView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it does not attach it. Attachment is done
    // manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.discussion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The order is headerLayout, headerTextView, headerTimeTextView, progressBar, recyclerView,
    // and the first miss decides the message. For example, with both progressBar and recyclerView
    // gone, progressBar is reported.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.headerTimeTextView;
      TextView headerTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeTextView == null) {
        break missingId;
      }

      // This step needs no id because it is the root. A non-RelativeLayout root throws
      // ClassCastException here, after the three header lookups have already passed.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // RecyclerView is an androidx class, so the view with this id must be that class or a
      // subclass, or the cast throws.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so two fields refer to one view.
      return new DiscussionFragmentBinding((RelativeLayout) rootView, headerLayout, headerTextView,
          headerTimeTextView, parentLayout, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
