/*
 * Receives the contact whose row was tapped in ContactAdapter.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.ContactKYCModel;

public interface ContactListener {
    void onContactClick(ContactKYCModel item);
}
