/*
 * Shows one set of daily meal texts from a RecipesData that arrives serialized in the fragment
 * arguments under the key "DATA". initialized reads fields filled by the view binder, so binding
 * has to happen before it runs. The morning, afternoon, supper and remarks texts are always
 * filled. The early and snack sections, each with its separator line, are shown only when their
 * content is present.
 */
package com.prireza.kindergartenteacher.activity.lore;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.RecipesData;

public class RecipesFragment extends BaseFragment {

    @Bind(R.id.recipes_morning)
    protected TextView mMorningText;
    @Bind(R.id.recipes_afternoon)
    protected TextView mAfternoonText;
    @Bind(R.id.recipes_supper)
    protected TextView mSupperText;
    @Bind(R.id.recipes_remarks_text)
    protected TextView mRemarksText;

    @Bind(R.id.early_linear)
    protected LinearLayout mEarlyLayout;
    @Bind(R.id.snack_linear)
    protected LinearLayout mSnackLayout;
    @Bind(R.id.early)
    protected TextView mEarlyText;
    @Bind(R.id.snack)
    protected TextView mSnackText;
    @Bind(R.id.early__line)
    protected View mEarlyView;
    @Bind(R.id.snack_line)
    protected View mSnackView;


    /**
     * Kept after initialized so the fragment keeps the recipe object it was built from.
     */
    private RecipesData mRecipesData;

    public RecipesFragment() {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_recipes;
    }

    @Override
    public void initialized() {
        super.initialized();
        // Arguments must exist and hold a RecipesData under "DATA"; otherwise the lookup or the
        // cast fails and nothing below runs.
        mRecipesData = (RecipesData) getArguments().getSerializable("DATA");
        // The odd-numbered contents 1, 3 and 5 go to morning, afternoon and supper; 2 and 4 feed
        // the optional sections below.
        mMorningText.setText(mRecipesData.getContent1());
        mAfternoonText.setText(mRecipesData.getContent3());
        mSupperText.setText(mRecipesData.getContent5());
        mRemarksText.setText(mRecipesData.getExplain());

        // TextUtils.isEmpty is true for both null and "", so either one hides the early section;
        // GONE also frees its layout space along with the separator.
        if (TextUtils.isEmpty(mRecipesData.getContent2())) {
            mEarlyView.setVisibility(View.GONE);
            mEarlyLayout.setVisibility(View.GONE);
        } else {
            mEarlyLayout.setVisibility(View.VISIBLE);
            mEarlyView.setVisibility(View.VISIBLE);
            mEarlyText.setText(mRecipesData.getContent2());
        }
        // Same rule for content4 and the snack section, so each optional section is shown or
        // hidden independently of the other.
        if (TextUtils.isEmpty(mRecipesData.getContent4())) {
            mSnackLayout.setVisibility(View.GONE);
            mSnackView.setVisibility(View.GONE);
        } else {
            mSnackLayout.setVisibility(View.VISIBLE);
            mSnackView.setVisibility(View.VISIBLE);
            mSnackText.setText(mRecipesData.getContent4());
        }
    }


}
