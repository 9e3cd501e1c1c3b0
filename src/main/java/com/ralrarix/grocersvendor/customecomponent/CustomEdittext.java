package com.ralrarix.grocersvendor.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralrarix.grocersvendor.R;

public class CustomEdittext extends androidx.appcompat.widget.AppCompatEditText {
    private Typeface fontType;
    /**
     * Initialize Custom EditText
     * @param context Context
     * @param attrs AttributeSet
     */
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returns early in the layout editor preview, so font loading from assets only runs on a
        // device.
        if (this.isInEditMode()) {
            return;
        }
        String customFont;
        // Get the Attributes which are defined on the tag in xml.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        // Null when the tag omits the attribute; the default typeface then stays.
        customFont = array.getString(0);
        if (customFont != null) {
            // The path is the prefix plus the attribute value, e.g. "a.ttf" becomes "Fonts/a.ttf",
            // the folder the other custom widgets read.
            this.setTypeface(FontCache.getInstance().getFont(context,"Fonts/"+customFont));
        }
        array.recycle();
    }
}
