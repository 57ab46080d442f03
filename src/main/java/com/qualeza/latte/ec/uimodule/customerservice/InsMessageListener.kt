/*
 * Receives each parsed batch of socket payloads.
 */
package com.qualeza.latte.ec.uimodule.customerservice

import com.qualeza.latte.ec.vo.RawSocketPayload

interface InsMessageListener {
    fun onInsMessages(payloads: List<RawSocketPayload>)
}
