/*
 * Declares one callback that receives an upload result as a string.
 */
package com.valnonix.chainge.android.service;

public interface UploadListener {


    void onUploadResult(String url);

}
