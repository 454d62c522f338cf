/*
 * Listener told of an action string together with its CmdParam.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.protocol.CmdParam;

public interface IObserverListener {

    public void update(String action, CmdParam cmdParam);
}
