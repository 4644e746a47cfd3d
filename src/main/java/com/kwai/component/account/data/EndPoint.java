/*
 * Declares a data type with no fields or methods.
 */
package com.kwai.component.account.data;

public class EndPoint {
}
