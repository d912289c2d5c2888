/*
 * Shows the signed-in user's nickname, phone and round portrait, and lets the user replace the
 * portrait with a camera shot or a gallery image. UserModel fetches the user and reports back
 * through onSuccess and onFail here. Tapping the portrait opens a two-item PopupDialog, and the
 * choice passes through a permission check before a camera or gallery activity starts. The image
 * Uri comes back in onActivityResult and is uploaded by a separate UserModel, after which the user
 * is fetched again so the new portrait shows. imageUri carries the camera file from openCamera to
 * onActivityResult.
 */
package com.prireza.kindergartenteacher.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.activity.center.AboutActivity;
import com.prireza.kindergartenteacher.activity.center.SettingActivity;
import com.prireza.kindergartenteacher.api.ApiStatus;
import com.prireza.kindergartenteacher.base.BaseApplication;
import com.prireza.kindergartenteacher.base.BaseData;
import com.prireza.kindergartenteacher.base.BaseFragment;
import com.prireza.kindergartenteacher.bean.UserData;
import com.prireza.kindergartenteacher.callback.ResultCallback;
import com.prireza.kindergartenteacher.helper.ImageUtils;
import com.prireza.kindergartenteacher.model.UserModel;
import com.prireza.kindergartenteacher.widget.CircularImage;
import com.prireza.kindergartenteacher.widget.PopupDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CenterFragment extends BaseFragment implements ResultCallback<BaseData<UserData>>,
        PopupDialog.OnItemClickListener {

    @Bind(R.id.center_nick)
    protected TextView mNick;
    @Bind(R.id.center_phone)
    protected TextView mPhone;
    @Bind(R.id.center_topimage)
    protected CircularImage mTopImage;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult: 0 for the gallery
     * pick and 1 for the camera shot. They stay distinct from the permission codes 3 and 4 below.
     */
    public static int RESULT_LOAD_IMAGE = 0;
    public static int RESULT_CAMERA_IMAGE = 1;

    private UserModel mUserModel;
    /**
     * Latest user record, taken from the first element of a successful fetch.
     */
    private UserData mData;

    /**
     * Permission request codes; each one picks the branch in checkPremission and routes the answer
     * in onRequestPermissionsResult.
     */
    public static final int CAMERA_REQUEST_CODE = 3;
    public static final int CAMERA_REQUEST_LOAD_IMAGE = 4;
    private PopupDialog dialog;
    /**
     * Set by openCamera to the file the camera should write; onActivityResult uploads from it
     * because the camera result's Intent is not read.
     */
    private Uri imageUri;
    private List<String> mDialogItems;
    private ProgressDialog mProgress;

    @Override
    public int setLayout() {
        return R.layout.fragment_center;
    }

    /**
     * The progress dialog is non-cancelable, so it stays up until an upload callback dismisses it.
     */
    @Override
    public void initialized() {
        super.initialized();
        mUserModel = new UserModel(getActivity());
        mUserModel.getUser(BaseApplication.getOpenId(), BaseApplication.getTokenId());
        mUserModel.setResultCallbackListener(this);

        initDialog();
        initOnClick();
        mProgress = new ProgressDialog(getActivity());
        mProgress.setCancelable(false);
        mProgress.setMessage(getString(R.string.upload_picture));
    }

    /**
     * Item order matters: onItemClick maps position 0 to the camera and 1 to the gallery, so
     * reordering this list means changing that switch too.
     */
    private void initDialog() {
        mDialogItems = new ArrayList<>();
        mDialogItems.add("拍照");
        mDialogItems.add("相册");
        dialog = new PopupDialog(getActivity(), mDialogItems);
        dialog.setOnItemClickListener(this);
    }

    /**
     * Needs mTopImage already bound and the dialog created, which is why initialized calls
     * initDialog first.
     */
    private void initOnClick() {
        mTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }


    /**
     * Results arrive through this fragment's onSuccess and onFail because it is mUserModel's
     * listener, so nickname, phone and portrait are refreshed.
     */
    private void getData() {
        mUserModel.getUser(BaseApplication.getOpenId(), BaseApplication.getTokenId());
    }

    @Override
    public void onSuccess(BaseData<UserData> data) {
        // Only the first element of the returned array is used; an empty array would throw here.
        mData = data.getData()[0];
        mNick.setText(mData.getNick());
        mPhone.setText(mData.getTel());
        // A null or empty URL leaves the current image. Otherwise Picasso loads it scaled to
        // 200x200 with a center crop, showing student_icon if loading fails.
        if (!TextUtils.isEmpty(mData.getPortraitUrl())) {
            Picasso.with(getActivity()).load(mData.getPortraitUrl())
                    .resize(200, 200).centerCrop().error(R.drawable.student_icon).into(mTopImage);
        }
    }

    @Override
    public void onFail(BaseData<UserData> data) {
        // A null result shows no message.
        if (data != null) {
            ApiStatus.networkToast(getActivity(), data.getReason());
        }
    }

    @OnClick(R.id.center_about)
    protected void gotoAbout(View v) {
        Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
        startActivity(aboutIntent);
    }

    @OnClick(R.id.center_setting)
    protected void gotoSetting(View v) {
        Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
        startActivity(settingIntent);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Any position other than 0 or 1 does nothing.
        switch (position) {
            case 0:
                checkPremission(CAMERA_REQUEST_CODE);
                break;
            case 1:
                checkPremission(CAMERA_REQUEST_LOAD_IMAGE);
                break;
        }
    }

    /**
     * The camera path needs camera, storage-write and phone-state permissions together, while the
     * gallery path needs only storage-write. If they are already granted the activity opens at
     * once; otherwise they are requested and the flow resumes in onRequestPermissionsResult under
     * the same code.
     */
    private void checkPremission(int requestCode) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                //判断是否已经赋予权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //如果有权限
                    openCamera();
                } else {
                    //没有权限时（首次或用户拒绝过），申请权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE},
                            CAMERA_REQUEST_CODE);
                }
                break;

            case CAMERA_REQUEST_LOAD_IMAGE:
                //判断是否已经赋予权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    //如果有权限
                    openAlbum();
                } else {
                    //没有权限时（首次或用户拒绝过），申请存储权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            CAMERA_REQUEST_LOAD_IMAGE);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        boolean isGranted;
        switch (requestCode) {

            case CAMERA_REQUEST_CODE:

                // If request is cancelled, the result arrays are empty. Every permission asked must
                // be granted.
                isGranted = grantResults.length > 0;
                // Example: results {GRANTED, DENIED, GRANTED} start true, then go true, false,
                // false, so the toast shows and the camera does not open.
                for (int grantResult : grantResults) {
                    isGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
                //如果用户没有授权，那么应该说明意图
                if (!isGranted) {
                    Toast.makeText(getActivity(), "未通过权限", Toast.LENGTH_SHORT).show();
                } else {
                    openCamera();
                }
                break;

            case CAMERA_REQUEST_LOAD_IMAGE:
                // Only one permission was requested, so index 0 is enough; an empty array, as on
                // cancel, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意权限申请
                    openAlbum();
                } else {
                    // 拒绝权限申请
                    Toast.makeText(getActivity(), "未通过权限", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                // Codes not issued by this fragment go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openAlbum() {
        // ACTION_GET_CONTENT with an image MIME type lets any app offering images answer, and the
        // chosen content Uri comes back in the result Intent.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    private void openCamera() {
        Intent intent = new Intent();
        //定义图片
        File file = new File(getContext().getExternalCacheDir(), "xdkj_head_image.jpg");
        // Deletes any earlier capture and creates an empty file at the same fixed path, so each
        // shot overwrites the last; an IOException is only logged and the camera is still
        // launched.
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(getActivity(),
                    "com.prireza.kindergartenteacher", file);
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            try {
                imageUri = Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to imageUri. On Android 7.0 and later
        // this is a FileProvider content Uri, because passing a file Uri to another app there
        // raises FileUriExposedException; the authority string must match a provider declared in
        // the manifest.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RESULT_CAMERA_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // For a gallery pick, the result Intent's data is the chosen image's content Uri.
            if (requestCode == RESULT_LOAD_IMAGE && data != null) {
                Uri selectedImage = data.getData();
                ImageUtils.getRealPathFromUri(getActivity(), selectedImage);

                uploadPicture(selectedImage);

            } else if (requestCode == RESULT_CAMERA_IMAGE && imageUri != null) {
                // The photo is read from the file behind imageUri that openCamera prepared.
                uploadPicture(imageUri);
            }
        }

    }

    /**
     * Shows the blocking progress dialog, then uploads through a new UserModel with its own
     * callback, leaving mUserModel's listener on this fragment. On success it refetches the user
     * through getData so onSuccess reloads the portrait, then dismisses the dialog and shows a
     * toast. On failure it dismisses the dialog and shows the server reason when one is present.
     */
    private void uploadPicture(Uri uri) {
        mProgress.show();
        UserModel upload = new UserModel(getActivity());
        upload.replacePicture(uri, "0");
        upload.setResultCallbackListener(new ResultCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                getData();
                mProgress.dismiss();
                Toast.makeText(getActivity(), getString(R.string.replace_pic_sucess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(BaseData data) {
                mProgress.dismiss();
                if (data != null) {
                    ApiStatus.networkToast(getActivity(), data.getReason());
                }
            }
        });
    }
}
