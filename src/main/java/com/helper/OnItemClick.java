/*
 * Click callback receiving the clicked view and its item as Object.
 */
package com.helper;

import android.view.View;

public interface OnItemClick<t> {
    void onClick(View view, Object item);
}
