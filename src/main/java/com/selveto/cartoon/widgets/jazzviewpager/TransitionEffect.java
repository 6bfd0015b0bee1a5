/*
 * Chosen through JazzyViewPager.setTransitionEffect, whose default is Standard.
 */
package com.selveto.cartoon.widgets.jazzviewpager;

/**
 * Page transition styles of JazzyViewPager. Every screen uses Standard, a plain slide.
 */
public enum TransitionEffect {
	Standard
}
