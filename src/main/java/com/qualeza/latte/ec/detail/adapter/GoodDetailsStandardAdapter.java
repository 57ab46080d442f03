/*
 * Shows a list of product specification rows, choosing a layout by each StandardModel's item type.
 * Rows of type 2001 get the spec name and a flow of tags, one per StandardListBean in the row's
 * list. Each tag shows the bean's text and, when it has one, an image loaded through Glide. Rows
 * of type 2002 use a second layout and go to handleData; other types fall through convert
 * untouched.
 */
package com.qualeza.latte.ec.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.bean.StandardModel;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import me.jessyan.autosize.utils.LogUtils;

public class GoodDetailsStandardAdapter extends BaseMultiItemQuickAdapter<StandardModel, BaseViewHolder> {

    public GoodDetailsStandardAdapter(List<StandardModel> data) {
        super(data);
        initItemView();
    }

    /**
     * The type codes must match what StandardModel.getItemType returns for each row, or convert
     * will not pick the intended branch.
     */
    private void initItemView() {
        addItemType(2001, R.layout.item_details_new_standard_list);
        addItemType(2002, R.layout.item_details_new_standard_list_add);
    }

    @Override
    protected void convert(BaseViewHolder holder, StandardModel standardModel) {
        switch (standardModel.getItemType()) {
            case 2001:
                showStandard(holder, standardModel);
                break;
            case 2002:
                handleData(holder, standardModel);
                break;
            default:
                break;
        }
    }

    private void handleData(BaseViewHolder holder, StandardModel standardModel) {
    }

    private void showStandard(BaseViewHolder baseViewHolder, StandardModel multipleItem) {
        TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.standard_tag_flow);
        // Tags are built from the list of the data entry at the holder's current adapter position.
        // Each bind creates a fresh adapter, so rebinding a recycled row replaces its previous
        // tags.
        TagAdapter<StandardListBean> tagAdapter = new TagAdapter<StandardListBean>(getData().get(baseViewHolder.getAdapterPosition()).getListBeanList()) {
            @Override
            public View getView(FlowLayout parent, int position, StandardListBean standardListBean) {
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(mContext).
                        inflate(R.layout.item_details_standard_textview_imageview, parent, false);
                AppCompatTextView tvName = itemView.findViewById(R.id.tv_standard_text);
                tvName.setText(standardListBean.getAttribute_value());
                AppCompatImageView imageView = itemView.findViewById(R.id.iv_standard_image);
                // An empty image string hides the icon with GONE, so the tag takes only the text's
                // width; for example, a bean with text and an empty image renders as text alone.
                if (!standardListBean.getImg().isEmpty()) {
                    imageView.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load(standardListBean.getImg())
                            .apply(ImageOptionUtils.getNormalOptions())
                            .into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return itemView;
            }
        };

        baseViewHolder.setText(R.id.tv_standard_name, multipleItem.getStand_name());
        mFlowLayout.setAdapter(tagAdapter);
        // Selection changes are only logged, as the set of selected tag positions, for example [0]
        // after the first tag is chosen; nothing is stored on the model.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.d("selectPosSet = " + selectPosSet);
            }
        });
    }
}
