// View binding of res/layout/fragment_favorites.xml, in the form the view-binding tool generates,
// under the name FavoritesFragment uses for it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.renbeza.app.R;

/**
 * Holds the views of the favorites layout; instances are built through inflate or bind.
 */
public final class Session implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final RecyclerView recyclerView;

  /** The root itself (swipe_refresh_layout). */
  public final SwipeRefreshLayout swipeRefresh;

  public Session(SwipeRefreshLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static Session inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Session inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's root rather than
    // parent, while a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static Session bind(View rootView) {
    int id = R.id.recycler_view;
    // Searches below the root for recycler_view; a layout without it fails with a
    // NullPointerException naming the missing resource.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must itself be a SwipeRefreshLayout, or this cast throws ClassCastException.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
    // The one root object fills both rootView and swipeRefresh.
    return new Session(swipeRefresh, recyclerView, swipeRefresh);
  }
}
