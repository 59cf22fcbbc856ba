/*
 * Memberless class that can still be passed through Java serialization.
 */
package com.daltario.android.model.dto

import java.io.Serializable

class BillDto : Serializable
