/*
 * Keeps one text source per view in textId or arrayId plus arrayIndex. The setters update that
 * source, and reLoadLanguage reads it back.
 */
package com.jf.sidemenu2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jf.sidemenu2.interfaces.LanguageChangableView;

/**
 * Text view that remembers where its text came from (a string id, an array item or a plain
 * string), so reLoadLanguage can set it again from the resources of the current language.
 * Its size follows the app's text size setting through the font scale BaseActivity applies.
 */
public class AppTextView extends TextView implements LanguageChangableView {
    /**
     * 0 means no string id is in use.
     */
    private int textId = 0;     //android:text 的字符串id
    private int arrayId = 0;
    /**
     * Only read while arrayId is not 0.
     */
    private int arrayIndex = 0;

    public AppTextView(Context context) {
        // Attributes are not read here, so a view made in code starts with no text source to
        // reload.
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // A literal string in android:text, or no text at all, gives 0, and reLoadLanguage
            // then leaves the text as it is.
            textId = attrs.getAttributeResourceValue(ANDROIDXML, "text", 0);
        }
    }

    @Override
    public void reLoadLanguage() {
        // A string id wins over an array. Text from setTextWithString is never reloaded.
        if (textId != 0) {
            setText(textId);
        } else if (arrayId != 0) {
            setText(getResources().getStringArray(arrayId)[arrayIndex]);
        }
    }

    @Override
    public void setTextById(int id) {
        // Text set through the plain setText methods skips this record, so a later reLoadLanguage
        // puts back the last tracked source.
        textId = id;
        arrayId = 0;
        setText(id);
    }

    @Override
    public void setTextWithString(String text) {
        textId = 0;
        arrayId = 0;
        setText(text);
    }

    @Override
    public void setTextByArrayAndIndex(int arrayId, int index) {
        textId = 0;
        this.arrayId = arrayId;
        arrayIndex = index;
        setText(getResources().getStringArray(arrayId)[index]);
    }
}
