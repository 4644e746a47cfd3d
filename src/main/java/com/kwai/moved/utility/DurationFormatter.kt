package com.kwai.moved.utility

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DurationFormatter {

  private val hmsFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

  private val msFormat: SimpleDateFormat = SimpleDateFormat("m:ss")

  fun formatDuration(durationInMills: Long): String =
    if (durationInMills >= 1000 * 60 * 60) {
      // The duration is formatted as a date after the epoch, so at zero offset it reads as elapsed
      // time.
      hmsFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
      hmsFormat.format(Date(durationInMills))
    } else {
      // durations are formatted in UTC so zone offsets with minutes do not shift them
      msFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
      msFormat.format(Date(durationInMills))
    }
}
