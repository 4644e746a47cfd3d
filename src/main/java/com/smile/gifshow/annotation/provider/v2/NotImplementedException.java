/*
 * Declares a package-private unchecked exception that adds nothing to RuntimeException.
 */
package com.smile.gifshow.annotation.provider.v2;

class NotImplementedException extends RuntimeException {
}
