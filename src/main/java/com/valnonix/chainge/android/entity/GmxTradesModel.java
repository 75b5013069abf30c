/*
 * Groups one list of GmxTradesItem with three lists of GMXLeaderboardModel. Each list is null
 * until set. Each setter keeps the passed reference, so later changes to that list show through
 * the matching getter.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class GmxTradesModel extends BaseModel {
    private List<GmxTradesItem> list;
    private List<GMXLeaderboardModel> result;
    /**
     * These two lists are public as well as having accessors, so code can assign them directly
     * without going through the setters.
     */
    public List<GMXLeaderboardModel> gmxTopOpenList;
    public List<GMXLeaderboardModel>gmxTopSettledList;

    public List<GMXLeaderboardModel> getGmxTopOpenList() {
        return gmxTopOpenList;
    }

    public void setGmxTopOpenList(List<GMXLeaderboardModel> gmxTopOpenList) {
        this.gmxTopOpenList = gmxTopOpenList;
    }

    public List<GMXLeaderboardModel> getGmxTopSettledList() {
        return gmxTopSettledList;
    }

    public void setGmxTopSettledList(List<GMXLeaderboardModel> gmxTopSettledList) {
        this.gmxTopSettledList = gmxTopSettledList;
    }

    public List<GmxTradesItem> getList() {
        return list;
    }

    public void setList(List<GmxTradesItem> list) {
        this.list = list;
    }

    public List<GMXLeaderboardModel> getResult() {
        return result;
    }

    public void setResult(List<GMXLeaderboardModel> result) {
        this.result = result;
    }
}
