/*
 * Describes one row kind: its layout id, a per-position applicability test, and binding.
 */
package com.example.baserecyclerview.base;

public interface ItemViewDelegate<T>
{

	int getItemViewLayoutId();
	boolean isForViewType(T item, int position);
	void convert(ViewHolder holder, T t, int position);




}
