// Stand-in for Glide's ViewTarget: only the view-tag id under which a view keeps its pending request.
package com.bumptech.glide.request.target;

import android.view.View;

public abstract class ViewTarget {
    private static int tagId;

    private ViewTarget() {
    }

    /**
     * Can change at any time, while Glide throws once the tag id is in use.
     */
    public static void setTagId(int tagId) {
        ViewTarget.tagId = tagId;
    }

    /** The request last started into a view (kept under the tag id when one is set). */
    public static Object getRequest(View view) {
        return tagId != 0 ? view.getTag(tagId) : view.getTag();
    }

    public static void setRequest(View view, Object request) {
        if (tagId != 0) {
            view.setTag(tagId, request);
        } else {
            view.setTag(request);
        }
    }
}
