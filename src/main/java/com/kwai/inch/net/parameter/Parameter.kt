/*
 * Abstract base shared by these request bodies, itself a BModel.
 */
package com.kwai.inch.net.parameter

import com.kwai.module.data.model.BModel

abstract class Parameter : BModel()
