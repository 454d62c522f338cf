/*
 * Lets the user take a photo or pick one from the gallery, crops it to a square JPEG and hands the
 * result to a registered listener. onCreate sets up two shared paths: mTempPhotoPath, where the
 * camera writes and which is later scanned or deleted, and mDestination, the crop output. onCreate
 * also sets up the selector dialog, so it must run before anything else. Once the view exists the
 * dialog opens, and OnSelected sends the choice to takePhoto or pickFromGallery. Each checks a
 * storage permission, requests it if missing, and retries through onRequestPermissionsResult.
 * onActivityResult passes camera or gallery results to startCropActivity and the crop result to
 * handleCropResult, which calls mOnPictureSelectedListener.
 */
package com.jf.sidemenu2.UI.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.widget.PictureSelectorDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PhotoFragment extends Fragment implements PictureSelectorDialog.OnSelectedListener {
    /**
     * Permission request codes, matched in onRequestPermissionsResult to repeat whichever action
     * asked for the permission.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private PictureSelectorDialog mSelectPictureDialog;

    private static final String TAG="PhotoFragment";
    private Uri mDestination;
    /**
     * Activity request codes; they must stay different from UCrop.REQUEST_CROP, because
     * onActivityResult switches on all of them together.
     */
    private final static int GALLERY_REQUEST_CODE = 0; // 相册选择
    private final static int CAMERA_REQUEST_CODE = 1; // 相机拍照
    private String mTempPhotoPath;
    /**
     * Names the crop output file; for example, position 3 gives "3.jpeg" at the root of external
     * storage.
     */
    private int position;
    /**
     * The system recreates the fragment (rotation, process restore) with this constructor; the
     * position comes back from the arguments.
     */
    public PhotoFragment() {
        super();
    }

    /**
     * Stores the position in the arguments as well as the field, so onCreate can read it back
     * after the fragment is recreated.
     */
    public PhotoFragment(int position) {
        super();
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    public static PhotoFragment newInstance(int position) {
        return new PhotoFragment(position);
    }

    protected void selectPicture() {
        mSelectPictureDialog.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than trusting the field, because only the arguments
        // survive recreation.
        position = getArguments().getInt("position");
        mDestination = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator, position+".jpeg"));
        // A single fixed path, so every camera shot overwrites the previous temporary photo.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera" + File.separator + "photo.jpeg";
        mSelectPictureDialog = PictureSelectorDialog.getInstance();
        // Routes the dialog's button choices to OnSelected below.
        mSelectPictureDialog.setOnSelectedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The selector dialog opens as soon as the view exists, without any user action.
        selectPicture();
    }

    @Override
    public void OnSelected(View view, int position) {
        switch (position) {
            case 0: // 拍照
                takePhoto();
                break;
            case 1: // 相册
                pickFromGallery();
                break;
            case 2: // 取消
                mSelectPictureDialog.dismiss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request asks for a single permission, so only the first result is checked; on
        // denial nothing is started and the dialog stays open.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                    pickFromGallery();
                    break;
                case REQUEST_STORAGE_WRITE_ACCESS_PERMISSION:
                    takePhoto();
                    break;
            }
        }
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If the permission is missing the dialog is not dismissed; after a grant,
        // onRequestPermissionsResult calls takePhoto again.
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_write_storage_rationale),
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            mSelectPictureDialog.dismiss();
            File file = new File(mTempPhotoPath);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //临时开启写权限
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match the FileProvider declared for the app; the camera
            // writes the full image to mTempPhotoPath instead of returning it in the result
            // intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),"com.jf.sidemenu2.fileprovider", file));
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 打开图片获取选择
     */
    private void pickFromGallery() {
        int hasReadPhotoPermission = ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadPhotoPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            mSelectPictureDialog.dismiss();
            // The user's chosen image comes back as a content URI in the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through silently, and the temporary file is not
        // deleted.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    // 打开裁剪图片页面
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // 打开裁剪图片页面
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
                case UCrop.REQUEST_CROP:
                    // 处理裁剪图片结果
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
            }
        }
    }

    /**
     * 打开图片裁剪页面
     */
    public void startCropActivity(Uri uri) {
        // Produces a square crop of at most 512x512, saved as JPEG at quality 100 to mDestination.
        // Starting it with this fragment delivers the result to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        UCrop.of(uri, mDestination)
                .withAspectRatio(1,1)
                .withMaxResultSize(512,512)
                .withOptions(options)
                .start(this.getContext(),this);
    }

    /**
     * 处理图片剪切结果，裁剪后的图片回传到了Intent中
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // With no listener registered, the failure toast is shown even when UCrop returned an
        // output URI.
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                // If decoding throws, bitmap stays null and the listener still receives the URI
                // together with a null bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the camera's temporary file, not the cropped output.
            Uri uri = Uri.fromFile(new File(mTempPhotoPath));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            getActivity().sendBroadcast(mediaScanIntent);
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理剪切失败的返回值
     */
    private void handleCropError(Intent result) {
        // The temporary camera file is removed whether the source was the camera or the gallery.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(getContext(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Skips missing paths and directories; the boolean returned by delete is ignored.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 申请权限
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // True when the user has denied before. The OK button then requests the permission, while
        // Cancel has no listener and only closes the dialog.
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{permission}, requestCode);
                }
            }, getString(R.string.ok), null, getString(R.string.cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * 显示提示对话框
     *
     * @param title               对话框标题
     * @param message             对话框内容
     * @param onPositiveClickListener  确定按钮的点击事件
     * @param okText              确定按钮的文本
     * @param onNegativeClickListener 取消按钮的点击事件
     * @param cancelText          取消按钮的文本
     */
    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener onPositiveClickListener,
                                   String okText, DialogInterface.OnClickListener onNegativeClickListener, String cancelText) {
        // A null listener makes its button simply dismiss the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okText, onPositiveClickListener);
        builder.setNegativeButton(cancelText, onNegativeClickListener);
        builder.show();
    }

    /**
     * Must be set before a crop result arrives, otherwise handleCropResult reports failure.
     */
    private PhotoFragment.OnPictureSelectedListener mOnPictureSelectedListener;

    public void setOnPictureSelectedListener(PhotoFragment.OnPictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    /**
     * 图片选择事件监听
     */
    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap);
    }
}
