/*
 * Holds the views of layout_header_content_content: a RelativeLayout root with the ImageView
 * imgFontSize and the TextViews tvContentComment, tvContentShare and tvContentView. bind resolves
 * the four children in that fixed order and throws on the first absent one. The inflate overloads
 * wrap inflating, and optional attaching, around that call. Once construction succeeds, all four
 * public fields are non-null.
 */
package m.sanook.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import m.sanook.com.R;

public final class LayoutHeaderContentContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFontSize;

  @NonNull
  public final TextView tvContentComment;

  @NonNull
  public final TextView tvContentShare;

  @NonNull
  public final TextView tvContentView;

  private LayoutHeaderContentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFontSize, @NonNull TextView tvContentComment,
      @NonNull TextView tvContentShare, @NonNull TextView tvContentView) {
    this.rootView = rootView;
    this.imgFontSize = imgFontSize;
    this.tvContentComment = tvContentComment;
    this.tvContentShare = tvContentShare;
    this.tvContentView = tvContentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderContentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderContentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that root is the layout's own RelativeLayout rather than
    // parent. It is attached manually only when requested, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_header_content_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderContentContentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read which
    // lookup failed.
    int id;
    missingId: {
      // Lookups stop at the first null. If imgFontSize and tvContentView are both missing, only
      // imgFontSize is named, because the later ids are never reached.
      id = R.id.imgFontSize;
      ImageView imgFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imgFontSize == null) {
        break missingId;
      }

      id = R.id.tvContentComment;
      TextView tvContentComment = ViewBindings.findChildViewById(rootView, id);
      if (tvContentComment == null) {
        break missingId;
      }

      id = R.id.tvContentShare;
      TextView tvContentShare = ViewBindings.findChildViewById(rootView, id);
      if (tvContentShare == null) {
        break missingId;
      }

      id = R.id.tvContentView;
      TextView tvContentView = ViewBindings.findChildViewById(rootView, id);
      if (tvContentView == null) {
        break missingId;
      }

      return new LayoutHeaderContentContentBinding((RelativeLayout) rootView, imgFontSize,
          tvContentComment, tvContentShare, tvContentView);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
