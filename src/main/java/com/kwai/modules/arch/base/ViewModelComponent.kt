package com.kwai.modules.arch.base

/** Marks a view model that serves several screens of a feature (the settings pages share one). */
interface ViewModelComponent
