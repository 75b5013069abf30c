/*
 * Callback through which ContactArrayAdapter reports the contact whose header was tapped.
 */
package app.adapter;

import com.valnonix.chainge.android.entity.ContactModel;

public interface ContactSelectListener {
    void onContactSelected(ContactModel model);
}
