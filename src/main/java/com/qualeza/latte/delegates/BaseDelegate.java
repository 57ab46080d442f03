package com.qualeza.latte.delegates;

/**
 * Same shape as LatteDelegate (setLayout, onBindView, onLazyInitView, getSupportDelegate().pop()).
 */
public abstract class BaseDelegate extends LatteDelegate {
}
