/*
 * Runtime exception that keeps a message and its underlying cause together.
 */
package com.kwai.inch.home.cell.exception

class CellInstantiationException(msg: String, cause: Exception) :
    RuntimeException(msg, cause)
