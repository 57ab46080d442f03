/*
 * Binds the address-editing screen's views into fields of an AddressAddDelegate and routes taps on
 * ten views to its handler methods, then undoes both in unbind. The constructor looks up each view
 * by id under the source view, casting it when the target field has a concrete type, and fails at
 * once if an id is absent or of the wrong class. For each tappable view it also keeps a private
 * reference, so that unbind can later detach the listener. All listeners are ButterKnife
 * DebouncingOnClickListeners, which ignore a tap that follows another too closely. unbind may run
 * only once per binding; a second call throws.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.suke.widget.SwitchButton;

public class AddressAddDelegate_ViewBinding implements Unbinder {
  /**
   * The bound delegate, set in the constructor; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AddressAddDelegate target;

  /**
   * This field and the nine like it below hold the tappable views only so unbind can remove their
   * listeners; they are separate from the target's own view fields.
   */
  private View tvAreaView;

  private View btnSaveView;

  private View tvCheckInputAddressView;

  private View tvClearAddressView;

  private View tvDeleteView;

  private View ivInputCollectManCloseView;

  private View ivInputPhoneCloseView;

  private View ivInputDetailsLocalCloseView;

  private View ivInputIdcardCloseView;

  private View iconBackView;

  /**
   * Uses the window's decor view as the search root, so the delegate's content view must already
   * be set or every required lookup fails.
   */
  public AddressAddDelegate_ViewBinding(AddressAddDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddDelegate_ViewBinding(final AddressAddDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the quoted text
    // names the field in that message; the toolbar is kept as a plain View with no cast.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'mEdtName'", AppCompatEditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mEdtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'mEdtPostcode'", AppCompatEditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, saved
    // for unbind, and then given its listener; the description names both so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'mTvArea' and method 'onAddressClick'");
    // castView throws if the layout's tvArea view is not an AppCompatTextView or a subclass of it.
    target.mTvArea = Utils.castView(view, R.id.tvArea, "field 'mTvArea'", AppCompatTextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'mSwitchCompat'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onSaveClick'");
    // btnSave is cast to AppCompatTextView, not to a button class, so the layout view must be an
    // AppCompatTextView or a subclass.
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", AppCompatTextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The delete button is bound only as a field; this class attaches no click handler to it.
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", AppCompatButton.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'mEdtAddress'", AppCompatEditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_input_address, "field 'tv_check_input_address' and method 'onWatchClick'");
    target.tv_check_input_address = Utils.castView(view, R.id.tv_check_input_address, "field 'tv_check_input_address'", AppCompatTextView.class);
    tvCheckInputAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_address, "field 'tv_clear_address' and method 'clearInputAddress'");
    target.tv_clear_address = Utils.castView(view, R.id.tv_clear_address, "field 'tv_clear_address'", AppCompatTextView.class);
    tvClearAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputAddress();
      }
    });
    // The layout id tvRight, the toolbar's right-hand view, fills the field tvDelete, and a tap on
    // it calls onDeleteClick.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvDelete' and method 'onDeleteClick'");
    target.tvDelete = Utils.castView(view, R.id.tvRight, "field 'tvDelete'", AppCompatTextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_collect_man_close, "field 'iv_input_collect_man_close' and method 'onCollectManClearClick'");
    target.iv_input_collect_man_close = Utils.castView(view, R.id.iv_input_collect_man_close, "field 'iv_input_collect_man_close'", AppCompatImageView.class);
    ivInputCollectManCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectManClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_phone_close, "field 'iv_input_phone_close' and method 'onPhoneClearClick'");
    target.iv_input_phone_close = Utils.castView(view, R.id.iv_input_phone_close, "field 'iv_input_phone_close'", AppCompatImageView.class);
    ivInputPhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_details_local_close, "field 'iv_input_details_local_close' and method 'onDetailLocalClearClick'");
    target.iv_input_details_local_close = Utils.castView(view, R.id.iv_input_details_local_close, "field 'iv_input_details_local_close'", AppCompatImageView.class);
    ivInputDetailsLocalCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailLocalClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_idcard_close, "field 'iv_input_idcard_close' and method 'onIdCardClearClick'");
    target.iv_input_idcard_close = Utils.castView(view, R.id.iv_input_idcard_close, "field 'iv_input_idcard_close'", AppCompatImageView.class);
    ivInputIdcardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardClearClick();
      }
    });
    // The back icon gets no field on the target, only a listener, so iconBackView is the only
    // reference kept for unbinding it.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before anything else, so a second unbind
    // call fails at the null check instead of touching views twice.
    AddressAddDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the delegate so it no longer refers to the layout once bindings
    // are cleared.
    target.mLayoutToolbar = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mEdtPostcode = null;
    target.mTvArea = null;
    target.mSwitchCompat = null;
    target.mBtnSave = null;
    target.mBtnDelete = null;
    target.mEdtAddress = null;
    target.mTvTitle = null;
    target.tv_check_input_address = null;
    target.tv_clear_address = null;
    target.tvDelete = null;
    target.iv_input_collect_man_close = null;
    target.iv_input_phone_close = null;
    target.iv_input_details_local_close = null;
    target.iv_input_idcard_close = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the delegate; the saved reference is then cleared too.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvCheckInputAddressView.setOnClickListener(null);
    tvCheckInputAddressView = null;
    tvClearAddressView.setOnClickListener(null);
    tvClearAddressView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivInputCollectManCloseView.setOnClickListener(null);
    ivInputCollectManCloseView = null;
    ivInputPhoneCloseView.setOnClickListener(null);
    ivInputPhoneCloseView = null;
    ivInputDetailsLocalCloseView.setOnClickListener(null);
    ivInputDetailsLocalCloseView = null;
    ivInputIdcardCloseView.setOnClickListener(null);
    ivInputIdcardCloseView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
