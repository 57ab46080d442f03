/*
 * An empty class with no fields or methods.
 */
package com.qualeza.latte.ui.widget.filter;

public class FilterMyLively {}
