package com.drarotro.inch.account

/**
 * How the current account signed in; ANONYMOUS until a login names it.
 */
enum class AccountType {
    ANONYMOUS,
    PHONE,
}
