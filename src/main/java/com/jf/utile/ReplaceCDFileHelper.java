/*
 * Swaps a target view in a CDGraspActivity layout for an inflated screen that shows CD copy
 * progress and a grid of five album images. toReplaceView stores the CD item, inflates and binds
 * the layout, and inserts it at the target's index. It then registers with EventBus, loads 0.jpeg
 * to 4.jpeg from the device over HTTP, and starts a Timer that polls LoadTask. EventBus messages
 * update the progress bars or tear the screen down. Picking a cell opens a PhotoFragment; the
 * chosen picture fills that cell and is uploaded to the CD folder on the device. removeView
 * cancels the timer, restores the target and calls onDestroy, which unregisters from EventBus.
 */
package com.jf.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.CDGraspActivity;
import com.jf.sidemenu2.UI.activity.CDWarehouseActivity;
import com.jf.sidemenu2.UI.fragments.PhotoFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.sollenex.protocol.CDInfoItem;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.Constant;
import com.sollenex.protocol.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用CD文件界面替换旧界面
 */
public class ReplaceCDFileHelper  implements View.OnClickListener {
    private final static String TAG = "ReplaceCDFileHelper";
    private Context mContext;
    /**
     * Set by toReplaceView before initView and initData; openFile and updateImage build device
     * URLs and paths from its cd_path.
     */
    private CDInfoItem infoItem;
    private SlidingApplication application ;
    private CDGraspActivity cdGraspActivity;
    /**
     * 初始化歌曲单UI
     */
    private static final int INIT_SONG_SHEET = 1;
    /**
     * 删除view
     */
    private static final int REMOVE_VIEW = 2;
    private View mTargetView; // 被替换的view
    /**
     * Non-null while a replacement is installed; onBackListener and the REMOVE_VIEW handler check
     * it before calling removeView.
     */
    private View mReplaceView = null; // 替换的view
    private Thread mSongThread = null;
    /**
     * Copied from bExtract on every toReplaceView; when false, initData hides the progress block.
     */
    private boolean mbShowProgress = true;
    //CD拷贝相关
    private TextView tvFileCount, tvCopyCount, tvStop;
    private ProgressBar progressBar, progressBar2;
    private BaseTextDialog cancelRipperDialog;
    private RelativeLayout rlProgress;

    private GridView gvImage;

    private GridAdapter adapter;

    /**
     * Maps a cell position (0 to 4) to its bitmap; seeded with the placeholder, then overwritten
     * by Glide downloads and by pictures the user picks.
     */
    private HashMap<Integer, Bitmap> imageMap = new HashMap<>();
    /**
     * Maps a cell position to its image path: an empty string for an image loaded from the device,
     * or the decoded local path for a picked one.
     */
    private HashMap<Integer, String> filePathMap = new HashMap<>();


    private List<String> imgList = new ArrayList<>();
    /**
     * Runs the LoadTask polling; stopTask, removeView, onDestroy and LoadTask itself each cancel
     * it and set it to null.
     */
    private Timer checkDeviceConnectT;
    /**
     * Placeholder bitmap, decoded once here and reused for all five cells.
     */
    private Bitmap mBitmap;
    private String url = "http://172.16.52.17:8080/UploadDemo4/UploadFile";

    /**
     * 构造函数
     *
     * @param context
     */
    public ReplaceCDFileHelper(Context context) {
        this.mContext = context;
        // The context must be a CDGraspActivity, or this cast throws ClassCastException;
        // initMainFragment needs that activity's fragment manager.
        this.cdGraspActivity = (CDGraspActivity) mContext;
        this.application = SlidingApplication.getInstance();
        // toReplaceView checks isRegistered before registering, so registering here does not clash
        // with it, and it registers again after onDestroy has unregistered.
        EventBus.getDefault().register(this);
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.large_album_default);


    }

    /**
     * Only stops polling; unlike removeView, the replacement view stays on screen.
     */
    public void stopTask() {
        if (checkDeviceConnectT != null) {
            checkDeviceConnectT.cancel();
            checkDeviceConnectT = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the stop button uses this listener; the cancel dialog is built on the first click
        // and reused after that.
        switch (view.getId()) {
            case R.id.tv_stop:
                if (cancelRipperDialog == null) {
                    cancelRipperDialog = new BaseTextDialog(mContext,
                            mContext.getString(R.string.cancel),
                            mContext.getString(R.string.cancel_ripper_task));
                    cancelRipperDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
                        @Override
                        public void onSureClickListener() {

                            // The cancel request reaches the device only while the client
                            // connection is open; otherwise confirming does nothing.
                            if (application.clientOpen) {
                                application.mToolsUtil.cancelExtractor(mContext);
                            }
                        }
                    });
                    cancelRipperDialog.show();

                } else {
                    cancelRipperDialog.show();
                }
                break;
        }
    }

    /**
     * 替换view view
     *
     * @param mTargetView   需要替换的view
     * @param mResource layout id
     * @param bExtract bExtract
     */
    public void toReplaceView(View mTargetView, int mResource, CDInfoItem item,boolean bExtract) {
        // infoItem and the flag are stored before initView and initData run, because those methods
        // read them.
        this.infoItem = item;
        this.mbShowProgress = bExtract;
        Log.i(TAG, "NEW infoitem cd path = "+infoItem.getCd_path());


        // This local view is handed on; the field mReplaceView is set inside the two-argument
        // toReplaceView.
        View mReplaceView = View.inflate(mContext, mResource, null);
        initView(mReplaceView);
        toReplaceView(mTargetView, mReplaceView);
        // The inner toReplaceView calls removeView, which can reach onDestroy and unregister, so
        // registration is checked after it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(item);

    }

    /**
     * Must run before initData, which uses rlProgress and adapter.
     */
    private void initView(View mReplaceView) {
        rlProgress = (RelativeLayout) mReplaceView.findViewById(R.id.rl_progress);
        progressBar = (ProgressBar) mReplaceView.findViewById(R.id.progressbar);
        tvFileCount = (TextView) mReplaceView.findViewById(R.id.tv_remaining);
        tvCopyCount = (TextView) mReplaceView.findViewById(R.id.tv_copysize);
        progressBar2 = (ProgressBar) mReplaceView.findViewById(R.id.progressbar2);
        tvStop = (TextView) mReplaceView.findViewById(R.id.tv_stop);
        tvStop.setOnClickListener(this);
        gvImage = (GridView) mReplaceView.findViewById(R.id.gv_image);
        adapter = new GridAdapter();
        gvImage.setAdapter(adapter);

        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.i(TAG, "click image num = " + position);
                // The clicked position (0 to 4) is captured by initMainFragment's callback and
                // picks the cell that gets the chosen picture.
                initMainFragment(position);
            }
        });
    }



    /**
     * Shows a PhotoFragment in fl_replace. When the user picks a picture, the callback stores its
     * path and bitmap under cell i, refreshes the grid and starts an upload. Example: picking for
     * cell 2 replaces imageMap[2], so the third grid cell shows the new bitmap on the next
     * getView.
     */
    public void initMainFragment(final int i) {
        FragmentTransaction transaction = cdGraspActivity.getSupportFragmentManager().beginTransaction();
        PhotoFragment fragment = PhotoFragment.newInstance(i);
        fragment.setOnPictureSelectedListener(new PhotoFragment.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap) {
                //保存图片路径 下次进入直接显示
                String filePath = fullPhotoUri.getEncodedPath();
                // getEncodedPath keeps percent escapes, so the path is decoded before it is used
                // as a File path and shown in the toast.
                String imagePath = Uri.decode(filePath);

                Log.i(TAG, "initMainFragment filePath = " + filePath);
                Log.i(TAG, "initMainFragment imagePath = " + imagePath);
                //保存路径 下次显示图片根据路径
                filePathMap.put(i, imagePath);

                imageMap.put(i, bitmap);

                adapter.notifyDataSetChanged();


                Toast.makeText(mContext,  "图片已经保存到:" + imagePath, Toast.LENGTH_LONG).show();
                updateImage(imagePath);
            }
        });
        // replace removes any fragment already in fl_replace; the class name is used as the tag.
        transaction.replace(R.id.fl_replace, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Does its work on a new thread. A missing file ends the thread with only a log line and no
     * upload.
     */
    private void updateImage(final String imgPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(imgPath);
                if (!file.exists()) {
                    Log.d(TAG, "FILE NO EXISTS");
                    return;
                }
                // Example: for /sdcard/Pictures/a.jpg, start is the index of the last slash, so
                // fileName is /a.jpg with the slash kept, and api becomes cd_path + /a.jpg.
                int start = imgPath.lastIndexOf("/");

                String fileName = imgPath.substring(start);
                Log.i(TAG, "device storage path = " + infoItem.getCd_path());
                String api = infoItem.getCd_path() + fileName;
                Log.i(TAG, "image path = " + api);
                // The URL is built from the current device IP, HTTP_HOST and /upload. The file
                // part is always sent as cover.jpg, and the target path travels as a separate text
                // body.
                String currentUrl = "http://" + SlidingApplication.getInstance().currDeviceInfo.ip + Constant.HTTP_HOST + "/upload";
                Log.i(TAG, "curent url = " + currentUrl);
                HttpManager.updateAlbumImage(currentUrl, RequestBody.create(null, api),MultipartBody.Part.createFormData("app_user_header", "cover.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), file)), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.i(TAG, "UPLOAD FILE SUCCESS!");

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        Log.i(TAG, "UPLOAD FILE FIALED!");
                    }
                });
                Log.d(TAG, "end update imgage");

            }
        }).start();

    }

    /**
     * 替换view view
     *
     * @param targetView  需要替换的view
     * @param replaceView 替换的view
     */
    public void toReplaceView(View targetView, View replaceView) {
        removeView();
        this.mTargetView = targetView;
        if (mTargetView == null) {
            return;
        }
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) mTargetView.getParent();
        // Inserting at the target's index keeps the sibling order, and copying its LayoutParams
        // puts the replacement in the same place.
        int index = group.indexOfChild(mTargetView);
        if (mReplaceView != null) {
            group.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());

        group.addView(mReplaceView, index);
        // RelativeLayout siblings may be placed relative to the target, so it stays INVISIBLE and
        // keeps its bounds; in other parents GONE frees its space.
        if (group instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the looper of the thread that builds the helper. LoadTask runs on the Timer thread,
     * so it posts REMOVE_VIEW here rather than touching views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case REMOVE_VIEW:
                    if (mReplaceView != null) {
                        removeView();
                    }
                    // After removal, each activity instance that is set is finished.
                    if (CDWarehouseActivity.instance != null) {
                        CDWarehouseActivity.instance.finish();
                    }
                    if (CDGraspActivity.instance != null) {
                        CDGraspActivity.instance.finish();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void initData(CDInfoItem infoItem) {
        Log.i(TAG, "initDate!1111111");
        if (!mbShowProgress) {
            Log.i(TAG, "rlProgress I S GONE");
            rlProgress.setVisibility(View.GONE);
        }
        // Fills all five cells with the placeholder so the grid shows images before any downloads
        // finish.
        for (int i = 0; i < 5; i++) {
            imageMap.put(i,mBitmap);
        }
        adapter.notifyDataSetChanged();
        // Glide loads asynchronously; each image that arrives later overwrites its placeholder.
        openFile(infoItem);
        checkDeviceConnectT = new Timer();
        // A new TimerTask wraps LoadTask on each call, because a TimerTask can be scheduled only
        // once. The first run is after 1 s, then every 2 s.
        checkDeviceConnectT.schedule(new TimerTask() {
            @Override
            public void run() {
                LoadTask.run();
            }
        }, 1000, 2000);
    }
 /**
  * Requests a fixed set of five names under the device's cd_path. Only onResourceReady is
  * overridden, so an image that fails to load leaves its placeholder in place.
  */
 private void openFile(CDInfoItem infoItem) {

     String dir = "http://" + SlidingApplication.getInstance().currDeviceInfo.ip + Constant.HTTP_HOST + infoItem.getCd_path();
     imgList.clear();
     imgList.add(dir + "/" + "0.jpeg");
     imgList.add(dir + "/" + "1.jpeg");
     imgList.add(dir + "/" + "2.jpeg");
     imgList.add(dir + "/" + "3.jpeg");
     imgList.add(dir + "/" + "4.jpeg");

     Log.i(TAG, "http path = " + imgList.get(0));

     for (int i = 0; i < imgList.size(); i++) {
         // Each callback captures its own final copy of the index, so it fills the matching cell.
         final int position = i;
         GlideApp.with(mContext)
                 .asBitmap() // 强制Glide返回一个Bitmap对象
                 .load(imgList.get(i))
                 .into(new SimpleTarget<Bitmap>() {
                     @Override
                     public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                         if (resource != null) {
                             Log.i(TAG, "GET IMAGE position = " + position);
                             // An empty path marks the cell as shown from the device, not picked
                             // locally.
                             filePathMap.put(position,"");
                             imageMap.put(position, resource);
                             adapter.notifyDataSetChanged();
                         } else {
                             Log.i(TAG, "IMAGE IN NULL position = " + position);
                         }
                     }
                 });


     }

 }




    /**
     * 停止线程
     */
    public void stopSongThread() {
        if (mSongThread != null) {
            // interrupt only requests a stop; clearing the field makes a second call do nothing.
            mSongThread.interrupt();
            mSongThread = null;
        }
    }


    /**
     * 移除主容器中的替换view
     */
    public final void removeView() {
        // The timer is cancelled even when no replacement is installed.
        if (checkDeviceConnectT != null) {
            checkDeviceConnectT.cancel();
            checkDeviceConnectT = null;
        }

        if (mReplaceView == null || mTargetView == null) {
            return;
        }

        // Teardown runs only while the target still has a ViewGroup parent. onDestroy then
        // unregisters from EventBus, so events stop until toReplaceView registers again.
        if (mTargetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTargetView.getParent()).removeView(mReplaceView);
            mReplaceView = null;

            mTargetView.setVisibility(View.VISIBLE);
            onDestroy();
        }
    }

    /**
     * Dropping queued messages keeps an already posted REMOVE_VIEW from finishing the activities
     * after teardown.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (checkDeviceConnectT != null) {
            checkDeviceConnectT.cancel();
            checkDeviceConnectT = null;
        }

    }

    public void onBackListener() {
        // While connected and isCDGrasp is set, back is refused with a toast. In every other case
        // an installed replacement is removed.
        if (application.clientOpen) {
            if (application.isCDGrasp) {
                Log.i(TAG, "RE CD FILE BACK KEY!");
                Toast.makeText(mContext, "CD拷贝时不能离开此界面", Toast.LENGTH_SHORT).show();
            } else {
                if (mReplaceView != null) {
                    Log.i(TAG, "RE CD FILE BACK KEY!------REmove view");
                    removeView();
                }

            }
        } else {
            if (mReplaceView != null) {
                removeView();
            }
        }

    }

    /**
     * get替换的view
     *
     * @return 替换的view
     */
    public final View getView() {
        return mReplaceView;
    }

    /**
     * Runs on the Timer thread through a fresh wrapper each tick. A parsed state code of 5 leaves
     * polling running. Any other parsed code, or an empty state string, clears isCDGrasp, posts
     * REMOVE_VIEW and stops the timer.
     */
    TimerTask LoadTask = new TimerTask() {
        @Override
        public void run() {
            boolean flag = true;
            Log.i(TAG, "application.clientOpen = " + application.clientOpen);
            String cmdStateStr = "";
            if (!TextUtils.isEmpty(cmdStateStr)) {
                Log.i(TAG, "getScanState cmdStateStr = " + cmdStateStr);
                CmdParam param = GsonUtil.GsonToBean(cmdStateStr, CmdParam.class);
                if (param != null) {

                    int stateCode = param.param_int1;
                    switch (stateCode) {
                        case 5:

                            break;

                        default:
                            flag = false;
                            application.isCDGrasp = flag;
                            handler.sendEmptyMessage(REMOVE_VIEW);
                            // Cancelling from inside a running task is allowed; the Timer finishes
                            // this run and schedules no more.
                            if (checkDeviceConnectT != null) {
                                checkDeviceConnectT.cancel();
                                checkDeviceConnectT = null;
                            }

                            break;
                    }

                }
            } else {
                flag = false;
                Log.i(TAG, "getScanState CMD IS NULL");
                application.isCDGrasp = flag;
                handler.sendEmptyMessage(REMOVE_VIEW);
                if (checkDeviceConnectT != null) {
                    checkDeviceConnectT.cancel();
                    checkDeviceConnectT = null;
                }
            }

        }
    };


    /**
     * Shows file progress as param_int1 of param_int2 and byte progress as param_int4 of
     * param_int3.
     */
    private void setViewText(CmdParam param) {
        Log.i(TAG, "cmd.param_int1 = " + param.param_int1 + "  cmd.param_int2=" + param.param_int2);
        Log.i(TAG, "cmd.param_int3 = " + param.param_int3 + "  cmd.param_int4=" + param.param_int4);
        if (tvFileCount != null) {
            // A zero file total skips the whole update, which also avoids dividing by zero below.
            if (param.param_int2 != 0) {
                tvFileCount.setText(mContext.getString(R.string.copy) + " (" + param.param_int1 + "/" + param.param_int2 + ")");
                // Integer percent, truncated: 3 of 12 gives 3*100/12 = 25, and 1 of 3 gives 33.
                progressBar.setProgress((param.param_int1 * 100 / param.param_int2));
                tvCopyCount.setText(param.param_int4 + mContext.getString(R.string.strbyte) +
                        "/" + param.param_int3 + mContext.getString(R.string.strbyte));
                // The raw byte total is the bar maximum, so the second bar needs no percent math.
                progressBar2.setMax(param.param_int3);
                progressBar2.setProgress(param.param_int4);
            }
        }
    }


    /**
     * Sends each path as its own multipart POST, with part name img, to the fixed url field;
     * results are only logged.
     */
    private void upload(List<String> files) {
        if (files != null) {
            OkHttpClient client = new OkHttpClient();
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM).addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                MultipartBody build = builder.build();
                Request request = new Request.Builder().url(url).post(build).build();
                final okhttp3.Call call = client.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        Log.i("TAG", "onFailure: " + e);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                        Log.i("TAG", "成功" + response);
                    }
                });
            }
        }
    }


    /**
     * The helper is registered in the constructor and again by toReplaceView after onDestroy.
     * MAIN delivery lets these branches touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll msg) {

        String str = msg.getMessage();
        // Messages with no text are ignored.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (str) {


            case "update_owner_languger":
                setTextString();


                break;
            case "msg_update_extractor_state":
                CmdParam tmpcmd = msg.getCmdParam();

                // param_int1 of 1 removes the screen; any other value hides the progress block and
                // shows a copy-finished toast.
                if (tmpcmd.param_int1 == 1) {

                    removeView();
                } else {
                    rlProgress.setVisibility(View.GONE);
                    Toast.makeText(mContext, "拷贝完成", Toast.LENGTH_SHORT).show();
                }
                break;
            case "msg_update_extractor_info":
                // The message's CmdParam carries the counts that setViewText shows.
                setViewText(msg.getCmdParam());
                break;

            default:
                break;
        }
    }


    /**
     * GridView数据适配器
     */
    private class GridAdapter extends BaseAdapter {
        /**
         * Always five cells, matching the five images requested in openFile and the five seeded
         * placeholders.
         */
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new item on every call and ignores convertView, so each cell shows the
            // current contents of imageMap.
            View view = View.inflate(mContext, R.layout.item_grid, null);
            ImageView ivImage = view.findViewById(R.id.iv_image);
            // Looks through the keys for this position; a cell with no entry keeps the image from
            // the item layout.
            for (Integer key : imageMap.keySet()) {
                if (key == position) {
                    ivImage.setImageBitmap(imageMap.get(key));
                }

            }
            TextView tvImageName = view.findViewById(R.id.tv_image_name);
            // Each label is the photo string followed by position + 1, so cell 0 reads as photo 1.
            switch (position) {
                case 0:
                    tvImageName.setText(mContext.getString(R.string.photo) + "1");
                    break;
                case 1:
                    tvImageName.setText(mContext.getString(R.string.photo) + "2");
                    break;
                case 2:
                    tvImageName.setText(mContext.getString(R.string.photo) + "3");
                    break;
                case 3:
                    tvImageName.setText(mContext.getString(R.string.photo) + "4");
                    break;
                case 4:
                    tvImageName.setText(mContext.getString(R.string.photo) + "5");
                    break;
            }
            return view;
        }
    }





    private void setTextString() {


    }
}
