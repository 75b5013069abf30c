/*
 * Callback through which the contact menu reports the contact whose alias row was tapped.
 */
package app.popup;

import com.valnonix.chainge.android.entity.ContactModel;

public interface ContactSelectListener {
    void onContactSelected(ContactModel contact);
}
