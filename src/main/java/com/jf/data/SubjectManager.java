/*
 * Relays the latest command to every registered listener. sendMsg stores the key and CmdParam in
 * the singleton and pushes them to each non-null listener. registerObserver adds the listener and
 * then pushes the stored pair to all listeners again, so before any sendMsg they receive an empty
 * key and a null cmd.
 */
package com.jf.data;

import com.jf.sidemenu2.interfaces.IObserverListener;
import com.sollenex.protocol.CmdParam;

import java.util.ArrayList;

public class SubjectManager {

	private static String TAG = "SubjectManager";
	private String mKey = "";
	private CmdParam cmd;
	private static SubjectManager mManager = null;
	private static ArrayList<IObserverListener> observerList = new ArrayList<IObserverListener>();

	public static synchronized SubjectManager getInstance() {	
		if (mManager == null) {
			mManager = new SubjectManager();
		}
		return mManager;
	}

	public void sendMsg(String key, CmdParam cmd) {
		mKey = key;
		this.cmd = cmd;
		notifyAlls();
	}

	/**
	 * 添加监听
	 * @param listener
	 */
	public void registerObserver(IObserverListener listener) {
		if (observerList != null && listener != null)
			observerList.add(listener);
		notifyAlls();
	}

	/**
	 * 删除监听
	 * @param listener
	 */
	public void unRegisterObserver(IObserverListener listener) {
		if (observerList != null && listener != null) {
			observerList.remove(listener);
		}
	}

	/**
	 * 通知所有听者更新
	 */
	private void notifyAlls() {
		// Listeners must not register or unregister from inside update, because the for-each loop
		// over the ArrayList throws ConcurrentModificationException if the list changes
		// mid-iteration.
		for (IObserverListener mlistener : observerList) {
			if (mlistener != null) {
				mlistener.update(mKey, cmd);
			}
		}
	}
}
