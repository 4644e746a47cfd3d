/*
 * Declares an abstract base that login platforms extend, adding nothing beyond implementing
 * LoginPlatform.
 */
package com.kwai.component.accounts.api.platform

abstract class BaseLoginPlatform : LoginPlatform
