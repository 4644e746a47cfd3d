/*
 * Signals a popup build failure as an IllegalArgumentException carrying the given message.
 */
package com.kwai.library.widget.popup.common.exception

class KwaiPopupBuildException(message: String?) : java.lang.IllegalArgumentException(message)
