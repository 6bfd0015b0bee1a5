package com.selveto.cartoon.view;

/**
 * Told when a DefinitionEditText is cleared by its clear icon.
 */
interface TextClearListener {
}
