/*
 * Collects icon entries through addIcon and, on create, renders them into one spannable text set
 * on a text view. Each entry is drawn by its own span factory or, when it has none, by the shared
 * default, and the separator goes only between entries. Icons are sized to the view's text size,
 * so create must run after that size is set.
 */
package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects icons (each with an optional text and span factory) and sets them into a text view, in
 * the order added, parted by the icon separator; icons take the text view's text size.
 */
public class TextViewWithIconImpl {
    private final List<Icon> icons = new ArrayList<>();
    private String iconSeparator = " ";
    private IconSpanFactoryWithTranslateX iconSpanFactory = new IconSpanFactoryWithTranslateX();

    public void setIconSeparator(String iconSeparator) {
        this.iconSeparator = iconSeparator;
    }

    public void setIconSpanFactory(IconSpanFactoryWithTranslateX iconSpanFactory) {
        this.iconSpanFactory = iconSpanFactory;
    }

    public void addIcon(Drawable drawable) {
        addIcon(drawable, null);
    }

    public void addIcon(Drawable drawable, String text) {
        addIcon(drawable, text, null);
    }

    public void addIcon(Drawable drawable, String text, IconSpanFactoryWithTranslateX factory) {
        icons.add(new Icon(drawable, text, factory));
    }

    public void create(TextView textView) {
        // The pixel text size is cut to an int and used as both icon width and height.
        int size = (int) textView.getTextSize();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Icon icon : icons) {
            // Checks the builder length rather than the loop index, so no separator comes before
            // the first entry; three icons give icon, separator, icon, separator, icon.
            if (builder.length() > 0) {
                builder.append(iconSeparator);
            }
            IconSpanFactoryWithTranslateX factory = icon.factory != null ? icon.factory : iconSpanFactory;
            factory.append(builder, icon.drawable, icon.text, size);
        }
        textView.setText(builder);
    }

    private static class Icon {
        final Drawable drawable;
        final String text;
        final IconSpanFactoryWithTranslateX factory;

        Icon(Drawable drawable, String text, IconSpanFactoryWithTranslateX factory) {
            this.drawable = drawable;
            this.text = text;
            this.factory = factory;
        }
    }
}
