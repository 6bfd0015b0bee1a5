package com.selveto.cartoon.view;

/**
 * Type of DeEditText's popup helper, notified of the search box's text changes.
 */
interface SearchCallback
{
}
