// Stand-in for XXPermissions (com.hjq.permissions, not served): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted: the permissions held; all: every requested permission is held */
    void hasPermission(List<String> granted, boolean all);

    /** denied: the permissions refused; quick: refused for good ("don't ask again"), so only settings can grant them */
    void noPermission(List<String> denied, boolean quick);
}
