/*
 * Lets the user pick two gallery videos, copies each into a temp work folder, and on save joins
 * them side by side into one MP4 with FFmpegExecutor. A pick comes back through onActivityResult
 * with request code 1 or 2. It sets the shared statics pendingVideoPath and isSecondPick, then
 * PrepareVideosTask copies that file and stores the copy's path in firstVideoPath or
 * secondVideoPath. The save button runs three FFmpeg commands in a chain, each started from the
 * previous one's onSuccess, and any failure calls saveFailed. An interstitial ad is requested on
 * create, a native ad while saving, and the interstitial is shown after the user confirms the
 * finished save.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoDuets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import androidx.appcompat.app.AlertDialog;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.VideoPlayActivity;
import com.airbnb.lottie.LottieAnimationView;

import ffmpeg.ConversionListener;
import ffmpeg.FFmpegExecutor;

import app.ads.AdLoadedHandler;
import app.ads.MergeErrorListener;
import app.ads.util.AdViewBinder;
import app.joiner.ui.FileUtils;
import app.joiner.selected.AdLog;
import app.joiner.selected.IntentLauncher;

import d.d.b.b.a.d_2;
import d.d.b.b.a.l;
import d.d.b.b.a.p;
import d.d.b.b.a.s;
import d.d.b.b.a.u.k;
import d.d.b.b.e.a.ck2;
import d.d.b.b.e.a.in2;
import d.d.b.b.e.a.l5;
import d.d.b.b.e.a.ln2;
import d.d.b.b.e.a.ml2;
import d.d.b.b.e.a.nk2;
import d.d.b.b.e.a.o2;
import d.d.b.b.e.a.tk2;
import d.d.b.b.e.a.uj2;
import d.d.b.b.e.a.xa;
import d.d.b.b.e.a.yk2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SidebySide_MergeVideo extends Activity {
	/**
	 * Static so the nested PrepareVideosTask can set it. It holds the path of the work-folder copy
	 * of the first video, not the gallery path, and stays null until a first-slot copy task has
	 * run.
	 */
	public static String firstVideoPath;
	/**
	 * Name of the last copied file after cleaning, written and read inside
	 * PrepareVideosTask.doInBackground.
	 */
	public static String fileName;
	public static File workDirectory;
	/**
	 * Path of the work-folder copy of the second video, set by PrepareVideosTask when isSecondPick
	 * is true.
	 */
	public static String secondVideoPath;
	public ImageView firstImage;
	public ImageView secondImage;
	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
	public LottieAnimationView loaderView;
	public LinearLayout progressLayout;
	public ImageButton backButton;
	public ImageButton nextButton;
	public TextView titleView;
	public k nativeAd;
	public l interstitialAd;
	/**
	 * Gallery path of the latest pick. PrepareVideosTask reads it, so each pick handler sets it
	 * before starting the task.
	 */
	public static String pendingVideoPath;
	/**
	 * Tells PrepareVideosTask which path field to fill: true after a second-slot pick, false after
	 * a first-slot pick.
	 */
	public static Boolean isSecondPick = Boolean.valueOf(false);
	public Uri firstUri;
	public Uri secondUri;
	public File saveDir;
	public File tempVideoDir;
	/**
	 * Intermediate square clips: tempCutVideo holds the second video and tempCutVideo1 the first.
	 * Both are rebuilt on every save.
	 */
	public File tempCutVideo;
	public File tempCutVideo1;

	/**
	 * Copies src to des in 1 KB chunks until read returns -1. An existing des is overwritten, not
	 * appended to, and both streams close on return or exception.
	 */
	public static void copyFile(File src, File des) throws IOException {
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(des)) {
			byte[] buf = new byte[1024];
			while (true) {
				int length = in.read(buf);
				if (length > 0){
					out.write(buf, 0, length);
				}else {
					return;
				}
			}
		}
	}

	/**
	 * Builds a native ad loader for the unit in R.string.ads_native, with AdLoadedHandler for
	 * loaded ads and MergeErrorListener for errors, sets video options, then sends one request.
	 * Each remote call has its own try, so a RemoteException in one step is logged and the
	 * following steps still run.
	 */
	public static void loadNativeAd(SidebySide_MergeVideo activity) {
		String adUnitId = activity.getResources().getString(R.string.ads_native);
		AdLog.checkNotNull(activity, "context cannot be null");
		nk2 clientManager = yk2.j.b;
		xa adapterCreator = new xa();
		d_2 adLoader = null;
		ml2 nativeAdClient = (ml2) new tk2(clientManager, activity, adUnitId, adapterCreator).b(activity, false);
		AdLoadedHandler adLoadedHandler = new AdLoadedHandler(activity);
		try {
			nativeAdClient.a7(new l5(adLoadedHandler));
		} catch (RemoteException e) {
			AdLog.logError("Failed to add google native ad listener", e);
		}

		s.a_2 videoOptionsBuilder = new s.a_2();
		videoOptionsBuilder.a = true;
		s videoOptions = videoOptionsBuilder.a();
		d.d.b.b.a.u.d_2.a_2 nativeOptionsBuilder = new d.d.b.b.a.u.d_2.a_2();
		nativeOptionsBuilder.e = videoOptions;
		d.d.b.b.a.u.d_2 nativeOptions = nativeOptionsBuilder.a();

		try {
			nativeAdClient.x3(new o2(nativeOptions));
		} catch (RemoteException e) {
			AdLog.logError("Failed to specify native ad options", e);
		}

		MergeErrorListener errorListener = new MergeErrorListener(activity);
		try {
			nativeAdClient.j6(new uj2(errorListener));
		} catch (RemoteException e) {
			AdLog.logError("Failed to set AdListener.", e);
		}

		try {
			adLoader = new d_2(activity, nativeAdClient.k7());
		} catch (RemoteException e) {
			AdLog.logWarning("Failed to build AdLoader.", e);
		}

		ln2 requestBuilder = new ln2();
		requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
		in2 request = new in2(requestBuilder);
		try {
			adLoader.b.X6(ck2.a(adLoader.a, request));
		} catch (RemoteException e) {
			AdLog.logWarning("Failed to load ad.", e);
		}
	}

	/**
	 * Resolves a content Uri to a file path by reading the _data column of the first row.
	 * getColumnIndexOrThrow throws if the provider has no such column.
	 */
	public String getPathFromUri(Uri path) {
		String pathNew = null;
		Cursor cursor = managedQuery(path, new String[]{"_data"}, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow("_data");
		cursor.moveToFirst();
		pathNew = cursor.getString(column_index);
		return pathNew;
	}

	/**
	 * Finds the width or height of a video by decoding one frame and measuring that bitmap. Any
	 * dimension string other than "width" gives the height. Exceptions from opening or decoding
	 * are printed and 0 is returned, and the retriever and stream are released in finally.
	 */
	public int getVideoDimension(File videoFile, String dimension) throws IOException {
		MediaMetadataRetriever retriever = null;
		FileInputStream inputStream = null;
		int size = 0;
		try {
			retriever = new MediaMetadataRetriever();
			inputStream = new FileInputStream(videoFile.getAbsolutePath());
			retriever.setDataSource(inputStream.getFD());

			Bitmap bitmap = retriever.getFrameAtTime();

			if (dimension.equals("width")) {
				size = bitmap.getWidth();
			} else {
				size = bitmap.getHeight();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (retriever != null) {
				retriever.release();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}

		return size;
	}

	/**
	 * First-slot pick: marks the pick as first, points pendingVideoPath at the file and shows a
	 * thumbnail with the play icon. Only then is the second slot enabled, which makes the first
	 * video a precondition for the second. The copy task runs last because it reads the statics
	 * set here.
	 */
	public final void onFirstVideoPicked(Intent data) throws IOException {
		firstUri = data.getData();
		isSecondPick = Boolean.valueOf(false);
		pendingVideoPath = getPathFromUri(firstUri);
		// Thumbnail kind 1 is MINI_KIND. createVideoThumbnail returns null when no frame can be
		// read; requireNonNull then throws, so the second slot stays disabled and no copy starts.
		firstImage.setImageBitmap(overlayBitmaps(Objects.requireNonNull(ThumbnailUtils.createVideoThumbnail(getPathFromUri(firstUri),
				1)),  BitmapFactory.decodeResource(getResources(), R.drawable.play)));

		secondImage.setEnabled(true);
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.addsecond), Toast.LENGTH_SHORT).show();
		new PrepareVideosTask(SidebySide_MergeVideo.this).execute(new String[0]);
	}

	/**
	 * Same steps for the second slot. Here isSecondPick is set first, and on success the save
	 * button is enabled, so saving needs both slots filled.
	 */
	public final void onSecondVideoPicked(Intent data) throws IOException {
		isSecondPick = Boolean.valueOf(true);
		secondUri = data.getData();
		pendingVideoPath = getPathFromUri(secondUri);
		secondImage.setImageBitmap(overlayBitmaps(Objects.requireNonNull(ThumbnailUtils.createVideoThumbnail(getPathFromUri(secondUri), 1)),
				BitmapFactory.decodeResource(getResources(), R.drawable.play)));
		nextButton.setEnabled(true);
		new PrepareVideosTask(SidebySide_MergeVideo.this).execute(new String[0]);
	}

	/**
	 * Draws bmp2 over bmp1 on a new ARGB_8888 bitmap the size of bmp1. Both layers are stretched
	 * to those bounds, so the play icon fills the whole thumbnail. An alpha of 250 out of 255
	 * leaves the icon almost opaque.
	 */
	public final Bitmap overlayBitmaps(Bitmap bmp1, Bitmap bmp2) {
		Bitmap overlayBmp = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
		Drawable[] layers = {new BitmapDrawable(bmp1), new BitmapDrawable(bmp2)};
		layers[1].setAlpha(250);
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		Canvas canvas = new Canvas(overlayBmp);
		layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		layerDrawable.draw(canvas);
		return overlayBmp;
	}

	// A failed step ends the save: the loader goes and the save button comes back, so the user can try again.
	public final void saveFailed() {
		progressLayout.setVisibility(View.GONE);
		nextButton.setVisibility(View.VISIBLE);
		Toast.makeText(getApplicationContext(), "Something want wrong.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends a new request only while interstitialAd.a() returns false. Before the request it sets
	 * a request configuration with an empty list and runs an initialize call whose callback does
	 * nothing.
	 */
	public final void loadInterstitialAd() {
		if (!interstitialAd.a()) {
			List<String> list = new ArrayList<>();
			AdLog.setRequestConfiguration(new p(1, -1, null, list, null));
			AdLog.initialize(this, new d.d.b.b.a.x.c_2() {
				@Override
				public void a(d.d.b.b.a.x.b_2 status) {
				}
			});
			d.d.b.b.a.e_2.a_2 builder = new d.d.b.b.a.e_2.a_2();
			d.d.b.b.a.e_2 adRequest = new d.d.b.b.a.e_2(builder);
			interstitialAd.b(adRequest);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					try {
						onFirstVideoPicked(data);
						return;
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
				case 2:
					try {
						onSecondVideoPicked(data);
						return;
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
				default:
					return;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sidebyside_mergevideo);
		firstImage = (ImageView) findViewById(R.id.videoimage);
		secondImage = (ImageView) findViewById(R.id.videoimage1);
		// Starts disabled and is enabled by onFirstVideoPicked, which fixes the pick order.
		secondImage.setEnabled(false);
		firstLayout = (LinearLayout) findViewById(R.id.ll1);
		secondLayout = (LinearLayout) findViewById(R.id.ll2);
		saveDir = new File(FileUtils.appDir, "/Video_Merge");
		// Any exception during ad setup is swallowed, so the screen still opens. interstitialAd
		// may then be null, which the save dialog checks before use.
		try {
			AdLog.initialize(this, getResources().getString(R.string.ads_ids));
			interstitialAd = new l(this);
			interstitialAd.c(getString(R.string.ads_interstial));
			loadInterstitialAd();
		}catch (Exception ignored){

		}
		loaderView = (LottieAnimationView) findViewById(R.id.download_loader_view);
		progressLayout = (LinearLayout) findViewById(R.id.lin_progressview);
		progressLayout.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.ivBtnBack);
		nextButton = (ImageButton) findViewById(R.id.ivBtnNext);
		backButton.setVisibility(View.GONE);
		// Enabled only by onSecondVideoPicked.
		nextButton.setEnabled(false);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText(getResources().getString(R.string.video_sidebyside));
		nextButton.setImageResource(R.drawable.savedoneprs);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The save button is replaced by a looping loader, so it can't be pressed again
				// while the FFmpeg chain runs. saveFailed reverses this.
				nextButton.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				loaderView.setAnimation(R.raw.losdsvings);
				loaderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				loaderView.setVisibility(View.VISIBLE);
				loaderView.playAnimation();
				loaderView.setRepeatCount(-1);
				try {
					// With a network the native ad is requested; without one the ad container is
					// collapsed to zero height. Exceptions are swallowed so ad problems never stop
					// the save.
					RelativeLayout relAds = (RelativeLayout) SidebySide_MergeVideo.this.findViewById(R.id.relAds);
					if (GlobalClass.isNetworkConnected(SidebySide_MergeVideo.this.getApplicationContext())) {
						p.a_2 configBuilder = AdLog.getRequestConfiguration().a();
						configBuilder.b(1);
						AdLog.setRequestConfiguration(configBuilder.a());
						AdLog.initialize(SidebySide_MergeVideo.this, new d.d.b.b.a.x.c_2() {
							@Override
							public void a(d.d.b.b.a.x.b_2 status) {
							}
						});
						loadNativeAd(SidebySide_MergeVideo.this);
					} else {
						relAds.getLayoutParams().height = 0;
					}
				} catch (Exception ignored){

				}
				// Output name is VideoDuets_ plus a yyyy_MMM_dd_HH_mm_ss timestamp and .mp4, so
				// saves made in different seconds get distinct files.
				String path = new File(FileUtils.appDir, AdViewBinder.appendTimestamp(new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH), new StringBuilder("VideoDuets_"), ".mp4")).getAbsolutePath();

				// Leftovers from an earlier save are deleted and the media scanner is told. The
				// two square-clip commands lack -y, so an existing output file would stop them.
				tempCutVideo = new File(tempVideoDir, "TempCutVideo.mp4");
				tempCutVideo1 = new File(tempVideoDir, "TempCutVideo_1.mp4");
				if (tempCutVideo1.exists()) {
					tempCutVideo1.delete();
					new MediaScanFileClient(getApplicationContext(), tempCutVideo1);
				}
				if (tempCutVideo.exists()) {
					tempCutVideo.delete();
					new MediaScanFileClient(getApplicationContext(), tempCutVideo);
				}
				String secondStep;
				int videoWidth = 0;
				int videoHeight = 0;

				// Sizes are read from the copied files. A failed read leaves 0, and 0 <= 0 takes
				// the portrait branch below.
				try {
					videoWidth = getVideoDimension(new File(secondVideoPath), "width");
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					videoHeight = getVideoDimension(new File(secondVideoPath), "height");
				} catch (IOException e) {
					e.printStackTrace();
				}
				int videoWidth_1 = 0;
				int videoHeight_1 = 0;
				try {
					videoWidth_1 = getVideoDimension(new File(firstVideoPath), "width");
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					videoHeight_1 = getVideoDimension(new File(firstVideoPath), "height");
				} catch (IOException e) {
					e.printStackTrace();
				}

				Log.e("size_2", "width_2 " + videoWidth + " height_2 " + videoHeight);
				Log.e("size_1", "width_1 " + videoWidth_1 + " height_1 " + videoHeight_1);
				// Portrait and square clips are scaled to height 480 and landscape ones to width
				// 480, then centered on a blurred 480x480 copy of themselves. A 720x1280 clip
				// becomes 270x480 at x=(480-270)/2=105. A 1920x1080 clip becomes 480x270 at y=105.
				// Video is set to 25 fps and audio is copied unchanged.
				if (videoWidth <= videoHeight) {
					Log.e("size_2", "if");
					secondStep = "-i " + secondVideoPath + " -filter_complex [0:v]scale=480:480,setdar=1:1,gblur=sigma=20[bg];[0:v]scale=-1:480[ov];[bg][ov]overlay=(W-w)/2:(H-h)/2:0[mix] -map [mix] -r 25 -map 0:a -c:a copy " + tempCutVideo.toString();
				} else {
					Log.e("size_2", "else");
					secondStep = "-i " + secondVideoPath + " -filter_complex [0:v]scale=480:480,setdar=1:1,gblur=sigma=20[bg];[0:v]scale=480:-1[ov];[bg][ov]overlay=(W-w)/2:(H-h)/2:0[mix] -map [mix] -r 25 -map 0:a -c:a copy " + tempCutVideo.toString();
				}
				System.gc();
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(firstVideoPath);
				Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				try {
					retriever.release();
				} catch (IOException ignored) {
				}
				String command;

				// Same orientation choice for the first video, written to tempCutVideo1.
				if (videoWidth_1 <= videoHeight_1) {
					Log.e("size_1", "if");
					command = "-i " + firstVideoPath + " -filter_complex [0:v]scale=480:480,setdar=1:1,gblur=sigma=20[bg];[0:v]scale=-1:480[ov];[bg][ov]overlay=(W-w)/2:(H-h)/2:0[mix] -map [mix] -r 25 -map 0:a -c:a copy " + tempCutVideo1.toString();
				} else {
					Log.e("size_1", "else");
					command = "-i " + firstVideoPath + " -filter_complex [0:v]scale=480:480,setdar=1:1,gblur=sigma=20[bg];[0:v]scale=480:-1[ov];[bg][ov]overlay=(W-w)/2:(H-h)/2:0[mix] -map [mix] -r 25 -map 0:a -c:a copy " + tempCutVideo1.toString();
				}

				// Each clip is first padded to a square on a blurred background, then both are joined side by side.
				FFmpegExecutor.execute(command, 0L, new ConversionListener() {
					@Override
					public void onSuccess() {
						// The second clip is prepared only after the first succeeds, so the FFmpeg
						// runs never overlap.
						FFmpegExecutor.execute(secondStep, 0L, new ConversionListener() {
							@Override
							public void onSuccess() {
								// pad=iw*2:ih doubles the first clip's width and leaves the right
								// half empty. overlay=w places the second clip at x equal to its
								// own width, 480, which fills that half. The size 960x480 matches
								// two 480-pixel squares, and -y overwrites any file with the same
								// name.
								FFmpegExecutor.execute("-y -i " + tempCutVideo1.toString() + " -i " + tempCutVideo.toString() + " -strict experimental -filter_complex "
										+ "[0:v:0]pad=iw*2:ih[bg];[bg][1:v:0]overlay=w -s 960x480 -r 30 -b 15496k -vcodec mpeg4 -ab 48000 -ac 2 -ar 22050 " + path, 0L, new ConversionListener() {
									@Override
									public void onSuccess() {
										// a save that ends after the screen closed shows nothing
										if (isDestroyed()) {
											return;
										}
										AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SidebySide_MergeVideo.this);
										alertDialogBuilder.setTitle("Save Alert.!");
										alertDialogBuilder.setMessage("Your Creation is Save.. Click on ok button and go to share screen.");
										alertDialogBuilder.setCancelable(false);
										DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {
												// The temp and merge folders are rescanned and the
												// new file is scanned both through a connection and
												// by broadcast. The player then opens with the
												// output path, this screen finishes, and the
												// interstitial is shown only when it exists and
												// interstitialAd.a() returns true.
												dialog.cancel();
												FileUtils.rescanTempFiles(SidebySide_MergeVideo.this);
												FileUtils.rescanMergeFiles(SidebySide_MergeVideo.this);
												new MediaScanFileClient(SidebySide_MergeVideo.this.getApplicationContext(), new File(path));
												SidebySide_MergeVideo.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
												Intent intent = new Intent(SidebySide_MergeVideo.this, VideoPlayActivity.class);
												intent.putExtra(Intent.EXTRA_TEXT, path);
												intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
												IntentLauncher.launch(loaderView, intent);
												SidebySide_MergeVideo.this.finish();
												if (SidebySide_MergeVideo.this.interstitialAd != null) {
													if (SidebySide_MergeVideo.this.interstitialAd.a()) {
														SidebySide_MergeVideo.this.interstitialAd.e();
													}
												}
											}
										};
										alertDialogBuilder.setPositiveButton("Ok", okListener);
										alertDialogBuilder.create().show();
									}

									@Override
									public void onProgress(float percentage) {

									}

									@Override
									public void onFailure() {
										// A failure at any of the three steps ends the chain here,
										// so later commands never start.
										saveFailed();
									}

								});
							}

							@Override
							public void onProgress(float percentage) {

							}

							@Override
							public void onFailure() {
								saveFailed();
							}

						});
					}

					@Override
					public void onProgress(float percentage) {

					}

					@Override
					public void onFailure() {
						saveFailed();
					}
				});
			}
		});
		// These checks run after the save listener is set but before the picker listeners. If
		// either folder can't be made, the image slots never get click listeners and nothing can
		// be picked.
		if (!(this.saveDir.exists() || this.saveDir.mkdirs())) {
			Log.d("", "Can't create directory to save image.");
			Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
			return;
		}
		// tempVideoDir is assigned only here, and the save click builds both temp file paths from
		// it.
		if (!((this.tempVideoDir = new File(FileUtils.tempDir, "/Temp_Video")).exists() || this.tempVideoDir.mkdirs())) {
			Log.d("", "Can't create directory to save image.");
			Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
			return;
		}
		this.firstImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 1 sends the result to the first-slot handler.
				Intent i = new Intent();
				i.setType("video/*");
				i.setAction(Intent.ACTION_PICK);
				SidebySide_MergeVideo.this.startActivityForResult(Intent.createChooser(i, SidebySide_MergeVideo.this.getApplicationContext().getString(R.string.selectfrom)), 1);
			}
		});
		this.secondImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 2 sends the result to the second-slot handler.
				Intent i = new Intent();
				i.setType("video/*");
				i.setAction(Intent.ACTION_PICK);
				SidebySide_MergeVideo.this.startActivityForResult(Intent.createChooser(i, SidebySide_MergeVideo.this.getApplicationContext().getString(R.string.selectfrom)), 2);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Calls a() on nativeAd when it is set. Any exception is ignored, so super.onDestroy
		// always runs.
		try {
			if (this.nativeAd != null) {
				this.nativeAd.a();
			}
		}catch (Exception ignored){

		}
		super.onDestroy();
	}

	/**
	 * Scans one file: the constructor connects, onMediaScannerConnected starts the scan, and
	 * onScanCompleted disconnects. Creating an instance is enough to start the scan, and each
	 * instance serves only that one file.
	 */
	public static final class MediaScanFileClient implements MediaScannerConnection.MediaScannerConnectionClient {
		public String filePath;
		public MediaScannerConnection scanner;

		public MediaScanFileClient(Context context, File file) {
			this.filePath = file.getAbsolutePath();
			this.scanner = new MediaScannerConnection(context, this);
			this.scanner.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			this.scanner.scanFile(this.filePath, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			this.scanner.disconnect();
		}
	}

	/**
	 * Copies the picked video into FileUtils.tempDir off the UI thread while a dialog blocks the
	 * screen. It reads pendingVideoPath and isSecondPick when doInBackground runs, not when the
	 * task is made, and writes the copy's path into a static field.
	 */
	public static class PrepareVideosTask extends AsyncTask<String, Void, Integer> {
		@SuppressLint({"StaticFieldLeak"})
		public Activity activityCR = null;
		public ProgressDialog progressDialogCR;

		public PrepareVideosTask(Activity activity) {
			this.activityCR = activity;
		}

		@Override
		public Integer doInBackground(String... strings) {
			workDirectory = new File(FileUtils.tempDir.getAbsolutePath());
			if (!workDirectory.exists()) {
				workDirectory.mkdirs();
			}
			// Keeps the part after the last slash and removes whitespace, double and single
			// quotes, and backslashes, so a/My Clip's.mp4 becomes MyClips.mp4. The space-separated
			// FFmpeg commands then see the path as one token. Two sources with the same cleaned
			// name share one copy.
			fileName = pendingVideoPath.substring(pendingVideoPath.lastIndexOf("/") + 1);
			fileName = fileName.replaceAll("[\\s\"'\\\\]", "");
			try {
				Log.d("PathVideo123", workDirectory.getAbsolutePath() + "/" + fileName);
				// A failed copy is only printed, and the path field below is set anyway.
				copyFile(new File(pendingVideoPath), new File(workDirectory.getAbsolutePath() + "/" + fileName));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Which slot's path is filled depends on isSecondPick at this moment.
			if (isSecondPick.booleanValue()) {
				StringBuilder builder = new StringBuilder();
				AdViewBinder.appendFilePath(workDirectory, builder, "/");
				secondVideoPath = builder.append(fileName).toString();
			} else {
				StringBuilder builder = new StringBuilder();
				AdViewBinder.appendFilePath(workDirectory, builder, "/");
				firstVideoPath = builder.append(fileName).toString();
			}
			return Integer.valueOf(0);
		}

		@Override
		public void onPostExecute(Integer aLong) {
			// Dismisses the dialog from onPreExecute. The result is always 0 and is not read.
			if (this.progressDialogCR.isShowing()) {
				this.progressDialogCR.dismiss();
			}
		}

		@Override
		public void onPreExecute() {
			// Created on the UI thread before the copy starts. setCancelable(false) keeps the wait
			// from being dismissed by the user.
			this.progressDialogCR = new ProgressDialog(this.activityCR);
			this.progressDialogCR.setMessage("Please Wait...");
			this.progressDialogCR.setCancelable(false);
			this.progressDialogCR.show();
		}
	}
}
