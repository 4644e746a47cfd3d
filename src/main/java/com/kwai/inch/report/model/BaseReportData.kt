/*
 * Root report payload implementing IReportData; act_id is passed in or set later.
 */
package com.kwai.inch.report.model

import com.kwai.report.model.IReportData

open class BaseReportData (var act_id:String = ""): IReportData
