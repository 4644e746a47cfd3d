/*
 * Marks a type as both FilterBindable and a LifecycleObserver, adding no members.
 */
package com.kwai.inch.home.cell

import androidx.lifecycle.LifecycleObserver

interface IFilterCellCard : FilterBindable, LifecycleObserver {

}
