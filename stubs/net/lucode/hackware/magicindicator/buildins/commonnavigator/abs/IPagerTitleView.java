// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: written from the
// project's calls. One title of the navigator; told when it is selected, and how far a swipe enters or
// leaves it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
