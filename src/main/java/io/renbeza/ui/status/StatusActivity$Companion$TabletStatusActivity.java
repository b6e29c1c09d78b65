package io.renbeza.ui.status;

import io.renbeza.ui.status.StatusActivity;

/**
 * Empty subclass of StatusActivity; all behaviour is inherited unchanged.
 */
public final class StatusActivity$Companion$TabletStatusActivity extends StatusActivity {}
