package com.qualeza.latte.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class Spans {
	/**
	 * This holds the single character that the image span covers; the image is drawn in its place.
	 */
	private static final String[] IMAGE_SPAN_REPLACEMENT_TEXT = {":"};

	private Spans() {}

	/**
	 * @param spans
	 *            The spans to apply to the text
	 * @param texts
	 *            The text to apply the spans to
	 */
	private static CharSequence apply(final CharSequence[] texts, final Object... spans) {
		// With no texts, a plain empty string is returned and the spans are never attached.
		if (texts.length == 0) {
			return "";
		}

		final SpannableStringBuilder spannable = new SpannableStringBuilder();

		openTags(spannable, spans);
		for (final CharSequence text : texts) {
			spannable.append(text);
		}
		closeTags(spannable, spans);
		return spannable;

	}

	/**
	 * Each span starts as an empty INCLUSIVE_EXCLUSIVE marker at 0, so every character appended
	 * after it grows the span to cover it.
	 */
	private static void openTags(final Spannable text, final Object[] spans) {
		for (final Object span : spans) {
			text.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Re-anchors each span as EXCLUSIVE_EXCLUSIVE over the whole text, so text appended later, for
	 * example by concat, does not inherit the style.
	 */
	private static void closeTags(final Spannable text, final Object[] spans) {
		final int length = text.length();
		for (final Object span : spans) {
			if (length > 0) {
				text.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				text.removeSpan(span);
			}
		}
	}

	/**
	 * @param texts
	 *            The text that will be appeared in bold font.
	 */
	public static CharSequence bold(final CharSequence... texts) {
		// Each call creates a new span object because one span instance can be attached only once
		// per Spannable.
		return apply(texts, new StyleSpan(Typeface.BOLD));
	}

	/**
	 * @param texts
	 *            The text that will be appeared in italic font.
	 */
	public static CharSequence italic(final CharSequence... texts) {
		return apply(texts, new StyleSpan(Typeface.ITALIC));
	}

	/**
	 * Set the color of a text
	 * 
	 * @param color
	 *            The color of the text.
	 * @param texts
	 *            The text that will be appeared in the specific color.
	 */
	public static CharSequence color(final int color, final CharSequence... texts) {
		return apply(texts, new ForegroundColorSpan(color));
	}

	/**
	 * Set the background color of a text
	 * 
	 * @param color
	 *            The background color to set
	 * @param texts
	 *            The data to be applied to
	 */
	public static CharSequence colorBg(final int color, final CharSequence... texts) {
		return apply(texts, new BackgroundColorSpan(color));
	}

	/**
	 * Concatenates multiple CharSequence into a SpannableStringBuilder.
	 */
	public static CharSequence concat(final CharSequence... texts) {
		final SpannableStringBuilder spannable = new SpannableStringBuilder();
		for (final CharSequence text : texts) {
			spannable.append(text);
		}

		return spannable;
	}

	/**
	 * Increase or decrease the size of a text
	 *
	 * @param proportion
	 *            The proportional size, if 1 = normal 0.5 = two times smaller,
	 *            3 = thrice bigger
	 * @param texts
	 *            The text to change the size of
	 */
	public static CharSequence changeSize(final float proportion, final CharSequence... texts) {
		return apply(texts, new RelativeSizeSpan(proportion));
	}

	/**
	 * Display an image and append it after the text.
	 * 
	 * @param context
	 *            The context
	 * @param resId
	 *            The image resource
	 * @param texts
	 *            The text to append the image
	 */
	public static CharSequence appendImage(final Context context, final int resId,
			final CharSequence... texts) {
		final CharSequence[] out = new CharSequence[texts.length + 1];

		System.arraycopy(texts, 0, out, 0, texts.length);

		out[out.length - 1] = apply(IMAGE_SPAN_REPLACEMENT_TEXT,
				new CenteredImageSpan(context, resId));

		return concat(out);
	}

	/**
	 * Display an image and prefix it before the text.
	 *
	 * @param context
	 *            The context
	 * @param resId
	 *            The image resource
	 * @param texts
	 *            The text to insert the image
	 */
	public static CharSequence prefixImage(final Context context, final int resId,
			final CharSequence... texts) {
		final CharSequence[] out = new CharSequence[texts.length + 1];

		System.arraycopy(texts, 0, out, 1, texts.length);

		out[0] = apply(IMAGE_SPAN_REPLACEMENT_TEXT, new CenteredImageSpan(context, resId));

		return concat(out);
	}

	/**
	 * Insert an image between the given texts
	 * 
	 * @param context
	 *            The context
	 * @param before
	 *            The data to insert before of image
	 * @param resId
	 *            The image resource
	 * @param after
	 *            The data to insert after of image
	 */
	public static CharSequence insertImage(final Context context,
			final CharSequence[] before,
			final int resId, final CharSequence... after) {
		final CharSequence[] out = new CharSequence[before.length + after.length + 1];

		System.arraycopy(before, 0, out, 0, before.length);
		System.arraycopy(after, 0, out, out.length - after.length, after.length);

		// The image lands at index before.length, between the two copied arrays.
		out[before.length] = apply(IMAGE_SPAN_REPLACEMENT_TEXT, new CenteredImageSpan(context, resId));

		return concat(out);
	}

	/**
	 * Transform an image in a Spannable
	 * 
	 * @param context
	 *            The context
	 * @param resId
	 *            The image resource
	 * @return Spannable
	 */
	public static CharSequence imageResToSequence(final Context context, final int resId) {
		return apply(IMAGE_SPAN_REPLACEMENT_TEXT, new CenteredImageSpan(context, resId));
	}

	/**
	 * Add a onClickListener for a given text
	 * 
	 * @param textView
	 *            The text to add the listener
	 * @param clickableSpan
	 *            The onClickListener
	 * @param start
	 *            The position in text to set the listener
	 * @param end
	 *            End position in text to set the listener
	 * @return The text that carries the listener
	 */
	public static CharSequence click(final CharSequence textView,
			final ClickableSpan clickableSpan, final int start, final int end) {
		final Spannable spannable;
		if (textView instanceof Spannable) {
			spannable = (Spannable) textView;
		} else {
			spannable = new SpannableString(textView);
		}

		// A Spannable argument is changed in place; other text is copied, and the copy is
		// returned. start and end must lie within the text, and start must be less than end, or
		// setSpan throws.
		spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Image span drawn vertically centered on the text line.
	 */
	private static class CenteredImageSpan extends ImageSpan {
		private CenteredImageSpan(final Context context, final int drawableRes) {
			super(context, drawableRes);
		}

		@Override
		public int getSize(final Paint paint, final CharSequence text, final int start,
				final int end, final FontMetricsInt fm) {
			// The height is centred on the middle of the paint's ascent-to-descent box. For
			// example, ascent -20 and descent 5 give fontHeight 25 and centerY -8; a 30px image
			// then sets ascent to -23 and bottom to 7.
			final Drawable d = getDrawable();
			final Rect rect = d.getBounds();
			if (fm != null) {
				final FontMetricsInt pfm = paint.getFontMetricsInt();
				// keep it the same as paint's fm
				final int fontHeight = pfm.descent - pfm.ascent;
				final int drHeight = rect.bottom - rect.top;
				final int centerY = pfm.ascent + fontHeight / 2;

				fm.ascent = centerY - drHeight / 2;
				fm.top = fm.ascent;

				fm.bottom = centerY + drHeight / 2;
				fm.descent = fm.bottom;
			}
			// The width is the right edge of the bounds, which equals the image width only while
			// the bounds start at x 0.
			return rect.right;
		}

		@Override
		public void draw(final Canvas canvas, final CharSequence text, final int start,
				final int end,
				final float x, final int top, final int y, final int bottom,
				final Paint paint) {
			final Drawable d = getDrawable();
			// The save and restore pair keeps this translation from shifting whatever is drawn
			// after the span.
			canvas.save();
			final FontMetricsInt pfm = paint.getFontMetricsInt();
			// keep it the same as paint's fm
			final int fontHeight = pfm.descent - pfm.ascent;
			// The shift puts the image's vertical centre at the middle of the font box below
			// baseline y. Integer halving may move it by a pixel from getSize's centre.
			canvas.translate(x, y + pfm.descent - fontHeight / 2
					- (d.getBounds().bottom - d.getBounds().top) / 2);
			d.draw(canvas);
			canvas.restore();
		}
	}
}
