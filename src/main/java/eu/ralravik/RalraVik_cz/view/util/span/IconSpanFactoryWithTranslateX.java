package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

/**
 * Draws an icon into text, set off from what precedes it by a space's width. TEXT_AFTER: the icon's
 * text follows it; TEXT_CENTERED: the text is drawn over the middle of the icon (shifted on X to the
 * icon's centre), the icon's room widened to the text when the text is wider.
 */
public class IconSpanFactoryWithTranslateX {

    public enum TextType {
        TEXT_AFTER, TEXT_CENTERED
    }

    private final TextType textType;

    public IconSpanFactoryWithTranslateX() {
        this(TextType.TEXT_AFTER);
    }

    public IconSpanFactoryWithTranslateX(TextType textType) {
        this.textType = textType;
    }

    /**
     * The icon becomes a size by size square. In TEXT_CENTERED the span covers the text itself, or
     * one space when the text is null or empty, and the span draws that text. In TEXT_AFTER the
     * span covers one space and the text follows as plain characters.
     */
    void append(SpannableStringBuilder builder, Drawable icon, String text, int size) {
        icon.setBounds(0, 0, size, size);
        int start = builder.length();
        if (textType == TextType.TEXT_CENTERED) {
            builder.append(text != null && !text.isEmpty() ? text : " ");
            builder.setSpan(new IconSpan(icon, text), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.append(" ");
            builder.setSpan(new IconSpan(icon, null), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (text != null) {
                builder.append(text);
            }
        }
    }

    private static class IconSpan extends ReplacementSpan {
        private final Drawable icon;
        private final String text;

        IconSpan(Drawable icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        /** The line holds the text's font metrics; the icon (and its text) follows a space's width. */
        @Override
        public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
            // Filling fm with the paint's metrics keeps the line height of the text, so a taller
            // icon does not raise the line.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            // Example: a space 4.2 px wide counts as 5, an icon 24 wide and a text 30 wide give a
            // room of 30, so the span is 35.
            return (int) Math.ceil(paint.measureText(" ")) + width(paint);
        }

        private int width(Paint paint) {
            // The text width counts only when the span draws the text itself, that is in
            // TEXT_CENTERED.
            return Math.max(icon.getBounds().right, text != null ? (int) Math.ceil(paint.measureText(text)) : 0);
        }

        @Override
        public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float left = x + (int) Math.ceil(paint.measureText(" "));
            int room = width(paint);
            canvas.save();
            // Centres the icon in the room and sets its bottom on the line's bottom. With room 30
            // and icon 25, the integer division gives an offset of 2.
            canvas.translate(left + (room - icon.getBounds().right) / 2, bottom - icon.getBounds().bottom);
            icon.draw(canvas);
            canvas.restore();
            if (text != null) {
                // The text is centred in the same room and drawn on the baseline y.
                canvas.drawText(text, left + (room - paint.measureText(text)) / 2, y, paint);
            }
        }
    }
}
