package com.valnonix.chainge.android.entity;

public class NewsModel extends BaseDataModel {
}
