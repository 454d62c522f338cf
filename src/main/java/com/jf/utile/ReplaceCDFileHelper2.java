/*
 * Swaps a target view for an inflated panel that shows CD copy progress and a five-cell grid of
 * album photos for one CD item, and restores the target on back, on removal or on an
 * extractor-state event. toReplaceView(View,int,CDInfoItem,boolean) drives the flow: it inflates
 * and wires the panel, inserts it in the target's place, fills the grid with a default bitmap, and
 * then loads five images from the device over HTTP with Glide. Tapping a cell opens a
 * PhotoFragment, and the chosen picture replaces that cell and is uploaded to the device on a
 * background thread. Copy progress and completion arrive as MessageToAll events on the main
 * thread, so the object stays registered with EventBus while its panel is shown and unregisters
 * when the panel is removed.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.CDWarehouseActivity;
import com.jf.sidemenu2.UI.fragments.PhotoFragment;
import com.jf.sidemenu2.context.GlideApp;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.sollenex.protocol.CDInfoItem;
import com.sollenex.protocol.CmdParam;
import com.sollenex.protocol.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import retrofit2.Response;

public class ReplaceCDFileHelper2 implements View.OnClickListener {

    private static final String TAG = "ReplaceCDFileHelper2";
    private View mReplaceView = null;// 待恢复的空间View
    private View mTargetView; // 目标的空间View
    private TextView tvStop;
    private TextView tvFileCount;
    private TextView tvCopyCount;
    private ProgressBar progressBar;
    private ProgressBar progressBar2;
    private Context mContext;
    private Thread mSongThread = null;
    private static final int INIT_SONG_SHEET = 1;
    private GridView gvImage;
    private GridAdapter adapter;
    /**
     * Bitmap shown for each grid cell, keyed by position 0 to 4. Placeholders, Glide loads and
     * user picks overwrite entries; nothing here removes them.
     */
    private HashMap<Integer, Bitmap> imageMap = new HashMap<>();
    /**
     * Local path of the picture picked for a cell. A cell filled from the device gets an empty
     * string instead.
     */
    private HashMap<Integer, String> filePathMap = new HashMap<>();
    /**
     * Its cd_path names the device folder used both for downloading the five images and as the
     * upload destination.
     */
    private CDInfoItem infoItem;
    private List<String> imgList = new ArrayList<>();
    private String url="http://172.16.52.17:8080/UploadDemo4/UploadFile";
    /**
     * Placeholder decoded once in the constructor and put into every cell before the remote loads
     * finish.
     */
    private Bitmap mBitmap;
    private CDWarehouseActivity cdWarehouseActivity;
    private SlidingApplication application;
    private RelativeLayout rlProgress;
    /**
     * When false, initData hides the progress block as soon as the panel is built.
     */
    private boolean mbShowProgress=true;

    /**
     * The Context must be a CDWarehouseActivity, since it is cast for fragment transactions.
     * Registering here means events can arrive before any panel is shown.
     */
    public ReplaceCDFileHelper2(Context mContext) {
        this.mContext = mContext;
        cdWarehouseActivity= (CDWarehouseActivity) mContext;
        application=SlidingApplication.getInstance();
        EventBus.getDefault().register(this);
        mBitmap=BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.large_album_default);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the stop label uses this listener. It asks the shared tools helper to cancel the
        // extraction, and the panel itself is not removed here.
        if (id==R.id.tv_stop){
            application.mToolsUtil.cancelExtractor(mContext);
        }
    }

    /**
     * Order matters here. initView must bind the fields before toReplaceView inserts the panel and
     * before initData touches rlProgress and the adapter. infoItem is set first because later
     * uploads read its cd_path.
     */
    public void toReplaceView(View mTargetView, int replaceViewId , CDInfoItem item,boolean showProgress) {

        infoItem=item;
        mbShowProgress=showProgress;
        Log.i(TAG, "NEW infoitem cd path = "+infoItem.getCd_path());
        View replaceView = View.inflate(mContext, replaceViewId,null);
        initView(replaceView);
        toReplaceView(mTargetView, replaceView);
        initData(item);
    }


    private void initView(View view) {

        rlProgress = view.findViewById(R.id.rl_progress);
        progressBar = view.findViewById(R.id.progressbar);
        tvFileCount = view.findViewById(R.id.tv_remaining);
        tvCopyCount = view.findViewById(R.id.tv_copysize);
        progressBar2 = view.findViewById(R.id.progressbar2);

        tvStop = view.findViewById(R.id.tv_stop);
        tvStop.setOnClickListener(this);

        gvImage = view.findViewById(R.id.gv_image);
        adapter = new GridAdapter();
        gvImage.setAdapter(adapter);

        // The tapped grid position becomes the cell index that a picked picture will later
        // replace.
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.i(TAG, "click image num = "+position);
                // 加载主界面
                initMainFragment(position);
            }
        });
    }

    /**
     * Replaces the contents of fl_replace in the activity with a PhotoFragment for the tapped
     * cell. The listener captures position, so the picked picture lands in the same cell.
     */
    public void initMainFragment(int position) {
        //1.开启事务
        FragmentTransaction beginTransaction = cdWarehouseActivity.getSupportFragmentManager().beginTransaction();
        //1.1替换frame_layout中的条目
        //2.创建fragment
        PhotoFragment mainFragment = PhotoFragment.newInstance(position);
        mainFragment.setOnPictureSelectedListener(new PhotoFragment.OnPictureSelectedListener() {

            @Override
            public void onPictureSelected(Uri uri, Bitmap selectedImage) {
                // The encoded path is decoded so escapes become real characters. For example,
                // a/My%20Pic.jpg becomes a/My Pic.jpg before it is stored and uploaded.
                String filePath = uri.getEncodedPath();
                String fileImgPath=Uri.decode(filePath);
                Log.i(TAG, "initMainFragment filePath = "+filePath);
                Log.i(TAG, "initMainFragment imagePath = "+fileImgPath);

                filePathMap.put(position,fileImgPath);

                imageMap.put(position,selectedImage);
                // Storing the bitmap and then notifying redraws only from imageMap, so the new
                // picture shows at once.
                adapter.notifyDataSetChanged();

                Toast.makeText(mContext,"图片已经保存到:"+fileImgPath,Toast.LENGTH_LONG).show();
                updateImage(fileImgPath);
            }
        });

        beginTransaction.replace(R.id.fl_replace, mainFragment, mainFragment.getClass().getSimpleName());
        //3.提交
        beginTransaction.commit();
    }

    /**
     * Does its work on a new thread because it touches the file system. A missing file ends the
     * upload quietly with a log line.
     */
    private void  updateImage(String imgPath){

        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(imgPath);
                if (!file.exists()) {
                    Log.d(TAG, "FILE NO EXISTS");
                    return;
                }

                // substring keeps the leading slash. For example, /sdcard/Pictures/a.jpg yields
                // /a.jpg, so the destination becomes cd_path followed by /a.jpg.
                int temp=imgPath.lastIndexOf("/");
                String nameStr= imgPath.substring(temp);

                Log.i(TAG, "device storage path = "+infoItem.getCd_path());
                String imageFilePath=infoItem.getCd_path()+nameStr;
                Log.i(TAG, "image path = "+imageFilePath);

                // The upload endpoint is built from the currently selected device's IP and the
                // shared host suffix, not from the url field.
                String url="http://"+SlidingApplication.getInstance().currDeviceInfo.ip+Constant.HTTP_HOST+"/upload";
                Log.i(TAG,"curent url = "+url);

                // A plain part with no media type carries the device-side destination path. The
                // image itself travels in the multipart part under the fixed file name cover.jpg.
                RequestBody requestBody=RequestBody.create(null,imageFilePath);
                MultipartBody.Part data = MultipartBody.Part.createFormData("app_user_header",
                        "cover.jpg",// 文件名
                        RequestBody.create(MediaType.parse("image/jpeg"),file));

                HttpManager.updateAlbumImage(url,
                        requestBody,
                        data,
                        new retrofit2.Callback<ResponseBody>() {
                            // Both outcomes are only logged, so the grid keeps the local picture
                            // whether or not the device accepted it.
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Log.i(TAG, "UPLOAD FILE SUCCESS!");
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.i(TAG, "UPLOAD FILE FIALED!");
                            }
                        });

                Log.d(TAG, "end update imgage");
            }
        }).start();
    }



    /**
     * removeView runs first, so any earlier panel is taken out and the target restored. Because
     * that path also unregisters from EventBus, registration is restored right after.
     */
    public void toReplaceView(View mTargetView, View replaceView) {
        removeView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mTargetView = mTargetView;
        if (mTargetView == null) {
            return;
        }
        if (!(mTargetView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mTargetView.getParent();
        // The panel goes in at the target's index with the target's layout params, so it occupies
        // the same slot.
        int pos = parent.indexOfChild(mTargetView);
        if (mReplaceView != null) {
            parent.removeView(mReplaceView);
        }
        mReplaceView = replaceView;
        mReplaceView.setLayoutParams(mTargetView.getLayoutParams());
        parent.addView(mReplaceView, pos);
        // INVISIBLE keeps the target in the layout, so siblings positioned relative to it in a
        // RelativeLayout stay put. Other parents get GONE, leaving the space to the panel alone.
        if (parent instanceof RelativeLayout) {
            mTargetView.setVisibility(View.INVISIBLE);
        } else {
            mTargetView.setVisibility(View.GONE);
        }
    }

    private void initData(CDInfoItem item){
        Log.i(TAG, "initDate!");
        if (!mbShowProgress){
            Log.i(TAG, "rlProgress I S GONE");
            rlProgress.setVisibility(View.GONE);
        }

        // Five placeholder entries make every cell show the default image until its download
        // finishes.
        for (int i = 0; i < 5; i++) {
            imageMap.put(i,mBitmap);
        }
        adapter.notifyDataSetChanged();
        openFile(item);
    }

    /**
     * Fixed names 0.jpeg to 4.jpeg under the CD folder map one to one onto grid positions. For
     * example, with cd_path /cd1, cell 2 loads the device URL ending in /cd1/2.jpeg.
     */
    private void openFile(CDInfoItem item){
        String  imgPath=item.getCd_path();
        final String url = "http://"+SlidingApplication.getInstance().currDeviceInfo.ip+Constant.HTTP_HOST+imgPath;

        imgList.clear();
        imgList.add(url+"/0.jpeg");
        imgList.add(url+"/1.jpeg");
        imgList.add(url+"/2.jpeg");
        imgList.add(url+"/3.jpeg");
        imgList.add(url+"/4.jpeg");

        Log.i(TAG, "http path = "+imgList.get(0));
        for (int i=0;i<imgList.size();i++){
            final int position=i;

            GlideApp.with(mContext)
                    .asBitmap()
                    .load(imgList.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                  // A failed load never reaches onResourceReady, so that cell
                                  // keeps the placeholder.
                                  if (resource!=null){
                                      Log.i(TAG, "GET IMAGE position = "+position);
                                      filePathMap.put(position,"");
                                      imageMap.put(position,resource);
                                      adapter.notifyDataSetChanged();
                                  }
                                  else {
                                      Log.i(TAG, "IMAGE IN NULL position = "+position);
                                  }
                              }
                          });
        }
    }

    /**
     * Interrupts the worker thread if one is set and clears the reference, so a second call does
     * nothing.
     */
    public void stopSongThread() {
        if (null != mSongThread) {
            mSongThread.interrupt();
            mSongThread = null;
        }
    }

    /**
     * Acts only when a replacement is showing and the target still has a parent. It then restores
     * the target, drops pending handler messages and unregisters from EventBus.
     */
    public final void removeView() {
        // If the target has lost its parent, nothing changes and the object stays registered.
        if (mReplaceView != null && mTargetView != null) {
            if (mTargetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTargetView.getParent()).removeView(mReplaceView); // 先移除mReplaceView
                mReplaceView = null;
                mTargetView.setVisibility(View.VISIBLE); // 使mTargetView可见
                onDestroy();
            }
        }
    }

    /**
     * Clears pending handler messages before unregistering, so no queued work or later event
     * touches the detached panel.
     */
    public void onDestroy() {
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };

    /**
     * While application.isCDGrasp is set, the back key is refused with a toast, so the panel
     * cannot be closed mid-copy. Otherwise a showing panel is removed.
     */
    public void onBackListener() {
        if (application.isCDGrasp){
            Log.i(TAG,"RE CD FILE BACK KEY22222!");
            Toast.makeText(mContext,"CD拷贝时不能离开此界面",Toast.LENGTH_SHORT).show();
        }
        else {
            if (mReplaceView != null) {

                Log.i(TAG,"RE CD FILE BACK KEY!------REmove view");
                removeView(); // 关闭替换控件
            }
        }
    }

    public final View getView() {

        return mReplaceView;
    }
    /**
     * The first pair of parameters drives the count text and the first bar as a whole percentage.
     * For example, 3 and 12 give (3/12) and progress 25. param_int2 must be nonzero, since integer
     * division by zero throws. The second bar takes param_int3 as its max and param_int4 as its
     * value, and the text shows them as param_int4/param_int3.
     */
    private void setViewText(CmdParam cmd) {
        Log.i(TAG, "cmd.param_int1 = "+cmd.param_int1+"  cmd.param_int2="+cmd.param_int2);
        Log.i(TAG, "cmd.param_int3 = "+cmd.param_int3+"  cmd.param_int4="+cmd.param_int4);
        tvFileCount.setText(mContext.getString(R.string.copy)+
                " ("+cmd.param_int1+"/"+cmd.param_int2+")");
        progressBar.setProgress(cmd.param_int1*100/cmd.param_int2);
        tvCopyCount.setText(cmd.param_int4+"/"+cmd.param_int3);

        progressBar2.setMax(cmd.param_int3);
        progressBar2.setProgress(cmd.param_int4);


    }

    /**
     * Posts each path as its own multipart request with a single img part to the url field.
     * Requests are enqueued asynchronously and their results are only logged. A null list does
     * nothing.
     */
    private void upload(List<String> imgPathList){

        if (null==imgPathList){
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient();

        // 创建一个Request
        for (int i=0;i<imgPathList.size();i++) {

            File file = new File(imgPathList.get(i));
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build();
            final Request request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build();

            okhttp3.Call call = okHttpClient.newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Log.i("TAG", "onFailure: " + e);
                }

                @Override
                public void onResponse(okhttp3.Call call, final okhttp3.Response response) {
                    Log.i("TAG", "成功" + response);
                }
            });
        }
    }

    /**
     * Runs on the main thread, so it may update views directly. Empty or unknown actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageToAll msg) {

        String action = msg.getMessage();
        if (TextUtils.isEmpty(action))
            return;
        switch (action) {

            case "msg_update_extractor_info":
                setViewText(msg.getCmdParam());
                break;
            case "update_owner_languger":
                setTextString();
                break;
            case "msg_update_extractor_state":
                // A state of 1 removes the panel. Any other value hides the progress block and
                // reports the copy as finished.
                if (msg.getCmdParam().param_int1==1){
                    removeView();
                }
                else {
                    // 拷贝完成
                    rlProgress.setVisibility(View.GONE);
                    Toast.makeText(mContext,"拷贝完成", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setTextString() {
    }

    /**
     * Always reports five cells and inflates a fresh item view on each call rather than reusing
     * convertView. The image comes from imageMap, and the label is the photo string plus position
     * + 1, so position 0 shows photo1.
     */
    private  class GridAdapter extends BaseAdapter{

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
        public View getView(int position, View convertView, ViewGroup parent) {

            View inflate = View.inflate(mContext, R.layout.item_grid,null);
            ImageView tvImageAdd = inflate.findViewById(R.id.iv_image);
            // Acts as a lookup by position. A position with no map entry keeps the layout's
            // default image.
            for (Integer key : imageMap.keySet()) {
                if (key==position){
                    tvImageAdd.setImageBitmap(imageMap.get(key));
                }
            }

            TextView tvImageName = inflate.findViewById(R.id.tv_image_name);
            switch (position){
                case 0:
                    tvImageName.setText(mContext.getString(R.string.photo)+"1");
                    break;
                case 1:
                    tvImageName.setText(mContext.getString(R.string.photo)+"2");
                    break;
                case 2:
                    tvImageName.setText(mContext.getString(R.string.photo)+"3");
                    break;
                case 3:
                    tvImageName.setText(mContext.getString(R.string.photo)+"4");
                    break;
                case 4:
                    tvImageName.setText(mContext.getString(R.string.photo)+"5");
                    break;
            }
            return inflate;
        }
    }
}
