/*
 * Empty final subclass of ConfigActivity that adds no fields or methods.
 */
package io.renbeza.ui.config;

public final class ConfigActivity$Companion$TabletConfigActivity extends ConfigActivity {}
