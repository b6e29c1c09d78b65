package io.renbeza.ui.help;

import help.HelpActivity;

/**
 * Adds nothing to HelpActivity; it exists only as a separate class for the tablet variant.
 */
public final class HelpActivity$Companion$TabletHelpActivity extends HelpActivity {}
