/*
 * Wraps a list of download files supplied by the caller and appends to it through add and addAll.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Downloads {
    List<DownloadFile> paths;

    public Downloads(List<DownloadFile> paths) {
        this.paths = new ArrayList<DownloadFile>();
        // The caller's list is kept, not copied, so add and addAll change that same list, and a
        // null argument leaves both throwing NullPointerException.
        this.paths = paths;
    }

    public boolean add(DownloadFile e) {
        return this.paths.add(e);
    }

    public boolean addAll(Collection<? extends DownloadFile> c) {
        return this.paths.addAll(c);
    }

}
