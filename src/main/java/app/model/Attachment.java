/*
 * Read-only attachment record. It holds size, path, MIME type, name, time, origin, raw bytes, URI
 * and a Result wrapping an Attachment, exposed only through getters.
 */
package app.model;

import android.net.Uri;

import app.wrapper.Result;

public class Attachment extends BaseEntity {

    /**
     * Boxed, so getSize may return null, while the primitive time reads 0 until assigned.
     */
    private Long size;
    private String path;
    private String mimeType;
    private String name;
    private long time;
    private Origin origin;
    private byte[] data;
    private Uri uri;
    private Result<Attachment> holder;

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, so caller changes alter this attachment's bytes.
     */
    public byte[] getData() {
        return data;
    }

    public Result<Attachment> getHolder() {
        return holder;
    }

    public long getTime() {
        return time;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Origin getOrigin() {
        return origin;
    }

    public Long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
