/*
 * Serves as a serializable base for JSON models and tells Jackson to skip unknown properties when
 * reading.
 */
package com.valnonix.chainge.android.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
open class BaseModel : Serializable {

    private val serialVersionUID = 1L

}
