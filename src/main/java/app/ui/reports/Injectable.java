/*
 * Member-injection contract that ViewBindingHiltFragment calls once, on the fragment's first
 * attach.
 */
package app.ui.reports;

public interface Injectable {
    void inject();
}
