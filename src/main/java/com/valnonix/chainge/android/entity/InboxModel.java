package com.valnonix.chainge.android.entity;

/**
 * One inbox entry with title, content and notes, a friend UUID, user name and image link, and
 * numeric id, business id, type, status and creation time. Each accessor only reads or writes its
 * field.
 */
public class InboxModel extends BaseModel {
    /**
     * Separate from id; nothing here relates the two.
     */
    private int businessId;
    private String content;
    /**
     * A long, 0 until set; no unit or time zone is applied here.
     */
    private long createTime;
    /**
     * A boolean, so it reads false until set; its getter uses the is-prefix form, isExistsDate.
     */
    private boolean existsDate;
    /**
     * Stored as given without a format check.
     */
    private String friendUuid;
    private int id;
    private String imageUrl;
    /**
     * Kept as raw text; this class never parses it.
     */
    private String inboxConfig;
    private String notes;
    /**
     * status and type are plain ints with no range check, 0 until set.
     */
    private int status;
    private String title;
    private int type;
    private String userName;

    public int getBusinessId() {
        return businessId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isExistsDate() {
        return existsDate;
    }

    public String getFriendUuid() {
        return friendUuid;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInboxConfig() {
        return inboxConfig;
    }

    public String getNotes() {
        return notes;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExistsDate(boolean existsDate) {
        this.existsDate = existsDate;
    }

    public void setFriendUuid(String friendUuid) {
        this.friendUuid = friendUuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInboxConfig(String inboxConfig) {
        this.inboxConfig = inboxConfig;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
