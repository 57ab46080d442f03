/*
 * Binds LayerFragment's view fields to views under a given root and later releases them, following
 * ButterKnife's generated Unbinder pattern. The constructor looks up each id under source and
 * casts it to the declared widget type, writing straight into the fragment's fields. For that
 * reason those fields cannot be private. Utils.findRequiredViewAsType fails immediately when an id
 * is absent or has another type, and the quoted "field ..." text names the culprit in that error.
 * unbind() may be called only once and nulls every field it set.
 */
package mall.jzwp.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.jzwp.live.R;
import mall.jzwp.live.widget.marqueeview.MarqueeView;

public class LayerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; null marks them cleared and is what unbind checks.
   */
  private LayerFragment target;

  /**
   * Source must be the inflated LayerFragment layout, because every lookup here is required, with
   * no optional ones.
   */
  public LayerFragment_ViewBinding(LayerFragment target, View source) {
    this.target = target;

    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", AppCompatImageButton.class);
    target.lvmessage = Utils.findRequiredViewAsType(source, R.id.lvmessage, "field 'lvmessage'", RecyclerView.class);
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lvCard, "field 'lvCard'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", AppCompatImageView.class);
    // Field and id names differ here (tvSubTitle from tvSubtitle), so renaming either side means
    // updating this line.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubTitle'", AppCompatTextView.class);
    target.itemContralSend = Utils.findRequiredViewAsType(source, R.id.item_contral_send, "field 'itemContralSend'", AppCompatTextView.class);
    target.itemContralLike = Utils.findRequiredViewAsType(source, R.id.item_contral_like, "field 'itemContralLike'", AppCompatImageView.class);
    target.itemContralLikeCount = Utils.findRequiredViewAsType(source, R.id.item_contral_like_count, "field 'itemContralLikeCount'", AppCompatTextView.class);
    target.itemContralCoupon = Utils.findRequiredViewAsType(source, R.id.item_contral_coupon, "field 'itemContralCoupon'", AppCompatTextView.class);
    target.itemContralLikeLinear = Utils.findRequiredViewAsType(source, R.id.item_contral_like_linear, "field 'itemContralLikeLinear'", RelativeLayout.class);
    target.itemControlCard = Utils.findRequiredViewAsType(source, R.id.item_control_card, "field 'itemControlCard'", AppCompatImageView.class);
    // Several fields are bound to ids with unrelated names. Examples are tvCardNumber from
    // item_card_number, mLvMsgMore from lvmsgmore, itemShowTv from item_show_person, itemMarquee
    // from item_control_marquee and itemContralHorn from item_contral_horn_linear.
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.item_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
    target.itemControlMessage = Utils.findRequiredViewAsType(source, R.id.item_control_message, "field 'itemControlMessage'", AppCompatTextView.class);
    target.itemControlCardRel = Utils.findRequiredViewAsType(source, R.id.item_control_card_rel, "field 'itemControlCardRel'", RelativeLayout.class);
    target.mLvMsgMore = Utils.findRequiredViewAsType(source, R.id.lvmsgmore, "field 'mLvMsgMore'", AppCompatTextView.class);
    target.itemShowTv = Utils.findRequiredViewAsType(source, R.id.item_show_person, "field 'itemShowTv'", AppCompatTextView.class);
    target.itemShowCard = Utils.findRequiredViewAsType(source, R.id.item_show_card, "field 'itemShowCard'", AppCompatTextView.class);
    target.itemNotice = Utils.findRequiredViewAsType(source, R.id.item_notice, "field 'itemNotice'", AppCompatTextView.class);
    target.itemMarquee = Utils.findRequiredViewAsType(source, R.id.item_control_marquee, "field 'itemMarquee'", MarqueeView.class);
    target.itemContralHorn = Utils.findRequiredViewAsType(source, R.id.item_contral_horn_linear, "field 'itemContralHorn'", LinearLayoutCompat.class);
    target.llgiftcontent = Utils.findRequiredViewAsType(source, R.id.llgiftcontent, "field 'llgiftcontent'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    LayerFragment target = this.target;
    // A second unbind call lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeat call, even if nulling the
    // fields were interrupted.
    this.target = null;

    // Dropping each view reference keeps the fragment from holding the old view tree after its
    // view is destroyed; fields must then be treated as null.
    target.mIconBack = null;
    target.lvmessage = null;
    target.lvCard = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvSubTitle = null;
    target.itemContralSend = null;
    target.itemContralLike = null;
    target.itemContralLikeCount = null;
    target.itemContralCoupon = null;
    target.itemContralLikeLinear = null;
    target.itemControlCard = null;
    target.tvCardNumber = null;
    target.itemControlMessage = null;
    target.itemControlCardRel = null;
    target.mLvMsgMore = null;
    target.itemShowTv = null;
    target.itemShowCard = null;
    target.itemNotice = null;
    target.itemMarquee = null;
    target.itemContralHorn = null;
    target.llgiftcontent = null;
  }
}
