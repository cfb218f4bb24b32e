package com.branedex.common.ui.baseview;

/**
 * View of a list screen (BaseListMoreActivity).
 */
public interface BaseListMoreActivityView extends BaseActivityView {
}
