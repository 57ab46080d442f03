/*
 * Holds one nullable message, read from the JSON key message.
 */
package com.qualeza.latte.ec.vo

data class InsMessageWrapper(val message: InsMessage?)
