/*
 * Declares no methods; it is the callback type that RealNameVerifier.requestPayAuth takes.
 */
package app.pay.bridge.callback;

public interface PayStatusCallback {
}
