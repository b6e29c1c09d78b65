/*
 * Final subclass of MainActivity that adds no members and inherits all its behavior.
 */
package io.renbeza.ui.main;

public final class MainActivity$Companion$TabletMainActivity extends MainActivity {}
