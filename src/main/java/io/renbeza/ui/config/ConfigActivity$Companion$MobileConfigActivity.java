/*
 * Empty final subclass of ConfigActivity that adds no fields or methods.
 */
package io.renbeza.ui.config;

public final class ConfigActivity$Companion$MobileConfigActivity extends ConfigActivity {}
