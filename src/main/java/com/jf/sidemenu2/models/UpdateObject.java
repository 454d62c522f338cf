/*
 * Groups an ImageView with an image name and uuid, both starting empty.
 */
package com.jf.sidemenu2.models;

import android.widget.ImageView;

public class UpdateObject {
    public ImageView iv;
    public String imgName="";
    public String uuid="";
}
