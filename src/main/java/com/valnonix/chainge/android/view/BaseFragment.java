/*
 * An empty package-private class with no fields or methods.
 */
package com.valnonix.chainge.android.view;

class BaseFragment {
}
