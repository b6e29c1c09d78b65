/*
 * Immutable view state holding one int code: 0 while progress is shown, and 1 and 2, which
 * toString prints as SECURE and FAILURE. Equality compares only that code, and the hash derives
 * from it, with 0 hashing to 0.
 */
package app.webview;

import base.ViewState;

public final class WebViewState implements ViewState {
    public final int state;

    public WebViewState() {
        this(0);
    }

    public WebViewState(int i) {
        this(0, null);
    }

    public WebViewState(int state, r.g_2 marker) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "WebViewState(state=" + WebStateUtil.stateName(this.state) + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewState)) {
            return false;
        }
        return this.state == ((WebViewState) obj).state;
    }

    @Override
    public int hashCode() {
        return this.state == 0 ? 0 : r.g_2.c(this.state);
    }
}
