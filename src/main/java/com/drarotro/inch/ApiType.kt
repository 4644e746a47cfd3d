/*
 * Three API environments, each tied to a fixed integer value.
 */
package com.drarotro.inch

enum class ApiType(val value: Int) {
    ONLINE(0),
    BETA(1),
    SANDBOX(2);

    companion object
}
