/*
 * Views whose text reloads on language change and can be set by id, string or array index.
 */
package com.jf.sidemenu2.interfaces;

public interface LanguageChangableView {
    final String ANDROIDXML = "http://schemas.android.com/apk/res/android";

    void reLoadLanguage();

    void setTextById(int id);

    void setTextWithString(String text);

    void setTextByArrayAndIndex(int arrayId, int index);

}
