/*
 * Static helpers for an Android app: screen and status-bar metrics, byte-size formatting, storage
 * volume and free-space queries, network checks, a bitmap download, clipboard copy and a rewrite
 * of a page URL into a parse-service URL. Several small preference files hold string state: one
 * per-category page id, the alert state, the Wi-Fi state and any key a caller names. Each of the
 * three download-path builders also records its result in the shared static currentPath, so that
 * field holds whichever path was built last. copyFileAsync starts a new thread that runs a
 * FileCopyTask, so the call returns before the file has moved.
 */
package com.selveto.cartoon.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selveto.cartoon.R;
import com.selveto.cartoon.bean.Label;
import com.selveto.cartoon.config.DecodeApplication;
import com.selveto.cartoon.config.ImageLoaderConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public final class CartoonUtils {

	public static  int getStatusBarHeight(){ 
		  // The platform's own status_bar_height dimension is looked up by name; if it is absent
		  // the id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
		  int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
		  return Resources.getSystem().getDimensionPixelSize(resourceId);
	 }
	
    public static int scaleSize(int width,int scaleWidth){
      // A zero width returns 0 at once; otherwise integer division truncates, e.g. width 72 with
      // scaleWidth 720 gives 72*720/144 = 360.
      if(width==0){return 0;}
      return width*scaleWidth/144;  
  }
	
	public static int getScreenHeight(Activity activity){
		@SuppressWarnings("deprecation")
		Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}
	
	/**
	 * Counts every entry whose name ends in neither ".json" nor ".png", subdirectories included.
	 * filepath must name an existing, readable directory, because the array from listFiles is read
	 * without a null check.
	 */
	public static  int countNonImageFiles(String filepath){
		  File file = new File(filepath);
		  int cont=0;
		  File[] files = file.listFiles();
		  for(int i=0;i<files.length;i++){
			  String imageUrl = files[i].getName();
			  if(imageUrl.endsWith(".json")||imageUrl.endsWith(".png")){
			  }else{
				  cont = cont+1;
			  }
		  }
		  return cont;
	  }
	/**
	 * Sums file lengths recursively. Each subdirectory adds its own length() as well as its
	 * contents, and a null or non-directory argument gives 0.
	 */
	private static long getFolderSize(java.io.File file){
		 long size = 0;
		      if(file!=null&&file.isDirectory()){
			  java.io.File[] fileList = file.listFiles();
			  for (int i = 0; i < fileList.length; i++){
				   if (fileList[i].isFile()){
					   size = size + fileList[i].length();
				   }else if (fileList[i].isDirectory()){
					   size = size + fileList[i].length() + getFolderSize(fileList[i]);
				   }
			  }
		   }
		  return size;
	}
  
	/**
	 * Always prints two decimals in megabytes, e.g. 1572864 bytes gives 1.50MB.
	 */
	public static String formatMegabytes( double fileS ) {
	        DecimalFormat df = new DecimalFormat("0.00");
	        double filesize = 0.0+fileS;
	        String fileSizeString = df.format(filesize/(1024*1024));
	        return fileSizeString+"MB";
	}
	/**
	 * Picks the largest unit with a nonzero integer quotient. 3670016 bytes gives 3.5MB with up to
	 * two decimals, while 1536 bytes gives 1KB because the KB branch uses integer division, and
	 * 900 gives 900B.
	 */
	public static String formatFileSize( long fileS )
	{
	        DecimalFormat df = new DecimalFormat("#.##");
	        String fileSizeString = "";
	        if (fileS/(1024*1024) > 0)
	        {
	                fileSizeString = df.format(fileS / (float) (1024*1024)) + "MB";
	        }
	        else
	        if (fileS/1024 > 0)
	        {
	                fileSizeString = fileS/1024+"KB";
	        }
	        else
	                fileSizeString = fileS + "B";
	        return fileSizeString;
	}
	
	/**
	 * Reads the value that saveCellPageId stores under the same file and composed key, returning
	 * an empty string if none was saved.
	 */
	public static String getCellPageId( Activity activity,String classChild ){
		SharedPreferences pf = activity.getSharedPreferences("cartoon_cells_id", Context.MODE_PRIVATE);
		return pf.getString("cartoon_cells_id"+classChild+"Page_id", "");
	}
	
	public static String getPrefString( Context mContext,String pref_key,String pref_file_name){
		SharedPreferences cur_shf = mContext.getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
        // Falls back to the external storage root's path when the key has never been saved.
        return cur_shf.getString(pref_key,""+Environment.getExternalStorageDirectory());
	}
	/**
	 * With storagePath "/sdcard" and subFileDir "abc" this gives "/sdcard/Cartoon/download/abc/";
	 * when external storage is not mounted both the result and currentPath become empty.
	 */
	public static String getDownloadPath(String subFileDir,String storagePath){
        String filePath="";
        if(CartoonUtils.isExternalStorageMounted()){
        	filePath = storagePath+ "/Cartoon/"+"download"+"/"+subFileDir+"/";
         currentPath = filePath;
        } else{
          filePath ="";
          currentPath = "";
        }
       return filePath;
    }
	/**
	 * The finished-download path ends with photoId and has no trailing slash, unlike
	 * getDownloadPath.
	 */
	public static String getFinishDownloadPath(String subFileDir,String photoId,String storagePath){
        String filePath="";
        if(CartoonUtils.isExternalStorageMounted()){
         filePath =storagePath+"/Cartoon/"+"download"+"/finish/"+subFileDir+"/"+photoId;
         currentPath = filePath;
        } else{
          filePath ="";
          currentPath = "";
        }
       return filePath;
    }
	
	  public static String currentPath;
	
	/**
	 * Builds one Label per mounted volume with a nonzero total size, setting its label to the
	 * volume path. Any exception stops the scan, leaving the list with the volumes found so far.
	 */
	public static List getStorageVolumes(Context mContext) {
		List storagePathList = new ArrayList();  

		StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);

		try {
			// StorageManager.getVolumePaths is reached by reflection because it is not part of the
			// public API.
			String[] paths = (String[]) storageManager.getClass()
					.getMethod("getVolumePaths").invoke(storageManager);

			for (int i = 0; i < paths.length; i++) {
				File sd = new File(paths[i]);

				if (sd.exists() && sd.isDirectory()) { // 这里只是例举，更好的判断，可以采用：调用系统隐藏api，getVolumeState(String
														// path)来进行判断
					long totalSize = 0;
					if (paths[i] != null && new File(paths[i]).exists()) {
						StatFs sf = new StatFs(paths[i]);
						int blockSize = sf.getBlockSize();
						
						int blockCount = sf.getBlockCount();
						// The cast widens the first factor to long, so the product cannot overflow
						// int on large volumes.
						totalSize = (long) blockSize * blockCount;
					} else {
						Log.w("devlog"," not  exists.....");
					}
					if (totalSize != 0) {
						Label label = new Label();	
						String[] tempPaths = paths[i].split("/");
						// Splitting "/storage/emulated/0" gives four parts, counting the empty one
						// before the first slash, so it receives the first code.
						// "/storage/sdcard1" gives three and receives the second.
						if(tempPaths.length>3){
							label.setCode("手机存储");
						}else{
							label.setCode("SD卡");
						}
						label.setLabel(paths[i]);
						storagePathList.add(label);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
     return storagePathList;
	}
	
	public static void saveCellPageId( Activity activity,String Cid,String classChild ) {
		SharedPreferences pf = activity.getSharedPreferences("cartoon_cells_id", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString("cartoon_cells_id"+classChild+"Page_id", Cid);
		editor.commit();
	}
	
	public static String defaultState = "erery";

	public static void saveAlertState( Context context,String alertState ) {
		// Choosing "one" also resets the application's pending count to zero before the state is
		// saved.
		if(alertState.equals("one")){
			DecodeApplication.pendingCount = 0;
		}
		SharedPreferences pf = context.getSharedPreferences("cartoon_alert", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString("state", alertState);
		editor.commit();
	}
	
	public static void savePref( Context mContext,String pref_key,String pref_file_name,String alertState ) {
		SharedPreferences pf = mContext.getSharedPreferences(pref_file_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString(pref_key, alertState);
		editor.commit();
	}
	
	/**
	 * Sets the ListView's height to the sum of its measured rows so it can be laid out at full
	 * length, for example inside a scrolling parent.
	 */
	public static void fixListViewHeight(ListView listView) {		
		// 如果没有设置数据适配器，则ListView没有子项，返回
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) {
				// Each row is created fresh with no recycled view and measured unconstrained, so
				// the total reflects each row's natural height.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// The height also gains count minus one pixels; for 5 rows of 40 px that is 204.
			params.height = totalHeight + (listView.getAdapter().getCount() - 1);
			listView.setLayoutParams(params);
		}
	}
	
	/**
	 * Copies in 2048-byte chunks until read returns -1. Neither stream is closed or flushed here,
	 * so the caller must do both.
	 */
	private static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		final byte[] buffer = new byte[2048];
		while (true) {
			final int count = is.read(buffer);
			if (count == -1) {
				break;
			}
			os.write(buffer, 0, count);
		}
	}
	
	public static int   counter = 0;
	  
	  public static int getScreenWidth(Activity activity){
		  @SuppressWarnings("deprecation")
		 Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
		 return display.getWidth();
	 }
	
	public static String getTempDownloadPath(String subFileDir,String photoId,String storagePath){
        String tempFilePath="";
        // The mount check is written inline here but matches isExternalStorageMounted. The temp
        // name joins subFileDir and photoId with an underscore in one tmp folder.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
        	tempFilePath =storagePath+ "/Cartoon/"+"download"+"/tmp/"+subFileDir+"_"+photoId;
         currentPath = tempFilePath;
        } else{
        	tempFilePath ="";
          currentPath = "";
        }
       return tempFilePath;
    }
	public static int flag = 0;
	
	public static void showToast(Context context){
	  Toast.makeText(context, R.string.tip_wifi_alert, Toast.LENGTH_SHORT).show();
	}
	public static void saveWifiState( Context context,String alertState ) {
		SharedPreferences pf = context.getSharedPreferences("cartoon_wifi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		editor.putString("state", alertState);
		editor.commit();
	}
	
	 public static Dialog loadingDialog = null;
	 public static AnimationDrawable frameAnimation =null;
	 public static View currentView =null;
	public static void copyFileAsync(String sourcePath, String targetPath) {
		new Thread(new FileCopyTask(sourcePath,targetPath)).start();
	}
	
	
	//检查外部存储是否存在

	   public static boolean isExternalStorageMounted(){
	    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	    		return true;
	    	}else{
	    		return false;
	    	}
	    }
	 
	   /**
	    * Returns null when the path does not exist, and the result of listFiles otherwise.
	    */
	   public static  File[] listFilesIn(String filepath){
		  File file = new File(filepath);
		  File[] files=null;
        if(file.exists()){
         files = file.listFiles();
        }
		  return files;
	  }
	
	
	public static float getScreenWidthFloat(Activity activity){
		@SuppressWarnings("deprecation")
		Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	public static long getTotalSpace(String filepath) {
		StatFs sf = new StatFs(filepath);
		int blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long totalSize = blockSize * blockCount;
		return totalSize;
	}
	public static long getAvailableSpace(String filepath) {
		StatFs sf = new StatFs(filepath);
		int blockSize = sf.getBlockSize();
		long blockCount = sf.getAvailableBlocks();
		// blockCount is a long, so blockSize is widened before the multiply and the product is
		// computed in long.
		long totalSize = blockSize * blockCount;
		return totalSize;
	}
	
	/**
	 * The string must be epoch milliseconds; a non-numeric value throws NumberFormatException.
	 * Null or empty input returns a fixed error message instead of a date.
	 */
	@SuppressLint("SimpleDateFormat") public static String formatTimestamp(String times){
	  if(times!=null&&!times.equals("")){
	     SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	     return sdr.format( new Date(Long.parseLong(times)));
	  }else{
	   return "时间参数错误";
	   }
	}
	@SuppressWarnings("deprecation") 
	@SuppressLint("NewApi") 
	public static void copyToClipboard(Context mContext,String content){
		// API level 11 and later use the content ClipboardManager with a plain-text ClipData;
		// older releases fall back to the text ClipboardManager.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
		        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		        clip.setPrimaryClip(ClipData.newPlainText("label", content));
		}else{
			android.text.ClipboardManager clip = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(content);
		}
	}
	/**
	 * Looks only at the active network; a null context or no active network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	
	/**
	 * On UnsupportedEncodingException the result stays an empty string.
	 */
	public static String urlEncode(String s){
		String result = "";
		try {
			result= java.net.URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
     /**
      * Returns true as soon as any network entry is CONNECTED, whether or not it is the active
      * one.
      */
     public static boolean isNetworkConnected(Activity context) {
         ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
         if (cm != null) {
          NetworkInfo[] networkInfos  = cm.getAllNetworkInfo();
          if(networkInfos!=null){
            for(int i=0;i<networkInfos.length;i++){
               if(networkInfos[i].getState()==State.CONNECTED){
              return true;
               }
            }    
          }
         }
         return false;
     }

     
     // Each connected mobile or Wi-Fi entry overwrites flag, so the last one in the array decides.
     public static boolean isWifiConnected(Context context) {
    NetworkInfo[] networkInfos  = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
    boolean flag = false;
    for(int i=0;i<networkInfos.length;i++){
        if(networkInfos[i].getState()==State.CONNECTED ){
          if(networkInfos[i].getType()==ConnectivityManager.TYPE_MOBILE){
            flag = false;
          }
          if(networkInfos[i].getType()==ConnectivityManager.TYPE_WIFI){
            flag = true;
          }
        }
     }
     return flag;
     }
     
     public static String getAlertState(Context context){
   		SharedPreferences pf = context.getSharedPreferences("cartoon_alert", Context.MODE_PRIVATE);
   	    // The default returned here is "every", which is a different string from defaultState.
   	    return  pf.getString("state", "every");
     }
     
	public static String toUnicodeEscaped(String parameterStr) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parameterStr.length(); i++) {
			char c = parameterStr.charAt(i);
			if (c >= 0 && c <= 255) {
				sb.append(c);
			} else {
				sb.append("\\u" + Integer.toHexString(c));
			}
		}
		return sb.toString();
	}
	
	public static Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		// try-with-resources closes the URL stream; an IOException, or bytes BitmapFactory cannot
		// decode, leaves the result null.
		try (BufferedInputStream bis = new BufferedInputStream(new URL(imageUrl).openStream(), 2048)) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos, 1024);
			copyStream(bis, bos);
			// The flush pushes bytes still held in the 1024-byte buffer into baos; without it
			// toByteArray could miss the tail of the image.
			bos.flush();
			byte[] data = baos.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	public static String getWifiState(Context context){
		SharedPreferences pf = context.getSharedPreferences("cartoon_wifi", Context.MODE_PRIVATE);
	    return  pf.getString("state", "");
	}
	
	// getFolderSize returns 0 if the File from StorageUtils.getCacheDirectory is null or not a directory.
	public static long getCacheSize(Context mContext){
		ImageLoaderConfig.imageLoader.getDiskCache();
	    // StorageUtils is called with true, which asks it for an external cache directory where
	    // one is available.
	    return getFolderSize(StorageUtils.getCacheDirectory(mContext, true));
	}
	
	  /**
	   * Unlike isNetworkConnected, a network still in CONNECTING also counts.
	   */
	  public static boolean hasActiveNetwork(Context context) {
          ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          if (cm != null) {
           NetworkInfo[] networkInfos  = cm.getAllNetworkInfo();
           if(networkInfos!=null){
             for(int i=0;i<networkInfos.length;i++){
                if(networkInfos[i].getState()==State.CONNECTED||networkInfos[i].getState()==State.CONNECTING){
               return true;
                }
             }    
           }
          }
          return false;
      }

	  public static String buildParseUrl(String pageUrl) {
		  String urlString=pageUrl.replace("://", ":##");
		  urlString= urlString.replace("www.fun.tv", "www.funshion.com");
		  Log.w("devlog",urlString+"  url ..");
			  String baseString= com.selveto.cartoon.util.Base64Encoder.encode(urlString.getBytes());
	          // Base64 '+' and '/' are replaced with '-' and '_' so the encoded text can sit
	          // inside a URL path segment.
	          baseString = baseString.replace('+', '-').replace('/', '_');
			  String url = "http://dm.fei.lv/url/"+baseString+"/jsonp/purejson";
			  Log.w("devlog",baseString+"  baseString ..");
	         // A format suffix is appended only when the rewritten URL contains one particular
	         // host path.
	         if(urlString.indexOf("qiyi.com/")!=-1){
	          url+="/ftype/mp4";
	         }
			  return url;
	  }
}
