/*
 * ScrollView subclass with only a Context constructor, so it can be created in code but not
 * inflated from XML.
 */
package com.android.common.android.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * 详情界面中使用的滚动视图.
 */
public class PScrollView extends ScrollView {

    public PScrollView(Context context) {
        super(context);
    }
}
