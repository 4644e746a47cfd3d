/*
 * Declares no methods; it is the callback type that RealNameVerifier.verifyRealName takes.
 */
package app.pay.bridge.callback;

public interface RealNameCallback {
}
