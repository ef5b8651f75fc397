// Stand-in for the Nebula IH5TinyPopMenu (not served by any registry): the pop-up menu of a
// title bar; the container shows it from its anchor view.
package com.alipay.mobile.nebula.view;

import android.view.View;

public interface IH5TinyPopMenu {
    void showMenu(View anchor);
}
