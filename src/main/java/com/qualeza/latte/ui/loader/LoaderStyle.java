/*
 * Loader styles for RestClientBuilder.loader. The one-argument overload picks BallPulseIndicator.
 */
package com.qualeza.latte.ui.loader;

/**
 * 加载框样式
 */
public enum LoaderStyle {
    BallPulseIndicator
}
