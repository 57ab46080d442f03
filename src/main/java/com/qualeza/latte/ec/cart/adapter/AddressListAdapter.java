/*
 * Binds saved addresses into list rows on a screen where the user picks an address. Each row shows
 * name, phone, full address and a default badge, and has three click targets. The edit icon opens
 * AddressAddDelegate in update mode with the row id and the isOrderSure flag. The delete button
 * hands the id and current position to the parent AddressListDelegate. Tapping the row body posts
 * the item on EventBus and finishes the parent. The parent is held through a WeakReference set by
 * setParentDelegate, so each handler checks that it still exists before using it.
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
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
import com.qualeza.latte.ec.cart.delegate.AddressListDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Passed unchanged to the edit screen on each edit click. It is read when the click happens,
     * so a change through setOrderSure also affects rows that are already bound.
     */
    private boolean isOrderSure;
    /**
     * Starts null, and every click handler calls get() on it, so setParentDelegate must be called
     * before rows can be clicked. The weak hold lets the parent be collected while the adapter is
     * still alive.
     */
    private WeakReference<AddressListDelegate> mParentDelegate = null;

    private AddressListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public boolean isOrderSure() {
        return isOrderSure;
    }

    public void setOrderSure(boolean orderSure) {
        isOrderSure = orderSure;
    }

    public AddressListDelegate getParentDelegate() {
        return mParentDelegate.get();
    }

    public void setParentDelegate(AddressListDelegate mParentDelegate) {
        this.mParentDelegate = new WeakReference<AddressListDelegate>(mParentDelegate);
    }

    public static AddressListAdapter create(List<MultipleItemEntity> data) {
        return new AddressListAdapter(data);
    }

    /**
     * Runs the converter's convert() once and binds the list it returns.
     */
    public static AddressListAdapter create(DataConverter converter) {
        return new AddressListAdapter(converter.convert());
    }

    private void init() {
        // Only entities whose item type is 1 have a layout, so every row uses item_address_list.
        addItemType(1, R.layout.item_address_list);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tDefault = holder.getView(R.id.tvDefault);
        ConstraintLayout content = holder.getView(R.id.content);
        IconTextView iconEdit = holder.getView(R.id.iconEdit);
        AppCompatButton right = holder.getView(R.id.right);

        String name = item.getField(AddressListFields.NAME);
        String phone = item.getField(AddressListFields.PHONE);
        String address = item.getField(AddressListFields.FULL_ADDRESS);
        boolean isTag = item.getField(CommonOb.MultipleFields.TAG);
        boolean isDefault = item.getField(AddressListFields.DEFAULT);
        // These locals are captured by the click listeners below, so each listener acts on the
        // values the row was bound with.
        int id = item.getField(CommonOb.MultipleFields.ID);



        holder.setText(R.id.tvName, name);
        holder.setText(R.id.tv_address_phone, phone);
        holder.setText(R.id.tvAddress, address);

        tDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);

        iconEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentDelegate.get() != null) {
                    Intent delegate = AddressAddDelegate.newInstance(mContext, ContentStatus.UPDATE, id, isOrderSure);
                    mParentDelegate.get().startActivity(delegate);
                }
            }
        });
        holder.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentDelegate.get() != null) {
                    // The position is read when the click happens rather than at bind time, so it
                    // stays correct after earlier rows are inserted or removed.
                    mParentDelegate.get().deleteAddress(id, holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the whole entity under the choose_address key and is posted
                // before the parent finishes.
                EventBus.getDefault().post(new MessageEvent<MultipleItemEntity>("choose_address", item));
                if (mParentDelegate.get() != null) {
                    mParentDelegate.get().finish();
                }
            }
        });

        // Match the delete button height to the laid-out item content
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is copied once per
                // bind. Without this, setHeight would request a new layout and fire the listener
                // again.
                content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = content.getHeight();
                LogUtils.d("AddressListAdapter = " + height);
                right.setHeight(height);

            }
        });
    }
}
