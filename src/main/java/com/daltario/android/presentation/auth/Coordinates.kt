package com.daltario.android.presentation.auth

/**
 * A tilt reading, the element type of AuthActivity's coordinates subject.
 */
class Coordinates(val x: Float, val y: Float, val z: Float)
