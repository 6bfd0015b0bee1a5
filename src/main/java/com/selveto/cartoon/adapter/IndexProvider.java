/*
 * Declares getIndex, which returns an int index from whatever class implements it.
 */
package com.selveto.cartoon.adapter;

public abstract interface IndexProvider {
	public abstract int getIndex();
}
