/*
 * Wraps the contract items; items is null when the key is absent.
 */
package com.qualeza.latte.ec.vo

data class ApplicationContract(
    val items: List<ContractItem>?
)
