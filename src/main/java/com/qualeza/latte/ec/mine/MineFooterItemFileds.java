/*
 * Four plain enum constants with no fields, constructors or methods.
 */
package com.qualeza.latte.ec.mine;

public enum MineFooterItemFileds {
    SELECTED,
    AUDIT,
    FOOTER,
    HEADER
}
