/*
 * Connects EditWeixinNumActivity's toolbar, clear icon, text field and save text to its fields. It
 * routes clicks on the clear icon, the field, the save text and the back icon to clearEdit,
 * editTextContent, saveNickName and iconBack. Each clickable view is kept in its own field so that
 * unbind can remove its listener later.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class EditWeixinNumActivity_ViewBinding implements Unbinder {
  private EditWeixinNumActivity target;

  private View view7f0b02fe;

  private View view7f0b0175;

  private View view7f0b08dd;

  private View view7f0b01d4;

  public EditWeixinNumActivity_ViewBinding(EditWeixinNumActivity target) {
    // The decor view is the root searched when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public EditWeixinNumActivity_ViewBinding(final EditWeixinNumActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    // Three views serve as both field and click target. Each is found once, cast to its declared
    // type by castView (which throws on a type mismatch), and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_nick_name_close, "field 'iv_nick_name_close' and method 'clearEdit'");
    target.iv_nick_name_close = Utils.castView(view, R.id.iv_nick_name_close, "field 'iv_nick_name_close'", AppCompatImageView.class);
    view7f0b02fe = view;
    // DebouncingOnClickListener ignores a further click that arrives in quick succession, so a
    // rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weixin_num, "field 'et_weixin_num' and method 'editTextContent'");
    target.et_weixin_num = Utils.castView(view, R.id.et_weixin_num, "field 'et_weixin_num'", AppCompatEditText.class);
    view7f0b0175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_nick_name, "field 'tv_save_nick_name' and method 'saveNickName'");
    target.tv_save_nick_name = Utils.castView(view, R.id.tv_save_nick_name, "field 'tv_save_nick_name'", AppCompatTextView.class);
    view7f0b08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'iconBack'");
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconBack();
      }
    });
  }

  @Override
  public void unbind() {
    EditWeixinNumActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.iv_nick_name_close = null;
    target.et_weixin_num = null;
    target.tv_save_nick_name = null;

    // Listeners are cleared before the view references are dropped, so the views stop calling into
    // the released activity.
    view7f0b02fe.setOnClickListener(null);
    view7f0b02fe = null;
    view7f0b0175.setOnClickListener(null);
    view7f0b0175 = null;
    view7f0b08dd.setOnClickListener(null);
    view7f0b08dd = null;
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
