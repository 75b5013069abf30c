/*
 * An empty class whose constructor is private, so only the class itself can create instances.
 */
package com.valnonix.chainge.android.activity

internal class PrivateCtorHolderTwo private constructor()
