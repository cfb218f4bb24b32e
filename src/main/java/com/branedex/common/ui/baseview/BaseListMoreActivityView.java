/*
 * Marker type for list screens; it adds no methods to the base view.
 */
package com.branedex.common.ui.baseview;

public interface BaseListMoreActivityView extends BaseActivityView {
}
