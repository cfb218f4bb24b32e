package com.branedex.common.ui.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/** Serializable so beans can travel in intents. */
public class BaseBean extends BaseObservable implements Serializable {
}
