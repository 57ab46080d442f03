/*
 * Factory that ConvenientBanner calls for page holders. Each call returns a new
 * MutileBannerHolder.
 */
package com.qualeza.latte.ui.banner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * 商品详情轮播：每页一个 MutileBannerHolder（视频或图片）
 */
public class MutileBannerHolderCreator implements CBViewHolderCreator<MutileBannerHolder> {

    @Override
    public MutileBannerHolder createHolder() {
        return new MutileBannerHolder();
    }
}
