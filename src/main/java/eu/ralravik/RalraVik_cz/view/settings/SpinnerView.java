/*
 * A settings row that inflates a layout holding a label and a selected-value text into itself,
 * gives itself a selector background, and exposes both text views so callers can fill them. Every
 * constructor passes on to the three-argument one, so the views are looked up exactly once, after
 * inflation.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;

public class SpinnerView extends ConstraintLayout {
    private final TextView label;
    private final TextView selected;

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the two findViewById lookups below search the
        // children it attaches to this layout.
        inflate(context, R.layout.settings_spinner, this);
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.sport_list_bg_sport_selector, null));
        View labelView = findViewById(R.id.spinnerLabel);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "findViewById(R.id.spinnerLabel)");
        this.label = (TextView) labelView;
        View selectedView = findViewById(R.id.spinnerSelected);
        Intrinsics.checkExpressionValueIsNotNull(selectedView, "findViewById(R.id.spinnerSelected)");
        this.selected = (TextView) selectedView;
    }

    public final TextView getLabel() {
        return this.label;
    }

    public final TextView getSelected() {
        return this.selected;
    }
}
