/*
 * Two callbacks an implementer supplies, one for confirm, one for cancel.
 */
package app.adapter;

public interface RegionActionListener {
    public void onConfirm();
    public void onCancel();
}
