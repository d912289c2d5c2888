/*
 * Shows a single image in a cancelable dialog, loaded through PicassoHelper either from a URL
 * given to newInstance or, without one, from a placeholder drawable. The URL travels in the
 * fragment's arguments Bundle and is read back when initDialogView builds the view.
 */
package com.prireza.kindergartenteacher.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseDialog;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

public class BigImageDialog extends BaseDialog {

    public static BigImageDialog newInstance(String url) {
        BigImageDialog dialog = new BigImageDialog();
        // An empty or null URL leaves the arguments unset, which sends initDialogView to the
        // drawable branch.
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    @Override
    public View initDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_big_image, container);
        ImageView imageView = (ImageView) view.findViewById(R.id.big_image);
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString("url");
            PicassoHelper.getImage(getActivity(), url, imageView);
        } else {
            PicassoHelper.getImage(getActivity(), R.drawable.spaceimage, imageView);
        }

        return view;
    }
}
