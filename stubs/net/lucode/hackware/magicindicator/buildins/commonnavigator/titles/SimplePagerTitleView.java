// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: written from the
// project's calls. A text title: the selected colour when selected, else the normal colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        final int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // MagicIndicator's SimplePagerTitleView also sets an end ellipsis on the single line; this
        // stub leaves text truncation at the TextView default.
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private Rect textBounds() {
        final Rect bound = new Rect();
        final Paint paint = getPaint();
        final String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound;
    }

    /** Left edge of the text, in the navigator's row. */
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textBounds().width() / 2;
    }

    public int getContentTop() {
        final Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
    }

    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textBounds().width() / 2;
    }

    public int getContentBottom() {
        final Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
