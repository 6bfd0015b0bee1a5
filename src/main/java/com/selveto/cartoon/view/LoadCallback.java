/*
 * Single-method callback that starts a load or a retry when called.
 */
package com.selveto.cartoon.view;

public abstract interface LoadCallback
{
  public abstract void load();
}
