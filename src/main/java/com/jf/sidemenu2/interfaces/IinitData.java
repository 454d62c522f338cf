/*
 * Declares one method, Listener, whose doc comment calls it data initialisation.
 */
package com.jf.sidemenu2.interfaces;

public interface IinitData {
    /**
     * 初始化数据
     */

    void Listener();
}
