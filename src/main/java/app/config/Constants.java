/*
 * Holds two Boolean flags; defaultDisabled takes the same value as disabled, false.
 */
package app.config;

public final class Constants {
    public static final Boolean disabled = false;
    public static final Boolean defaultDisabled = disabled;
}
