/*
 * Keeps one process-wide Realm handle for the "app.realm" database. init opens it with the given
 * schema version, and getRealm returns the cached handle. After destroy, getRealm reopens the
 * handle from the stored configuration. If init never ran, getRealm builds its own configuration
 * with schema version 1 and an encryption key.
 */
package com.jf.data;

import android.util.Log;

import com.jf.sidemenu2.context.SlidingApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class DbManager {
	
	private Realm mRealm;
	private RealmConfiguration mConfig;
	
	private SlidingApplication app ;
	/**
	 * The JVM initializes this holder class once, on the first getInstance call, so the single
	 * DbManager is created lazily without locking.
	 */
	private static class InstanceHolder{
		private static final DbManager INSTANCE =
				new DbManager();
	}
	
	private DbManager(){
		
	}
	
	public static DbManager getInstance(){
		return InstanceHolder.INSTANCE;
	}
	
	public void init(long version) {
		Log.i("SlidingApplication", "init Realm");
		// With deleteRealmIfMigrationNeeded, changing the version passed here wipes the stored
		// data instead of migrating it.
		mConfig = new  RealmConfiguration.Builder()
				.name("app.realm")
				.schemaVersion(version)
				.deleteRealmIfMigrationNeeded()
				.build();
		mRealm = Realm.getInstance(mConfig);
		if (mRealm == null){
			Log.i("SlidingApplication", "create mRealm failed!");
		}
	}
	
	public Realm getRealm(){	
		app=SlidingApplication.getInstance();
		if (mRealm == null) {
			Log.i("SlidingApplication", " mRealm is null");
			if (mConfig != null){
				Log.i("SlidingApplication", " mConfig is not null");
				mRealm = Realm.getInstance(mConfig);
			} else{
				Log.i("SlidingApplication", " recreate mRealm");
				mConfig = new  RealmConfiguration.Builder()
					.name("app.realm")
					.encryptionKey(new byte[64])
					.schemaVersion(1)
					.deleteRealmIfMigrationNeeded()
					.build();				
				mRealm = Realm.getInstance(mConfig);
			}
		}
		return mRealm;
	}
	
	public void destroy(){
		if (mRealm != null){
			if (!mRealm.isClosed())
				mRealm.close();
			// Clearing the field makes the next getRealm reopen from mConfig rather than return
			// the closed handle.
			mRealm = null;
		}
	}
}
