/*
 * Renders a mixed list of order rows, choosing one of four layouts by item type and filling each
 * from fields of a MultipleItemEntity. Order rows hold a nested RecyclerView of goods backed by
 * OrderListGoodAdapter, a status-coloured label, a total, and up to two action buttons. The order
 * status decides each button's text, style, visibility and click handler in showBottom. Button
 * taps and goods taps go to the OrderClickListener given at creation, while paying and deleting
 * also read the OrderListDelegate held weakly after setDelegate. Rows are recycled, so each
 * order-row bind resets button visibility, padding and listeners rather than relying on layout
 * defaults.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ec.mine.OrderClickListener;
import com.qualeza.latte.ec.mine.delegate.OrderListDelegate;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * May be null; every callback site checks it before calling, so a null listener makes taps do
     * nothing.
     */
    private OrderClickListener mListener;
    /**
     * Held weakly so the adapter does not keep the delegate alive. It stays null until setDelegate
     * is called, and the pay button and the delete dialog read it, so setDelegate must run before
     * either is used.
     */
    private WeakReference<OrderListDelegate> mDelegate = null;

    private OrderListAdapter(List<MultipleItemEntity> data, OrderClickListener mListener) {
        super(data);
        this.mListener = mListener;
        init();
    }

    /**
     * Maps item view types to layouts. convert dispatches on the same four numbers, so adding a
     * type needs an entry in both places.
     */
    private void init() {
        addItemType(11, R.layout.item_text_text);
        addItemType(12, R.layout.item_order_detail_good);
        addItemType(5, R.layout.item_order_footer);
        addItemType(8, R.layout.item_order_list);
    }

    public static OrderListAdapter create(List<MultipleItemEntity> data, OrderClickListener mListener) {
        return new OrderListAdapter(data, mListener);
    }

    /**
     * converter.convert() is called once here and its list becomes the adapter data, so later
     * changes inside the converter are not seen.
     */
    public static OrderListAdapter create(DataConverter converter, OrderClickListener mListener) {
        return new OrderListAdapter(converter.convert(), mListener);
    }

    /**
     * Wraps the delegate in a new WeakReference, replacing any earlier one.
     */
    public void setDelegate(OrderListDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // The view type comes from the holder, which the base adapter sets from the entity's item
        // type. Type 5 binds nothing because showFooterSuccess has no body.
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 5:
                showFooterSuccess(holder, entity);
                break;
            case 11:
                showTextTextText(holder, entity);
                break;
            case 8:
                showOrder(holder, entity);
                break;
            case 12:
                showGood(holder, entity);
                break;
            default:
                break;
        }
    }

    private void showOrder(final MultipleViewHolder holder, MultipleItemEntity entity) {
        final AppCompatTextView tvOrderSn = holder.getView(R.id.tvOrderSn);
        final AppCompatTextView tvStatusName = holder.getView(R.id.tvStatusName);
        final AppCompatTextView tvSubTitle = holder.getView(R.id.tvReceiveName);
        final AppCompatTextView tvMoney = holder.getView(R.id.tvMoney);
        final AppCompatTextView btnGray = holder.getView(R.id.btnGray);
        final AppCompatTextView btnBlue = holder.getView(R.id.btnBlue);
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        final ConstraintLayout clRootOrder = holder.getView(R.id.cl_root_order);
        // Field roles for this row type: TAG is the order number string, LEFT and RIGHT carry the
        // carrier code and tracking number for the logistics button, and TEXT is the nested list
        // of goods entities.
        final String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
        String money = entity.getField(CommonOb.MultipleFields.PRICE);
        final int types = entity.getField(CommonOb.MultipleFields.TYPE);
        final String statusName = entity.getField(CommonOb.MultipleFields.STATUS_NAME);
        final int status = entity.getField(CommonOb.MultipleFields.STATUS);
        int oid = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        final int id = entity.getField(CommonOb.MultipleFields.ID);
        String subTitle = entity.getField(CommonOb.MultipleFields.TITLE);
        List<MultipleItemEntity> datass = entity.getField(CommonOb.MultipleFields.TEXT);
        final String companyCode = entity.getField(CommonOb.MultipleFields.LEFT);
        final String companyNumber = entity.getField(CommonOb.MultipleFields.RIGHT);
        final int goodId = entity.getField(CommonOb.MultipleFields.GOODS_ID);
        // A fresh layout manager and OrderListGoodAdapter are created on every bind. This way the
        // nested list always shows this entity's goods, even when the row view is recycled from
        // another order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final OrderListGoodAdapter adapter = new OrderListGoodAdapter(datass);
        recyclerView.setAdapter(adapter);
        // Tapping any good reports the order id, the good's index in the nested list (not the
        // order row's position) and the order type.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    mListener.onOrderDetailClick(id, position, types);
                }
            }
        });
        // Status 1 uses the F05352 colour, 5 and 7 the grey 7A7A7A, and 0, 2, 3, 4 or any other
        // value the 63DBD7 colour.
        switch (status) {
            case 1:
                tvStatusName.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_F05352));
                break;
            case 5:
            case 7:
                tvStatusName.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
                break;
            case 0:
            case 2:
            case 3:
            case 4:
            default:
                tvStatusName.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
                break;
        }
        tvStatusName.setText(statusName);

        // Type 3 appends the group-buy label straight after the order number, with no separator.
        if (types == 3) {
            tvOrderSn.setText(new StringBuilder(20).append("订单编号：").append(orderSn).append("拼团"));
        } else {
            tvOrderSn.setText(new StringBuilder(20).append("订单编号：").append(orderSn));
        }
        tvSubTitle.setText(subTitle);
        // The goods count is the nested list size, so an order with three goods entities shows
        // 共3件商品.
        holder.setText(R.id.tv_all_goods_num, new StringBuilder(16).append("共").append(adapter.getData().size()).append("件商品"));
        // Must run before the padding check below, because showBottom sets the visibility of both
        // buttons that the check reads. The adapter position is read at bind time and captured by
        // the click handlers.
        showBottom(id, holder.getAdapterPosition(), types, status, companyCode, companyNumber, orderSn, goodId, btnGray, btnBlue, adapter);
        // money must be a string Double.valueOf can parse; null or non-numeric text throws instead
        // of binding.
        tvMoney.setText(new StringBuilder().append("￥").append(MoneyCaculateUtils.transFormatMoney(Double.valueOf(money))));
        //无底部按钮时补底部间距
        if (btnGray.getVisibility() == View.GONE && btnBlue.getVisibility() == View.GONE) {
            // Padding is set in both branches so a recycled row keeps no earlier bottom padding;
            // 16 dp is converted to pixels for the current screen.
            clRootOrder.setPadding(0, 0, 0, AutoSizeUtils.dp2px(mContext, 16));
        } else {
            clRootOrder.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Configures the gray and blue buttons for one order status and returns a price label prefix:
     * 应付 for statuses 0, 1, 7 and unlisted values, 实付 for 2 through 5. Every branch sets both
     * buttons' visibility and either installs or clears each click listener, so nothing from a
     * recycled row's previous status carries over.
     */
    private String showBottom(final int id, final int position, final int types, final int status, String companyCode, final String companyNumber, final String orderSn, int goodId, AppCompatTextView btnGray, AppCompatTextView btnBlue, OrderListGoodAdapter adapter) {
        String price;
        switch (status) {
            case 0:
                btnBlue.setVisibility(View.GONE);
                btnGray.setVisibility(View.GONE);
                btnBlue.setOnClickListener(null);
                btnGray.setOnClickListener(null);
                price = "应付：";
                break;
            case 1:
                // Type 16 orders get the pay button but no cancel button.
                if (types == 16) {
                    btnGray.setVisibility(View.GONE);
                } else {
                    btnGray.setVisibility(View.VISIBLE);
                }
                btnGray.setText("取消订单");
                btnBlue.setVisibility(View.VISIBLE);
                btnBlue.setText("立即付款");
                // Statuses 4, 5 and 7 give the blue button the gray buy-again look, so this call
                // restores the teal style when a row is reused.
                changeTextViewWithOther(btnBlue);
                btnBlue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 shows a toast that the item is off the shelf and never reaches
                        // onPayClick. Otherwise the listener gets the order id, the constant 27,
                        // and an array of the captured row position and the delegate's type.
                        if (types == 1) {
                            ToastUtils.show("该商品已下架");
                        } else {
                            if (mListener != null) {
                                mListener.onPayClick(id, 27, new int[]{position, mDelegate.get().getType()});
                            }
                        }

                    }
                });
                btnGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onCancelClick(id, position);
                        }
                    }
                });
                price = "应付：";
                break;
            case 2:
                // For status 2 the cancel button is hidden for types 16 and 3, and the blue button
                // is always hidden with its listener cleared.
                if (types == 16 || types == 3) {
                    btnGray.setVisibility(View.GONE);
                } else {
                    btnGray.setVisibility(View.VISIBLE);
                }
                btnGray.setText("取消订单");
                btnBlue.setVisibility(View.GONE);
                btnGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onCancelClick(id, position);
                        }
                    }
                });
                btnBlue.setOnClickListener(null);
                price = "实付：";
                break;
            // Status 3 shows both buttons: the gray one opens logistics with the carrier code,
            // tracking number and order number, and the blue one confirms receipt.
            case 3:
                btnBlue.setVisibility(View.VISIBLE);
                btnGray.setVisibility(View.VISIBLE);
                btnGray.setText("查看物流");
                btnBlue.setText("确认收货");
                changeTextViewWithOther(btnBlue);
                btnGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onShowFlowClick(companyCode, companyNumber, orderSn);
                        }
                    }
                });
                btnBlue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSureGetClick(id, position);
                        }
                    }
                });
                price = "实付：";

                break;
            case 4:
                btnGray.setVisibility(View.GONE);
                // Statuses 4 and 7 hide the buy-again button for type 16, while status 5 always
                // shows it. All three pass only goodId, the single good id stored on the order
                // entity.
                if (types == 16) {
                    btnBlue.setVisibility(View.GONE);
                } else {
                    btnBlue.setVisibility(View.VISIBLE);
                }
                btnBlue.setText("再次购买");
                changeTextViewWithBuyAgain(btnBlue);
                btnGray.setOnClickListener(null);
                btnBlue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onBuyClick(goodId);
                        }
                    }
                });
                price = "实付：";
                break;
            case 5:
                btnGray.setVisibility(View.GONE);
                btnBlue.setVisibility(View.VISIBLE);
                btnBlue.setText("再次购买");
                changeTextViewWithBuyAgain(btnBlue);
                btnGray.setOnClickListener(null);
                btnBlue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onBuyClick(goodId);
                        }
                    }
                });
                price = "实付：";
                break;
            case 7:
                btnGray.setVisibility(View.GONE);
                if (types == 16) {
                    btnBlue.setVisibility(View.GONE);
                } else {
                    btnBlue.setVisibility(View.VISIBLE);
                }
                btnBlue.setText("再次购买");
                changeTextViewWithBuyAgain(btnBlue);
                btnGray.setOnClickListener(null);
                btnBlue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onBuyClick(goodId);
                        }
                    }
                });
                price = "应付：";
                break;
            // Status 0 and any unlisted value leave both buttons hidden with no listeners, which
            // makes showOrder add the extra bottom padding.
            default:
                btnGray.setVisibility(View.GONE);
                btnBlue.setVisibility(View.GONE);
                btnGray.setOnClickListener(null);
                btnBlue.setOnClickListener(null);
                price = "应付：";
                break;
        }
        return price;
    }

    /**
     * Buy-again style: dark grey text on the gray order-list background.
     */
    private void changeTextViewWithBuyAgain(AppCompatTextView textView) {
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundResource(R.drawable.ec_shape_order_list_gray_bg);
    }

    /**
     * Action style: 63DBD7 text on the selected-tag background.
     */
    private void changeTextViewWithOther(AppCompatTextView textView) {
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
        textView.setBackgroundResource(R.drawable.tag_selected_bg);
    }

    private void showFooterSuccess(final MultipleViewHolder holder, MultipleItemEntity entity) {
        //底部灰色脚布局
    }

    /**
     * For this row type TAG holds an int, unlike the order row where it is the order number
     * string. A value of 3 adds the group-buy suffix, here separated by a space. The info text is
     * always drawn in the c20114 red.
     */
    private void showTextTextText(final MultipleViewHolder holder, MultipleItemEntity entity) {
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        final String orderNumber = entity.getField(CommonOb.MultipleFields.TEXT);
        int status = entity.getField(CommonOb.MultipleFields.STATUS);
        int groupon = entity.getField(CommonOb.MultipleFields.TAG);
        String info = entity.getField(CommonOb.MultipleFields.NAME);

        if (groupon == 3) {
            tvTitle.setText("订单编号：" + orderNumber + " 拼团");
        } else {
            tvTitle.setText("订单编号：" + orderNumber);
        }

        tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        tvInfo.setText(info);

    }

    /**
     * Binds one good together with receiver details. Here NAME is the receiver's name and TAG the
     * phone, shown as 收货人：name(phone). Quantity and price are unboxed from OrderSureFields keys,
     * so a missing value throws.
     */
    private void showGood(final MultipleViewHolder holder, MultipleItemEntity entity) {
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final AppCompatTextView tvNumber = holder.getView(R.id.tvNumber);
        final AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        final AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        final AppCompatTextView tvReceiverInfo = holder.getView(R.id.tvReceiverInfo);
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String items = entity.getField(CommonOb.MultipleFields.TEXT);
        final int quantity = entity.getField(OrderSureFields.NUMBER);
        final double price = entity.getField(OrderSureFields.PRICE);
        final String thumb = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String name = entity.getField(CommonOb.MultipleFields.NAME);
        final String phone = entity.getField(CommonOb.MultipleFields.TAG);
        tvIntro.setText(items);
        tvReceiverInfo.setText("收货人：" + name + "(" + phone + ")");
        tvNumber.setText("x" + quantity);
        tvTitle.setText(title);
        tvPrice.setText(new StringBuilder(16).append("￥").append(MoneyCaculateUtils.transFormatMoney(price)));
        // The thumbnail URL gets a fixed image-processing query suffix with width and height 160
        // before Glide loads it with the normal options.
        GlideApp.with(mContext).load(thumb + "?imageView2/1/w/160/h/160").apply(ImageOptionUtils.getNormalOptions()).into(ivImage);
    }

    /**
     * Shows a confirm dialog that cannot be dismissed by back or outside taps. Only the positive
     * button reaches OrderListDelegate.delete, passing the caller's id and position, and only
     * while the weakly held delegate is still alive.
     */
    public void showDeleteDialog(final int id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("")
                .setMessage("是否确认删除订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mDelegate.get() != null) {
                            mDelegate.get().delete(id, position);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }
}
