/*
 * Gson-mapped event carrying a name and an optional parameter payload.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("name")
    val name: String?,
    @SerializedName("params")
    val params: Params?
)
