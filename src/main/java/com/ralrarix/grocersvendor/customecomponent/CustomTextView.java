package com.ralrarix.grocersvendor.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrarix.grocersvendor.R;

public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Typeface fontType;
    /**
     * Initialize Custom TextView
     * @param context Context
     * @param attrs AttributeSet
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returns early in the layout editor preview, so font loading from assets only runs on a
        // device.
        if (this.isInEditMode()) {
            return;
        }
        String customFont;
        // Get the Attributes which are defined on the TextView tag in xml.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Index 0 is the first attribute of the styleable. It is null when the tag omits it, so
        // the default typeface stays.
        customFont = array.getString(0);
        if (customFont != null) {
            this.setTypeface(FontCache.getInstance().getFont(context,"Fonts/"+customFont));
        }
        // Recycle only after the last read from the array.
        array.recycle();

    }

}
