/*
 * Four auth modes; AuthActivity picks its first screen and its fragment tags from them.
 */
package com.daltario.android.presentation.auth

enum class AuthFlow {
	REGISTRATION,
	PIN_CODE,
	PASSWORD_RECOVERY,
	LOGIN
}
