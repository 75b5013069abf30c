/*
 * Subclass of BaseCallback fixed to a list of ChaingeChain. It keeps the ChainDataCallback given
 * at construction and declares no methods.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.ChaingeChain;

import java.util.List;

  class ChaingeChainListType extends BaseCallback<List<ChaingeChain>> {
    final ChainDataCallback activity;

    ChaingeChainListType(ChainDataCallback chainDataCallback) {
      this.activity = chainDataCallback;
    }
  }
