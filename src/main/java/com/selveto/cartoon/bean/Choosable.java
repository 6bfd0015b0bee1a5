/*
 * Empty interface serving as the type of ChoiceReceiver's listener field.
 */
package com.selveto.cartoon.bean;

public interface Choosable {
}
