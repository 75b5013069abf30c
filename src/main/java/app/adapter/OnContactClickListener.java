/*
 * Callback that receives the contact whose row was tapped in ContactAliasAdapter.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.ContactModel;

public interface OnContactClickListener {
    void onContactSelected(ContactModel contact);
}
