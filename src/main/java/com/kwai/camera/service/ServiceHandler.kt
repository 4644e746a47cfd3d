package com.kwai.camera.service

/**
 * The camera service handler a capture screen's scope provides: the scope's definition builds a
 * WesterosHandler, so the name stands for that class.
 */
typealias ServiceHandler = WesterosHandler
