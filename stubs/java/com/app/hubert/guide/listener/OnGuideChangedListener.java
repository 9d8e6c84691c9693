// Stand-in for NewbieGuide (com.app.hubert.guide): a small working replacement, members the app calls only.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
