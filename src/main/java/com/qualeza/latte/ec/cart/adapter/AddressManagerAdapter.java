/*
 * Binds saved addresses into list rows for managing them rather than choosing one. Each row shows
 * name, phone, full address and a default badge. Both the edit icon and the row body open
 * AddressAddDelegate in update mode for the row's id. The delete button hands the id and the row's
 * current position to the parent AddressManagerDelegate's deleteAddress. The parent is held weakly
 * through setParentDelegate, and each handler checks it before use. After layout, the delete
 * button's height is set to match the row content.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
import com.qualeza.latte.ec.cart.delegate.AddressManagerDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class AddressManagerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Null until setParentDelegate runs, and every click handler calls get() on it, so the parent
     * must be set before any row is clicked.
     */
    private WeakReference<AddressManagerDelegate> mParentDelegate = null;
    private boolean isShowIcon = false;

    private AddressManagerAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
    }

    private void init() {
        // Rows need item type 1 to get the item_address_list layout, which the picking list also
        // uses.
        addItemType(1, R.layout.item_address_list);
    }

    public static AddressManagerAdapter create(List<MultipleItemEntity> data) {
        return new AddressManagerAdapter(data);
    }

    public static AddressManagerAdapter create(DataConverter converter) {
        // Runs the converter once and binds the list it returns.
        return new AddressManagerAdapter(converter.convert());
    }

    public void setParentDelegate(AddressManagerDelegate mParentDelegate) {
        this.mParentDelegate = new WeakReference<AddressManagerDelegate>(mParentDelegate);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView name_v = holder.getView(R.id.tvName);
        AppCompatTextView address_v = holder.getView(R.id.tvAddress);
        ConstraintLayout content = holder.getView(R.id.content);
        AppCompatTextView tDefault = holder.getView(R.id.tvDefault);
        IconTextView iconEdit = holder.getView(R.id.iconEdit);
        AppCompatButton right = holder.getView(R.id.right);

        String name = item.getField(AddressListFields.NAME);
        String phone = item.getField(AddressListFields.PHONE);
        String address = item.getField(AddressListFields.FULL_ADDRESS);
        boolean isTag = item.getField(CommonOb.MultipleFields.TAG);
        boolean isDefault = item.getField(AddressListFields.DEFAULT);
        // Captured by the listeners, so edit and delete act on the id bound to this row.
        int id = item.getField(CommonOb.MultipleFields.ID);

        tDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);

        name_v.setText(name);
        holder.setText(R.id.tv_address_phone, phone);
        address_v.setText(address);
        iconEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentDelegate.get() != null) {
                    // Unlike the picking list, this passes no order flag to the edit screen.
                    Intent delegate = AddressAddDelegate.newInstance(mContext, ContentStatus.UPDATE, id);
                    mParentDelegate.get().startActivity(delegate);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentDelegate.get() != null) {
                    // The position is read when the click happens, so it stays accurate after
                    // other rows move.
                    mParentDelegate.get().deleteAddress(id, holder.getLayoutPosition());
                }
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentDelegate.get() != null) {
                    // The row body does the same as the edit icon, so a tap anywhere on the
                    // content opens the editor.
                    Intent delegate = AddressAddDelegate.newInstance(mContext, ContentStatus.UPDATE, id);
                    mParentDelegate.get().startActivity(delegate);
                }
            }
        });

        // Match the delete button height to the laid-out item content
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is copied once per bind.
                // Otherwise the new layout that setHeight requests would fire it again.
                content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = content.getHeight();
                LogUtils.d("AddressManagerAdapter = " + height);
                right.setHeight(height);
            }
        });
    }
}
