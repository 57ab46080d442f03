/*
 * Binds the settings screen's views to SettingsDelegate's fields and routes clicks on twelve views
 * to its handler methods. The constructor finds each view by id under a source root and stores it
 * on the target. Each clickable view also gets a debouncing listener that calls the matching
 * target method. Views that only carry a handler are kept in this object's own fields, because the
 * target has no field for them. unbind later nulls the target's fields and detaches every
 * listener, and it may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SettingsDelegate_ViewBinding implements Unbinder {
  /**
   * This is the object whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SettingsDelegate target;

  /**
   * Each of these holds a view that was given a click listener, so unbind can remove the listener
   * even when the target has no field for that view.
   */
  private View iconBackView;
  private View layoutCacheView;
  private View layoutSuggestView;
  private View layoutVersionView;
  private View btnExitView;
  private View myRecommendView;
  private View layoutPhoneView;
  private View aboutMyCpView;
  private View loginPwdView;
  private View modifyPhoneView;
  private View personalInfoView;
  private View notificationView;

  public SettingsDelegate_ViewBinding(SettingsDelegate target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsDelegate_ViewBinding(final SettingsDelegate target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a handler: the view is looked up once, cast
    // for the field, and then given the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the member in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTvCacheSize'", AppCompatTextView.class);
    // Lookup and cast are split so the same View instance both fills mIconBack and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the main thread
    // has run its next queued task, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layoutCache, "field 'mLayoutCache' and method 'onCacheClick'");
    target.mLayoutCache = Utils.castView(view, R.id.layoutCache, "field 'mLayoutCache'", LinearLayoutCompat.class);
    layoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSuggest, "field 'mLayoutSuggest' and method 'onSuggestClick'");
    target.mLayoutSuggest = Utils.castView(view, R.id.layoutSuggest, "field 'mLayoutSuggest'", LinearLayoutCompat.class);
    layoutSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVersion, "field 'mLayoutVersion' and method 'onVersionClick'");
    target.mLayoutVersion = Utils.castView(view, R.id.layoutVersion, "field 'mLayoutVersion'", LinearLayoutCompat.class);
    layoutVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'mBtnExit' and method 'onExitClick'");
    target.mBtnExit = Utils.castView(view, R.id.btnExit, "field 'mBtnExit'", AppCompatTextView.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    // These text views are bound for display only and get no click handler.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", AppCompatTextView.class);
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", AppCompatTextView.class);
    target.tv_my_phone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tv_my_phone'", AppCompatTextView.class);
    target.tv_recommend_person = Utils.findRequiredViewAsType(source, R.id.tv_recommend_person, "field 'tv_recommend_person'", AppCompatTextView.class);
    target.tv_pwd_name = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tv_pwd_name'", AppCompatTextView.class);
    target.tv_pwd_desc = Utils.findRequiredViewAsType(source, R.id.tv_pwd_desc, "field 'tv_pwd_desc'", AppCompatTextView.class);
    // The target has no field for this row, so the view is kept only in myRecommendView and its
    // listener can still be cleared.
    view = Utils.findRequiredView(source, R.id.layout_my_recommend, "method 'myRecommendPerson'");
    myRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRecommendPerson();
      }
    });
    // The same pattern applies to the remaining handler-only rows: find the view, remember it
    // here, and attach a debouncing listener that calls one target method.
    view = Utils.findRequiredView(source, R.id.layoutPhone, "method 'onPhoneClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_mycp, "method 'jumpAboutMyCp'");
    aboutMyCpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpAboutMyCp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_pwd, "method 'jumpToModifyPwd'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToModifyPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify_phone, "method 'jumpToModifyPhone'");
    modifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToModifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_information, "method 'jumpToPersonalInfo'");
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNotification, "method 'onNotificationClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsDelegate target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used up before any field or listener is
    // touched.
    this.target = null;

    // Nulls every injected field so the target stops referencing views of a layout it no longer
    // uses.
    target.mTvTitle = null;
    target.mTvCacheSize = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mLayoutCache = null;
    target.mLayoutSuggest = null;
    target.mLayoutVersion = null;
    target.mBtnExit = null;
    target.mTvText = null;
    target.tv_current_version = null;
    target.tv_my_phone = null;
    target.tv_recommend_person = null;
    target.tv_pwd_name = null;
    target.tv_pwd_desc = null;

    // Each anonymous listener captured target, so removing the listener and dropping the stored
    // view breaks the link from the view tree back to the target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutCacheView.setOnClickListener(null);
    layoutCacheView = null;
    layoutSuggestView.setOnClickListener(null);
    layoutSuggestView = null;
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    myRecommendView.setOnClickListener(null);
    myRecommendView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    aboutMyCpView.setOnClickListener(null);
    aboutMyCpView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
