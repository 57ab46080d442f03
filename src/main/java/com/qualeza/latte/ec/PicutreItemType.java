/*
 * Integer item-type keys that the media adapters switch on to pick each row's layout and binding.
 */
package com.qualeza.latte.ec;

public class PicutreItemType {

    public static final int PICTURE = 1;
    public static final int VIDEO = 2;//添加的是视频
    public static final int ADD = 3;//添加图标
    public static final int VIDEO_ADD = 4;//添加视频图标
}
