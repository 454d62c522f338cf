/*
 * Plays an opening zoom for a large image: the picture comes from a byte-array or "url" extra
 * through Glide into a PinchImageView. After layout, a posted task starts the work. It fades the
 * background in and puts the view's mask and outer matrix at a thumbnail-sized area. Both are then
 * animated over the same 200 ms to the full view. Tapping the image closes the screen, and the
 * status bar is made transparent with content drawn beneath it.
 */
package com.jf.sidemenu2.UI.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.models.ImageObject;
import com.jf.sidemenu2.widget.PinchImageView;

/**
 * description: ImageZoomActivity
 * 该作用主要是在用户点击显示大图的时候展示一个伸缩的动画
 * 图片首先是按照缩略图的大小进行展示，
 * 然后有个放大的过程，类似从原图位置，一路放大至全屏，
 * 期间穿插背景的变化
 */
public class ImageZoomActivity extends AppCompatActivity {
	
	/**
	 * Shared by the background fade, the mask zoom and the matrix animation, so all three end
	 * together.
	 */
	private static final long ANIM_TIME = 200;
	
	private static final String TAG = "ImageZoomActivity";
	private View mBackground;
	private ObjectAnimator mBackgroundAnimator;
	
	private PinchImageView mImageView;
	
	/**
	 * Screen rectangle of the image view read in onCreate; inside the posted task it is shifted to
	 * be relative to the view's top and becomes the thumbnail start area.
	 */
	private Rect rect = null;
	
	/**
	 * Matrix that places the full-view image over the thumbnail area; it is applied instantly,
	 * then animated back to identity.
	 */
	private Matrix mThumbImageMatrix;
	
	/**
	 * Mask rectangle for the first frame, copied from the shifted rect.
	 */
	private RectF mThumbMaskRect;
	
	/**
	 * First child of the content frame, looked up once and reused by setFitSystemWindow.
	 */
	private View contentViewGroup;
	
	Context context;
	RelativeLayout re;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = ImageZoomActivity.this;
		setContentView(R.layout.zoomimage_layout);
		setStatusBarFullTransparent( );
		setFitSystemWindow(false);
		
		mBackground = findViewById(R.id.background); //背景
		mImageView = findViewById(R.id.pic); //显示图片的ImageView
		ImageView.ScaleType targetType = ImageView.ScaleType.FIT_CENTER;
		// Fixed 100x100 size that stands in for the picture's proportions in both FIT_CENTER
		// calculations below, so every computed image area is square.
		final ImageObject targetImageObject = new ImageObject(100,100);
		
		// The byte array takes precedence over the "url" extra; when neither is present, no load
		// is started.
		byte[] tmpBitmap = getIntent().getByteArrayExtra("bitmap");
		
		if (tmpBitmap != null) {
			Log.i(TAG, "Bitmap is not null!");
			RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.large_album_default);
			Glide.with(context).load(tmpBitmap).apply(requestOptions).into(mImageView);
		}else {
			String imagePath = getIntent().getStringExtra("url");
			Log.i(TAG, "IMAGE PATH = " + imagePath);
			if (!TextUtils.isEmpty(imagePath)) {
				RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.large_album_default);
				Glide.with(context).load(imagePath).apply(requestOptions).into(mImageView);
			}
		}
		
		rect = new Rect( );
		mImageView.getGlobalVisibleRect(rect);
		
		// Run later on the message queue so the view has been laid out; getWidth and getHeight
		// below give the full-size end area.
		mImageView.post(new Runnable( ) {
			@Override
			public void run() {
				//设置背景颜色
				mImageView.setAlpha(1.0f);
				long duration = ANIM_TIME;
				// Background alpha goes from fully transparent to opaque while the image grows.
				mBackgroundAnimator = ObjectAnimator.ofFloat(mBackground, "alpha", 0, 1);
				mBackgroundAnimator.setDuration(duration);
				mBackgroundAnimator.start();
				
				//获取展示图片的Rect，在ImageView中的位置
				Rect bounds = new Rect( );
				mImageView.getGlobalVisibleRect(bounds);
				/**
				 * rect.bottom/rect.top : 图片在整个屏幕中距离顶部的位置
				 * 所以新设置的时候要减去ImageView的顶部位置
				 */
				rect.top -= bounds.top;
				rect.bottom -= bounds.top;
				// With an unlaid-out view the rect can be empty, which makes the mask start from a
				// zero-size area.
				mThumbMaskRect = new RectF(rect);
				//下面执行的是设置图片大小与位置的动画，这边是设置图片的初始大小，即以缩略图的大小开始。
				RectF newThumbMaskRect = new RectF(0, 0, mImageView.getWidth( ), mImageView.getHeight( ));
				/**
				 * public void zoomMaskTo(RectF rectF, long duration)
				 * 在给定的时间内将遮罩范围变化到rectF。
				 */
				mImageView.zoomMaskTo(mThumbMaskRect, 0);
				mImageView.zoomMaskTo(newThumbMaskRect, ANIM_TIME);
				
				RectF targetRectF = new RectF( );
				RectF originRectF = new RectF(rect);
				//根据原有内容的了方式（FIT_CENTER），计算目标区域的位置
				/**
				 * calculateScaledRectInContainer:计算图片在目标区域中所占大小，计算结果存在targetRectF里面
				 * originRectF:容器区域
				 * thumbImageItem.width/thumbImageItem.height:图片的大小
				 * targetType:图片填充方式
				 * targetRectF:图片应该在目标区域中占用的大小
				 */
				PinchImageView.MathUtils.calculateScaledRectInContainer(originRectF, targetImageObject.width, targetImageObject.height, targetType, targetRectF);
				
				RectF originImageRectF = new RectF(0, 0, mImageView.getWidth( ), mImageView.getHeight( ));
				RectF destImageRectF = new RectF( );
				//计算图片在整个ImageView中按FIT_CENTER显示时所占的区域
				PinchImageView.MathUtils.calculateScaledRectInContainer(originImageRectF, targetImageObject.width, targetImageObject.height, ImageView.ScaleType.FIT_CENTER, destImageRectF);
				
				mThumbImageMatrix = new Matrix( );
				/**
				 * MathUtils.calculateRectTranslateMatrix :通过srcRF，dstRF两个Rect计算变换矩阵。并保存在matrix中
				 * srcRF：源区域RectF
				 * dstRF：目标区域RectF
				 * matrix: 变换结果输出Matrix
				 *
				 * mImageView.outerMatrixTo :PinchImageView执行变换矩阵
				 * matrix：变换矩阵
				 * duration:动画执行时间
				 */
				PinchImageView.MathUtils.calculateRectTranslateMatrix(destImageRectF, targetRectF, mThumbImageMatrix);
				// Snap to the thumbnail placement, then animate to the identity matrix, which is
				// the plain full-view layout.
				mImageView.outerMatrixTo(mThumbImageMatrix, 0);
				mImageView.outerMatrixTo(new Matrix( ), ANIM_TIME);
				
			}
		});
		
		// Any tap on the image closes the screen.
		mImageView.setOnClickListener(new View.OnClickListener( ) {
			@Override
			public void onClick(View v) {
				finish( );
			}
		});
		
	}
	
	/**
	 * 设置内容视图是否适配系统窗口
	 * @param extend 传给setFitsSystemWindows的值
	 */
	protected void setFitSystemWindow(boolean extend) {
		if (contentViewGroup == null) {
			contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		}
		// Passing false lets the content reach under the transparent status bar set up in
		// onCreate.
		contentViewGroup.setFitsSystemWindows(extend);
	}
	
	/**
	 * 状态栏全透明
	 */
	protected void setStatusBarFullTransparent() {
		//需要SYSTEM_UI_FLAG_LAYOUT_STABLE和SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN配合
		getWindow( ).clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// Layout flags make the content start at the top of the screen while the bars stay in
		// place.
		getWindow( ).getDecorView( ).setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		);
		// The window must draw system bar backgrounds for the transparent status bar color to take
		// effect.
		getWindow( ).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow( ).setStatusBarColor(Color.TRANSPARENT);
	}
	
	@Override
	protected void onDestroy() {
		Log.i(TAG, "---===onDestroy===---");
		super.onDestroy();
	}
}
