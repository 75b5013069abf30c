/*
 * An asset row that adds no fields to TotalAssetsVo.
 */
package com.valnonix.chainge.android.entity;

public class DexAssetsItem extends TotalAssetsVo {
}
