/*
 * Process-wide singleton. getInstance returns null until creatInstance has run, so the application
 * must create it before any screen reads it. Its one LiveData lets observers receive each HardItem
 * list that is posted.
 */
package com.jf.services;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.jf.dream.HardItem;

import java.util.ArrayList;

/**
 * App-wide holder of the data the background services publish: the share servers that discovery
 * has found. Created once by the application.
 */
public class ServiceDataManager {
    private static ServiceDataManager instance;
    private final Context context;
    private final MutableLiveData<ArrayList<HardItem>> resItemListData = new MutableLiveData<>();

    private ServiceDataManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first calls cannot both build an instance, and later calls change
     * nothing. Only the application context is kept, so no activity is held by the singleton.
     */
    public static synchronized void creatInstance(Context context) {
        if (instance == null) {
            instance = new ServiceDataManager(context.getApplicationContext());
        }
    }

    public static ServiceDataManager getInstance() {
        return instance;
    }

    public MutableLiveData<ArrayList<HardItem>> getMutableLiveResItemListData() {
        return resItemListData;
    }
}
