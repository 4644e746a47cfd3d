/*
 * Declares an empty utility class with no fields or methods.
 */
package com.kwai.component.account.http.sign;

public class ClientSignatureUtils {
}
