/*
 * Presenter contract exposing a single loadDbStyle call.
 */
package com.jf.sidemenu2.interfaces;

public interface iAlbumPresenter {
    void loadDbStyle();

}
