/*
 * Callback that receives the clicked View and the item of type T bound to it.
 */
package com.dradeza;

import android.view.View;

public interface OnItemClickListener<T> {
	void onClick(View view, T item);
}
