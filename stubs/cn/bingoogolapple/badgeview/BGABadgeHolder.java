// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview). Not the library: written from the
// project's calls. What the badge views share: the badge calls go to their BGABadgeViewHelper.
package cn.bingoogolapple.badgeview;

public interface BGABadgeHolder {

    BGABadgeViewHelper getBadgeViewHelper();

    default void showTextBadge(String badgeText) {
        getBadgeViewHelper().showTextBadge(badgeText);
    }

    default void showCirclePointBadge() {
        getBadgeViewHelper().showCirclePointBadge();
    }

    default void hiddenBadge() {
        getBadgeViewHelper().hiddenBadge();
    }
}
