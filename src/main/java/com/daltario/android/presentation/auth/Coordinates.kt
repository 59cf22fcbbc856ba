package com.daltario.android.presentation.auth

/**
 * The element type of AuthActivity's coordinates subject, which nothing reads yet.
 */
class Coordinates
