/*
 * Binds VideoDetailFgDelegate's view fields to views found under a given root, and releases them
 * later. The constructor looks up each id inside source, checks its type and assigns it to the
 * matching field; the quoted field name is only used in the failure message. unbind nulls every
 * bound field and drops the target, and may run only once, since a second call throws. No
 * listeners are attached here, so unbinding only clears references.
 */
package mall.jzwp.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.jzwp.live.widget.LiveGSYVideoPlay;
import mall.jzwp.live.widget.marqueeview.MarqueeView;

public class VideoDetailFgDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that it has already
   * run.
   */
  private VideoDetailFgDelegate target;

  /**
   * source must be the inflated root holding all 26 ids; lookups run in order, so the first
   * missing or mistyped view stops binding and leaves the fields before it already set.
   */
  public VideoDetailFgDelegate_ViewBinding(VideoDetailFgDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has another type.
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", AppCompatImageButton.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", LiveGSYVideoPlay.class);
    target.lvmessage = Utils.findRequiredViewAsType(source, R.id.lvmessage, "field 'lvmessage'", RecyclerView.class);
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lvCard, "field 'lvCard'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", AppCompatImageView.class);
    // The field is tvSubTitle but the id is tvSubtitle, so renaming either side means editing this
    // line.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubTitle'", AppCompatTextView.class);
    target.itemContralSend = Utils.findRequiredViewAsType(source, R.id.item_contral_send, "field 'itemContralSend'", AppCompatTextView.class);
    target.itemContralLike = Utils.findRequiredViewAsType(source, R.id.item_contral_like, "field 'itemContralLike'", AppCompatImageView.class);
    target.itemContralLikeCount = Utils.findRequiredViewAsType(source, R.id.item_contral_like_count, "field 'itemContralLikeCount'", AppCompatTextView.class);
    target.itemContralCoupon = Utils.findRequiredViewAsType(source, R.id.item_contral_coupon, "field 'itemContralCoupon'", AppCompatTextView.class);
    target.itemContralLikeLinear = Utils.findRequiredViewAsType(source, R.id.item_contral_like_linear, "field 'itemContralLikeLinear'", RelativeLayout.class);
    target.itemControlCard = Utils.findRequiredViewAsType(source, R.id.item_control_card, "field 'itemControlCard'", AppCompatImageView.class);
    // tvCardNumber is bound to item_card_number, not to an id named after the field.
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.item_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
    target.itemControlMessage = Utils.findRequiredViewAsType(source, R.id.item_control_message, "field 'itemControlMessage'", AppCompatTextView.class);
    target.itemControlCardRel = Utils.findRequiredViewAsType(source, R.id.item_control_card_rel, "field 'itemControlCardRel'", RelativeLayout.class);
    target.mLvMsgMore = Utils.findRequiredViewAsType(source, R.id.lvmsgmore, "field 'mLvMsgMore'", AppCompatTextView.class);
    // itemShowTv reads the item_show_person id.
    target.itemShowTv = Utils.findRequiredViewAsType(source, R.id.item_show_person, "field 'itemShowTv'", AppCompatTextView.class);
    target.itemShowCard = Utils.findRequiredViewAsType(source, R.id.item_show_card, "field 'itemShowCard'", AppCompatTextView.class);
    target.itemNotice = Utils.findRequiredViewAsType(source, R.id.item_notice, "field 'itemNotice'", AppCompatTextView.class);
    target.itemMarquee = Utils.findRequiredViewAsType(source, R.id.item_control_marquee, "field 'itemMarquee'", MarqueeView.class);
    // itemContralHorn is the linear container, so it is typed as LinearLayoutCompat rather than a
    // text or image view.
    target.itemContralHorn = Utils.findRequiredViewAsType(source, R.id.item_contral_horn_linear, "field 'itemContralHorn'", LinearLayoutCompat.class);
    target.liveStatueRetryTv = Utils.findRequiredViewAsType(source, R.id.live_statue_retry, "field 'liveStatueRetryTv'", AppCompatTextView.class);
    target.liveStatueHomeTv = Utils.findRequiredViewAsType(source, R.id.live_statue_home, "field 'liveStatueHomeTv'", AppCompatTextView.class);
    target.liveStatueShow = Utils.findRequiredViewAsType(source, R.id.live_statue_show, "field 'liveStatueShow'", ConstraintLayout.class);
    target.llgiftcontent = Utils.findRequiredViewAsType(source, R.id.llgiftcontent, "field 'llgiftcontent'", LinearLayoutCompat.class);
  }

  /**
   * Releases the view references held in the target's fields so the views can be collected while
   * the target lives on.
   */
  @Override
  public void unbind() {
    VideoDetailFgDelegate target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding holds nothing once this
    // returns.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // below.
    target.mIconBack = null;
    target.videoPlay = null;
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
    target.liveStatueRetryTv = null;
    target.liveStatueHomeTv = null;
    target.liveStatueShow = null;
    target.llgiftcontent = null;
  }
}
