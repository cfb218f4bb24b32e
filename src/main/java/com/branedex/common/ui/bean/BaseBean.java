package com.branedex.common.ui.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Base of the beans and parameters: observable for the layouts, and serializable so beans can
 * travel in intents.
 */
public class BaseBean extends BaseObservable implements Serializable {
}
