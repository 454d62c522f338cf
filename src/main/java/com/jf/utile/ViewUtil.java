/*
 * Walks a view tree depth-first and asks each view that implements LanguageChangableView to reload
 * its text.
 */
package com.jf.utile;

import android.view.View;
import android.view.ViewGroup;

import com.jf.sidemenu2.interfaces.LanguageChangableView;

/**
 * Redraws the texts of a view tree after the app language changed.
 */
public class ViewUtil {

    /**
     * Every view of the tree that implements LanguageChangableView reloads its text. A null root,
     * as from a findViewById that found nothing, changes nothing.
     */
    public static void updateViewLanguage(View view) {
        // A view group can implement the interface itself, so both checks run rather than an
        // else-if, and a parent reloads before its children.
        if (view instanceof LanguageChangableView) {
            ((LanguageChangableView) view).reLoadLanguage();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                updateViewLanguage(group.getChildAt(i));
            }
        }
    }
}
