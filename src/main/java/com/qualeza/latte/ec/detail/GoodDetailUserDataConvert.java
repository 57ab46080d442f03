/*
 * Builds a fixed avatar list for GoodDetailUserAdapter with no input data: four entries, three of
 * type ITEM_AVATAR that all share one image URL and a last one of type ITEM_AVATAR_MORE. A new
 * list is built on each call.
 */
package com.qualeza.latte.ec.detail;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class GoodDetailUserDataConvert extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ArrayList<MultipleItemEntity> dataList = new ArrayList<>();

        for (int i = 0; i < 4; i++) {

            // 头像3个，第4项为省略号 ...

            if (i == 3) {
                // The marker entity carries no IMAGE_URL field, which matches the adapter binding
                // nothing for this type.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(GoodDetailUserAdapter.ITEM_AVATAR_MORE)
                        .build();
                dataList.add(entity);
            } else {
                String image_url = "http://img3.imgtn.bdimg.com/it/u=2255144573,3683955224&fm=26&gp=0.jpg";

                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(GoodDetailUserAdapter.ITEM_AVATAR)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, image_url)
                        .build();

                dataList.add(entity);
            }


        }
        return dataList;
    }
}
