/*
 * Model holding a text and a time; the text can be set but not read here.
 */
package app.model;

import com.valnonix.chainge.android.entity.BaseModel;

public class Marker extends BaseModel {
    private String text;
    private long time;

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Unboxes the Long, so passing null throws NullPointerException.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
