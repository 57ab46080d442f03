/*
 * Gson-mapped customer record whose snake_case JSON keys bind to camelCase properties through
 * SerializedName.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

/**
 * Properties are non-null Kotlin types, but Gson sets fields reflectively, so a key missing from
 * the JSON can still leave null here.
 */
data class Customer(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("company_id")
    val companyId: String,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("delflag")
    val delflag: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("member_type_id")
    val memberTypeId: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updatedAt: Int
)
