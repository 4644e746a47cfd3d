/*
 * Declares an empty interface that login platform types implement, with no members to override.
 */
package com.kwai.component.accounts.api.platform

interface LoginPlatform
