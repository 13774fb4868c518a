/*
 * Applies one of two bundled Oswald typefaces to a text view when it is built. The three
 * constructors chain down to the last one, which lets the superclass read the normal attributes
 * and then calls initTypeface. initTypeface reads the fontType attribute through resolveTypeface,
 * which maps it to a font from FontManager. Regular is used whenever the attribute is missing or
 * holds an unknown value. resolveTypeface is static, so other code holding a TypedArray from this
 * styleable can reuse the same mapping.
 */
package com.brasavo.aa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brasavo.aa.R;
import com.brasavo.app.util.FontManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link AppCompatTextView} with a specified {@link Typeface}
 *
 * <b>Xml attributes:</b>
 * <ul>
 * <li> all default attributes of {@link AppCompatTextView}
 * </ul>
 */
public class CustomTextView extends AppCompatTextView {

    /** Font style */
    public static class FontStyle {
        /**
         * These ints are what resolveTypeface compares the fontType attribute with. For example, 1
         * selects Oswald-Medium, while 2 falls to the default branch and gives Regular.
         */
        public static final int REGULAR = 0;
        public static final int MEDIUM = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker { }

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        // In the layout editor no typeface is set, so the preview shows the view's default font.
        if (isInEditMode()) {
            return;
        }
        Typeface customTypeface = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.CustomTextView);

            customTypeface = resolveTypeface(context, a);

            // The TypedArray must be recycled after use, and the typeface returned by
            // resolveTypeface no longer needs it.
            a.recycle();
        }
        //指定默认的FontStyle.REGULAR
        if (customTypeface == null) {
            customTypeface = FontManager.getOswaldRegular();
        }
        setTypeface(customTypeface);
    }

    public static Typeface resolveTypeface(@NonNull Context context, @NonNull TypedArray a) {
        Typeface customTypeface = null;
        boolean hasFontStyle = a.hasValue(R.styleable.CustomTextView_fontType);
        if (hasFontStyle) {
            int font = a.getInt(R.styleable.CustomTextView_fontType, FontStyle.REGULAR);
            switch (font) {
                case FontStyle.REGULAR:
                    customTypeface = FontManager.getOswaldRegular();
                    break;
                case FontStyle.MEDIUM:
                    customTypeface = FontManager.getOswaldMedium();
                    break;
                default:
                    customTypeface = FontManager.getOswaldRegular();
                    break;
            }
        }
        // Reached when the attribute is absent or a font failed to load, since loadTypeface
        // returns null on failure.
        if (customTypeface == null) {
            customTypeface = FontManager.getOswaldRegular();
        }
        return customTypeface;
    }
}
