/*
 * Shows a vertical list of images whose URLs are handed in as fragment arguments. create stores
 * the URL list in the argument bundle. When the view is bound, onBindView installs a
 * LinearLayoutManager and then initImages turns each URL into a list entity and hands the list to
 * a RecyclerImageAdapter.
 */
package com.qualeza.latte.ec.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.LatteDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ImageDelegate extends LatteDelegate {

    private static final String ARG_PICTURES = "ARG_PICTURES";

    @BindView(R2.id.rv_delegate_image)
    RecyclerView mRecyclerView = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_image;
    }

    private void initImages() {
        // getArguments() is dereferenced without a check, so the fragment must be built through
        // create. A null URL list leaves the RecyclerView with no adapter at all.
        final ArrayList<String> pictures = getArguments().getStringArrayList(ARG_PICTURES);
        final ArrayList<MultipleItemEntity> list = new ArrayList<>();
        if (pictures != null) {
            for (int i = 0, pic_size = pictures.size(); i < pic_size; i++) {
                final String picture = pictures.get(i);
                // Each URL becomes one entity of item type 6 that carries the URL under IMAGE_URL,
                // in the same order as the argument list.
                final MultipleItemEntity item = MultipleItemEntity.builder()
                        .setItemType(6)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, picture)
                        .build();
                list.add(item);
            }
            final RecyclerImageAdapter adapter = new RecyclerImageAdapter(list);
            mRecyclerView.setAdapter(adapter);
        }
    }

    public static ImageDelegate create(ArrayList<String> imageUrls) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_PICTURES, imageUrls);
        final ImageDelegate imageDelegate = new ImageDelegate();
        imageDelegate.setArguments(bundle);
        return imageDelegate;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        initImages();
    }
}
