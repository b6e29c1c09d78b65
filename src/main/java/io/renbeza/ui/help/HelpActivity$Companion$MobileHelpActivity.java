package io.renbeza.ui.help;

import help.HelpActivity;

/**
 * Adds nothing to HelpActivity; it exists only as a separate class for the mobile variant.
 */
public final class HelpActivity$Companion$MobileHelpActivity extends HelpActivity {}
