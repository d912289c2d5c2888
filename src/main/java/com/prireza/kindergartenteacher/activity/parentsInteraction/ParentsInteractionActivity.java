/*
 * Supplies R.layout.layout to BaseActivity as this activity's layout, and does nothing else here.
 */
package com.prireza.kindergartenteacher.activity.parentsInteraction;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseActivity;

public class ParentsInteractionActivity extends BaseActivity {
    @Override
    public int setLayout() {

        return R.layout.layout;
    }
}
