// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, not served by
// the registries here): the interface every generated view-binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** Returns the outermost view of the layout the binding was made for. */
    View getRoot();
}
